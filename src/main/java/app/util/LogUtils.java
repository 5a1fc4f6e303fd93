/*
 * Forwards to android.util.Log at verbose, debug and info levels; log maps to verbose, not debug.
 */
package app.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

}
