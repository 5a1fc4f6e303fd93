/*
 * Signals receiveGiftPoint's outcome: payload-free onDone on success, onError otherwise.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

public interface SimpleCallback extends ErrorCallback {
    void onDone();
}
