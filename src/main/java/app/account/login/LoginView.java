/*
 * Callbacks for LoginPresenter; errors arrive through the inherited onMessage.
 */
package app.account.login;

import com.fenrevan.xiaozhu.android.bean.LoginBean;

import app.ui.callback.MessageCallback;

public interface LoginView extends MessageCallback {
    void onCodeSent();
    void onLoginSuccess(LoginBean bean);
}
