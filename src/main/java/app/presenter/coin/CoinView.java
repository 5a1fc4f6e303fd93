/*
 * Receives CoinPresenter results: coin info, playground info, video data and coin results split
 * between two methods. Errors arrive via onMessage.
 */
package app.presenter.coin;

import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.PlaygroundInfoBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;

import app.ui.callback.MessageCallback;

/**
 * 金币
 */
public interface CoinView extends MessageCallback {
    void showCoinInfo(BaseCoinInfoBean coinInfoBean);

    void showCoin(CoinBean coinBean);
    /**
     * Gets coin results for any videoId other than "0".
     */
    void showCoinDetail(CoinBean coinBean);

    void showVideo(VideoBean videoBean);
    void showPlayground(PlaygroundInfoBean playGroundInfoBeanList);
}
