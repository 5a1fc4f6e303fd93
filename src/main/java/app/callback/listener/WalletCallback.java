/*
 * Receives getWallet's WalletBean result; failures arrive through inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.WalletBean;

public interface WalletCallback extends ErrorCallback {
    void onWallet(WalletBean result);
}
