/*
 * Receives Alipay binding outcomes: onBindSuccess, or failure text through the inherited
 * onMessage.
 */
package app.account.bind;

import app.ui.callback.MessageCallback;

public interface BindAlipayView extends MessageCallback {
    void onBindSuccess();
}
