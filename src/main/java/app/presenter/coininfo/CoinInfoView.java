/*
 * Receives CoinInfoPresenter results. showCoinAt also gets the caller's position, passed back
 * unchanged.
 */
package app.presenter.coininfo;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;

import app.ui.callback.MessageCallback;

/**
 * 金币信息
 */
public interface CoinInfoView extends MessageCallback {
    void showCoinInfo(BaseCoinInfoBean coinInfoBean);
    void showCoinAt(CoinBean coinBean, int position);
}
