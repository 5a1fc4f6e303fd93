/*
 * Gathers device identifiers; the telephony and network lookups are wrapped so that any failure
 * returns an empty string instead of throwing.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

/**
 * 设备信息，取不到时返回空串
 */
public class DeviceInfoUtils {

    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; without it the SecurityException is
            // caught and the result is empty.
            String deviceId = tm.getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wlan0 的 MAC 地址，格式 AA:BB:CC:DD:EE:FF
     */
    public static String getMacAddress(Context context) {
        try {
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // %02X prints each byte as two uppercase hex digits, with negatives unsigned, so
                // -1 gives FF. A missing wlan0 or a null or empty address throws inside the try
                // and gives an empty string.
                sb.append(String.format("%02X:", b));
            }
            return sb.substring(0, sb.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

}
