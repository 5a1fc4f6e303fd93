/*
 * Signals startBagMoney's completion through payload-free onFinish, or failure through onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

public interface FinishCallback extends ErrorCallback {
    void onFinish();
}
