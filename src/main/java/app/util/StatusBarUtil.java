/*
 * Switches status-bar icons between dark and light. A generic pass sets the platform system-UI
 * flags and makes the bar transparent, and then, on recognised vendor builds, one of two
 * reflective routines also sets a vendor-specific flag. Both reflective routines catch every
 * exception, so on devices without those hidden fields or classes they change nothing.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 设置魅族的darkIcon
     */
    public static boolean setMeizuStatusBar(Activity activity, boolean dark) {
        // Stays false unless every reflective step and setAttributes succeed.
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkIconFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkIconFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is read from a static field, hence null as the target, while the
                // current bits come from this window's own attributes.
                int bit = darkIconFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only that bit: with value 0b0100 and bit 0b0001, dark gives
                // 0b0101 and light gives 0b0100.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The object from getAttributes is changed in place, and setAttributes pushes it
                // back to the window so the change takes effect.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置小米的DarkIcon
     */
    public static void setMiuiStatusBar(Activity activity, boolean dark) {
        // Unlike the other reflective routine, this one has no null check on activity, so a null
        // activity throws here.
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // The second argument is the same flag in both branches; the first is the flag
                    // to turn the mode on or 0 to turn it off.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // setSystemUiVisibility replaces the whole flag set, so on this route the flags
                // set earlier by setStatusBarMode are overwritten and LAYOUT_STABLE is dropped.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏透明且黑色字体
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//清除黑色字体
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public static void setStatusBarMode(Activity activity, boolean light) {
        // setStatusBarColor needs API 21, hence this check; the light-status-bar flag itself only
        // takes effect from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LIGHT_STATUS_BAR (dark icons) only when light is asked for, as the vendor calls below.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | (light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs after the generic pass so the vendor routine has the last word; at most one of the
        // two runs.
        if (RomUtil.isMiui()) {
            setMiuiStatusBar(activity, light);
        } else if (RomUtil.isMeizu()) {
            setMeizuStatusBar(activity, light);
        }
    }
}
