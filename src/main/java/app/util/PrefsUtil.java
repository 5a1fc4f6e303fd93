/*
 * Stores app state in one private SharedPreferences file. Primitives go through a type-dispatched
 * get/put pair, and several beans are stored as JSON strings under fixed keys, with each save
 * method paired with a get method that reads the same key. The game bean is also encrypted with
 * AesUtil before it is written and decrypted when read, so both sides must use the same key
 * string. The bean getters return null when the key is absent or stored empty.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.local.AccelerateTimeBean;
import com.fenrevan.xiaozhu.android.bean.local.ClickJoyTimesBean;
import com.fenrevan.xiaozhu.android.bean.local.CombineTimesBean;

import java.security.GeneralSecurityException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PrefsUtil {

  /**
   * All methods open this same file name; MODE_PRIVATE and the literal 0 used elsewhere are the
   * same mode value.
   */
  public static final String PREFS_NAME = "sp";//设置文件名

  public static Lock lock = new ReentrantLock();

  // 读取Preference
  //返回为Object类型  自己强制转化为自己需要的类型
  public static Object getPref(Context ctx, String key, Object dftValue) {
    // Dispatch goes by the default's simple class name, so the default must be non-null and boxed
    // as Integer, String, Boolean, Float or Long; any other type, such as Double, returns null.
    String type = dftValue.getClass().getSimpleName();
    SharedPreferences pref = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // The (Object) cast on the Long arm keeps the chain typed as a reference. Without it, the
    // Float arm would pull the Long arm into numeric promotion, so a default of 5L would come back
    // as a Float and an unknown type would throw while unboxing the null.
    return "Integer".equals(type) ? pref.getInt(key, (Integer) dftValue) :
            "String".equals(type) ? pref.getString(key, (String) dftValue) :
                    "Boolean".equals(type) ? pref.getBoolean(key, (Boolean) dftValue) :
                            "Float".equals(type) ? pref.getFloat(key, (Float) dftValue) :
                                    "Long".equals(type) ? (Object) pref.getLong(key, (Long) dftValue) : null;
  }

  // 存储Preference
  // Object value传入是什么类型就存入什么类型
  // 取出来时方便
  public static void putPref(Context ctx, String key, Object value) {
    // Uses the same dispatch as getPref: a null value throws, and an unsupported type writes
    // nothing, although apply still runs.
    String type = value.getClass().getSimpleName();
    SharedPreferences pref = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    if ("Integer".equals(type)) {
      editor.putInt(key, (Integer) value);
    } else if ("String".equals(type)) {
      editor.putString(key, (String) value);
    } else if ("Boolean".equals(type)) {
      editor.putBoolean(key, (Boolean) value);
    } else if ("Float".equals(type)) {
      editor.putFloat(key, (Float) value);
    } else if ("Long".equals(type)) {
      editor.putLong(key, (Long) value);
    }
    // apply updates the in-memory preferences at once and writes to disk in the background, so an
    // immediate getPref already sees the new value.
    editor.apply();
  }


  public static CombineTimesBean getCombineTimes(Context context) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    String json = sp.getString("combineTimesBean", "");
    LogUtils.log("combine+++", json);
    CombineTimesBean combineTimesBean = null;
    // A missing key reads as the empty default, so this returns null instead of handing Gson an
    // empty string.
    if (!TextUtils.isEmpty(json)) {
      Gson gson = new Gson();
      combineTimesBean = gson.fromJson(json, CombineTimesBean.class);
    }
    return combineTimesBean;
  }


  public static GameBean getGameBean(Context context) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    GameBean gameBean = null;
    String json = sp.getString("gameBean", "");
    if (!TextUtils.isEmpty(json)) {
      // This literal is hashed into the AES key, so it must match the literal in saveGameBean
      // exactly or decryption fails.
      String aesKey = "AES_KEY_PLACEHOLDER";
      try {
        json = AesUtil.decrypt(aesKey,json);
        LogUtils.log("aesKey++++", json);
        gameBean = new Gson().fromJson(json, GameBean.class);
      } catch (GeneralSecurityException e) {
        e.printStackTrace();
      }
    }
    return gameBean;
  }

  /**
   * loginBean is the preference key, not the data; getLoginBean must be called with the same key
   * to read it back.
   */
  public static void saveLoginBean(Context context, String loginBean, LoginBean requestEntity) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    SharedPreferences.Editor edit = sp.edit();
    String json = new Gson().toJson(requestEntity);
    edit.putString(loginBean, json);
    edit.apply();
  }

  public static LoginBean getLoginBean(Context context, String loginBeanKey) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    String json = sp.getString(loginBeanKey, "");
    LoginBean loginBean = null;
    if (!TextUtils.isEmpty(json)) {
      loginBean = new Gson().fromJson(json, LoginBean.class);
    }
    return loginBean;
  }

  public static void saveCombineTimes(Context context, CombineTimesBean combineTimesBean) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    SharedPreferences.Editor edit = sp.edit();
    String json = new Gson().toJson(combineTimesBean);
    edit.putString("combineTimesBean", json);
    edit.apply();
  }

  public static void saveGameBean(Context context, GameBean gameBean) {
    // The serialisation, encryption and write form the body of a Thread that is handed to
    // LockedRunner.runLocked instead of running here directly; if encryption throws, the error is
    // printed and the previously stored value stays.
    LockedRunner lockedRunner = new LockedRunner();

    lockedRunner.runLocked(
            new Thread(() -> {
              SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
              SharedPreferences.Editor edit = sp.edit();
              String json = new Gson().toJson(gameBean);
              try {
                String aesKey = "AES_KEY_PLACEHOLDER";
                json = AesUtil.encrypt(aesKey,json);
                LogUtils.log("aesKey++++", json);
                edit.putString("gameBean", json);
                edit.apply();
              } catch (GeneralSecurityException e) {
                e.printStackTrace();
              }
            }));
  }


  /**
   * Pairs with getClickJoyTimes through the key clickJoyTimesBean; each save replaces the earlier
   * JSON whole.
   */
  public static void saveClickJoyTimes(Context context, ClickJoyTimesBean clickJoyTimesBean) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    SharedPreferences.Editor edit = sp.edit();
    String json = new Gson().toJson(clickJoyTimesBean);
    edit.putString("clickJoyTimesBean", json);
    edit.apply();
  }

  public static ClickJoyTimesBean getClickJoyTimes(Context context) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    String json = sp.getString("clickJoyTimesBean", "");
    ClickJoyTimesBean clickJoyTimesBean = null;
    LogUtils.log("clickJoyTimesBean+++", json);
    if (!TextUtils.isEmpty(json)) {
      Gson gson = new Gson();
      clickJoyTimesBean = gson.fromJson(json, ClickJoyTimesBean.class);
    }
    return clickJoyTimesBean;
  }


  /**
   * Pairs with getAccelerateTime through the key accelerateTimeBean; each save replaces the
   * earlier JSON whole.
   */
  public static void saveAccelerateTime(Context context, AccelerateTimeBean accelerateTimeBean) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    SharedPreferences.Editor edit = sp.edit();
    String json = new Gson().toJson(accelerateTimeBean);
    edit.putString("accelerateTimeBean", json);
    edit.apply();
  }

  public static AccelerateTimeBean getAccelerateTime(Context context) {
    SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
    String json = sp.getString("accelerateTimeBean", "");
    AccelerateTimeBean accelerateTimeBean = null;
    LogUtils.log("accelerateTimeBean+++", json);
    if (!TextUtils.isEmpty(json)) {
      Gson gson = new Gson();
      accelerateTimeBean = gson.fromJson(json, AccelerateTimeBean.class);
    }
    return accelerateTimeBean;
  }
}
