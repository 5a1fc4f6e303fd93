/*
 * Builds request signatures as lowercase MD5 hex strings. buildSignature picks a key and appends
 * time, nonce and ApiConstants.utdid. md5 hashes that text, and toHexString with byteToHex renders
 * each digest byte as two hex digits.
 */
package app.util;

import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import app.api.ApiConstants;

import java.security.MessageDigest;

/**
 * describe：md5加密
 */
public class Md5Utils {
    /**
     * Indexed by a 4-bit value, 0 to 15.
     */
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String buildSignature(boolean loginReq, String time, String nonce) {
        String signkey = "caiadvieddxakjnd";
        // Login requests, and calls made while no login is stored, use the built-in key; all other
        // requests use the stored login's signkey.
        if (!loginReq && BaseApplication.getLoginBean() != null) {
            signkey = BaseApplication.getLoginBean().getSignkey();
        }
        return Md5Utils.md5(signkey + time + nonce + ApiConstants.utdid, "utf8");
    }

    /**
     * 使用MD5进行签名，出错时返回原字串
     */
    public static String md5(String source, String charset) {
        String signature = source;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding.
            if (charset == null || "".equals(charset)) {
                signature = toHexString(md.digest((source).getBytes()));
            } else {
                signature = toHexString(md.digest((source).getBytes(charset)));
            }
        } catch (Exception e) {
        }
        return signature;
    }

    /**
     * 转换字节数组为16进制字串
     *
     * @param bytes 字节数组
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    /**
     * 转换byte到16进制
     *
     * @param b 要转换的byte
     * @return 16进制格式
     */
    public static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, and adding 256 maps them to 0..255. For example b = -1 gives n =
        // 255, d1 = 15 and d2 = 15, so "ff", while b = 10 gives "0a".
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

}
