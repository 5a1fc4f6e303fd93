/*
 * Receives getCoinInfo's BaseCoinInfoBean, a type two other coin callbacks share.
 */
package app.callback.listener;

import app.ui.callback.ErrorCallback;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;

public interface CoinInfoCallback extends ErrorCallback {
    void onCoinInfo(BaseCoinInfoBean result);
}
