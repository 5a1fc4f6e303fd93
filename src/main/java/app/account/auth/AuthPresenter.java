/*
 * Sends login-related requests from an AuthView to the ApiService and hands each outcome back to
 * that same view. Every public method makes exactly one service call with an anonymous callback.
 * Success goes to a hook specific to that method, and any onError text goes to onMessage
 * unchanged. The view and the service are public fields set in the constructor, and the presenter
 * holds no other state.
 */
package app.account.auth;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.LoginBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.LoginCallback;
import app.callback.listener.SuccessCallback;

public class AuthPresenter {

    public AuthView view;
    public ApiService api;

    public AuthPresenter(AuthView view) {
        this.view = view;
        // Each presenter builds its own ApiRepositoryImpl, and the public api field can be
        // reassigned after construction.
        this.api = new ApiRepositoryImpl();
    }

    /**
     * Success carries no data, so onSendSuccess is the only signal that the code request went
     * through.
     */
    public void sendCode(Context context, boolean showLoading, String phone) {
        api.sendCode(context, showLoading, phone, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.onSendSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    /**
     * Same getLogin call as LoginPresenter.login, with the same phone, code and wxopenid.
     */
    public void authenticate(Context context, boolean showLoading, String phone, String code, String wxopenid) {
        api.getLogin(context, showLoading, phone, code, wxopenid, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                view.onAuthSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    /**
     * Needs no Context or showLoading; success is reported through onTokenLoginSuccess, not
     * onAuthSuccess.
     */
    public void loginWithToken(String token) {
        api.loginByToken(token, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                view.onTokenLoginSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
