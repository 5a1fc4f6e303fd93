/*
 * Receives verification success; failure text arrives through the inherited onMessage.
 */
package app.account.verify;

import app.ui.callback.MessageCallback;

public interface VerifyView extends MessageCallback {
    void onVerifySuccess();
}
