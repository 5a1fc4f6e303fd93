/*
 * Receives getCoin's CoinBean result; failures arrive through inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.CoinBean;

public interface CoinCallback extends ErrorCallback {
    void onCoin(CoinBean result);
}
