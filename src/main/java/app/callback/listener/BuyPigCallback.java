/*
 * Receives the BuyPigWithCoinBean that getBuyPig produces; failures use inherited onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.BuyPigWithCoinBean;

public interface BuyPigCallback extends ErrorCallback {
    void onBuyPig(BuyPigWithCoinBean result);
}
