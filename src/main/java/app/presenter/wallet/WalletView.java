package app.presenter.wallet;

import com.fenrevan.xiaozhu.android.bean.WalletBean;

import app.ui.callback.MessageCallback;

/**
 * 钱包
 */
public interface WalletView extends MessageCallback {
    void showWallet(WalletBean WalletBean);
    /**
     * showSuccess follows withdraw and showCompleted follows transfer; errors go to onMessage.
     */
    void showSuccess();
    void showCompleted();
}
