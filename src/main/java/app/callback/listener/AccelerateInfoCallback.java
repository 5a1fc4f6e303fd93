/*
 * Receives the AccelerateInfoBean from getAccelerateInfo; failures arrive through the inherited
 * onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.AccelerateInfoBean;

public interface AccelerateInfoCallback extends ErrorCallback {
    void onAccelerateInfo(AccelerateInfoBean result);
}
