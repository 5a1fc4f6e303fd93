package app.presenter.coininfo;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.CoinCallback;
import app.callback.listener.CoinInfoUpdateCallback;

/**
 *
 * 金币信息
 */
public class CoinInfoPresenter  {

    public ApiService api;
    public CoinInfoView view;

    public CoinInfoPresenter(CoinInfoView view) {
        this.view = view;
        api = new ApiRepositoryImpl();
    }

    /**
     * 金币信息
     */
    public void loadCoinInfo(Context context, boolean showProgress) {
        // The result goes to showCoinInfo, and failures go to onMessage.
        api.getCoinInfoUpdate(context, showProgress, new CoinInfoUpdateCallback() {
            @Override
            public void onCoinInfoUpdated(BaseCoinInfoBean coinInfoBean) {
                view.showCoinInfo(coinInfoBean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    /**
     * 获取金币
     */
    public void loadCoin(Context context, boolean showProgress, String moneyId, final String videoId, final String rainMoney, final int position) {
        // position is never sent with the request. The callback captures it so the view knows
        // which item the result belongs to. Unlike CoinPresenter, videoId does not choose the view
        // method here.
        api.getCoin(context, showProgress, moneyId, videoId, rainMoney, new CoinCallback() {
            @Override
            public void onCoin(CoinBean coinBean) {
                view.showCoinAt(coinBean, position);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

}
