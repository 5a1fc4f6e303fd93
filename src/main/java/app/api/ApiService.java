/*
 * Builds and sends the app's server requests. Each public method fills a string map and passes it
 * to one matching call on the ApiInterface from ApiClient, then returns the Observable that call
 * gives back. Every map starts from commonParams and gains a millisecond timestamp. It also gains
 * a sign from Md5Utils.buildSignature, built from a boolean flag, that same timestamp and the
 * endpoint path. Most methods then add the logged-in user's id, read from
 * BaseApplication.getLoginBean. One shared instance sits in a static field; getInstance creates it
 * lazily and reset discards it.
 */
package app.api;

import com.fenrevan.xiaozhu.android.bean.BaseBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import app.network.ApiClient;

import app.util.CharShifter;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.Md5Utils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ApiService {

    /**
     * Fetched once in the constructor and kept for the life of the instance. For requests to go
     * through a newly configured ApiClient service, call reset, then getInstance.
     */
    public ApiInterface api;
    /**
     * Stays null until the first getInstance call, and again after each reset.
     */
    public static ApiService apiService;

    public ApiService() {
        api = ApiClient.getInstance().getService();
    }

    /**
     * Only clears the shared reference. Code still holding the old instance keeps sending through
     * the service that instance captured. The next getInstance builds a new one.
     */
    public static void reset() {
        if (apiService != null) {
            apiService = null;
        }
    }

    /**
     * Builds a new HashMap on each call, so endpoint methods can add or overwrite keys without
     * affecting other requests. The mutable statics are read at this moment; for example,
     * channelId 0 becomes the text "0". The "debug" key starts as "0" here and only getVersion
     * replaces it.
     */
    public static Map<String, String> commonParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(ApiConstants.KEY_UTDID, ApiConstants.utdid);
        map.put(ApiConstants.KEY_PHONE_TYPE, ApiConstants.phoneType);
        map.put(ApiConstants.KEY_CHANNEL_ID, String.valueOf(ApiConstants.channelId));
        map.put(ApiConstants.KEY_VERSION, ApiConstants.version);
        map.put(ApiConstants.KEY_PAGE_TYPE, ApiConstants.pageType);
        map.put(ApiConstants.KEY_PAC, ApiConstants.pac);
        map.put("debug", "0");
        return map;
    }

    /**
     * The null check and creation happen inside a class-level lock, so concurrent first callers
     * all get the same object instead of each building one.
     */
    public static ApiService getInstance() {
        synchronized (ApiService.class) {
            if (apiService == null) {
                apiService = new ApiService();
            }
        }
        return apiService;
    }

    /**
     * userid is added only when isNeedKey is true and a login exists. With isNeedKey false, even a
     * logged-in user's id is left out. A single timestamp string feeds both the "timestamp" field
     * and the signature, so the two always carry the same value.
     */
    public Observable<BaseBean> addOperation(boolean isNeedKey, String doType, String doKey, String doValue) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        if (isNeedKey) {
            if (BaseApplication.getLoginBean() != null) {
                map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
            }
        }
        map.put("doType", doType);
        map.put("doKey", doKey);
        map.put("doValue", doValue);
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "oper/add"));
        return api.addOper(map);
    }

    /**
     * Needs no existing login and adds no userid. phone, code and wxopenid go into the map exactly
     * as passed, after the timestamp and sign.
     */
    public Observable<BaseBean> loginByPhone(String phone, String code, String wxopenid) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "user/login/phone"));
        map.put("phone", phone);
        map.put("code", code);
        map.put("wxopenid", wxopenid);
        return api.loginPhone(map);
    }

    /**
     * Unlike loginByWx, this ties the code to the current user by adding userid when a login bean
     * exists. It also passes false as the signature flag, where loginByWx passes true.
     */
    public Observable<BaseBean> bindWxCode(String code) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "user/wx/bind/code"));
        map.put("code", code);
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.wxBindCode(map);
    }

    /**
     * Sends only the common fields plus timestamp and sign. No user id is involved, so it works
     * before login.
     */
    public Observable<BaseBean> getConfig() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "comm/config/get"));
        return api.configGet(map);
    }

    /**
     * phone is put after the sign. The signature call receives only the flag, timestamp and path,
     * never the map, so the order of the puts does not change it.
     */
    public Observable<BaseBean> sendCode(String phone) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "comm/code/send"));
        map.put("phone", phone);
        return api.codeSend(map);
    }

    /**
     * With a login, dataStr goes through CharShifter.shift using the login bean's ascStep, and
     * that step is logged. Without a login, the text is sent unchanged and no userid is added.
     * myVersion is forwarded as given.
     */
    public Observable<BaseBean> setData(String dataStr, String myVersion) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/data/set"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
            // Reassigns the parameter, so the later "dataStr" put stores the shifted text rather
            // than the caller's original.
            dataStr = CharShifter.shift(dataStr, BaseApplication.getLoginBean().getAscStep());
            LogUtils.debug("data+++send", "" + BaseApplication.getLoginBean().getAscStep());
        }
        map.put("myVersion", myVersion);
        map.put("dataStr", dataStr);
        return api.dataSet(map);
    }

    /**
     * Like getConfig, carries only common fields, timestamp and a sign made with flag true;
     * nothing user-specific is sent.
     */
    public Observable<BaseBean> getPackageInfo() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "package/info"));
        return api.packageInfo(map);
    }

    /**
     * The code is the only request-specific field. With no userid added, this path can run before
     * any login exists.
     */
    public Observable<BaseBean> loginByWx(String code) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "user/login/wx"));
        map.put("code", code);
        return api.wxLogin(map);
    }


    /**
     * Adds no fields beyond the common set, timestamp, sign and the optional userid. The server
     * tells users apart only by that userid.
     */
    public Observable<BaseBean> initPictureMoney() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/picture/init"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.pictureInit(map);
    }

    /**
     * videoType is put before the sign. Because the signature does not read the map, moving that
     * put would not change the sign.
     */
    public Observable<BaseBean> getVideo(String videoType) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("videoType", videoType);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/video"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.videoGet(map);
    }

    /**
     * The single id argument goes in unchanged under "id". The request goes to the path with the
     * "38" suffix, through the matching dataRecycle38 call.
     */
    public Observable<BaseBean> recycleData(String id) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("id", id);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/data/recycle38"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.dataRecycle38(map);
    }

    /**
     * Here userid is added before the sign is computed, unlike most methods. The result is the
     * same map either way.
     */
    public Observable<BaseBean> getShareInfo() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "share/info"));
        return api.shareInfo(map);
    }

    /**
     * Takes no arguments; the request is defined entirely by the path, the timestamp and the
     * optional userid.
     */
    public Observable<BaseBean> getSignList() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/sign/list7"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.signList(map);
    }

    /**
     * sName is forwarded under that exact key, so the caller's spelling of the value is what the
     * server receives.
     */
    public Observable<BaseBean> startWork(String sName) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sName", sName);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/work/start"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.workStart(map);
    }


    /**
     * Without a login bean the request still goes out, just with no userid field.
     */
    public Observable<BaseBean> getUserInfo() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "user/info"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.userInfo(map);
    }

    /**
     * The token is stored before userid and sign; the map's contents, not the order of the puts,
     * make up the request.
     */
    public Observable<BaseBean> setUmengToken(String token) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("token", token);
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "user/umengtoken/set"));
        return api.umengTokenSet(map);
    }

    /**
     * Only the common fields, timestamp, a flag-false sign and the optional userid are sent.
     */
    public Observable<BaseBean> getCashChoice() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "account/cash/choise"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.cashChoice(map);
    }

    /**
     * Same field layout as getTaskList and getTaskBox; only the signed path and the ApiInterface
     * call differ.
     */
    public Observable<BaseBean> getWorkList() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/work/list"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.workList(map);
    }

    /**
     * No request-specific fields; path "pig/task/box" is used both in the sign and implied by the
     * taskBox call.
     */
    public Observable<BaseBean> getTaskBox() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/task/box"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.taskBox(map);
    }

    /**
     * Carries no ids of what to combine, so the request names nothing beyond the user.
     */
    public Observable<BaseBean> combineTasks() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/task/combine"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.taskCombine(map);
    }

    /**
     * Same shape as combineTasks with the recycle path; a missing login simply omits userid.
     */
    public Observable<BaseBean> recycleTasks() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/task/recycle"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.taskRecycle(map);
    }

    /**
     * Pairs with initPictureMoney, which shares the "pig/money/picture" path prefix and the same
     * field set.
     */
    public Observable<BaseBean> startPictureMoney() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/picture/start"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.pictureStart(map);
    }

    /**
     * Pairs with initRainMoney on the "pig/money/rain" prefix; neither sends request-specific
     * fields.
     */
    public Observable<BaseBean> startRainMoney() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/rain/start"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.rainStart(map);
    }

    /**
     * Reads the login bean without a null check, so it needs a login: with none,
     * getLoginBean().getUserid() throws NullPointerException before any request is built.
     * pageindex and pagesize are passed through as text.
     */
    public Observable<BaseBean> getMySuggestions(String pageindex, String pagesize) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        map.put("pageindex", pageindex);
        map.put("pagesize", pagesize);
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "comm/suggest/list/mine"));
        return api.suggestListMine(map);
    }

    /**
     * Overwrites the "debug" entry that commonParams set. HashMap.put replaces the value, so for
     * example calling getVersion("1") sends debug=1 instead of 0. Uses signature flag true and
     * adds no userid.
     */
    public Observable<BaseBean> getVersion(String debug) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("debug", debug);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "version/get"));
        return api.versionGet(map);
    }

    /**
     * As with getMySuggestions, userid comes from the login bean unconditionally, so a login must
     * exist. The paging values are forwarded as given.
     */
    public Observable<BaseBean> getCashList(String pageindex, String pagesize) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        map.put("pageindex", pageindex);
        map.put("pagesize", pagesize);
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "account/cash/list"));
        return api.cashList(map);
    }

    /**
     * Besides the caller's money and payPwd, every request carries fixed bankid, roundid and way
     * values set here. Callers cannot change them through this method.
     */
    public Observable<BaseBean> addCash(String money, String payPwd) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "account/cash/add"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("money", money);
        map.put("bankid", "");
        map.put("roundid", "");
        map.put("way", "2");
        map.put("payPwd", payPwd);
        return api.cashAdd(map);
    }

    /**
     * The uuid argument names what to receive. It is stored before the sign, which does not depend
     * on it.
     */
    public Observable<BaseBean> receiveGiftPoint(String uuid) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("uuid", uuid);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/data/giftPoint/receive"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.giftPointReceive(map);
    }

    /**
     * The videoId goes out under "videoId"; the same key is used by startSpeedMoney, startBagMoney
     * and receiveMoney.
     */
    public Observable<BaseBean> doSign(String videoId) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("videoId", videoId);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/sign/do"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.signDo(map);
    }

    /**
     * Sends videoId with the optional userid. It pairs with initSpeedMoney on the
     * "pig/money/speed" prefix.
     */
    public Observable<BaseBean> startSpeedMoney(String videoId) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("videoId", videoId);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/speed/start"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.speedStart(map);
    }

    /**
     * recomUserId is added last, after the optional userid of the caller, so the request carries
     * both ids when logged in.
     */
    public Observable<BaseBean> setRecom(String recomUserId) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "user/recom/set"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("recomUserId", recomUserId);
        return api.recomSet(map);
    }

    /**
     * Same layout as startSpeedMoney, with the "pig/money/bag" path.
     */
    public Observable<BaseBean> startBagMoney(String videoId) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("videoId", videoId);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/bag/start"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.bagStart(map);
    }

    /**
     * Signed with flag true, unlike bindWxCode. The wxopenid is added after the optional userid.
     */
    public Observable<BaseBean> bindWx(String wxopenid) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "user/wx/bind"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("wxopenid", wxopenid);
        return api.wxBind(map);
    }

    /**
     * Sends only the common fields, timestamp, sign and optional userid for the "pig/money/happy"
     * init path.
     */
    public Observable<BaseBean> initHappyMoney() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/happy/init"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.happyInit(map);
    }

    /**
     * Init counterpart of startRainMoney, with an identical field set.
     */
    public Observable<BaseBean> initRainMoney() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/rain/init"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.rainInit(map);
    }

    /**
     * The only "pig/data" endpoint here signed with flag true. The others under that prefix pass
     * false.
     */
    public Observable<BaseBean> getLv39Data() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "pig/data/lv39"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.lv39(map);
    }

    /**
     * No request-specific fields. The userid, when present, is the only thing that separates one
     * user's request from another's.
     */
    public Observable<BaseBean> getNotice() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/data/notice"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.notice(map);
    }

    /**
     * Read-only account request; like the other getters it omits userid instead of failing when no
     * login exists.
     */
    public Observable<BaseBean> getAccount() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "account/get"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.accountGet(map);
    }


    /**
     * Unlike the other methods, a missing login sends userid "0" rather than leaving the field
     * out, so the key is always present. All eight device fields are forwarded as given, and the
     * sign uses flag true.
     */
    public Observable<BaseBean> addDevice(String agent, String mac, String mac1, String imei, String oaid, String uuid, String androidid, String openudid) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        } else {
            map.put("userid", "0");
        }
        map.put("agent", agent);
        map.put("mac", mac);
        map.put("mac1", mac1);
        map.put("imei", imei);
        map.put("oaid", oaid);
        map.put("uuid", uuid);
        map.put("androidid", androidid);
        map.put("openudid", openudid);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "oper/device"));
        return api.deviceAdd(map);
    }


    /**
     * level is passed as text, and the path uses the "newUpgrade" segment.
     */
    public Observable<BaseBean> initUpgrade(String level) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("level", level);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/newUpgrade/init"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.upgradeInit(map);
    }

    /**
     * code and payPwd are added after the sign and the optional userid; neither is part of the
     * signature input.
     */
    public Observable<BaseBean> setPayPwd(String code, String payPwd) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "account/payPwd/set"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("code", code);
        map.put("payPwd", payPwd);
        return api.payPwdSet(map);
    }

    /**
     * l38Ids is forwarded as one string; any list inside it must already be joined by the caller.
     */
    public Observable<BaseBean> makeData39(String l38Ids) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("l38Ids", l38Ids);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/data/make39"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.make39(map);
    }

    /**
     * Same field set as getWorkList, signed for the "pig/task/list" path.
     */
    public Observable<BaseBean> getTaskList() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/task/list"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.taskList(map);
    }

    /**
     * Sends two position values, loc1 and loc2, with the optional userid.
     */
    public Observable<BaseBean> makeData38(String loc1, String loc2) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("loc1", loc1);
        map.put("loc2", loc2);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/data/make38"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.make38(map);
    }

    /**
     * The parameters arrive as listtype, pagesize, pageindex, type, which differs from the
     * (pageindex, pagesize) order of getCashList. Callers must match this signature to avoid
     * swapping the paging values.
     */
    public Observable<BaseBean> getAccountList(String listtype, String pagesize, String pageindex, String type) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "account/list"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("listtype", listtype);
        map.put("type", type);
        map.put("pagesize", pagesize);
        map.put("pageindex", pageindex);
        return api.accountList(map);
    }

    /**
     * Only the common fields, timestamp, sign and optional userid go to "pig/data/info".
     */
    public Observable<BaseBean> getDataInfo() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/data/info"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.dataInfo(map);
    }

    /**
     * No request-specific fields; the init call for the offline path.
     */
    public Observable<BaseBean> initOffline() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/offline/init"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.offlineInit(map);
    }

    /**
     * When logged in, both phone and userid come from the login bean. Without a login, only cont
     * and the common fields are sent.
     */
    public Observable<BaseBean> addSuggestion(String cont) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("cont", cont);
        if (BaseApplication.getLoginBean() != null) {
            map.put("phone", String.valueOf(BaseApplication.getLoginBean().getPhone()));
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "comm/suggest/add"));
        return api.suggestAdd(map);
    }

    /**
     * Init counterpart of startBagMoney; it sends no videoId.
     */
    public Observable<BaseBean> initBag() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/bag/init"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.bagInit(map);
    }

    /**
     * money and level are both forwarded as text, before the sign and the optional userid.
     */
    public Observable<BaseBean> buyMoney(String money, String level) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("money", money);
        map.put("level", level);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/buy"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.moneyBuy(map);
    }


    /**
     * Signed with flag true. advSource, advPlace, isAvailable and doType are added after the
     * optional userid.
     */
    public Observable<BaseBean> addOuterAdv(String advPlace, String isAvailable, String doType, String advSource) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(true, timestamp, "outerAdv/oper/add"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("advSource", advSource);
        map.put("advPlace", advPlace);
        map.put("isAvailable", isAvailable);
        map.put("doType", doType);
        return api.outerAdvAdd(map);
    }

    /**
     * alipayId and alipayName are added after the optional userid and are not checked here.
     */
    public Observable<BaseBean> bindAlipay(String alipayId, String alipayName) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "user/alipay/bind"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        map.put("alipayId", alipayId);
        map.put("alipayName", alipayName);
        return api.alipayBind(map);
    }

    /**
     * Carries three caller values: moneyId, videoId and rainMoney. All of them are forwarded
     * unchanged.
     */
    public Observable<BaseBean> receiveMoney(String moneyId, String videoId, String rainMoney) {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("moneyId", moneyId);
        map.put("videoId", videoId);
        map.put("rainMoney", rainMoney);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/receive"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.moneyReceive(map);
    }

    /**
     * Init counterpart of startSpeedMoney, sending only the common fields, timestamp, sign and
     * optional userid.
     */
    public Observable<BaseBean> initSpeedMoney() {
        String timestamp = String.valueOf(DateUtils.currentMillis());
        Map<String, String> map = commonParams();
        map.put("timestamp", timestamp);
        map.put("sign", Md5Utils.buildSignature(false, timestamp, "pig/money/speed/init"));
        if (BaseApplication.getLoginBean() != null) {
            map.put("userid", String.valueOf(BaseApplication.getLoginBean().getUserid()));
        }
        return api.speedInit(map);
    }
}
