/*
 * Hides the soft keyboard for whichever view in the activity has focus.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService((Context.INPUT_METHOD_SERVICE));
        // With no focused view, or a view without a window token, there is nothing to pass to
        // hideSoftInputFromWindow, so the call is skipped.
        if (imm.isActive()&&activity.getCurrentFocus()!=null) {
            if (activity.getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
