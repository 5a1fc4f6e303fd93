/*
 * Requests coin info, playground info, videos and coin rewards through ApiService and hands each
 * reply to the matching CoinView method. Each load method makes one api call with a new anonymous
 * callback, which forwards success to a show method and any error string to view.onMessage. The
 * presenter keeps no state besides the view and api references, so its methods can be called in
 * any order.
 */
package app.presenter.coin;

import android.content.Context;
import android.text.TextUtils;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.PlaygroundInfoBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.CoinCallback;
import app.callback.listener.CoinInfoCallback;
import app.callback.listener.PlaygroundInfoCallback;
import app.callback.listener.VideoCallback;

/**
 * 金币
 */

public class CoinPresenter {
    /**
     * Created by the constructor as an ApiRepositoryImpl. It is public, so a caller can replace it
     * before loading.
     */
    public ApiService api;
    public CoinView view;

    /**
     * view is stored before api is built. Both stay fixed unless a caller reassigns the public
     * fields.
     */
    public CoinPresenter(CoinView view) {
        this.view = view;
        this.api = new ApiRepositoryImpl();
    }

    /**
     * 金币信息
     */
    public void loadCoinInfo(Context context, boolean showProgress) {
        api.getCoinInfo(context, showProgress, new CoinInfoCallback() {
            @Override
            public void onCoinInfo(BaseCoinInfoBean coinInfoBean) {
                view.showCoinInfo(coinInfoBean);
            }

            @Override
            public void onError(String msg) {
                // Errors from every request in this class end here with only the message, so the
                // view cannot tell from the call alone which load failed.
                view.onMessage(msg);
            }
        });
    }

    /**
     * 玩法信息
     */
    public void loadPlayground(Context context, boolean showProgress) {
        api.getPlaygroundInfo(context, showProgress, new PlaygroundInfoCallback() {
            @Override
            public void onPlaygroundInfo(PlaygroundInfoBean playGroundInfoBeanList) {
                view.showPlayground(playGroundInfoBeanList);
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }

    /**
     * 获取视频
     */
    public void loadVideo(Context context, boolean showProgress, String videoType) {
        // videoType is passed to the request unchanged.
        api.getVideo(context, showProgress, videoType, new VideoCallback() {
            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideo(videoBean);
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
    public void loadCoin(Context context, boolean showProgress, String moneyId, final String videoId, final String rainMoney) {
        // videoId is final because the callback reads it to pick the target view method. rainMoney is
        // passed through.
        api.getCoin(context, showProgress, moneyId, videoId, rainMoney, new CoinCallback() {
            @Override
            public void onCoin(CoinBean coinBean) {
                // TextUtils.equals is null-safe: videoId "0" goes to showCoin, while "12" or null
                // goes to showCoinDetail.
                if (TextUtils.equals("0", videoId)) {
                    view.showCoin(coinBean);
                } else {
                    view.showCoinDetail(coinBean);
                }
            }

            @Override
            public void onError(String msg) {
                view.onMessage(msg);
            }
        });
    }
}
