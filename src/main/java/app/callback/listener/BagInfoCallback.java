/*
 * Receives the BagInfoBean answered by getBagInfo; failures use inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.BagInfoBean;

public interface BagInfoCallback extends ErrorCallback {
    void onBagInfo(BagInfoBean result);
}
