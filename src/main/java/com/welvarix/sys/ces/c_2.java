/*
 * Builds two strings: the upper-case hex SHA-1 of the app's first signing certificate, and a token
 * made by joining caller data, two values from b_2 and the current second, passing the bytes to
 * a_2.meta and hex-encoding the result. Both methods catch every Throwable and return a fixed
 * fallback instead of throwing.
 */
package com.welvarix.sys.ces;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import java.security.MessageDigest;
import java.util.Calendar;

import app.util.Md5Utils;

/**
 * 签名相关工具
 */
public final class c_2 {

    /**
     * 获取应用的签名SHA1值
     * @return 签名SHA1字符串（大写），出错时返回全0字符串
     */
    public static String a() {
        try {
            // Prefers the context held in b_2.a(); only when its field b is null does it use the
            // application context, and a null instance there throws into the catch.
            Context context;
            // 优先使用b_2中保存的上下文
            if (b_2.a().b != null) {
                context = b_2.a().b;
            } else {
                // 否则使用全局Application上下文
                context = BaseApplication.getInstance().getApplicationContext();
            }
            
            // 获取PackageManager和包信息
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 
                    PackageManager.GET_SIGNATURES);
            
            // 获取签名并计算SHA1
            byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
            MessageDigest sha1Digest = MessageDigest.getInstance("SHA1");
            byte[] sha1Hash = sha1Digest.digest(signatureBytes);
            
            // 转换为十六进制字符串并转大写
            return Md5Utils.toHexString(sha1Hash).toUpperCase();
        } catch (Throwable e) {
            // 出错时返回默认值
            return "0000000000000000000000000000000000000000";
        }
    }

    /**
     * 构建签名令牌
     * 待处理内容格式: [data]_[b_2.b()]_[b_2.c()]_[时间戳]，经 meta(601) 处理后转为十六进制字符串
     * @param data 待签名的数据
     * @return 签名字符串，出错时返回空字符串
     */
    public static String a(String data) {
        // 获取当前时间戳（秒）
        int timestamp = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        
        // 获取各个组件
        b_2.a();
        // For data "x", values "d" and "u" and time 12345 seconds, the content is "x_d_u_12345";
        // it changes each second, so identical data gives different content across calls.
        String deviceId = b_2.b();
        String userClickId = b_2.c();
        
        // 构建签名内容
        String signContent = data + "_" + deviceId + "_" + userClickId + "_" + timestamp;
        
        // 生成签名
        String signature = "";
        try {
            // Any exception here leaves signature empty, so callers get an empty string rather
            // than an error.
            byte[] signBytes = (byte[]) a_2.meta(601, null, signContent.getBytes());
            signature = Md5Utils.toHexString(signBytes);
        } catch (Throwable e) {
            // 静默处理异常
        }
        
        return signature;
    }
}
