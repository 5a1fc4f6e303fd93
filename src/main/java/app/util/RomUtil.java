/*
 * Compares Build.MANUFACTURER with a fixed name, ignoring case; other brands give false.
 */
package app.util;

import android.os.Build;

/**
 * 按厂商判断系统
 */
public class RomUtil {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

}
