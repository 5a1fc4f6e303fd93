/*
 * Payload-free result for many requests: onSuccess on success, inherited onError on failure.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

public interface SuccessCallback extends ErrorCallback {
    void onSuccess();
}
