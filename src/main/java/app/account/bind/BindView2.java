package app.account.bind;

import app.ui.callback.MessageCallback;

/**
 * Binding screen contract; errors arrive through the inherited onMessage.
 */
public interface BindView2 extends MessageCallback {
    void onBindSuccess();
}
