/*
 * Loads the wallet, requests a verification code and sets the withdrawal password through
 * ApiService, reporting each outcome to WalletView. Every call passes its strings straight through
 * with a new callback. Success maps to showWallet, showSuccess or showCompleted, and errors go to
 * onMessage. The presenter does not link sendCode and setPayPwd, so the code passed to setPayPwd
 * is whatever the caller supplies.
 */
package app.presenter.wallet;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.WalletBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.SuccessCallback;
import app.callback.listener.WalletCallback;

/**
 *
 * 钱包
 */
public class WalletPresenter  {

    public ApiService api;
    public WalletView view;

    /**
     * Builds its own ApiRepositoryImpl, so the view is the only dependency supplied.
     */
    public WalletPresenter(WalletView view) {
        this.view = view;
        api = new ApiRepositoryImpl();
    }

    /**
     * 获取钱包
     */
    public void loadWallet(Context context, boolean showProgress) {
        api.getWallet(context, showProgress, new WalletCallback() {
            @Override
            public void onWallet(WalletBean walletBean) {
                view.showWallet(walletBean);
            }

            @Override
            public void onError(String msg) {
                // All three requests share this error path, so the view must work out from its own
                // state which action failed.
                view.onMessage(msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendCode(Context context, boolean showProgress, String phone) {
        // Only phone is sent. Success brings no data.
        api.sendCode(context, showProgress,phone, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.showSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    /**
     * 设置提现密码
     */
    public void setPayPwd(Context context, boolean showProgress, String code,String payPwd) {
        // code and payPwd are passed as given strings, with no checking here. On success the view
        // gets showCompleted with no data.
        api.setPayPwd(context, showProgress,code,payPwd, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.showCompleted();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

}
