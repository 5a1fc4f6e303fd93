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
     * type, val and way are passed in that order; the resulting CoinBean goes to showCoinResult.
     */
    public void exchangeCoin(Context context, boolean isit, String type, String val, String way) {
        api.getCoin(context, isit, type, val, way, new CoinCallback() {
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
     * Only the type string selects what is loaded; the bean reaches the view unchanged.
     */
    public void loadCoinInfo(Context context, boolean isit, String type) {
        api.getBaseCoinInfo(context, isit, type, new BaseCoinInfoCallback() {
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
     * Unlike the other calls here, this one takes no Context or isit; alipay and coin go straight
     * to setData.
     */
    public void transferCoin(String alipay, String coin) {
        api.setData(alipay, coin, new SuccessCallback() {
            @Override
            public void onSuccess() {
                view.onTransferSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
