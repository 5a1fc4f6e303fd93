/*
 * Holds the constants the API layer builds requests from. The KEY_ strings are parameter names,
 * and the values beside them supply the device, channel, version, package and page fields.
 * ApiService.commonParams copies them into every request map. A few fields are plain mutable
 * statics rather than constants, so other code can change what later requests send.
 */
package app.api;

public class ApiConstants {


    public static final String AD_SLOT_1 = "YOUR_AD_SLOT_ID_1";
    public static final String AD_SLOT_2 = "YOUR_AD_SLOT_ID_2";
    public static final String AD_SLOT_3 = "YOUR_AD_SLOT_ID_3";
    public static final String AD_SLOT_4 = "YOUR_AD_SLOT_ID_4";
    public static final String AD_SLOT_5 = "YOUR_AD_SLOT_ID_5";
    public static final String RESERVED_1 = "";
    public static final String RESERVED_2 = "";
    public static final String RESERVED_3 = "";
    public static final String RESERVED_4 = "";


    /**
     * These KEY_ names are the map keys that ApiService.commonParams pairs with the values
     * declared below, so renaming one changes the field name the server receives.
     */
    public static final String KEY_UTDID = "utdid";
    public static final String KEY_PHONE_TYPE = "phonetype";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_VERSION = "version";
    public static final String KEY_PAC = "pac";
    public static final String KEY_PAGE_TYPE = "pagetype";
    /**
     * utdid, channelId and version are not final and are read on every commonParams call, so
     * assigning them at runtime changes all later requests. channelId is stored as an int and
     * turned into text when a request is built.
     */
    public static String utdid = "abc";
    public static final String phoneType = "1";
    public static int channelId = 0;
    public static String version = "100";
    public static final String pac = "com.hlyzc.rh.mi";
    public static final String pageType = "api";
    public static final String signSecret = "YOUR_SIGN_SECRET";
    public static final String KEY_IS_LOGIN = "isLogin";
    public static final String KEY_IS_DEBUG = "isDebug";
    public static final String KEY_FIRST_UNLOCK = "isFirstUnLock";
    public static final String KEY_VIDEO_COUNTDOWN = "video_countdown";
    public static final String KEY_RAIN_COOL_COUNTDOWN = "rain_cool_countdown";
    public static final String KEY_JOY_COOL_COUNTDOWN = "joy_cool_countdown";
    public static final String KEY_IS_OPEN_MUSIC = "is_open_music";
    public static final String KEY_FREE_UPGRADE_TIMES = "free_upgrade_times";
    public static final String KEY_SHOW_LOGIN_DIALOG = "is_show_login_dialog";
    public static final String pigSecret = "YOUR_SECRET";
    public static final String KEY_BIND_WX = "bindWX";
    public static final String KEY_BIND_WX2 = "bindWX2";
    public static final String KEY_DATA_WX = "DataWX";

}
