package com.fenrevan.xiaozhu.android.ui.mvp.main;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.bean.AccelerateInfoBean;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.bean.BagInfoBean;
import com.fenrevan.xiaozhu.android.bean.CanNotBuyBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.OfflineInfoBean;
import com.fenrevan.xiaozhu.android.bean.ServiceRainBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.bean.local.AccelerateTimeBean;
import com.fenrevan.xiaozhu.android.bean.local.CombineTimesBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;
import com.fenrevan.xiaozhu.android.ui.mvp.rain.RainActivity;

import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.util.DateUtils;
import app.util.Logger;
import app.util.PrefsUtil;
import app.util.ToastUtils;
import app.util.NumberFormatUtils;
import ad.PangleAdLoader;
import app.presenter.media.MediaPlayerManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener {

    public GamePresenter presenter;
    public WalletBean wallet;
    public PopupManager dialog;
    public MainPopupManager bagPanel;
    public List<MyPigListBean> bagPigList;
    public Runnable runnable;
    public Handler mainHandler;
    public Handler uiHandler;
    public Handler delayHandler;
    @BindView(com.fenrevan.xiaozhu.android.R.id.ib_accelerate)
    public ImageButton ibAccelerate;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_accelerate)
    public StrokeTextView tvAccelerate;
    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_coin)
    public TextView tvCoin;

    /**
     * Sets dialogShowing before the ad loads. Only onConfirm does anything: it asks the presenter
     * for video parameters, with "1" for a double sign-in and "12" otherwise.
     */
    private void showRewardDialog(final boolean isDoubleSign, final int videoId, final int vType, final int signType) {
        dialogShowing = true;
        PangleAdLoader loader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        loader.initAds();
        loader.loadRewardVideoAd();
        loader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onConfirm() {
                if (isDoubleSign){
                    getPresenter(MainActivity.this).loadVideoForParams(MainActivity.this, false, "1", videoId, vType, signType);
                }else{
                    getPresenter(MainActivity.this).loadVideoForParams(MainActivity.this, false, "12", videoId, vType, signType);
                }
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
    public void showSignResult(SignBean signBean, int message) {
        soundPlayer2.play("coin.mp3", false);
        if (signBean.getIsDouble() == 0) {
            // Money is shown as coins at 10000 coins per unit, truncated by the int cast. For
            // example, 0.0125 shows as 125 coins.
            dialog.createSignPopup("签到成功+" + (int)(signBean.getMoney() * 10000) + "猪币", message > 0);
            dialog.showSignPopup();
            dialog.setAccelerateCallback(new PopupManager.AccelerateCallback() {
                @Override
                public void onAccept() {
                    // The sign list and its adapter are static on MainPopupManager. The entry
                    // whose insert time falls on the same date as this sign-in is marked signed,
                    // then the list is redrawn.
                    if (MainPopupManager.signList != null) {
                        for (int signCount = 0; signCount < MainPopupManager.signList.size(); signCount++) {
                            if (DateUtils.isSameDate(signBean.getInsTime(), MainPopupManager.signList.get(signCount).getInsTime())) {
                                MainPopupManager.signList.get(signCount).setStatus(1);
                            }
                        }
                        MainPopupManager.signAdapter.notifyDataSetChanged();
                    }

                    // The wallet is credited locally with the sign-in money, and the coin label is
                    // redrawn from the new total. Both the accept and reject paths credit the same
                    // amount.
                    if (getWalletBean2(MainActivity.this) != null) {
                        double totalBalance = getWalletBean2(MainActivity.this).getMoneyCanCash();
                        getWalletBean2(MainActivity.this).setMoneyCanCash(totalBalance + signBean.getMoney());
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWalletBean2(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }

                @Override
                public void onReject() {
                    stopJoyAnimation(MainActivity.this);
                    if (getWalletBean2(MainActivity.this) != null) {
                        double totalBalance = getWalletBean2(MainActivity.this).getMoneyCanCash();
                        getWalletBean2(MainActivity.this).setMoneyCanCash(totalBalance + signBean.getMoney());
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWalletBean2(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
        } else {
            dialog.setShowCoinFrame(true);
            dialog.createCoinPopup("恭喜获得" + (int)(signBean.getMoney() * 10000) + "猪币");
            dialog.showCoinPopup();
            dialog.setSimpleCallback(new PopupManager.CoinDialogListener() {
                @Override
                public void onConfirm() {
                    if (MainPopupManager.signList != null) {
                        for (int signCount = 0; signCount < MainPopupManager.signList.size(); signCount++) {
                            if (DateUtils.isSameDate(signBean.getInsTime(), MainPopupManager.signList.get(signCount).getInsTime())) {
                                MainPopupManager.signList.get(signCount).setStatus(1);
                                MainPopupManager.signList.get(signCount).setIsDouble(1);
                            }
                        }
                        MainPopupManager.signAdapter.notifyDataSetChanged();
                    }

                    if (getWalletBean2(MainActivity.this) != null) {
                        double totalBalance = getWalletBean2(MainActivity.this).getMoneyCanCash();
                        getWalletBean2(MainActivity.this).setMoneyCanCash(totalBalance + signBean.getMoney());
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWalletBean2(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
        }
    }

    /**
     * Two pigs merge only when both are non-null and at the same level. Below level 37 they become
     * one pig one level higher, placed at the source location. At level 37 the work goes to
     * combineMaxPigs. Different levels do nothing.
     */
    private void combinePigs(final MyPigListBean targetPig, final MyPigListBean sourcePig, final View container) {
        if (targetPig != null && sourcePig != null) {
            if (sourcePig.getLevel() == targetPig.getLevel()) {
                if (sourcePig.getLevel() < 37) {
                    final GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);
                    MyPigListBean mPigBean = new MyPigListBean();
                    mPigBean.setInsTime(DateUtils.currentMillis());
                    mPigBean.setIsBag(0);
                    mPigBean.setLocation(sourcePig.getLocation());
                    mPigBean.setLevel(sourcePig.getLevel() + 1);
                    mPigBean.setUserId(targetPig.getUserId());
                    // The new pig takes its grow point from the config entry for the next level.
                    // If no entry matches, the grow point is left unset.
                    for (PigConfigListBean l : gameBean.getPigConfigList()) {
                        if (l.getLevel() == sourcePig.getLevel() + 1) {
                            mPigBean.setGrowPoint(l.getGrowPoint());
                        }
                    }
                    // The entries at the target and source locations are taken out of the stored
                    // list before the merged pig is added.
                    List<MyPigListBean> pigList = gameBean.getMyPigList();
                    for (int index = 0; index < pigList.size(); index++) {
                        if (pigList.get(index).getLocation() == targetPig.getLocation()) {
                            pigList.remove(index);
                        }
                    }
                    for (int index = 0; index < pigList.size(); index++) {
                        if (pigList.get(index).getLocation() == sourcePig.getLocation()) {
                            pigList.remove(index);
                        }
                    }
                    pigList.add(mPigBean);
                    gameBean.setMyPigList(pigList);
                    // Reaching a new highest level raises the isFirstUnLock flag, which
                    // checkFirstUnlock later reads and clears. It also sets freeLevel1 to five
                    // below the new level, so reaching level 12 sets it to 7.
                    if (gameBean.getCurrentLevel() < mPigBean.getLevel()) {
                        PrefsUtil.putPref(MainActivity.this, "isFirstUnLock", true);
                        gameBean.setCurrentLevel(mPigBean.getLevel());
                        gameBean.setFreeLevel1(gameBean.getCurrentLevel() - 5);
                    }
                    PrefsUtil.saveGameBean(MainActivity.this, gameBean);
                    refreshPigState();

//                    合成
                    CombineTimesBean combineTimesBean2 = PrefsUtil.getCombineTimes(MainActivity.this);
                    // Tracks a per-user daily merge counter. A missing record, another user's
                    // record or a record from an earlier day is replaced by a fresh one at 9. A
                    // record for the same user on the same day is decremented, but only while it
                    // is above 0. Every branch that saves also reloads presenter data. Nothing
                    // happens without a logged-in user.
                    if (combineTimesBean2 == null) {
                        if (BaseApplication.getLoginBean() != null) {
                            CombineTimesBean combineTimesBean = new CombineTimesBean();
                            combineTimesBean.setCombineTimes(9);
                            combineTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                            combineTimesBean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                            PrefsUtil.saveCombineTimes(MainActivity.this, combineTimesBean);
                            presenter.preloadData(MainActivity.this, false);
                        }
                    } else {
                        Logger.log("combineTimes++", combineTimesBean2.getCombineTimes() + "次");
                        if (BaseApplication.getLoginBean() != null) {
                            if (combineTimesBean2.getUserId() != BaseApplication.getLoginBean().getUserid()) {
                                CombineTimesBean combineTimesBean = new CombineTimesBean();
                                combineTimesBean.setCombineTimes(9);
                                combineTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                                combineTimesBean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                PrefsUtil.saveCombineTimes(MainActivity.this, combineTimesBean);
                                presenter.preloadData(MainActivity.this, false);
                            } else {
                                if (DateUtils.isToday(combineTimesBean2.getLastTime())) {
                                    if (combineTimesBean2.getCombineTimes() > 0) {
                                        combineTimesBean2.setCombineTimes(combineTimesBean2.getCombineTimes() - 1);
                                        combineTimesBean2.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                        PrefsUtil.saveCombineTimes(MainActivity.this, combineTimesBean2);
                                        presenter.preloadData(MainActivity.this, false);
                                    }

                                } else {
                                    CombineTimesBean combineTimesBean = new CombineTimesBean();
                                    combineTimesBean.setCombineTimes(9);
                                    combineTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                                    combineTimesBean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                    PrefsUtil.saveCombineTimes(MainActivity.this, combineTimesBean);
                                    presenter.preloadData(MainActivity.this, false);
                                }
                            }
                        }
                    }

                    // Runs 490 ms after the merge. It stops the joy animation and clears the
                    // container's animation only if one is running. It then rebuilds the tracker
                    // and applies the new pig.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getJoyAnimation(MainActivity.this) != null) {
                                getJoyAnimation(MainActivity.this).stop();
                                setSpinAnimation(MainActivity.this, null);
                                container.clearAnimation();
                            }
                            initTracker();
                            applyPigUpdate(MainActivity.this, mPigBean, gameBean);

                            // The extra merge step runs only while fewer than 2 free upgrades are
                            // recorded and canFreeUpgrade is false.
                            int trialNum = (int) PrefsUtil.getPref(MainActivity.this, "free_upgrade_times", 0);
                            if (trialNum < 2 && !canFreeUpgrade(MainActivity.this)) {
                                mergePigsFor(MainActivity.this, mPigBean, gameBean);
                            }
                        }
                    }, 490);
                } else if (sourcePig.getLevel() == 37) {
                    combineMaxPigs(targetPig, sourcePig, container);
                }
            }
        }
    }

    @Override
    public void showVideo(final VideoBean bean) {
        presenter.loadSign(MainActivity.this, false, String.valueOf(bean.getId()), 0);
    }

    @Override
    public void showVideoPig(final VideoBean bean, final MyPigListBean pigBean, final int position) {
        upgradePig(pigBean, position);
    }

    @Override
    public void showVideoText(VideoBean bean, String message, final int status) {
        presenter.exchangeCoin(MainActivity.this, false, String.valueOf(message), String.valueOf(bean.getId()), "0", status);
    }

    @Override
    public void showVideoBag(VideoBean bean, BagBean message) {
        if (bean != null) {
            presenter.useBag(this, false, String.valueOf(bean.getId()), message);
        }
    }

    @Override
    public void showVideoAccelerate(VideoBean bean, AccelerateInfoBean infoBean) {
        if (bean != null) {
            presenter.accelerate(MainActivity.this, false, String.valueOf(bean.getId()), infoBean);
        }
    }

    @Override
    public void showVideoProgress(VideoBean bean, int status, int type, int progress) {
        if (bean != null) {
            // vType 1 reloads sign-in and goal data and stores the current time under
            // video_countdown. Every other type claims coins with the given status, type and
            // progress.
            if(bean.getVType() == 1){
                presenter.loadSignAndGoals(MainActivity.this, false);
                PrefsUtil.putPref(MainActivity.this, "video_countdown", DateUtils.currentMillis());
            } else {
                presenter.loadCoinWithTwoParams(MainActivity.this, false,
                        String.valueOf(status), String.valueOf(bean.getId()),
                        "0", type, progress);
            }
        }
    }

    public BigDecimal offlineBalance;
    public OfflineInfoBean offlineInfo;

    @Override
    public void showVideoAmount(VideoBean bean, BigDecimal pointBalance) {
        GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);
        if (gameBean != null) {
            // The stored point balance gets the undoubled amount, rounded down. The popup text
            // below shows the amount multiplied by 2.
            gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(pointBalance)));
            PrefsUtil.saveGameBean(this, gameBean);
        }
        dialog.createJoyPopup("恭喜获得+" + NumberFormatUtils.abbreviateDecimal(pointBalance.multiply(new BigDecimal(2))) + "欢乐值");
        dialog.showJoyPopup();
        dialog.setActionCallback(new PopupManager.ActionCallback() {
            @Override
            public void onAction() {
            }
        });
        // Clears the pending offline reward once it has been claimed.
        offlineInfo = null;
        offlineBalance = null;
    }

    @Override
    public void showVideoServiceRain(VideoBean bean, ServiceRainBean serviceRainBean) {
        if (bean != null) {
            Intent mIntent = new Intent(this, RainActivity.class);
            mIntent.putExtra("serviceRainBean", serviceRainBean);
            mIntent.putExtra("videoId", bean.getId());
            // RainActivity is started with request code 123 and receives the rain data and video
            // id. buyPending is set only after the activity has been launched.
            startActivityForResult(mIntent, 123);
            buyPending = true;
        }
    }

    @Override
    public void showServiceRain(ServiceRainBean serviceRainBean) {
        if (serviceRainBean.getTodayRemains() > 0){
            startCoinRain(serviceRainBean);
        } else {
            ToastUtils.showShort(this,"今日猪币雨游戏次数已用完，请明天再来哦~");
        }
    }

    @Override
    public void showBagInfo(final BagInfoBean infoBean) {
        if (infoBean != null) {
            List<BagBean> bagBeanList = new ArrayList<>();
            for (int index = 0; index < bagPigList.size(); index++) {
                BagBean fbean = new BagBean();
                fbean.setState(2);
                fbean.setMyPigListBean(bagPigList.get(index));
                bagBeanList.add(fbean);
            }
            GameBean gameBean = PrefsUtil.getGameBean(this);
            if (gameBean != null) {
                // Adds empty unlocked slots until the grid reaches the bag count.
                if (bagBeanList.size() < gameBean.getBagCount()) {
                    for (int index = 0; index < gameBean.getBagCount() - bagPigList.size(); index++) {
                        BagBean fbean = new BagBean();
                        fbean.setState(3);
                        fbean.setMyPigListBean(null);
                        bagBeanList.add(fbean);
                    }
                }

                // Locked slots fill indices from the bag count up to 11.
                if (bagBeanList.size() + gameBean.getBagCount() < 12) {
                    for (int index = gameBean.getBagCount(); index < 12; index++) {
                        BagBean fbean = new BagBean();
                        fbean.setState(0);
                        fbean.setMyPigListBean(null);
                        bagBeanList.add(fbean);
                    }
                }
            }

            Logger.log("bagBean+++", new Gson().toJson(bagBeanList));
            bagPanel.createBagPopup(bagBeanList, gameBean.getBagCount(), infoBean.getTodayRemains());
            bagPanel.showBagPopup();
            bagPanel.setBagListener(new MainPopupManager.BagActionListener() {
                @Override
                public void onBagUse(BagBean bean) {
                    useBagItem(MainActivity.this, bean);
                }

                @Override
                public void onBagSelect(BagBean bean) {
                    selectBagItem(MainActivity.this, bean, infoBean);
                }

                @Override
                public void onClose() {
                }
            });
        }
    }

    @Override
    public void showBag(BagBean bagBean) {
        if (bagBean != null) {
            unlockBag(bagBean);
            presenter.loadBag(MainActivity.this, false);
            presenter.loadWallet(MainActivity.this, false);
        }
    }

    @Override
    public void showAccelerateInfo(final AccelerateInfoBean infoBean) {
        if (infoBean != null) {
            if (accelerateRemains > 0) {
                ToastUtils.showShort(this, "正在加速中");
                return;
            }

            if (infoBean.getTodayRemains() <= 0) {
                ToastUtils.showShort(this, "今日加速机会已用完");
                return;
            }

            // The popup offers the video option only while video boosts remain.
            boolean isRewardAms = true;
            if (infoBean.getVideoRemains() > 0) {
                isRewardAms = true;
            } else {
                isRewardAms = false;
            }

            // The boost price is shown in coins at 10000 coins per unit.
            int accelerateAmount = (int)(infoBean.getMoney() * 10000);
            dialog.createAcceleratePopup(isRewardAms, accelerateAmount,
                    infoBean.getMoneySeconds(), infoBean.getVideoSeconds());
            dialog.showAcceleratePopup();
            dialog.setUpgradeCallback(new PopupManager.UpgradeCallback() {
                @Override
                public void onFirst() {
                }

                @Override
                public void onSecond() {
                    showAccelerate(MainActivity.this, infoBean);
                }

                @Override
                public void onThird() {
                    getPresenter(MainActivity.this).accelerate(MainActivity.this, false, "0", infoBean);
                }
            });
        }
    }

    /**
     * Runs once per unlock, because the flag is cleared first. The config entries for the levels
     * three and two below the current level are reset to their starting price with a zero purchase
     * count. The free-upgrade counter is also reset to 0.
     */
    private void checkFirstUnlock(MyPigListBean pigListBean, GameBean gameBean) {
        boolean isFirstUnLock = (boolean) PrefsUtil.getPref(MainActivity.this, "isFirstUnLock", false);
        if (isFirstUnLock == true) {
            PrefsUtil.putPref(this, "isFirstUnLock", false);
            applyFirstUnlock(true, pigListBean, gameBean);

            List<PigConfigListBean> mPigListBeans = gameBean.getPigConfigList();
            int currentLevel = gameBean.getCurrentLevel();
            for (int index = 0; index < mPigListBeans.size(); index++) {
                if (mPigListBeans.get(index).getLevel() == currentLevel - 3) {
                    mPigListBeans.get(index).setPriceMoney(mPigListBeans.get(index).getBeginMoney());
                    mPigListBeans.get(index).setMoneyCount(0);
                }
                if (mPigListBeans.get(index).getLevel() == currentLevel - 2) {
                    mPigListBeans.get(index).setPriceMoney(mPigListBeans.get(index).getBeginMoney());
                    mPigListBeans.get(index).setMoneyCount(0);
                }
            }
            gameBean.setPigConfigList(mPigListBeans);
            PrefsUtil.saveGameBean(MainActivity.this, gameBean);
            PrefsUtil.putPref(this, "free_upgrade_times", 0);
        }
    }

    public CountDownTimer countDownTimer;
    public int accelerateRemains;
    @Override
    public void showAccelerateResult(AccelerateInfoBean infoBean, String canUse) {
        if (infoBean != null) {
            ibAccelerate.setImageResource(com.fenrevan.xiaozhu.android.R.drawable.main_icon_accelerate_pre);
            tvAccelerate.setVisibility(View.VISIBLE);

            int countTime;
            if (TextUtils.equals("0", canUse)) {
                countTime = infoBean.getMoneySeconds();
                if (wallet != null) {
                    wallet.setMoneyCanCash(wallet.getMoneyCanCash() - infoBean.getMoney());
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (wallet.getMoneyCanCash() * 10000)));
                }
            } else {
                countTime = infoBean.getVideoSeconds();
            }
            // Ticks once per second. For example, 300 seconds gives 300000 ms.
            countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onFinish() {
                    ibAccelerate.setImageResource(com.fenrevan.xiaozhu.android.R.drawable.main_icon_accelerate);
                    tvAccelerate.setVisibility(View.GONE);
                    if (BaseApplication.getLoginBean() != null) {
                        AccelerateTimeBean bean = new AccelerateTimeBean();
                        bean.setAccelerateTime(0);
                        bean.setUserId(BaseApplication.getLoginBean().getUserid());
                        PrefsUtil.saveAccelerateTime(MainActivity.this, bean);
                    }
                    setAccelerateTime(MainActivity.this, 0);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    tvAccelerate.setText(millisUntilFinished / 1000 + "s");
                    setAccelerateTime(MainActivity.this, (int) (millisUntilFinished / 1000));
                    if (BaseApplication.getLoginBean() != null) {
                        AccelerateTimeBean bean = new AccelerateTimeBean();
                        bean.setAccelerateTime((int) (millisUntilFinished / 1000));
                        bean.setUserId(BaseApplication.getLoginBean().getUserid());
                        PrefsUtil.saveAccelerateTime(MainActivity.this, bean);
                    }
                }
            }.start();
        }
    }

    @Override
    public void showCoinDetail(CoinBean bean, final int value, final int position, String canUse) {
        soundPlayer2.play("coin.mp3", false);
        int examinationNum = value;
        if (TextUtils.equals("0", canUse) == false && bean.getMType() != 1) {
            examinationNum = value * 2;
        }
        dialog.setShowCoinFrame(true);
        dialog.createCoinPopup("恭喜获得" + examinationNum + "猪币");
        dialog.showCoinPopup();
        final int rewardCoins = examinationNum;
        dialog.setSimpleCallback(new PopupManager.CoinDialogListener() {
            @Override
            public void onConfirm() {
                Logger.log("position+++", position + "+++");
                if (MainPopupManager.goalAdapter != null && MainPopupManager.goalList != null) {
                    // The goal list is indexed by the position passed in, so that position must be
                    // valid for goalList.
                    MainPopupManager.goalList.get(position).setStatus(1);
                    MainPopupManager.goalAdapter.notifyDataSetChanged();
                }

                if (getWalletBean2(MainActivity.this) != null) {
                    // Coins are converted back to wallet money by dividing by 10000.0. For
                    // example, 250 coins adds 0.025. The division is floating-point, so the
                    // fraction is kept.
                    getWalletBean2(MainActivity.this).setMoneyCanCash(getWalletBean2(MainActivity.this).getMoneyCanCash() + rewardCoins / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWalletBean2(MainActivity.this).getMoneyCanCash() * 10000)));
                }
            }
        });
    }

    /**
     * The pig at the same location as the given pig is raised one level above it. When the second
     * argument is 1, freeLevel1 is reset to 0.
     */
    private void upgradePig(MyPigListBean pigListBean, int level) {
        GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);
        List<MyPigListBean> pigList = gameBean.getMyPigList();
        for (int index = 0; index < pigList.size(); index++) {
            if (pigList.get(index).getLocation() == pigListBean.getLocation()) {
                pigList.get(index).setLevel(pigListBean.getLevel() + 1);
            }
        }
        gameBean.setMyPigList(pigList);
        if (level == 1) {
            gameBean.setFreeLevel1(0);
        }
        PrefsUtil.saveGameBean(MainActivity.this, gameBean);
        initTracker();
    }

    @Override
    public void showCanNotBuy(CanNotBuyBean infoBean) {
        if (infoBean != null) {
            if (infoBean.getTodayRemains() > 0) {
                showWatchVideoDialog();
            } else {
                ToastUtils.showShort(this, "您的欢乐值不足，无法购买");
            }
        } else {
            ToastUtils.showShort(this, "您的欢乐值不足，无法购买");
        }
    }

    public long clickTime = 0L;
    public Handler timerHandler;
    public boolean combining;
    public boolean buyPending;
    public boolean dialogShowing;
    public MediaPlayerManager soundPlayer2;

    private void putPigIntoBag(MyPigListBean pigListBean) {
        if (pigListBean != null) {
            GameBean gameBean = PrefsUtil.getGameBean(this);
            if (gameBean != null) {
                // A full bag refuses the pig with a toast. Fullness is judged by the bag list size
                // against the bag count.
                if (bagPigList.size() >= gameBean.getBagCount()) {
                    ToastUtils.showShort(this, "背包已满，无法放入更多的小猪");
                } else {
                    List<MyPigListBean> pigList = gameBean.getMyPigList();
                    for (int index = 0; index < pigList.size(); index++) {
                        // Matching uses the pig's board location. The match is then flagged as in
                        // the bag and its location is set to 0.
                        if (pigListBean.getLocation() == pigList.get(index).getLocation()) {
                            pigList.get(index).setIsBag(1);
                            pigList.get(index).setLocation(0);
                        }
                    }
                    gameBean.setMyPigList(pigList);
                    Logger.log("pigList+++", new Gson().toJson(gameBean.getMyPigList()));
                    PrefsUtil.saveGameBean(this, gameBean);
                    initTracker();
                }
            }
        }
    }


}
