package app.presenter.wallet;

import com.fenrevan.xiaozhu.android.bean.WalletBean;

import app.ui.callback.MessageCallback;

/**
 * 钱包
 */
public interface WalletView extends MessageCallback {
    void showWallet(WalletBean WalletBean);
    /**
     * showSuccess follows sendCode and showCompleted follows setPayPwd; errors go to onMessage.
     */
    void showSuccess();
    void showCompleted();
}
