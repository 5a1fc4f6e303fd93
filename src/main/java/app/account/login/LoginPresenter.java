/*
 * Requests a login code and performs phone-code login with phone, code and wxopenid, passing each
 * outcome to a LoginView. Both calls send error text to onMessage unchanged. The view and the
 * ApiService are public fields assigned in the constructor.
 */
package app.account.login;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.LoginBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.LoginCallback;
import app.callback.listener.SuccessCallback;

public class LoginPresenter {

    public LoginView view;
    public ApiService api;

    public LoginPresenter(LoginView view) {
        this.view = view;
        this.api = new ApiRepositoryImpl();
    }

    /**
     * Makes the same sendCode call as AuthPresenter.sendCode, but success is reported as
     * onCodeSent.
     */
    public void sendCode(Context context, boolean showLoading, String phone) {
        api.sendCode(context, showLoading, phone, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.onCodeSent();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    public void login(Context context, boolean showLoading, String phone, String code, String wxopenid) {
        api.getLogin(context, showLoading, phone, code, wxopenid, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                view.onLoginSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
