/*
 * Receives getShareInfo's ShareInfoBean result; failures arrive through the inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.ShareInfoBean;

public interface ShareInfoCallback extends ErrorCallback {
    void onShareInfo(ShareInfoBean result);
}
