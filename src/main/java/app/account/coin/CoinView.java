/*
 * Receives CoinPresenter results: the exchange bean, the coin info bean, a data-saved signal, or
 * failure text through onMessage.
 */
package app.account.coin;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;

import app.ui.callback.MessageCallback;

public interface CoinView extends MessageCallback {
    void showCoinResult(CoinBean bean);

    void showCoinInfo(BaseCoinInfoBean bean);

    void onDataSet();
}
