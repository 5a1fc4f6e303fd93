/*
 * Receives getOfflineInfo's OfflineInfoBean; failures arrive through the inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.OfflineInfoBean;

public interface OfflineInfoCallback extends ErrorCallback {
    void onOfflineInfo(OfflineInfoBean result);
}
