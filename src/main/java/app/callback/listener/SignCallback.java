/*
 * Receives the single SignBean from getSign; failures use inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.SignBean;

public interface SignCallback extends ErrorCallback {
    void onSign(SignBean result);
}
