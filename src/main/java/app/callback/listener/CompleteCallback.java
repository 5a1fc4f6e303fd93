/*
 * Signals that startSpeedMoney finished through payload-free onComplete, or failed through
 * onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

public interface CompleteCallback extends ErrorCallback {
    void onComplete();
}
