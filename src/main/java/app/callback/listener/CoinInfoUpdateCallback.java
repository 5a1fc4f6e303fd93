/*
 * Receives getCoinInfoUpdate's BaseCoinInfoBean through onCoinInfoUpdated; failures use onError.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;

public interface CoinInfoUpdateCallback extends ErrorCallback {
    void onCoinInfoUpdated(BaseCoinInfoBean result);
}
