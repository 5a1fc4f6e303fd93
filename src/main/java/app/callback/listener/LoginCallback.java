/*
 * Receives a LoginBean from either getLogin or loginByToken; failures use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.LoginBean;

public interface LoginCallback extends ErrorCallback {
    void onLogin(LoginBean result);
}
