package app.account.coin;

import android.content.Context;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.BaseCoinInfoCallback;
import app.callback.listener.CoinCallback;
import app.callback.listener.SuccessCallback;

public class CoinPresenter {

    public CoinView view;
    public ApiService api;

    public CoinPresenter(CoinView view) {
        this.view = view;
        this.api = new ApiRepositoryImpl();
    }

    /**
     * moneyId, videoId and rainMoney are passed in that order; the resulting CoinBean goes to showCoinResult.
     */
    public void exchangeCoin(Context context, boolean showLoading, String moneyId, String videoId, String rainMoney) {
        api.getCoin(context, showLoading, moneyId, videoId, rainMoney, new CoinCallback() {
            @Override
            public void onCoin(CoinBean bean) {
                view.showCoinResult(bean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    /**
     * Only the level string selects what is loaded; the bean reaches the view unchanged.
     */
    public void loadCoinInfo(Context context, boolean showLoading, String level) {
        api.getBaseCoinInfo(context, showLoading, level, new BaseCoinInfoCallback() {
            @Override
            public void onBaseCoinInfo(BaseCoinInfoBean bean) {
                view.showCoinInfo(bean);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    /**
     * Unlike the other calls here, this one takes no Context or showLoading; dataStr and myVersion go
     * straight to setData.
     */
    public void setData(String dataStr, String myVersion) {
        api.setData(dataStr, myVersion, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.onDataSet();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
