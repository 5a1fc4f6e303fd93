/*
 * Callbacks an AuthPresenter reports to; errors arrive through the inherited onMessage.
 */
package app.account.auth;

import com.fenrevan.xiaozhu.android.bean.LoginBean;

import app.ui.callback.MessageCallback;

public interface AuthView extends MessageCallback {
    void onSendSuccess();
    void onAuthSuccess(LoginBean bean);
    void onTokenLoginSuccess(LoginBean bean);
}
