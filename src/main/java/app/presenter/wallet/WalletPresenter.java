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
                view.onMessage(msg);
            }
        });
    }

    /**
     * 提现
     */
    public void withdraw(Context context, boolean showProgress, String id) {
        // Only id is sent. Success brings no new wallet, so call loadWallet to show a changed
        // balance.
        api.sendCode(context, showProgress,id, new SuccessCallback() {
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
     * 兑换-购买
     */
    public void transfer(Context context, boolean showProgress, String id,String number) {
        // id and number are passed as given strings, with no checking here. On success the view
        // gets showCompleted with no data.
        api.setPayPwd(context, showProgress,id,number, new SuccessCallback() {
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
