/*
 * Receives loaded share info; errors come through the inherited onMessage.
 */
package app.account.share;

import com.fenrevan.xiaozhu.android.bean.ShareInfoBean;

import app.ui.callback.MessageCallback;

public interface ShareView extends MessageCallback {
    void showShareInfo(ShareInfoBean bean);
}
