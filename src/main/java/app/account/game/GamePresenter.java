/*
 * Each public method turns one screen action into a single asynchronous call on the ApiService
 * model and routes the outcome to the GameView. Most of them give the model an anonymous listener.
 * On success it calls one view method, and on error it hands the hint string to an error-display
 * method: usually showFailure, but sometimes showNotice, showHint, showDialogText or showTip.
 * Values the caller passes but the model never receives, such as positions, beans, amounts and
 * anchor views, are captured by the listener and returned with the response. The presenter
 * therefore keeps no per-request state beyond its view and model fields. Several methods share one
 * model call (setData, getVideo, getCoin) and differ only in which view method gets the result.
 */
package app.account.game;

import android.content.Context;
import android.text.TextUtils;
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

import app.callback.ApiRepositoryImpl;
import app.callback.ApiService;
import app.callback.listener.AccelerateInfoCallback;
import app.callback.listener.BagInfoCallback;
import app.callback.listener.BaseCoinInfoCallback;
import app.callback.listener.BuyPigCallback;
import app.callback.listener.CanNotBuyCallback;
import app.callback.listener.CoinCallback;
import app.callback.listener.CompleteCallback;
import app.callback.listener.DismissCallback;
import app.callback.listener.FinishCallback;
import app.callback.listener.GameCallback;
import app.callback.listener.GoalListCallback;
import app.callback.listener.HeartbeatFlyCallback;
import app.callback.listener.OfflineInfoCallback;
import app.callback.listener.Pig38Callback;
import app.callback.listener.Pig39Callback;
import app.callback.listener.RedBagCallback;
import app.callback.listener.ServiceRainCallback;
import app.callback.listener.SignCallback;
import app.callback.listener.SignGoalCallback;
import app.callback.listener.SimpleCallback;
import app.callback.listener.SuccessCallback;
import app.callback.listener.TipListCallback;
import app.callback.listener.VersionCallback;
import app.callback.listener.VideoCallback;
import app.callback.listener.WalletCallback;

import java.math.BigDecimal;
import java.util.List;

public class GamePresenter {
    /**
     * Listeners read this field when their response arrives, not when the request is made, because
     * anonymous inner classes reach it through the enclosing presenter. Replacing it redirects
     * results of requests already in flight.
     */
    public GameView view;
    /**
     * Starts as the ApiRepositoryImpl built in the constructor. Because the field is public it can
     * be replaced, and each later request goes to whatever instance it holds at call time.
     */
    public ApiService model;

    /**
     * Only the view is supplied. The model is created here, so each presenter gets a new
     * repository instance.
     */
    public GamePresenter(GameView view) {
        this.view = view;
        this.model = new ApiRepositoryImpl();
    }

    /**
     * This uses the same setData call as confirmPurchase and submitPigDetail. Only the
     * view method reached on success differs, so the request alone does not tell the three flows
     * apart.
     */
    public void buyPig(String userId, String packageId, MyPigListBean myPigListBean) {
        model.setData(userId, packageId, new SuccessCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onSuccess() {
                // The caller's myPigListBean is handed back as passed. SuccessCallback.onSuccess
                // carries no data, so nothing from the response reaches the view.
                view.showMyPig(myPigListBean);
            }
        });
    }

    /**
     * Sends userId and deviceId and forwards the returned list unchanged to showHeartbeatFly.
     * Unlike most methods here it takes no Context or showDialog flag, as is also true of the
     * three setData callers.
     */
    public void loadHeartbeatFly(String userId, String deviceId) {
        model.getHeartbeatFly(userId, deviceId, new HeartbeatFlyCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onHeartbeatFly(List<HearbeatFlyBean> hearbeatFlyBean) {
                view.showHeartbeatFly(hearbeatFlyBean);
            }
        });
    }


    /**
     * showDialog is passed straight to the model, as in every method that takes it, and this class
     * never reads it. Errors here go to showNotice rather than showFailure, the same channel
     * loadSignAndGoals uses.
     */
    public void loadAccelerateInfo(Context context, boolean showDialog) {
        model.getAccelerateInfo(context, showDialog, new AccelerateInfoCallback() {
            @Override
            public void onError(String hint) {
                view.showNotice(hint);
            }

            @Override
            public void onAccelerateInfo(AccelerateInfoBean accelerateInfoBean) {
                view.showAccelerateInfo(accelerateInfoBean);
            }
        });
    }

    /**
     * Sign entries and goals arrive in one response and reach the view together. A failure goes to
     * showNotice, so neither list is shown.
     */
    public void loadSignAndGoals(Context context, boolean showDialog) {
        model.getSignAndGoals(context, showDialog, new SignGoalCallback() {
            @Override
            public void onError(String hint) {
                view.showNotice(hint);
            }

            @Override
            public void onSignAndGoals(List<SignBean> signList, List<GoalBean> goalList) {
                view.showSignAndGoals(signList, goalList);
            }
        });
    }

    /**
     * The tip list is forwarded unchanged. An empty list is passed on like any other, since
     * nothing here checks its size.
     */
    public void loadTips(Context context, boolean showDialog) {
        model.getTipList(context, showDialog, new TipListCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onTipList(List<TipBean> tipList) {
                view.showTips(tipList);
            }
        });
    }

    /**
     * Sends the same getVideo request as playVideo and the other video loaders. Only the success
     * target, showVideoCost, sets it apart.
     */
    public void loadVideo(Context context, boolean showDialog, String userId) {
        model.getVideo(context, showDialog, userId, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoCost(videoBean);
            }
        });
    }

    /**
     * Identical request to loadVideo, but the response goes to showVideoDetail. The two differ
     * only in what the view does with the same kind of VideoBean.
     */
    public void playVideo(Context context, boolean showDialog, String userId) {
        model.getVideo(context, showDialog, userId, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoDetail(videoBean);
            }
        });
    }

    /**
     * positon is never sent to the model. The listener captures it and returns it with the
     * SignBean, so passing 3 yields showSignResult(bean, 3).
     */
    public void loadSign(Context context, boolean showDialog, String userId, int positon) {
        model.getSign(context, showDialog, userId, new SignCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onSign(SignBean signBean) {
                view.showSignResult(signBean, positon);
            }
        });
    }

    /**
     * Fetches goals on their own. loadSignAndGoals also delivers a goal list, but it reports
     * errors through showNotice instead of showFailure.
     */
    public void loadGoals(Context context, boolean showDialog) {
        model.getGoalList(context, showDialog, new GoalListCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onGoalList(List<GoalBean> goalList) {
                view.showGoals(goalList);
            }
        });
    }

    //获取游戏详情
    public void loadGame(Context context, boolean showDialog) {
        model.getGame(context, showDialog, new GameCallback() {
            @Override
            public void onError(String hint) {
                // Game-detail errors go to showHint, a view method no other method here calls.
                view.showHint(hint);
            }

            @Override
            public void onGame(GameBean gameBean) {
                view.showGame(gameBean);
            }
        });
    }

    /**
     * id is both sent with startSpeedMoney and handed back to the view with the info bean, so the
     * result can be matched to what was accelerated.
     */
    public void accelerate(Context context, boolean showDialog, String id, AccelerateInfoBean accelerateInfoBean) {
        model.startSpeedMoney(context, showDialog, id, new CompleteCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onComplete() {
                view.showAccelerateResult(accelerateInfoBean, id);
            }
        });
    }

    /**
     * inputAmount is not part of the request. The listener holds it and passes it beside the
     * offline info, so a BigDecimal of 12.50 given here comes back as 12.50 next to the bean.
     */
    public void loadOfflineInfo(Context context, boolean showDialog, BigDecimal inputAmount) {
        model.getOfflineInfo(context, showDialog, new OfflineInfoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onOfflineInfo(OfflineInfoBean offlineInfoBean) {
                view.showOfflineInfo(offlineInfoBean, inputAmount);
            }
        });
    }

    /**
     * Same setData request as buyPig. On success the caller's buyFlag, pig bean and game bean go
     * to showPigGame, and none of them were sent to the model.
     */
    public void confirmPurchase(String userId, String packageId, boolean buyFlag, MyPigListBean myPigListBean, GameBean gameBean) {
        model.setData(userId, packageId, new SuccessCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onSuccess() {
                view.showPigGame(buyFlag, myPigListBean, gameBean);
            }
        });
    }

    /**
     * Only the VideoBean comes from the response. coin, ball and surgery are echoed to
     * showVideoProgress exactly as passed.
     */
    public void loadVideoForParams(Context context, boolean showDialog, String id, int coin, int ball, int surgery) {
        model.getVideo(context, showDialog, id, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoProgress(videoBean, coin, ball, surgery);
            }
        });
    }

    /**
     * vipTransform stays in the listener and reaches showVideoAmount untouched; the model never
     * sees it.
     */
    public void loadVideoWithAmount(Context context, boolean showDialog, String id, BigDecimal vipTransform) {
        model.getVideo(context, showDialog, id, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoAmount(videoBean, vipTransform);
            }
        });
    }

    /**
     * at, doubleVideo and transform are echoed to showVideoBonus in that order. All three are
     * ints, so swapping arguments at the call site would swap them in the view without any error.
     */
    public void loadVideoAt(Context context, boolean showDialog, String id, int at, int doubleVideo, int transform) {
        model.getVideo(context, showDialog, id, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoBonus(videoBean, at, doubleVideo, transform);
            }
        });
    }

    /**
     * Loads the red-bag bean and forwards it unchanged. Failures go to showFailure.
     */
    public void loadRedBag(Context context, boolean showDialog) {
        model.getRedBag(context, showDialog, new RedBagCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onRedBag(RedBagBean redBagBean) {
                view.showRedBag(redBagBean);
            }
        });
    }

    /**
     * groupId, exchangeId and state are sent to getCoin. amount stays local and goes to whichever
     * display the exchange id selects.
     */
    public void exchangeCoin(Context context, boolean showDialog, String groupId, String exchangeId, String state, int amount) {
        model.getCoin(context, showDialog, groupId, exchangeId, state, new CoinCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onCoin(CoinBean coinBean) {
                // an exchange id of "0" picks the bonus display, anything else the cost display
                if (TextUtils.equals("0", exchangeId)) {
                    view.showCoinBonus(coinBean, amount);
                } else {
                    view.showCoinCost(coinBean, amount);
                }
            }
        });
    }

    /**
     * Unlike exchangeCoin, nothing branches here. exchangeId is passed to showCoinBonusDetail
     * together with coin and featherAmount, so the view sees which exchange produced the bean.
     */
    public void exchangeCoinWithParams(Context context, boolean showDialog, String groupId, String exchangeId, String state, int coin, int featherAmount) {
        model.getCoin(context, showDialog, groupId, exchangeId, state, new CoinCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onCoin(CoinBean coinBean) {
                view.showCoinBonusDetail(coinBean, coin, featherAmount, exchangeId);
            }
        });
    }

    /**
     * Same getCoin request as exchangeCoin, but with a single destination, showCoinResult,
     * whatever the exchange id.
     */
    public void loadCoinWithCount(Context context, boolean showDialog, String groupId, String exchangeId, String state, int amount) {
        model.getCoin(context, showDialog, groupId, exchangeId, state, new CoinCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onCoin(CoinBean coinBean) {
                view.showCoinResult(coinBean, amount);
            }
        });
    }

    /**
     * Joins fresh coin info from the model with the pig and game beans the caller already holds,
     * and delivers all three in one showCoinPigGame call.
     */
    public void loadBaseCoinInfo(Context context, boolean showDialog, String userId, MyPigListBean myPigListBean, GameBean gameBean) {
        model.getBaseCoinInfo(context, showDialog, userId, new BaseCoinInfoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onBaseCoinInfo(BaseCoinInfoBean baseCoinInfoBean) {
                view.showCoinPigGame(baseCoinInfoBean, myPigListBean, gameBean);
            }
        });
    }

    /**
     * name and showMode are not sent to the model. They accompany the VideoBean to showVideoText.
     */
    public void loadVideoWithLevel(Context context, boolean showDialog, String userId, String name, int showMode) {
        model.getVideo(context, showDialog, userId, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoText(videoBean, name, showMode);
            }
        });
    }

    /**
     * videoId is the only caller value the model receives. The pig bean and type are echoed to
     * showVideoPig.
     */
    public void loadVideoForMyPig(Context context, boolean showDialog, String videoId, MyPigListBean myPigListBean, int type) {
        model.getVideo(context, showDialog, videoId, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoPig(videoBean, myPigListBean, type);
            }
        });
    }

    /**
     * Same shape as loadVideoWithAmount, but the amount goes to showVideoBonusAmount instead of
     * showVideoAmount.
     */
    public void loadVideoForAmount(Context mContext, boolean dialog, String id, BigDecimal amount) {
        model.getVideo(mContext, dialog, id, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoBonusAmount(videoBean, amount);
            }
        });
    }

    /**
     * Bag errors go to showDialogText, which no other method here calls, instead of showFailure.
     */
    public void loadBag(Context context, boolean showDialog) {
        model.getBagInfo(context, showDialog, new BagInfoCallback() {
            @Override
            public void onError(String hint) {
                view.showDialogText(hint);
            }

            @Override
            public void onBagInfo(BagInfoBean bagInfoBean) {
                view.showBagInfo(bagInfoBean);
            }
        });
    }

    /**
     * The listener holds the bag bean and pairs it with the fetched VideoBean for showVideoBag.
     * Only token is sent.
     */
    public void loadVideoForBag(Context mContext, boolean dialog, String token, BagBean bagBean) {
        model.getVideo(mContext, dialog, token, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoBag(videoBean, bagBean);
            }
        });
    }

    /**
     * showBag runs only after startBagMoney reports completion. On error the bag bean is not handed
     * back at all.
     */
    public void useBag(Context mContext, boolean dialog, String token, BagBean finalBagBean) {
        // token is the only value sent to startBagMoney. finalBagBean never leaves the presenter
        // except through showBag.
        model.startBagMoney(mContext, dialog, token, new FinishCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onFinish() {
                view.showBag(finalBagBean);
            }
        });
    }

    /**
     * Pairs the fetched VideoBean with the caller's accelerate info for showVideoAccelerate, the
     * same pattern as loadVideoForBag.
     */
    public void loadVideoForAccelerate(Context mContext, boolean dialog, String token, AccelerateInfoBean accelerateInfoBean) {
        model.getVideo(mContext, dialog, token, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoAccelerate(videoBean, accelerateInfoBean);
            }
        });
    }

    /**
     * naIncome, code and naLevel fill the three getCoin slots that exchangeCoin fills with
     * groupId, exchangeId and state. code is also echoed to showCoinDetail along with coinAmount
     * and coinRelation.
     */
    public void loadCoinWithTwoParams(Context context, boolean showDialog, String naIncome, String code, String naLevel, int coinAmount, int coinRelation) {
        model.getCoin(context, showDialog, naIncome, code, naLevel, new CoinCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onCoin(CoinBean coinBean) {
                view.showCoinDetail(coinBean, coinAmount, coinRelation, code);
            }
        });
    }

    /**
     * binType and code are sent to the model. target, myPigListBean and the anchor View are
     * captured by the listener and handed back, so the listener keeps a reference to the anchor.
     */
    public void loadPig38(Context context, boolean showDialog, String binType, String code, MyPigListBean target, MyPigListBean myPigListBean, View anchor) {
        model.getPig38(context, showDialog, binType, code, new Pig38Callback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onPig38(Pig38Bean pig38Bean) {
                view.showPig38(pig38Bean, target, myPigListBean, anchor);
            }
        });
    }

    /**
     * pigList is passed by reference, so changes the caller makes before the response arrives are
     * visible in showPig39. time is an int and is fixed at call time.
     */
    public void loadPig39(Context context, boolean showDialog, String mUserId, List<MyPigListBean> pigList, int time) {
        model.getPig39(context, showDialog, mUserId, new Pig39Callback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onPig39(Pig39Bean pig39Bean) {
                view.showPig39(pig39Bean, pigList, time);
            }
        });
    }

    /**
     * The version code is sent to the model, and the returned VersionBean goes straight to
     * showVersion.
     */
    public void checkVersion(Context context, boolean showDialog, String code) {
        model.getVersion(context, showDialog, code, new VersionCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVersion(VersionBean versionBean) {
                view.showVersion(versionBean);
            }
        });
    }

    /**
     * Loads the wallet bean and forwards it unchanged. Failures go to showFailure.
     */
    public void loadWallet(Context context, boolean showDialog) {
        model.getWallet(context, showDialog, new WalletCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onWallet(WalletBean walletBean) {
                view.showWallet(walletBean);
            }
        });
    }

    /**
     * Pairs a video response with a ServiceRainBean supplied by the caller, the same type
     * loadServiceRain delivers, for showVideoServiceRain.
     */
    public void loadVideoForRain(Context context, boolean showDialog, String videoId, ServiceRainBean serviceRainBean) {
        model.getVideo(context, showDialog, videoId, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideoServiceRain(videoBean, serviceRainBean);
            }
        });
    }

    /**
     * Forwards the service-rain bean unchanged. Errors go to showFailure.
     */
    public void loadServiceRain(Context context, boolean showDialog) {
        model.getServiceRain(context, showDialog, new ServiceRainCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onServiceRain(ServiceRainBean serviceRainBean) {
                view.showServiceRain(serviceRainBean);
            }
        });
    }

    /**
     * Errors go to showTip, a channel shared only with buyPigWithCoin.
     */
    public void checkBuyable(Context context, boolean showDialog) {
        model.getCanNotBuy(context, showDialog, new CanNotBuyCallback() {
            @Override
            public void onError(String hint) {
                view.showTip(hint);
            }

            @Override
            public void onCanNotBuy(CanNotBuyBean canNotBuyBean) {
                view.showCanNotBuy(canNotBuyBean);
            }
        });
    }

    /**
     * The purchase result reaches showBuyPigWithCoin together with level, pigConfigListBean, id
     * and position. id is both sent and echoed, and errors go to showTip, not showFailure.
     */
    public void buyPigWithCoin(Context context, boolean showDialog, String id, String code, int level, PigConfigListBean pigConfigListBean, int position) {
        model.getBuyPig(context, showDialog, id, code, new BuyPigCallback() {
            @Override
            public void onBuyPig(BuyPigWithCoinBean buyPigWithCoinBean) {
                view.showBuyPigWithCoin(buyPigWithCoinBean, level, pigConfigListBean, id, position);
            }

            @Override
            public void onError(String hint) {
                view.showTip(hint);
            }
        });
    }

    /**
     * coinType occupies the third getCoin slot. coinAmount and coinRelation reach
     * showCoinCostDetail but are never sent to the model.
     */
    public void buyCoins(Context context, boolean showDialog, String id, String code, String coinType, int coinAmount, int coinRelation) {
        model.getCoin(context, showDialog, id, code, coinType, new CoinCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onCoin(CoinBean coinBean) {
                view.showCoinCostDetail(coinBean, coinAmount, coinRelation);
            }
        });

    }

    /**
     * doubled reaches the view only after receiveGiftPoint succeeds. On error no reward is
     * credited and only the hint is shown.
     */
    public void receiveGiftPoint(Context context, boolean showDialog, String uuid, boolean doubled) {
        // uuid is sent to the model. doubled is not sent and only comes back through
        // showGiftPointReward.
        model.receiveGiftPoint(context, showDialog, uuid, new SimpleCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onDone() {
                view.showGiftPointReward(doubled);
            }
        });
    }

    /**
     * The simplest getVideo caller: no extra values, and the bean goes straight to showVideo.
     */
    public void showVideo(Context context, boolean showDialog, String token) {
        model.getVideo(context, showDialog, token, new VideoCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onVideo(VideoBean videoBean) {
                view.showVideo(videoBean);
            }
        });
    }

    /**
     * onPig38Recycled runs only when recycleData succeeds. The error path shows the hint instead and
     * never calls onPig38Recycled.
     */
    public void recyclePig38(Context context, boolean showDialog, String l38Id) {
        // l38Id is the only value sent. onPig38Recycled takes no arguments, so any knowledge of
        // which item was recycled must come from state the view already holds.
        model.recycleData(context, showDialog, l38Id, new DismissCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onDismiss() {
                view.onPig38Recycled();
            }
        });
    }

    public void getTaskBox(Context context, boolean showDialog) {
        model.getTaskBox(context, showDialog, new SuccessCallback() {
            @Override
            public void onError(String hint) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void combineTasks(Context context, boolean showDialog) {
        model.combineTasks(context, showDialog, new SuccessCallback() {
            @Override
            public void onError(String hint) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void recycleTasks(Context context, boolean showDialog) {
        model.recycleTasks(context, showDialog, new SuccessCallback() {
            @Override
            public void onError(String hint) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * The third setData caller. mUserId and id fill the slots that buyPig fills with userId and
     * packageId, and on success the two pig beans and the anchor View go to showPigPair.
     */
    public void submitPigDetail(String mUserId, String id, MyPigListBean myPigListBean, MyPigListBean myPigPairListBean, View anchor) {
        model.setData(mUserId, id, new SuccessCallback() {
            @Override
            public void onError(String hint) {
                view.showFailure(hint);
            }

            @Override
            public void onSuccess() {
                view.showPigPair(myPigListBean, myPigPairListBean, anchor);
            }
        });
    }
}
