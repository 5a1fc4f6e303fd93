package com.fenrevan.xiaozhu.android.ui.mvp.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.ShopBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;

import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.util.TimeFormatUtil;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.game.client.core.util.LogUtils;
import app.util.PrefsUtil;
import app.util.NumberFormatUtils;
import app.presenter.media.MediaPlayerManager;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements GameView, View.OnTouchListener, View.OnDragListener {

    public PopupManager dialog;
    public MainPopupManager bagPanel;
    public GamePresenter presenter;
    public int accelerateRemains;
    public WalletBean wallet;
    public List<MyPigListBean> bagPigList;
    public Handler mainHandler;
    public Runnable mainRunnable;
    public Handler bagHandler;
    public Animation carSpinAnim;
    public Animation carOutAnim;
    public Handler timerHandler;
    public Animation carInAnim;
    public Handler carHandler;
    public Animation carShakeAnim;
    public Handler carTwoHandler;
    public Handler carThreeHandler;
    public Handler carFourHandler;
    public Handler carFiveHandler;
    public MediaPlayerManager carEffect1;
    public MediaPlayerManager carEffect2;
    public MediaPlayerManager carEffect3;
    public MediaPlayerManager carEffect4;
    public MediaPlayerManager carEffect5;

    @BindView(R.id.ib_joy_get)
    public ImageButton ibJoyGet;
    @BindView(R.id.ib_rain)
    public ImageButton ibRain;

    @BindView(R.id.iv_car_eight)
    public MyCarView ivCarEight;
    @BindView(R.id.iv_car_eleven)
    public MyCarView ivCarEleven;
    @BindView(R.id.iv_car_five)
    public MyCarView ivCarFive;
    @BindView(R.id.iv_car_four)
    public MyCarView ivCarFour;
    @BindView(R.id.iv_car_nine)
    public MyCarView ivCarNine;
    @BindView(R.id.iv_car_one)
    public MyCarView ivCarOne;
    @BindView(R.id.iv_car_seven)
    public MyCarView ivCarSeven;
    @BindView(R.id.iv_car_six)
    public MyCarView ivCarSix;
    @BindView(R.id.iv_car_ten)
    public MyCarView ivCarTen;
    @BindView(R.id.iv_car_three)
    public MyCarView ivCarThree;
    @BindView(R.id.iv_car_twelve)
    public MyCarView ivCarTwelve;
    @BindView(R.id.iv_car_two)
    public MyCarView ivCarTwo;

    public Handler buyPigHandler;
    public Handler effectHandler;
    public Handler effectHandler2;
    public Handler joyJumpOutHandler;

    @BindView(R.id.rl_joy)
    public RelativeLayout rlJoy;
    @BindView(R.id.tv_joy_time)
    public StrokeTextView tvJoyTime;
    @BindView(R.id.tv_rain_time)
    public StrokeTextView tvRainTime;

    public long clickTime = 0L;
    public int cheapLevel;

    /**
     * Builds the store popup from the cached game data. Nothing is shown when no game data is
     * cached. Only pig configs up to level 37 are listed.
     */
    private void setupPigShop() {
        GameBean pigBean = PrefsUtil.getGameBean(this);
        if (pigBean != null) {
            List<PigConfigListBean> pigList = new ArrayList<>();
            for (PigConfigListBean item : pigBean.getPigConfigList()) {
                if (item.getLevel() <= 37) {
                    pigList.add(item);
                }
            }
            ShopBean shopBean = new ShopBean();
            shopBean.setPigConfigListBeanList(pigList);
            // Without a loaded wallet the store shows a coin balance of zero rather than failing.
            if (wallet != null) {
                shopBean.setCoinMoney(wallet.getMoneyCanCash());
            } else {
                shopBean.setCoinMoney(0.00);
            }
            shopBean.setJoyNum(pigBean.getPointBalance());
            shopBean.setCurrentLevel(pigBean.getCurrentLevel());
            bagPanel.createStorePopup(shopBean, pigBean.getPointPercent());
            bagPanel.showStorePopup();
            bagPanel.setStoreListener(new MainPopupManager.StoreActionListener() {
                // Returns 110 when the purchase succeeded and 0 when it was refused or no game
                // data is cached.
                @Override
                public int purchaseItem(PigConfigListBean item) {
                    int result = 0;
                    // Re-reads the cached game data at click time, so a purchase sees the balance
                    // left by earlier purchases.
                    GameBean pigBean = PrefsUtil.getGameBean(MainActivity.this);
                    if (pigBean != null) {
                        // compareTo returns -1 only when the balance is strictly below the price,
                        // so a balance equal to the price is enough to buy.
                        if (pigBean.getPointBalance().compareTo(item.getPricePoint()) <= -1) {
                            ToastUtils.showShort(MainActivity.this, "您的欢乐值不足");
                            return 0;
                        }
                        // first free car slot, numbered 1 to 12
                        int seatNum = 0;
                        // A slot counts as occupied when its car view has a drawable. The
                        // lowest-numbered empty slot wins.
                        if (ivCarOne.getDrawable() == null) {
                            seatNum = 1;
                        } else if (ivCarTwo.getDrawable() == null) {
                            seatNum = 2;
                        } else if (ivCarThree.getDrawable() == null) {
                            seatNum = 3;
                        } else if (ivCarFour.getDrawable() == null) {
                            seatNum = 4;
                        } else if (ivCarFive.getDrawable() == null) {
                            seatNum = 5;
                        } else if (ivCarSix.getDrawable() == null) {
                            seatNum = 6;
                        } else if (ivCarSeven.getDrawable() == null) {
                            seatNum = 7;
                        } else if (ivCarEight.getDrawable() == null) {
                            seatNum = 8;
                        } else if (ivCarNine.getDrawable() == null) {
                            seatNum = 9;
                        } else if (ivCarTen.getDrawable() == null) {
                            seatNum = 10;
                        } else if (ivCarEleven.getDrawable() == null) {
                            seatNum = 11;
                        } else if (ivCarTwelve.getDrawable() == null) {
                            seatNum = 12;
                        } else {
                            ToastUtils.showShort(MainActivity.this, "坑位已满，无法购买");
                            return 0;
                        }
                        // Balance, grow points and raised prices are all rounded down, so rounding
                        // never gives the player extra points.
                        pigBean.setPointBalance(NumberFormatUtils.
                                roundDown(pigBean.getPointBalance().subtract(item.getPricePoint())));
                        MyPigListBean myPigListBean = new MyPigListBean();
                        myPigListBean.setInsTime(DateUtils.currentMillis());
                        myPigListBean.setGrowPoint(NumberFormatUtils.roundDown(item.getGrowPoint()));
                        myPigListBean.setIsBag(0);
                        myPigListBean.setLocation(seatNum);
                        myPigListBean.setLevel(item.getLevel());
                        myPigListBean.setUserId(BaseApplication.getLoginBean().getUserid());
                        // The new pig is added to the same bean that is saved below. Every change
                        // must happen before the save or it is lost.
                        pigBean.getMyPigList().add(myPigListBean);
                        // Each purchase raises the price of that level by pointPercent. For
                        // example, price 100 with pointPercent 5 becomes 105, rounded down. The
                        // raise stops once pointRiseRemains reaches zero, and the price then stays
                        // fixed.
                        for (int ii = 0; ii < pigBean.getPigConfigList().size(); ii++) {
                            if (pigBean.getPigConfigList().get(ii).getLevel() ==
                                    item.getLevel() &&
                                    pigBean.getPigConfigList().get(ii).getPointRiseRemains() > 0) {
                                // Dividing by 100.0 keeps the percentage from collapsing to zero
                                // under integer division.
                                pigBean.getPigConfigList().get(ii).setPricePoint(
                                        NumberFormatUtils.roundDown(pigBean.getPigConfigList().get(ii).getPricePoint().multiply(new BigDecimal(1 + pigBean.getPointPercent() / 100.0))));
                                pigBean.getPigConfigList().get(ii).setPointCount(pigBean.getPigConfigList()
                                        .get(ii).getPointCount() + 1);
                                pigBean.getPigConfigList().get(ii).setPointRiseRemains(pigBean.getPigConfigList()
                                        .get(ii).getPointRiseRemains() - 1);
                            }
                        }
                        PrefsUtil.saveGameBean(MainActivity.this, pigBean);
                        getSoundPlayer(MainActivity.this).play("buy.mp3", false);
                        // The buy sound player is released 300 ms after the sound starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getSoundPlayer(MainActivity.this) != null) {
                                    getSoundPlayer(MainActivity.this).release();
                                }
                            }
                        }, 300);
                        initTracker();
                        result = 110;
                    }
                    return result;
                }

                @Override
                public void onClose() {

                }

                // Unlike purchaseItem, this always returns 0. The coin purchase is handed to the
                // presenter, and nothing is requested when every slot is full.
                @Override
                public int exchangeItem(PigConfigListBean item, int num) {
                    int seatNum = -1;
                    if (ivCarOne.getDrawable() == null) {
                        seatNum = 1;
                    } else if (ivCarTwo.getDrawable() == null) {
                        seatNum = 2;
                    } else if (ivCarThree.getDrawable() == null) {
                        seatNum = 3;
                    } else if (ivCarFour.getDrawable() == null) {
                        seatNum = 4;
                    } else if (ivCarFive.getDrawable() == null) {
                        seatNum = 5;
                    } else if (ivCarSix.getDrawable() == null) {
                        seatNum = 6;
                    } else if (ivCarSeven.getDrawable() == null) {
                        seatNum = 7;
                    } else if (ivCarEight.getDrawable() == null) {
                        seatNum = 8;
                    } else if (ivCarNine.getDrawable() == null) {
                        seatNum = 9;
                    } else if (ivCarTen.getDrawable() == null) {
                        seatNum = 10;
                    } else if (ivCarEleven.getDrawable() == null) {
                        seatNum = 11;
                    } else if (ivCarTwelve.getDrawable() == null) {
                        seatNum = 12;
                    } else {
                        ToastUtils.showShort(MainActivity.this, "坑位已满，无法购买");
                    }
                    if (seatNum != -1) {
                        int level = item.getLevel();
                        BigDecimal price = item.getPriceMoney();
                        // Gives a plain decimal string without trailing zeros. For example, 1.50
                        // becomes "1.5" and 10.00 becomes "10" rather than "1E+1".
                        price = price.stripTrailingZeros();
                        String money = price.toPlainString();
                        LogUtils.debug("buy+++pig+money+++", money);
                        getMainPresenter(MainActivity.this)
                                .buyPigWithCoin(MainActivity.this, false, money,
                                        String.valueOf(level), seatNum, item, num);
                    }
                    return 0;
                }
            });
            // The ad state is refreshed one second after the store opens.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAdState(MainActivity.this, false);
                }
            }, 1000L);
        }
    }

    public static MediaPlayerManager getCarEffect1(MainActivity activity) {
        return activity.carEffect1;
    }

    /**
     * Offers points for watching a video. The amount is the point price of the cheapLevel pig. It
     * is 0 when no game data is cached or no config has that level, and the last matching config
     * wins.
     */
    private void showWatchVideoDialog() {
        BigDecimal price = BigDecimal.valueOf(0);
        GameBean pigBean = PrefsUtil.getGameBean(this);
        if (pigBean != null) {
            List<PigConfigListBean> pigConfigList = pigBean.getPigConfigList();
            for (int ii = 0; ii < pigConfigList.size(); ii++) {
                if (pigConfigList.get(ii).getLevel() == cheapLevel) {
                    price = pigConfigList.get(ii).getPricePoint();
                }
            }
        }
        dialog.createJoyVideoPopup("看视频+" + NumberFormatUtils.abbreviateDecimal(price) + "欢乐值");
        dialog.showJoyVideoPopup();
        // Copied into a final local so the anonymous callback can capture it.
        final BigDecimal amount = price;
        dialog.setTwoActionCallback(new PopupManager.TwoActionCallback() {
            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {
                showJoyVideoFor(MainActivity.this, amount);
            }
        });
    }

    public static Animation getCarSpinAnim(MainActivity activity) {
        return activity.carSpinAnim;
    }

    /**
     * Restores the joy-button cooldown after a restart. It does nothing when the package config is
     * missing, when no start time is stored, or when the cooldown has already elapsed.
     */
    private void startJoyCooldown() {
        // 12345678999999L marks that no cooldown start was stored
        long start = (long) PrefsUtil.getPref(this, "joy_cool_countdown", 12345678999999L);
        long current = DateUtils.currentMillis();
        if (BaseApplication.getPackageConfig() != null) {
            int coolCountDown = BaseApplication.getPackageConfig().getCool_countdown();
            // The remaining time is the full cooldown minus the elapsed time. For example, a 600 s
            // cooldown with 120000 ms elapsed counts down from 480000 ms.
            if (current - start < coolCountDown * 1000 && start != 12345678999999L) {
                ibJoyGet.setImageResource(R.drawable.main_icon_joy_get_null);
                tvJoyTime.setVisibility(View.VISIBLE);
                rlJoy.setVisibility(View.INVISIBLE);
                new CountDownTimer(coolCountDown * 1000 - (current - start), 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvJoyTime.setText(TimeFormatUtil.formatMinuteSecond(millisUntilFinished));
                        // Clickability is switched off on every tick. CountDownTimer's first tick
                        // arrives as soon as it starts, so the button is locked straight away.
                        ibJoyGet.setClickable(false);
                        LogUtils.debug("rain+++", "" + millisUntilFinished / 1000);
                        LogUtils.debug("rain+++", "" + (millisUntilFinished / 1000.0 / coolCountDown) * 100);
                        LogUtils.debug("rain++++", "" + (int) ((millisUntilFinished / 1000.0 / coolCountDown) * 100));
                    }

                    @Override
                    public void onFinish() {
                        // Cooldown over: the normal icon comes back and the button can be clicked
                        // again.
                        ibJoyGet.setImageResource(R.drawable.main_icon_joy_get);
                        tvJoyTime.setVisibility(View.GONE);
                        ibJoyGet.setClickable(true);
                    }
                }.start();
            }
        }
    }

    public static Handler getCarHandler(MainActivity activity) {
        return activity.carHandler;
    }

    /**
     * Same cooldown rules as the joy button, with its own stored start time. Both buttons share
     * the cool_countdown duration from the package config.
     */
    private void startRainCooldown() {
        // 12345678999999L marks that no cooldown start was stored
        long start = (long) PrefsUtil.getPref(this, "rain_cool_countdown", 12345678999999L);
        long current = DateUtils.currentMillis();
        if (BaseApplication.getPackageConfig() != null) {
            int coolCountDown = BaseApplication.getPackageConfig().getCool_countdown();
            // The stored default means no start time was saved, so no cooldown runs even though
            // the elapsed-time check might pass.
            if (current - start < coolCountDown * 1000 && start != 12345678999999L) {
                ibRain.setImageResource(R.drawable.main_icon_rain_null);
                tvRainTime.setVisibility(View.VISIBLE);
                new CountDownTimer(coolCountDown * 1000 - (current - start), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvRainTime.setText(TimeFormatUtil.formatMinuteSecond(millisUntilFinished));
                        ibRain.setClickable(false);
                        LogUtils.debug("rain+++", "" + millisUntilFinished / 1000);
                        LogUtils.debug("rain+++", "" + (millisUntilFinished / 1000.0 / coolCountDown) * 100);
                        LogUtils.debug("rain++++", "" + (int) ((millisUntilFinished / 1000.0 / coolCountDown) * 100));
                    }

                    @Override
                    public void onFinish() {
                        ibRain.setImageResource(R.drawable.main_icon_rain);
                        tvRainTime.setVisibility(View.GONE);
                        ibRain.setClickable(true);
                    }
                }.start();
            }
        }
    }

    public static void refreshPigSlots(MainActivity activity) {
        activity.showOneDialog();
    }

    public static MediaPlayerManager getCarEffect2(MainActivity activity) {
        return activity.carEffect2;
    }

    public static Animation getCarOutAnim(MainActivity activity) {
        return activity.carOutAnim;
    }

    public static Handler getCarTwoHandler(MainActivity activity) {
        return activity.carTwoHandler;
    }

    public static MediaPlayerManager getCarEffect3(MainActivity activity) {
        return activity.carEffect3;
    }

    public static Animation getCarInAnim(MainActivity activity) {
        return activity.carInAnim;
    }

    public static Handler getCarThreeHandler(MainActivity activity) {
        return activity.carThreeHandler;
    }

    public static MediaPlayerManager getCarEffect4(MainActivity activity) {
        return activity.carEffect4;
    }

    public static Animation getCarShakeAnim(MainActivity activity) {
        return activity.carShakeAnim;
    }

    public static Handler getCarFourHandler(MainActivity activity) {
        return activity.carFourHandler;
    }

    public static MediaPlayerManager getCarEffect5(MainActivity activity) {
        return activity.carEffect5;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request of 123 with result 13 reloads the wallet and restarts the rain cooldown, but
        // only when result data came back. A request of 345 with result 13 reloads goals without
        // checking the data. All other results are ignored.
        if (requestCode == 123 && resultCode == 13) {
            if (data != null) {
                presenter.loadWallet(this, false);
                startRainCooldown();
            }
        } else if (requestCode == 345
                && resultCode == 13) {
            presenter.loadGoals(this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so the ids resolve, and it has to come before the
        // init steps below that touch the bound views.
        ButterKnife.bind(this);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initLists();
        setCarTouchListeners();
        setCarDragListeners();
        setViewTags();
        initCarViews();
        initTimers();
        initJoyAnimations();
        initCarAnimations();
        initEffectThree();
        initEffectOne();
        initEffectTwo();
        checkFirstLogin();
        showOpenedFeatures();
        startMainPresenterHeartbeat();
    }

}
