package com.fenrevan.xiaozhu.android.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.PackageBean;
import com.fenrevan.xiaozhu.android.bean.PackageConfigBean;
import com.fenrevan.xiaozhu.android.bean.eb.EventMsgBean;

import ad.PangleAdLoader;
import app.api.ApiConstants;
import app.callback.RequestHelper;
import app.util.ActivityStack;
import app.util.DeviceUuidHelper;
import app.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the logged-in user and the package settings in memory. The login is saved to and restored
 * from PrefsUtil ("loginBean") by LoginActivity and StartActivity.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    public static LoginBean loginBean;
    public static PackageBean packageBean;
    public static PackageConfigBean packageConfig;
    /**
     * Activities between onStart and onStop. 0 means the app is in the background.
     */
    public int startedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiConstants.utdid = DeviceUuidHelper.getInstance(this).getDeviceUuid().toString();
        PangleAdLoader.initSdk(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    EventBus.getDefault().post(new EventMsgBean(true));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    EventBus.getDefault().post(new EventMsgBean(false));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().finishActivity(activity, false);
            }
        });
    }

    public static Context getInstance() {
        return instance;
    }

    public static LoginBean getLoginBean() {
        return loginBean;
    }

    public static void setLoginBean(LoginBean bean) {
        loginBean = bean;
    }

    public static PackageBean getPackageBean() {
        return packageBean;
    }

    public static void setPackageBean(PackageBean bean) {
        packageBean = bean;
    }

    public static PackageConfigBean getPackageConfig() {
        return packageConfig;
    }

    public static void setPackageConfig(PackageConfigBean config) {
        packageConfig = config;
    }

    /**
     * No push SDK is linked, so the device id (utdid) is registered as the user's push token, once a
     * login is held: user/umengtoken/set needs the userid, and a new WeChat user has none before
     * BindPhoneActivity logs it in.
     */
    public static void initPush() {
        if ((boolean) PrefsUtil.getPref(instance, "isLogin", false)) {
            new RequestHelper().requestSingle(ApiConstants.utdid);
        }
    }
}
