/*
 * Signals recycleData's outcome: payload-free onDismiss on success, onError on failure.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

public interface DismissCallback extends ErrorCallback {
    void onDismiss();
}
