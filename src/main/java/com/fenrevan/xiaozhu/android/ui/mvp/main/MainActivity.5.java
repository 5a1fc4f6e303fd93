package com.fenrevan.xiaozhu.android.ui.mvp.main;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.fenrevan.xiaozhu.android.bean.HearbeatFlyBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.bean.local.ClickJoyTimesBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.MyJoyView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;
import com.fenrevan.xiaozhu.android.ui.mvp.inviteweb.InviteWebViewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.mine.MineActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.playground.PlaygroundActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.wallet.WalletActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.work.WorkActivity;
import app.ui.popup.PopupManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.presenter.media.MediaPlayerManager;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.Logger;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Main game screen. Game state is read from and written back to the GameBean kept by PrefsUtil, so
 * every change made here must be saved before it is used elsewhere.
 */
public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener {
    public PopupManager dialog;
    public GamePresenter presenter;
    public CountDownTimer countDownTimer;
    public BigDecimal balance;
    public List<MyPigListBean> pigList;
    public Runnable runnable;
    public Handler timerHandler;
    public Handler carOneHandler;
    public Handler carTwoHandler;
    @BindView(com.fenrevan.xiaozhu.android.R.id.fl_buy)
    public FrameLayout flBuy;
    @BindView(com.fenrevan.xiaozhu.android.R.id.fl_coin)
    public FrameLayout flCoin;
    @BindView(com.fenrevan.xiaozhu.android.R.id.fl_mine)
    public FrameLayout flMine;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_accelerate)
    public ImageButton ibAccelerate;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_bag)
    public ImageButton ibBag;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_goal)
    public ImageButton ibGoal;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_invite)
    public ImageButton ibInvite;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_play)
    public ImageButton ibPlay;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_playground)
    public ImageButton ibPlayground;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_rain)
    public ImageButton ibRain;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_work)
    public ImageButton ibWork;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_eight)
    public MyCarView ivCarEight;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_eleven)
    public MyCarView ivCarEleven;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_five)
    public MyCarView ivCarFive;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_four)
    public MyCarView ivCarFour;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_nine)
    public MyCarView ivCarNine;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_one)
    public MyCarView ivCarOne;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_seven)
    public MyCarView ivCarSeven;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_six)
    public MyCarView ivCarSix;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_ten)
    public MyCarView ivCarTen;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_three)
    public MyCarView ivCarThree;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_twelve)
    public MyCarView ivCarTwelve;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_car_two)
    public MyCarView ivCarTwo;
    @BindView(com.fenrevan.xiaozhu.android.R.id.iv_fly)
    public ImageView ivFly;
    public Handler carFiveHandler;
    @BindView(com.fenrevan.xiaozhu.android.R.id.mjv_joy)
    public MyJoyView mjvJoy;
    public MediaPlayerManager soundPlayer;
    @BindView(com.fenrevan.xiaozhu.android.R.id.rl_joy)
    public RelativeLayout rlJoy;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_eight)
    public StrokeTextView tvCarEight;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_eleven)
    public StrokeTextView tvCarEleven;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_five)
    public StrokeTextView tvCarFive;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_four)
    public StrokeTextView tvCarFour;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_nine)
    public StrokeTextView tvCarNine;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_one)
    public StrokeTextView tvCarOne;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_seven)
    public StrokeTextView tvCarSeven;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_six)
    public StrokeTextView tvCarSix;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_ten)
    public StrokeTextView tvCarTen;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_car_three)
    public StrokeTextView tvCarThree;
    /**
     * Pending flying reward. While it is null, tapping iv_fly shows no popup but still locks the
     * view for 500 ms.
     */
    public HearbeatFlyBean flyBean;
    public long lastTime = 0L;
    public final int seatEnd;
    public final int carSlotCount;
    /**
     * Level of the pig that the buy button purchases; buyPig only acts on the config entry whose
     * level equals this value.
     */
    public int cheapLevel;
    /**
     * Set after the first store tap, so openStore runs again only once this flag is cleared.
     */
    public boolean storeClicked;

    /**
     * Click handler for every button on the screen. Most cases disable their view and re-enable it
     * 500 ms later (1000 ms for ib_goal), so a quick double tap cannot start the same screen or
     * request twice.
     */
    @OnClick({2131230908, 2131230933, 2131230939, 2131230936, 2131230941, 2131230947, 2131230940, 2131230935,
            2131230931, 2131230897, 2131230944, 2131230937, 2131230900, 2131230982, 2131231001})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Never changed, so whether the joy reward popup offers a video depends only on the
        // is_open_joy_video config flag.
        boolean videoEnabled = true;
        switch (id) {
            case com.fenrevan.xiaozhu.android.R.id.fl_buy:
                buyPig();
                break;
            case com.fenrevan.xiaozhu.android.R.id.fl_coin:
                {
                    flCoin.setClickable(false);
                    // The wallet opens only when the config exists and is_open_wallet is 1.
                    // Otherwise the tap only locks the button for 500 ms.
                    if (BaseApplication.getConfig() != null && BaseApplication.getConfig().getIs_open_wallet() == 1) {
                        WalletActivity.start((Context) this);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.flCoin.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.fl_mine:
                {
                    flMine.setClickable(false);
                    if (BaseApplication.getConfig() != null && BaseApplication.getConfig().getIs_open_mine() == 1) {
                        GameBean bean = PrefsUtil.getGameBean(this);
                        // Without a saved GameBean the mine screen opens at level 1.
                        if (bean != null) {
                            MineActivity.start(this, bean.getCurrentLevel());
                        } else {
                            MineActivity.start(this, 1);
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.flMine.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_accelerate:
                {
                    ibAccelerate.setClickable(false);
                    presenter.requestAccelerate(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibAccelerate.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_bag:
                {
                    ibBag.setClickable(false);
                    presenter.requestBag(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibBag.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_goal:
                {
                    ibGoal.setClickable(false);
                    presenter.requestGoal(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibGoal.setClickable(true);
                        }
                    }, 1000L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_invite:
                {
                    ibInvite.setClickable(false);
                    // The invite page opens only when the config has a non-empty invite URL.
                    if (BaseApplication.getConfig() != null && !TextUtils.isEmpty(BaseApplication.getConfig().getInvite_url())) {
                        InviteWebViewActivity.start(this, BaseApplication.getConfig().getInvite_url(), "\u9080\u8bf7\u597d\u53cb");
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibInvite.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_joy_get:
                {
                    GameBean bean = PrefsUtil.getGameBean(this);
                    // 格式为 "日期|剩余次数"
                    String[] remains = bean.getGetPointRemains().split("\\|");
                    // A stored date other than today does nothing at all. The "used up" toast
                    // appears only when the date is today and no attempts remain.
                    if (DateUtils.isToday(remains[0])) {
                        int remainTimes = Integer.parseInt(remains[1]);
                        if (remainTimes > 0) {
                            mjvJoy.playClickAnim();
                            // The tap counter is kept per user id. A new counter, or one found for
                            // a different user, starts with a target of 40 to 59 taps and counts
                            // the current tap as 1.
                            ClickJoyTimesBean timesBean = PrefsUtil.getClickJoyTimes(this);
                            if (timesBean == null) {
                                if (BaseApplication.getUser() != null) {
                                    // Math.random() is in [0, 1), so 40 + 20 * r gives 40.0 to
                                    // 59.99, which becomes an int from 40 to 59 after the cast.
                                    int allTimes = (int) (Math.random() * 20.0 + 40.0);
                                    ClickJoyTimesBean newTimesBean = new ClickJoyTimesBean();
                                    newTimesBean.setUserId(BaseApplication.getUser().getUserid());
                                    newTimesBean.setAllTimes(allTimes);
                                    newTimesBean.setNowTimes(1);
                                    PrefsUtil.saveClickJoyTimes(this, newTimesBean);
                                    updateJoyProgress(newTimesBean.getNowTimes(), newTimesBean.getAllTimes());
                                    // Visibility 0 is View.VISIBLE. It shows the progress bar once
                                    // a count is running.
                                    rlJoy.setVisibility(0);
                                }
                                break;
                            }
                            if (BaseApplication.getUser() != null) {
                                if (BaseApplication.getUser().getUserid() != timesBean.getUserId()) {
                                    int allTimes = (int) (Math.random() * 20.0 + 40.0);
                                    ClickJoyTimesBean newTimesBean = new ClickJoyTimesBean();
                                    newTimesBean.setUserId(BaseApplication.getUser().getUserid());
                                    newTimesBean.setAllTimes(allTimes);
                                    newTimesBean.setNowTimes(1);
                                    PrefsUtil.saveClickJoyTimes(this, newTimesBean);
                                    updateJoyProgress(newTimesBean.getNowTimes(), newTimesBean.getAllTimes());
                                    rlJoy.setVisibility(0);
                                    break;
                                }
                                // Reaching the target uses up one of today's attempts, writes
                                // "date|remaining-1" back, and starts a fresh target at 1 tap
                                // before the popup is shown.
                                if (timesBean.getNowTimes() == timesBean.getAllTimes()) {
                                    bean.setGetPointRemains(remains[0] + "|" + (remainTimes - 1));
                                    PrefsUtil.saveGameBean(this, bean);
                                    timesBean.setAllTimes((int) (Math.random() * 20.0 + 40.0));
                                    timesBean.setNowTimes(1);
                                    PrefsUtil.saveClickJoyTimes(this, timesBean);
                                    // Visibility 4 is View.INVISIBLE. The bar keeps its layout
                                    // space while hidden.
                                    rlJoy.setVisibility(4);
                                    BigDecimal decimal = balance;
                                    // A missing balance is treated as 0, so the popup amount
                                    // cannot hit a null multiply.
                                    balance = decimal == null ? new BigDecimal(0) : decimal;
                                    boolean showVideo = BaseApplication.getConfig() == null
                                            || BaseApplication.getConfig().getIs_open_joy_video() != 1 ? false : videoEnabled;
                                    // The popup shows balance × 30, for example 2.5 → 75,
                                    // formatted by formatPoint.
                                    dialog.setRewardContent("\u606d\u559c\u83b7\u5f97+" + NumberFormatUtils.formatPoint(balance.multiply(new BigDecimal(30)))
                                            + "\u6b22\u4e50\u503c", showVideo);
                                    dialog.showRewardPopup();
                                    dialog.setRewardCallback(new PopupManager.RewardCallback() {
                                        @Override
                                        public void onClose() {
                                            MainActivity.onJoyRewardClosed(MainActivity.this);
                                        }

                                        @Override
                                        public void onConfirm() {
                                            MainActivity activity = MainActivity.this;
                                            // Confirming credits getPointSpeed × 30 through
                                            // updateAmount. That value is computed separately from
                                            // the figure shown in the popup.
                                            MainActivity.updateAmount(activity,
                                                    MainActivity.getPointSpeed(activity).multiply(new BigDecimal(30)));
                                        }

                                        @Override
                                        public void onShow() {}
                                    });
                                    break;
                                }
                                // Below the target, one more tap is counted and saved so the
                                // progress survives a restart.
                                timesBean.setNowTimes(timesBean.getNowTimes() + 1);
                                PrefsUtil.saveClickJoyTimes(this, timesBean);
                                updateJoyProgress(timesBean.getNowTimes(), timesBean.getAllTimes());
                                rlJoy.setVisibility(0);
                            }
                            break;
                        }
                        ToastUtils.showShort(this, "\u4eca\u65e5\u9886\u6b22\u4e50\u503c\u6b21\u6570\u5df2\u7528\u5b8c");
                    }
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_play:
                {
                    ibPlay.setClickable(false);
                    dialog.initPlayPopup();
                    dialog.showPlayPopup();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibPlay.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_playground:
                {
                    ibPlayground.setClickable(false);
                    PlaygroundActivity.start((Context) this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibPlayground.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_rain:
                {
                    ibRain.setClickable(false);
                    presenter.requestRain(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibRain.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.ib_store:
                // Only the first tap opens the store. Later taps are ignored while storeClicked
                // stays true.
                if (!storeClicked) {
                    openStore();
                    storeClicked = true;
                }
                break;
            case com.fenrevan.xiaozhu.android.R.id.ib_work:
                {
                    ibWork.setClickable(false);
                    WorkActivity.start((Context) this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibWork.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.iv_fly:
                {
                    ivFly.setClickable(false);
                    if (flyBean != null) {
                        String message = "\u606d\u559c\u83b7\u5f97+" + NumberFormatUtils.formatPoint(flyBean.getPoint()) + "\u6b22\u4e50\u503c";
                        dialog.setRewardContent(message, true);
                        dialog.showRewardPopup();
                        dialog.setRewardCallback(new PopupManager.RewardCallback() {
                            @Override
                            public void onClose() {
                                MainActivity.onFlyRewardClosed(MainActivity.this);
                            }

                            @Override
                            public void onConfirm() {
                                GamePresenter gamePresenter = MainActivity.getPresenter(MainActivity.this);
                                MainActivity activity = MainActivity.this;
                                // The reward is claimed by the uuid of the current flyBean, read
                                // when the user confirms, not when the popup opened.
                                gamePresenter.receiveFlyReward(activity, false, MainActivity.getFlyBean(activity).getUuid(), false);
                            }

                            @Override
                            public void onShow() {}
                        });
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ivFly.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case com.fenrevan.xiaozhu.android.R.id.iv_red:
                // The page opens only with a non-empty red_pig URL and a logged-in user.
                // "?userId=" is appended directly, so the configured URL must not already carry a
                // query string.
                if (BaseApplication.getConfig() != null && !TextUtils.isEmpty(BaseApplication.getConfig().getRed_pig())
                        && BaseApplication.getUser() != null) {
                    WebviewActivity.start(this,
                            BaseApplication.getConfig().getRed_pig() + "?userId=" + BaseApplication.getUser().getUserid(),
                            "\u4eca\u65e5\u5206\u7ea2");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Buys one pig of level cheapLevel into the first empty slot, charges its price, and may raise
     * the price for the next purchase. If the balance is short, coins are requested instead.
     */
    private void buyPig() {
        Logger.debug("pig++buy++", "11111");
        GameBean bean = PrefsUtil.getGameBean(this);
        if (bean != null) {
            List<PigConfigListBean> pigConfigList = bean.getPigConfigList();
            for (int i = 0; i < pigConfigList.size(); i++) {
                if (pigConfigList.get(i).getLevel() == cheapLevel) {
                    Logger.debug("pig++buy++", "----" + cheapLevel + "-----");
                    // compareTo returns -1, 0 or 1, so this branch runs only when the balance is
                    // strictly below the price. An exact balance is enough to buy.
                    if (bean.getPointBalance().compareTo(pigConfigList.get(i).getPricePoint()) <= -1) {
                        flBuy.setClickable(false);
                        // With too little balance, the buy button is locked for 500 ms while coins
                        // are requested. The early return also skips refreshGame.
                        presenter.requestCoins(this, false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.this.flBuy.setClickable(true);
                            }
                        }, 500L);
                        return;
                    }
                    // 找到第一个空坑位
                    int location;
                    if (ivCarOne.getDrawable() == null) {
                        location = 1;
                    } else if (ivCarTwo.getDrawable() == null) {
                        location = 2;
                    } else if (ivCarThree.getDrawable() == null) {
                        location = 3;
                    } else if (ivCarFour.getDrawable() == null) {
                        location = 4;
                    } else if (ivCarFive.getDrawable() == null) {
                        location = 5;
                    } else if (ivCarSix.getDrawable() == null) {
                        location = 6;
                    } else if (ivCarSeven.getDrawable() == null) {
                        location = 7;
                    } else if (ivCarEight.getDrawable() == null) {
                        location = 8;
                    } else if (ivCarNine.getDrawable() == null) {
                        location = 9;
                    } else if (ivCarTen.getDrawable() == null) {
                        location = 10;
                    } else if (ivCarEleven.getDrawable() == null) {
                        location = 11;
                    } else {
                        if (ivCarTwelve.getDrawable() != null) {
                            // All twelve slots are taken, so the purchase is refused before any
                            // balance is charged.
                            ToastUtils.showShort(this, "\u5751\u4f4d\u5df2\u6ee1\uff0c\u65e0\u6cd5\u8d2d\u4e70");
                            return;
                        }
                        location = 12;
                    }
                    // The price is charged before the pig is added. roundDown keeps the stored
                    // balance at the app's point precision.
                    bean.setPointBalance(NumberFormatUtils.roundDown(bean.getPointBalance()
                            .subtract(pigConfigList.get(i).getPricePoint())));
                    MyPigListBean pigBean = new MyPigListBean();
                    pigBean.setInsTime(DateUtils.nowTime());
                    pigBean.setGrowPoint(NumberFormatUtils.roundDown(pigConfigList.get(i).getGrowPoint()));
                    // isBag 0 marks the pig as placed on the board at the chosen location rather
                    // than stored in the bag.
                    pigBean.setIsBag(0);
                    pigBean.setLocation(location);
                    pigBean.setLevel(pigConfigList.get(i).getLevel());
                    pigBean.setUserId(BaseApplication.getUser().getUserid());
                    bean.getMyPigList().add(pigBean);
                    // 还有涨价次数时，购买后按比例涨价
                    if (bean.getPigConfigList().get(i).getPointRiseRemains() > 0) {
                        bean.getPigConfigList().get(i)
                                .setPointCount(bean.getPigConfigList().get(i).getPointCount() + 1);
                        PigConfigListBean configBean = bean.getPigConfigList().get(i);
                        BigDecimal pricePoint = pigConfigList.get(i).getPricePoint();
                        double percent = bean.getPointPercent();
                        // The new price is price × (1 + percent / 100), rounded down. For example,
                        // 1000 at 5 percent becomes 1050. new BigDecimal(double) carries the
                        // binary approximation of the factor, which roundDown then truncates.
                        configBean.setPricePoint(NumberFormatUtils.roundDown(pricePoint.multiply(new BigDecimal(percent / 100.0 + 1.0))));
                        bean.getPigConfigList().get(i)
                                .setPointRiseRemains(bean.getPigConfigList().get(i)
                                .getPointRiseRemains() - 1);
                    }
                    // The GameBean is saved before refreshGame, which rebuilds the screen from
                    // stored state.
                    PrefsUtil.saveGameBean(this, bean);
                    soundPlayer.play("buy.mp3", false);
                }
            }
            // This runs whenever a saved GameBean exists and no early return was taken, even if no
            // config entry matched cheapLevel.
            refreshGame();
        }
    }

    /**
     * Stops any running animation on all twelve slot labels so a label does not keep animating
     * after its slot changes.
     */
    private void clearCarAnimations() {
        tvCarOne.clearAnimation();
        tvCarTwo.clearAnimation();
        tvCarThree.clearAnimation();
        tvCarFour.clearAnimation();
        tvCarFive.clearAnimation();
        tvCarSix.clearAnimation();
        tvCarSeven.clearAnimation();
        tvCarEight.clearAnimation();
        tvCarNine.clearAnimation();
        tvCarTen.clearAnimation();
        tvCarEleven.clearAnimation();
        tvCarTwelve.clearAnimation();
    }
}
