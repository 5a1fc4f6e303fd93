/*
 * Builds a one-line device summary from Build fields and the display size of the application
 * context that init stores.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 系统信息，使用前先 init
 */
public class SystemUtils {

    private static Context context;

    public static void init(Context context) {
        SystemUtils.context = context.getApplicationContext();
    }

    /**
     * 如 Xiaomi MI 8, Android 10, 1080x2248
     */
    public static String getSystemInfo() {
        // Calling this before init leaves context null and throws NullPointerException.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + ", " + dm.widthPixels + "x" + dm.heightPixels;
    }

}
