/*
 * Routes a tip's jump target: an "outer" source opens its value in WebviewActivity under the given
 * title, while a null target or any other source does nothing.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenrevan.xiaozhu.android.bean.TipBean;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;

public class JumpUtils {
    public static void handleJump(Context context, TipBean.JumpDOBean jumpDO,String title){
        if (jumpDO != null) {
            // TextUtils.equals is null-safe, so a missing source matches neither branch.
            if (TextUtils.equals(jumpDO.getSource(), "inner")) {
                String key = jumpDO.getKey();
                if (!TextUtils.isEmpty(key)) {

                }
            } else if (TextUtils.equals(jumpDO.getSource(), "outer")) {
                WebviewActivity.start(context,jumpDO.getValue(),title);
            }
        }
    }
}
