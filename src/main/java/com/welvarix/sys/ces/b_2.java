/*
 * Supplies device and app identifiers through static methods. b returns ANDROID_ID. c returns a
 * random UUID kept in the private "welvarix" preferences, so later calls get the same value. d
 * returns the package name. All three read through context(), which uses the context set on the
 * singleton's b field and otherwise the application instance.
 */
package com.welvarix.sys.ces;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import java.util.UUID;

/**
 * 设备与应用信息
 */
public final class b_2 {

    private static b_2 instance;

    /** 上报是否已完成，由上报器置为 true */
    public static boolean h;

    /** 保存的上下文，为空时使用全局Application上下文 */
    public Context b;

    /**
     * 获取单例
     */
    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /**
     * 设备ID（Settings.Secure.ANDROID_ID）
     */
    public static String b() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 用户点击ID：首次调用时生成，保存在SharedPreferences中，本次安装内不变
     */
    public static synchronized String c() {
        SharedPreferences prefs = context().getSharedPreferences("welvarix", Context.MODE_PRIVATE);
        String clickId = prefs.getString("click_id", null);
        // Only the first call generates and stores a value; synchronized keeps two threads from
        // each storing a different one.
        if (clickId == null) {
            clickId = UUID.randomUUID().toString();
            prefs.edit().putString("click_id", clickId).apply();
        }
        return clickId;
    }

    /**
     * 上报所属的应用：包名
     */
    public static String d() {
        return context().getPackageName();
    }

    private static Context context() {
        return a().b != null ? a().b : BaseApplication.getInstance();
    }
}
