/*
 * Declares the display callbacks that an implementer of the game view must handle. It extends
 * MessageCallback, so plain error text also arrives through onMessage. Methods receive beans,
 * lists, BigDecimal amounts and int selectors, and two of them also receive an Android View. None
 * returns a value, so each call is a one-way notification to the implementer.
 */
package app.account.game;

import android.view.View;

import com.fenrevan.xiaozhu.android.bean.AccelerateInfoBean;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.bean.BagInfoBean;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.BuyPigWithCoinBean;
import com.fenrevan.xiaozhu.android.bean.CanNotBuyBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.HearbeatFlyBean;
import com.fenrevan.xiaozhu.android.bean.OfflineInfoBean;
import com.fenrevan.xiaozhu.android.bean.Pig38Bean;
import com.fenrevan.xiaozhu.android.bean.Pig39Bean;
import com.fenrevan.xiaozhu.android.bean.RedBagBean;
import com.fenrevan.xiaozhu.android.bean.ServiceRainBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.bean.TipBean;
import com.fenrevan.xiaozhu.android.bean.VersionBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;

import app.ui.callback.MessageCallback;

import java.math.BigDecimal;
import java.util.List;

public interface GameView extends MessageCallback {
    void showCanNotBuy(CanNotBuyBean bean);

    void showVideoText(VideoBean bean, String str, int type);

    /**
     * showTip, showFailure, showNotice, showWarning, showDialogText and showHint each take only a
     * String, as onMessage does. Because they are separate hooks, an implementer can present each
     * kind of text in its own way.
     */
    void showTip(String msg);

    void showFailure(String msg);

    void showNotice(String msg);

    void showWarning(String msg);

    void showDialogText(String msg);

    void showGame(GameBean gameBean);

    void showMyPig(MyPigListBean bean);

    void showPig39(Pig39Bean bean, List<MyPigListBean> list, int count);

    /**
     * showPig38 and showPigPair are the only methods here that take an Android View, so the
     * implementer gets a specific widget along with the two pig beans.
     */
    void showPig38(Pig38Bean bean, MyPigListBean first, MyPigListBean second, View view);

    void showPigPair(MyPigListBean pigSubmit, MyPigListBean pigMain, View submitView);

    void showWallet(WalletBean bean);

    void showServiceRain(ServiceRainBean bean);

    void showPigGame(boolean flag, MyPigListBean myBean, GameBean bean);

    void showAccelerateResult(AccelerateInfoBean bean, String type);

    void showRedBag(RedBagBean bean);

    void showAccelerateInfo(AccelerateInfoBean bean);

    void showBagInfo(BagInfoBean bag);

    void showHeartbeatFly(List<HearbeatFlyBean> list);

    void showVideo(VideoBean bean);

    /**
     * Sign entries and goals arrive together here, while showGoals delivers the goals alone.
     */
    void showSignAndGoals(List<SignBean> sign, List<GoalBean> goals);

    void showGoals(List<GoalBean> list);

    void showSignResult(SignBean bean, int type);

    void showBag(BagBean bean);

    void showCoinCost(CoinBean bean, int type);

    void showCoinBonusDetail(CoinBean bean, int type, int index, String str);

    void showCoinDetail(CoinBean bean, int type, int index, String str);

    void showCoinBonus(CoinBean bean, int step);

    /**
     * This differs in signature from CoinView.showCoinResult(CoinBean), so a class implementing
     * both interfaces must provide both overloads.
     */
    void showCoinResult(CoinBean bean, int step);

    void showGiftPointReward(boolean doubled);

    void showCoinCostDetail(CoinBean bean, int type, int index);

    /**
     * Carries no data, unlike showPig38.
     */
    void onPig38Recycled();

    void showVideoCost(VideoBean bean);

    /**
     * Takes a list of TipBean, unlike showTip, which takes a single String.
     */
    void showTips(List<TipBean> list);

    void showVideoProgress(VideoBean bean, int type, int index, int step);

    void showHint(String msg);

    void showVideoBonusAmount(VideoBean bean, BigDecimal bigDecimal);

    void showVideoBag(VideoBean bean, BagBean bagBean);

    void showVideoDetail(VideoBean bean);

    void showVideoAmount(VideoBean bean, BigDecimal amount);

    void showVideoServiceRain(VideoBean bean, ServiceRainBean rainBean);

    void showVideoBonus(VideoBean bean, int index, int type, int count);

    void showBuyPigWithCoin(BuyPigWithCoinBean bean, int type, PigConfigListBean pig, String str, int count);

    void showCoinPigGame(BaseCoinInfoBean bean, MyPigListBean myPigBean, GameBean gameBean);

    void showVersion(VersionBean bean);

    /**
     * days is a BigDecimal, so fractional values can reach the implementer.
     */
    void showOfflineInfo(OfflineInfoBean bean, BigDecimal days);

    void showVideoAccelerate(VideoBean bean, AccelerateInfoBean accelerateInfoBean);

    void showVideoPig(VideoBean bean, MyPigListBean myBean, int step);
}
