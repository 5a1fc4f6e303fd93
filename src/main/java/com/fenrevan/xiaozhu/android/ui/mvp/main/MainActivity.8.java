package com.fenrevan.xiaozhu.android.ui.mvp.main;

import androidx.annotation.RequiresApi;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.AccelerateInfoBean;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.bean.BagInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.HearbeatFlyBean;
import com.fenrevan.xiaozhu.android.bean.OfflineInfoBean;
import com.fenrevan.xiaozhu.android.bean.Pig38Bean;
import com.fenrevan.xiaozhu.android.bean.TipBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.eb.GuideMsgBean;
import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.local.CombineTimesBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.CustomTipView;
import com.fenrevan.xiaozhu.android.ui.customview.progress.ProgressCornerImageView;

import app.presenter.media.MediaPlayerManager;
import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.JumpUtils;
import app.util.Logger;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;
import app.util.ScreenUtils;
import ad.PangleAdLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener {
    /**
     * Static, so the value is shared by every MainActivity instance and outlives any single one.
     */
    public static boolean offlineVisible;
    public PopupManager dialog;
    public ObjectAnimator flyAnimator;
    public GamePresenter presenter;
    public BigDecimal balance;
    public Handler handler;
    public Runnable runnable;
    public Handler carOneHandler;
    public Handler carFiveHandler;
    public Handler carSixHandler;
    @BindView(R.id.fl_fly)
    public FrameLayout flFly;
    @BindView(R.id.ll_tip)
    public LinearLayout llTip;
    public Handler carSevenHandler;
    public Handler carEightHandler;
    public AnimationDrawable animationDrawable;
    @BindView(R.id.progress_bottom)
    public ImageView progressBottom;
    @BindView(R.id.progress_joy)
    public ProgressCornerImageView progressJoy;
    public MediaPlayerManager soundPlayer;
    @BindView(R.id.stv_msg)
    public CustomTipView stvMsg;
    @BindView(R.id.tv_coin)
    public TextView tvCoin;
    @BindView(R.id.tv_joy_num)
    public TextView tvJoyNum;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    public OfflineInfoBean offlineInfo;
    public BigDecimal offlineBalance;
    public HearbeatFlyBean heartbeatFly;
    public AnimationDrawable flyDrawable;
    public long lastPressTime = 0L;
    public boolean combining;
    public boolean hasShowJoyVideo;
    public int cheapLevel;
    public boolean offlineLock;
    public boolean dialogShowing;

    @Override
    public void showFailure(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showWarning(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showHeartbeatFly(List<HearbeatFlyBean> data) {
        // Only the first entry is kept. The fly animation starts only when the fly frame is
        // hidden, so a new heartbeat during a flight only replaces the stored data.
        if (data != null && data.size() > 0) {
            heartbeatFly = data.get(0);
            if (flFly.getVisibility() == View.GONE) {
                startFlyAnimation();
            }
        }

        Logger.log("offlinePoint+++", "发送成功");
    }

    @Override
    @RequiresApi(api = 29)
    public void showTips(List<TipBean> data) {
        if (data != null && data.size() > 0) {
            llTip.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (TipBean datum : data) {
                list.add(datum.getTitle());
            }
            stvMsg.setTipList(list);
            int dp = ScreenUtils.getScreenWidth(this);
            stvMsg.startScroll(dp);
            stvMsg.setOnItemClickListener(new CustomTipView.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The click index maps straight into data, since the title list was built in
                    // the same order.
                    JumpUtils.handleJump(MainActivity.this, data.get(i).getJumpDO(), data.get(i).getTitle());
                }
            });
        } else {
            llTip.setVisibility(View.GONE);
        }
    }

    /**
     * Static setters such as this one return the value they store, so a call can also be used as
     * an expression.
     */
    public static OfflineInfoBean setOfflineInfo(MainActivity mainActivity, OfflineInfoBean info) {
        mainActivity.offlineInfo = info;
        return info;
    }

    public static void showCoinGainFor(MainActivity mainActivity, int amount) {
        mainActivity.showCoinGain(amount);
    }

    /**
     * Adds the per-second rate to the stored point balance on each tick. The first tick comes
     * after 1000 ms. Later ticks are posted on carFiveHandler, so the loop stops after one tick
     * whenever that handler is null.
     */
    private void startJoyTimer(BigDecimal balance) {
        clearTaskS();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);
                // A positive cheap level doubles both the shown rate and the amount added.
                // Example: 1.5 per second shows 3 and adds 3.
                if (getCheapLevel(MainActivity.this) > 0) {
                    tvTime.setText(NumberFormatUtils.abbreviateDecimal(balance.multiply(new BigDecimal(2))) + "/秒");
                    gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(balance.multiply(new BigDecimal(2)))));
                } else {
                    tvTime.setText(NumberFormatUtils.abbreviateDecimal(balance) + "/秒");
                    gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(balance)));
                }
                Logger.log("gameBean+++", new Gson().toJson(gameBean.getPointBalance()));
                onJoyTick(MainActivity.this, balance);

                PrefsUtil.saveGameBean(MainActivity.this, gameBean);
                tvJoyNum.setText(NumberFormatUtils.abbreviateDecimal(gameBean.getPointBalance().add(balance)));
                TextView joyText = MainPopupManager.joyText;
                if (joyText != null) {
                    joyText.setText(NumberFormatUtils.abbreviateDecimal(gameBean.getPointBalance().add(balance)));
                }
                if (getCarFiveHandler(MainActivity.this) != null) {
                    getCarFiveHandler(MainActivity.this).postDelayed(this, 1000);
                }
            }
        };
        if (handler != null) {
            handler.postDelayed(runnable, 1000);
        }
    }

    private void showCoinGain(int amount) {
        dialog.setGainText("获得" + amount + "猪币");
        dialog.showGainDialog();
        dialog.setCallback(new PopupManager.ButtonCallback() {
            @Override
            public void onConfirm() {
                if (getWallet(MainActivity.this) != null) {
                    WalletBean wallet = getWallet(MainActivity.this);
                    // Coins are kept in the wallet as units of 10000 coins. Example: 500 coins
                    // adds 0.05. The label converts back by multiplying by 10000 and truncating to
                    // int.
                    wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + amount / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                }
            }

            @Override
            public void cancel() {
                if (getWallet(MainActivity.this) != null) {
                    WalletBean wallet = getWallet(MainActivity.this);
                    wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + amount / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                }
            }
        });
    }

    @Override
    public void showCoinCostDetail(CoinBean coinBean, int time) {
        if (coinBean != null) {
            soundPlayer.play("coin.mp3", false);
            dialog.setDoubleEnabled(false);
            dialog.setCoinText("恭喜获得" + time * 2 + "猪币");
            dialog.showCoinDialog();
            dialog.setCallback(new PopupManager.CoinDialogListener() {
                @Override
                public void onAction() {
                    if (getWallet(MainActivity.this) != null) {
                        WalletBean wallet = getWallet(MainActivity.this);
                        // Credits twice the time value, matching the time * 2 shown in the dialog
                        // text. Example: time 150 adds 0.03, i.e. 300 coins.
                        wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + time / 10000.0 * 2.0);
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
        }
    }

    @Override
    public void showCoinCostDetail(VideoBean bean) {
        // Relies on showHeartbeatFly having stored heartbeatFly; while it is null, the getUuid
        // call throws.
        presenter.requestFlyReward(this, false, heartbeatFly.getUuid(), true);
    }

    @Override
    public void showHint(String hint) {
        ToastUtils.showShort(this, hint);
        initTracker();
    }

    public static void updateProgressFor(MainActivity mainActivity, int current, int total) {
        mainActivity.updateProgress(current, total);
    }

    public static void showJoyVideoFor(MainActivity mainActivity, BigDecimal amount) {
        mainActivity.showJoyVideo(amount);
    }

    @Override
    public void showDialogText(String text) {
        ToastUtils.showShort(this, text);
    }

    public static void showGoalRewardFor(MainActivity mainActivity, GoalBean goalBean, int index) {
        mainActivity.applyGoal(goalBean, index);
    }

    public static void addPigFor(MainActivity mainActivity, MyPigListBean bean, GameBean gameBean) {
        mainActivity.addPig(bean, gameBean);
    }

    /**
     * The flag is set before the ad loads, so it stays true even when the ad is cancelled or never
     * shown. The reward is submitted only from onConfirm.
     */
    private void showJoyVideo(BigDecimal amount) {
        hasShowJoyVideo = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();
        adLoader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onConfirm() {
                getPresenterOf(MainActivity.this).submitVideoReward(MainActivity.this, false, "13", amount);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void start() {

            }
        });
    }

    @Override
    public void showGoals(List<GoalBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only goals of type 8 open the new-user dialog.
                if (list.get(i).getTType() == 8) {
                    // getMoney is in whole units, converted to 10000 per unit and truncated.
                    // Example: 0.25 becomes 2500.
                    int amount = (int) (list.get(i).getMoney() * 10000);
                    int money = (int) (list.get(i).getMoney() * 10000);
                    int moneyId = list.get(i).getMoneyId();
                    dialog.setTitleVisible(false);
                    dialog.setMoney(amount);
                    dialog.showNewUserDialog();
                    dialog.setCallback(new PopupManager.NewUserCallback() {
                        @Override
                        public void onReject() {
                            // Type -1 is passed through to showRewardDialog; accepting does
                            // nothing here.
                            showRewardDialogFor(MainActivity.this, moneyId, money, -1);
                        }

                        @Override
                        public void onAccept() {

                        }
                    });
                }
            }
        }
    }

    public static void showRewardDialogFor(MainActivity mainActivity, int moneyId, int money, int type) {
        mainActivity.showRewardDialog(moneyId, money, type);
    }

    public static void placePigFor(MainActivity mainActivity, MyPigListBean bean, int index) {
        mainActivity.placePig(bean, index);
    }

    public static void showRewardDialogFor(MainActivity mainActivity, boolean showTitle, int money, int moneyId, int type) {
        mainActivity.showRewardDialog(showTitle, money, moneyId, type);
    }

    public static void openBagFor(MainActivity mainActivity, BagBean bagBean) {
        mainActivity.openBag(bagBean);
    }

    public static void placeBagInCarFor(MainActivity mainActivity, BagBean bagBean) {
        mainActivity.placeBagInCar(bagBean);
    }

    public static boolean setOfflineLock(MainActivity mainActivity, boolean lock) {
        mainActivity.offlineLock = lock;
        return lock;
    }

    @Override
    public void showVideoDetail(VideoBean bean) {
        // The reward passed on is sixty ticks' worth of the per-second rate. Example: 1.5 gives
        // 90. balance must already be set.
        startVideoAd(balance.multiply(new BigDecimal(60)));
    }

    public static BigDecimal setOfflineBalance(MainActivity mainActivity, BigDecimal balance) {
        mainActivity.offlineBalance = balance;
        return balance;
    }

    /**
     * Credits the points, then hides the fly frame and drops its drawable and animator, so the
     * next heartbeat can start a fresh flight. Nothing happens when no GameBean is stored.
     */
    private void addJoyReward(BigDecimal num) {
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(num)));
            PrefsUtil.saveGameBean(this, gameBean);
            dialog.setJoyText("恭喜获得+" + NumberFormatUtils.abbreviateDecimal(num) + "欢乐值");
            dialog.showJoyDialog();
            dialog.setCallback(new PopupManager.ActionCallback() {
                @Override
                public void onAction() {

                }
            });

            flFly.setVisibility(View.GONE);
            if (flyDrawable != null) {
                flyDrawable.stop();
                flyDrawable = null;
            }
            if (flyAnimator != null) {
                flyAnimator.end();
                flyAnimator = null;
            }
        }
    }

    /**
     * Unlike addJoyReward, this reloads game info from the presenter after saving and leaves the
     * fly frame alone.
     */
    private void addJoyNum(BigDecimal num) {
        Logger.log("addJoyNum+++", num.toPlainString());
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            Logger.log("addJoyNum+++", gameBean.getPointBalance().toPlainString());
        }
        if (gameBean != null) {
            gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(num)));
            PrefsUtil.saveGameBean(this, gameBean);
            presenter.loadGameInfo(this, false);
            dialog.setJoyText("恭喜获得+" + NumberFormatUtils.abbreviateDecimal(num) + "欢乐值");
            dialog.showJoyDialog();
            dialog.setCallback(new PopupManager.ActionCallback() {
                @Override
                public void onAction() {

                }
            });
            Logger.log("addJoyNum+++", gameBean.getPointBalance().toPlainString());
        }
    }

    public static void showBagInfoFor(MainActivity mainActivity, BagBean bagBean, BagInfoBean bagInfoBean) {
        mainActivity.showBagInfo(bagBean, bagInfoBean);
    }

    /**
     * The version is bumped and saved before serializing, so the version string sent matches the
     * one inside the JSON. If serialization throws, the bumped version stays saved locally and
     * nothing is sent.
     */
    private void syncPigListToServer(MyPigListBean bean) {
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            gameBean.setMyVersion(gameBean.getMyVersion() + 1);
            gameBean.setPointSpeed(balance);
            PrefsUtil.saveGameBean(this, gameBean);
            ObjectMapper mapper = new ObjectMapper();
            // Keeps BigDecimal fields such as the point balance in plain digits, e.g. 1000 rather
            // than 1E+3.
            mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
            try {
                String json = mapper.writeValueAsString(gameBean);
                presenter.syncGameData(json, String.valueOf(gameBean.getMyVersion()), bean);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(GuideMsgBean event) {
        if (event.isCombineSuccess) {
            initTracker();
        }
    }

    public static void startAccelerateFor(MainActivity mainActivity, AccelerateInfoBean bean) {
        mainActivity.startAccelerate(bean);
    }

    public static AnimationDrawable setJoyAnimation(MainActivity mainActivity, AnimationDrawable drawable) {
        mainActivity.animationDrawable = drawable;
        return drawable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(OfflineMsgEvent event) {
        // The offline reward dialog opens only when the event asks for it, offlineVisible is set,
        // and both the offline balance and info are present. The current dialog is dismissed first
        // so the shared PopupManager shows only this one.
        if (event.isShowOffline && offlineVisible && offlineBalance != null && offlineInfo != null) {
            if (dialog != null) {
                dialog.dismiss();
                dialog.setOfflineReward(offlineBalance, offlineInfo.getVideoRemains());
                dialog.showOfflineDialog();
                dialog.setCallback(new PopupManager.RewardCallback() {
                    @Override
                    public void onAccept() {
                        // Clearing both fields makes a later OfflineMsgEvent skip the dialog,
                        // because the condition above needs them non-null.
                        setOfflineInfo(MainActivity.this, null);
                        setOfflineBalance(MainActivity.this, null);
                    }

                    @Override
                    public void onReject() {
                        // Claims with the stored offline balance. The fields themselves are not
                        // cleared on this path.
                        claimOfflineReward(MainActivity.this, getOfflineBalance(MainActivity.this));
                    }
                });
            }
        }
    }

    public static void syncPigListFor(MainActivity mainActivity, MyPigListBean bean) {
        mainActivity.syncPigListToServer(bean);
    }

    public static void updatePigFor(MainActivity mainActivity, MyPigListBean bean, String data) {
        mainActivity.updatePig(bean, data);
    }

    public static void removePigFor(MainActivity mainActivity, MyPigListBean bean, GameBean gameBean) {
        mainActivity.removePig(bean, gameBean);
    }

    private void showColorPig(MyPigListBean bean) {
        String url = "https://img.cdn.example/pig/a" + bean.getLevel() + "_" + bean.getL38ColorIndex() + ".png";
        int colorIndex = bean.getL38ColorIndex();
        // Color index to pig name: 0 gold, 1 wood, 2 water, 3 fire, 4 earth
        String name;
        switch (colorIndex) {
            case 0:
                name = "金猪";
                break;
            case 1:
                name = "木猪";
                break;
            case 2:
                name = "水猪";
                break;
            case 3:
                name = "火猪";
                break;
            case 4:
                name = "土猪";
                break;
            // Any color index outside 0 to 4 gives an empty name.
            default:
                name = "";
                break;
        }
        dialog.setPigInfo(url, name);
        dialog.showPigDialog();
        dialog.setCallback(new PopupManager.SingleActionCallback() {
            @Override
            public void onAction() {

            }
        });
    }

    public static boolean setDialogShowing(MainActivity mainActivity, boolean showing) {
        mainActivity.dialogShowing = showing;
        return showing;
    }

    public static void movePigFor(MainActivity mainActivity, MyPigListBean bean, int index) {
        mainActivity.movePig(bean, index);
    }

    /**
     * Starts without extra flags, so the caller's task and back stack rules decide where it lands.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Assumes a GameBean is already stored; only bagBean is null-checked.
     */
    private void unlockBag(BagBean bagBean) {
        if (bagBean != null) {
            GameBean gameBean = PrefsUtil.getGameBean(this);
            gameBean.setBagCount(gameBean.getBagCount() + 1);
            PrefsUtil.saveGameBean(this, gameBean);
            ToastUtils.showShort(this, "成功解锁一个背包");
        }
    }

    @Override
    public void showCoinCostDetail(CoinBean bean, int amount, int position) {
        soundPlayer.play("coin.mp3", false);
        // Position -1 means the reward is tied to no goal row. Doubling is disabled and the goal
        // list is left untouched.
        if (position == -1) {
            dialog.setDoubleEnabled(false);
        } else {
            dialog.setDoubleEnabled(true);
        }
        dialog.setCoinText("恭喜获得" + amount + "猪币");
        dialog.showCoinDialog();
        dialog.setCallback(new PopupManager.CoinDialogListener() {
            @Override
            public void onAction() {
                if (getWallet(MainActivity.this) != null) {
                    WalletBean wallet = getWallet(MainActivity.this);
                    wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + amount / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                }
                if (MainPopupManager.goalAdapter != null) {
                    List<GoalBean> goalList = MainPopupManager.goalList;
                    if (goalList != null && position != -1) {
                        // position indexes MainPopupManager.goalList. Status 1 is written only
                        // after the wallet credit, and only while the adapter exists.
                        goalList.get(position).setStatus(1);
                        MainPopupManager.goalAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Same flow as showJoyVideo but submits through submitVideoBonus; cancel and start do nothing.
     */
    private void showDoubleVideo(BigDecimal amount) {
        hasShowJoyVideo = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();
        adLoader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onConfirm() {
                getPresenterOf(MainActivity.this).submitVideoBonus(MainActivity.this, false, "8", amount);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void start() {

            }
        });
    }

    /**
     * Fills progressJoy to the fraction current/total of progressBottom's width. Example: 400 px
     * wide, current 30, total 120 gives 400 - (int)(0.75 * 400) = 100 px. total must be above
     * zero, and progressBottom must already be laid out, or its width reads 0.
     */
    private void updateProgressBar(int current, int total) {
        Logger.log("mPercent++alll", current + "++all++++" + total);
        int width = progressBottom.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressJoy.getLayoutParams();
        layoutParams.width = width - (int) ((1.0F - (float) current / total) * width);
        Logger.log("progress++width+++", "" + layoutParams.width);
        progressJoy.setLayoutParams(layoutParams);
        progressJoy.postInvalidate();
    }

    /**
     * Both pigs are removed by grid location, not by object identity, before the list is saved.
     */
    private void finishCombine(Pig38Bean pig38Bean, MyPigListBean first, MyPigListBean second, View view) {
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            List<MyPigListBean> myPigList = gameBean.getMyPigList();
            for (int i = 0; i < myPigList.size(); i++) {
                if (myPigList.get(i).getLocation() == first.getLocation()) {
                    myPigList.remove(i);
                }
            }
            for (int i = 0; i < myPigList.size(); i++) {
                if (myPigList.get(i).getLocation() == second.getLocation()) {
                    myPigList.remove(i);
                }
            }
            gameBean.setMyPigList(myPigList);
            PrefsUtil.saveGameBean(this, gameBean);
            // Daily merge counter: reset to 9 for another user or another day, otherwise count down
            CombineTimesBean combineTimes = PrefsUtil.getCombineTimes(this);
            if (combineTimes == null) {
                if (BaseApplication.getLoginBean() != null) {
                    CombineTimesBean newTimes = new CombineTimesBean();
                    newTimes.setCombineTimes(9);
                    newTimes.setUserId(BaseApplication.getLoginBean().getUserid());
                    newTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                    PrefsUtil.saveCombineTimes(this, newTimes);
                    presenter.refreshCombineTimes(this, false);
                }
            } else {
                Logger.log("combineTimes++", combineTimes.getCombineTimes() + "次");
                if (BaseApplication.getLoginBean() != null) {
                    if (combineTimes.getUserId() != BaseApplication.getLoginBean().getUserid()) {
                        CombineTimesBean newTimes = new CombineTimesBean();
                        newTimes.setCombineTimes(9);
                        newTimes.setUserId(BaseApplication.getLoginBean().getUserid());
                        newTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                        PrefsUtil.saveCombineTimes(this, newTimes);
                        presenter.refreshCombineTimes(this, false);
                    } else if (DateUtils.isToday(combineTimes.getLastTime())) {
                        // The counter stops at 0; a merge at 0 still completes but is not
                        // recorded.
                        if (combineTimes.getCombineTimes() > 0) {
                            combineTimes.setCombineTimes(combineTimes.getCombineTimes() - 1);
                            combineTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                            PrefsUtil.saveCombineTimes(this, combineTimes);
                            presenter.refreshCombineTimes(this, false);
                        }
                    } else {
                        CombineTimesBean newTimes = new CombineTimesBean();
                        newTimes.setCombineTimes(9);
                        newTimes.setUserId(BaseApplication.getLoginBean().getUserid());
                        newTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                        PrefsUtil.saveCombineTimes(this, newTimes);
                        presenter.refreshCombineTimes(this, false);
                    }
                }
            }
            // Animation stop, tracker refresh and coin popup run 490 ms after the merge is saved.
            // The Handler is built on the calling thread, so that thread needs a Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getJoyAnimation(MainActivity.this) != null) {
                        getJoyAnimation(MainActivity.this).stop();
                        setJoyAnimation(MainActivity.this, null);
                        view.clearAnimation();
                    }
                    MainActivity.this.initTracker();
                    onCombineFinished(MainActivity.this);
                    // redMoney is in whole units and the popup takes coins at 10000 per unit.
                    // Example: 0.05 becomes 500; the int cast truncates any fraction.
                    showCoinGainFor(MainActivity.this, (int) (pig38Bean.getRedMoney() * 10000.0));
                }
            }, 490L);
        }
    }
}
