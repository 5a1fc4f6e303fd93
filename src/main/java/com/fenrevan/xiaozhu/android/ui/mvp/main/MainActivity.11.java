package com.fenrevan.xiaozhu.android.ui.mvp.main;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.bean.BagInfoBean;
import com.fenrevan.xiaozhu.android.bean.BuyPigWithCoinBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.HearbeatFlyBean;
import com.fenrevan.xiaozhu.android.bean.OfflineInfoBean;
import com.fenrevan.xiaozhu.android.bean.Pig38Bean;
import com.fenrevan.xiaozhu.android.bean.Pig39Bean;
import com.fenrevan.xiaozhu.android.bean.RedBagBean;
import com.fenrevan.xiaozhu.android.bean.VersionBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;

import app.pig.game.core.ui.mvp.ad.RewardAdLoader;
import app.account.game.GamePresenter;
import app.account.game.GameView;
import app.presenter.media.MediaPlayerManager;
import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.util.DateUtils;
import app.pig.game.core.util.LogUtils;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;
import app.util.ToastUtils;
import app.util.UpdateManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives GameView callbacks and keeps the twelve car slots, the coin and level labels and the
 * GameBean stored through PrefsUtil in step. Most handlers reload the GameBean, change it, save
 * it, then call initTracker.
 */
public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener {

    /**
     * Only when this is 0 does showOfflineInfo open the offline popup.
     */
    public static int sAdMode;
    public static boolean offlineVisible;

    public PopupManager dialog;
    public GamePresenter presenter;
    public WalletBean wallet;
    public BigDecimal currentPoint;
    public Handler mainHandler;
    public Handler uiHandler;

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
    @BindView(R.id.iv_red_pig)
    public ImageView ivRedPig;

    public Handler timerHandler;
    public Runnable timerRunnable;
    public MediaPlayerManager buySoundPlayer;
    public MediaPlayerManager soundPlayer2;

    // ----- 金币相关 -----
    @BindView(R.id.tv_coin)
    public TextView tvCoin;
    @BindView(R.id.tv_joy_each)
    public TextView tvJoyEach;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_level_each)
    public TextView tvLevelEach;
    @BindView(R.id.tv_red)
    public StrokeTextView tvRed;

    /*---------- 离线收益 ----------*/
    public OfflineInfoBean offlineInfo;
    public BigDecimal offlineBalance;

    public HearbeatFlyBean heartbeatFly;

    public long lastBackPressTime = 0L;
    public final int requestCode;

    public boolean combining;

    public boolean dialogShowing;

    /**
     * Written by updateCheapestPig and shown in tvLevelEach.
     */
    public int cheapLevel;

    public boolean adPlaying;

    @Override
    public void showOfflineInfo(OfflineInfoBean offlineInfo, BigDecimal balance) {
        // A null offlineInfo is ignored entirely: no credit and no popup.
        if (offlineInfo != null) {
            GameBean gameData = PrefsUtil.getGameBean(this);
            // The offline balance is added to the stored points before any popup, so it is
            // credited whatever the user picks.
            if (gameData != null) {
                gameData.setPointBalance(NumberFormatUtils.roundDown(gameData.getPointBalance().add(balance)));
                PrefsUtil.saveGameBean(this, gameData);
            }
            offlineVisible = true;
            this.offlineInfo = offlineInfo;
            this.offlineBalance = balance;

            if (sAdMode == 0) {
                dialog.createOfflinePopup(balance, offlineInfo.getVideoRemains());

                dialog.showOfflinePopup();
                dialog.setRewardCallback(new PopupManager.RewardCallback() {
                    @Override
                    public void onReject() {
                        showAmount(MainActivity.this, balance);
                    }

                    @Override
                    public void onAccept() {
                    }
                });
            }
        }
    }

    @Override
    public void showCoinResult(CoinBean result, int coinCount) {
        soundPlayer2.play("coin.mp3", false);
        dialog.setShowCoinFrame(false);
        dialog.createCoinPopup("恭喜获得" + coinCount + "猪币");
        dialog.showCoinPopup();
        dialog.setSimpleCallback(new PopupManager.CoinDialogListener() {
            @Override
            public void onConfirm() {
                getMainPresenter(MainActivity.this).loadWallet(MainActivity.this, false);
            }
        });
        // Stores when the coin rain was collected, then starts the cooldown.
        PrefsUtil.putPref(this, "rain_cool_countdown", DateUtils.currentMillis());
        startRainCooldown();
    }

    /**
     * 将背包的小猪放到车上
     */
    private void placeBagPigInCar(BagBean bagBean) {
        // Pigs are matched by insTime, so the bag pig must still be in the stored list with the
        // same insTime.
        if (bagBean != null) {
            GameBean gameData = PrefsUtil.getGameBean(this);
            if (gameData != null) {
                List<MyPigListBean> myPigListBean = gameData.getMyPigList();
                for (int i = 0; i < myPigListBean.size(); i++) {
                    if (bagBean.getMyPigListBean().getInsTime() == myPigListBean.get(i).getInsTime()) {
                        // Slots are numbered 1 to 12, and the first car with no drawable is taken.
                        int location = 0;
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
                        } else if (ivCarTwelve.getDrawable() == null) {
                            location = 12;
                        } else {
                            // Returning here skips the save, so a full car leaves the stored list
                            // unchanged.
                            ToastUtils.showShort(this, "坑位已满，无法释放背包的小猪");
                            return;
                        }
                        myPigListBean.get(i).setLocation(location);
                        myPigListBean.get(i).setIsBag(0);
                    }
                }
                gameData.setMyPigList(myPigListBean);
                LogUtils.log("pigList+++", new Gson().toJson(gameData.getMyPigList()));
                PrefsUtil.saveGameBean(this, gameData);
                initTracker();
            }
        }
    }

    @Override
    public void showPig38(Pig38Bean result,MyPigListBean clean, MyPigListBean pig, View v) {
        // Only two combinations act: a colour index with no red money merges, and index -1 with
        // positive red money combines. Any other result is ignored.
        if (result.getColorIndex() > -1 && result.getRedMoney() == 0) {
            mergePig38(result,clean, pig, v);
        }else if (result.getColorIndex()==-1&&result.getRedMoney()>0) {
            combinePigs(result,clean, pig, v);
        }

    }

    @Override
    public void showPig39(Pig39Bean pig39,  List<MyPigListBean> list, int position) {
        LogUtils.log("search+++", "+++++");
        if (pig39 != null) {
            ivRedPig.setVisibility(View.VISIBLE);

            // The red pig drawable must be an AnimationDrawable. It plays once, and the 1100 ms
            // delay below hides it before the popup shows.
            final AnimationDrawable redPigAnim = (AnimationDrawable) ivRedPig.getDrawable();
            redPigAnim.start();
            redPigAnim.setOneShot(true);
            GameBean gameData=PrefsUtil.getGameBean(this);
            if(gameData!=null){
                MyPigListBean pigListBean=new MyPigListBean();
                pigListBean.setInsTime(DateUtils.currentMillis());
                pigListBean.setIsBag(0);
                pigListBean.setLocation(position);
                pigListBean.setLevel(39);
                pigListBean.setL39Id(pig39.getId());
                if(BaseApplication.getLoginBean()!=null)
                    pigListBean.setUserId(BaseApplication.getLoginBean().getUserid());
                pigListBean.setL38Id(pig39.getId());
                List<PigConfigListBean> pigConfigBean=gameData.getPigConfigList();
                // If several configs have level 39 the last one wins; with none, growPoint is left
                // unset.
                for (PigConfigListBean config : pigConfigBean) {
                    if (config.getLevel() == 39) {
                        pigListBean.setGrowPoint(config.getGrowPoint());
                    }
                }
                List<MyPigListBean> myPigListBean=gameData.getMyPigList();
                // Walks backwards so remove(i) does not shift entries that are still to be
                // checked. Every stored pig whose L38Id matches any consumed pig is dropped before
                // the new level-39 pig is added.
                for(int i=myPigListBean.size()-1;i>=0;i--){
                    for(int j=0;j<list.size();j++){
                        if(myPigListBean.get(i).getL38Id()==list.get(j).getL38Id()){
                            myPigListBean.remove(i);
                            break;
                        }
                    }
                }
                LogUtils.log("myPigList++++",new Gson().toJson(myPigListBean));
                myPigListBean.add(pigListBean);
                gameData.setMyPigList(myPigListBean);
                // Raising the level also moves freeLevel1 to five below it, e.g. current level 39
                // gives freeLevel1 34.
                if(gameData.getCurrentLevel()<pigListBean.getLevel()) {
                    gameData.setCurrentLevel(pigListBean.getLevel());
                    gameData.setFreeLevel1(gameData.getCurrentLevel() - 5);
                }
                PrefsUtil.saveGameBean(this, gameData);
                sendOfflinePointNow();
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ivRedPig.setVisibility(View.GONE);
                    getPopupManager(MainActivity.this).createDividendPopup("https://img.cdn.example/pig/a39.png");
                    getPopupManager(MainActivity.this).showDividendPopup();
                    getPopupManager(MainActivity.this).setCloseCallback(new PopupManager.CloseCallback() {
                        @Override
                        public void close() {
                            initTracker();
                        }
                    });
                }
            }, 1100);
        }
    }
    /**
     * Looks for the cheapest pig per unit across levels currentLevel-7 to currentLevel-4, clamped
     * to at least 1. For example, current level 10 scans levels 3 to 7. At level 5 or below only
     * level 1 is scanned.
     */
    private void updateCheapestPig(GameBean gameBeanData) {
        int maxLevel =gameBeanData.getCurrentLevel() - 4;
        int minLevel =  gameBeanData.getCurrentLevel() - 7;
        if (maxLevel <= 0) {
            maxLevel = 1;
        }
        if (minLevel <= 0) {
            minLevel = 1;
        }
        LogUtils.log("cheap++maxLevel+minLevel", maxLevel+"----"+minLevel);
        List<BigDecimal> price = new ArrayList<>();
        List<PigConfigListBean> pigConfigList = gameBeanData.getPigConfigList();
        if (pigConfigList != null && pigConfigList.size() > 0) {
            for (int i = minLevel; i <= maxLevel; i++) {
                for (PigConfigListBean configBean : pigConfigList) {
                    if (configBean.getLevel() == i) {
                        LogUtils.log("cheap++", Math.pow(2,(i-1))+"=====");
                        // Divides the price by 2^(level-1), e.g. level 3 priced 400 gives 100. A
                        // power of two always gives a terminating decimal, so this
                        // BigDecimal.divide never throws for lack of a scale.
                        price.add(configBean.getPricePoint().divide(new BigDecimal(Math.pow(2,(i-1)))));
                    }
                }
            }
        }
        LogUtils.log("cheap+++", new Gson().toJson(price));
        List<BigDecimal> newPrice = new ArrayList<>();
        for(int i=0;i<price.size();i++){
            // Zero and negative prices are left out of the comparison.
            if(price.get(i).compareTo(new BigDecimal(0))>0)
                newPrice.add(price.get(i));
        }
        LogUtils.log("cheap+++", new Gson().toJson(newPrice));
        if(newPrice.size()>0) {
            BigDecimal min = Collections.min(newPrice);
            // Assumes every level in the range has exactly one config with a positive price, so
            // that list position j is level minLevel + j. On a tie the last matching level wins
            // because the loop does not break.
            for (int j = 0; j < newPrice.size(); j++) {
                if (min.equals(newPrice.get(j))) {
                    cheapLevel = j + minLevel;
                    if (pigConfigList != null && pigConfigList.size() > 0) {
                        for (PigConfigListBean configBean : pigConfigList) {
                            if (cheapLevel == configBean.getLevel()) {
                                tvJoyEach.setText(NumberFormatUtils.abbreviateDecimal(configBean.getPricePoint()));
                            }
                        }
                    }
                }
            }
            tvLevelEach.setText("LV." + cheapLevel);
        }
    }
    @Override
    public void showVersion(VersionBean versionBean) {
        if (versionBean != null) {
            UpdateManager.getInstance().checkUpdate(this, this, versionBean);

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLoading(boolean idExNow) {
        if (heartbeatFly != null) {
            if (idExNow) {
                // When idExNow is true the heartbeat reward is doubled, e.g. 50 points becomes
                // 100.
                addJoyReward(heartbeatFly.getPoint().multiply(new BigDecimal(2)));
            } else {
                addJoyReward(heartbeatFly.getPoint());
            }
        }

    }

    @Override
    public void showRedBag(RedBagBean result) {
        if (result != null) {
            // The int cast drops the fraction, e.g. 3.75 shows as "3元".
            tvRed.setText((int) result.getMoneyEachToday() + "元");
        }
    }

    /**
     * Marks a dialog as showing and only asks the presenter for the video reward once the ad's
     * confirm callback fires.
     */
    private void showRewardDialog(int type,int levelOne,int levelEnd) {
        dialogShowing = true;
        RewardAdLoader rewardAd = new RewardAdLoader.RewardAdLoaderBuilder(MainActivity.this).build2();
        rewardAd.initAds();
        rewardAd.loadRewardVideoAd();
        rewardAd.setRewardListener(new RewardAdLoader.DialogListener() {
            @Override
            public void onConfirm() {

                getMainPresenter(MainActivity.this).loadVideoAt(MainActivity.this, false, "7",type,levelOne,levelEnd);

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
    public void showBuyPigWithCoin(BuyPigWithCoinBean result, int position, PigConfigListBean data, String price, int itemCount) {
        if (result != null) {
            GameBean gameData = PrefsUtil.getGameBean(this);
            if (gameData != null) {
                List<MyPigListBean> myPigListBean = gameData.getMyPigList();
                MyPigListBean pigListBean = new MyPigListBean();
                pigListBean.setInsTime(DateUtils.currentMillis());
                // Grow points are rounded down before being stored on the new pig.
                pigListBean.setGrowPoint((NumberFormatUtils.roundDown(data.getGrowPoint())));
                pigListBean.setIsBag(0);
                pigListBean.setLocation(position);
                pigListBean.setLevel(data.getLevel());

                pigListBean.setUserId(BaseApplication.getLoginBean().getUserid());
                myPigListBean.add(pigListBean);
                BigDecimal endMoney = null;
                for (int i = 0; i < gameData.getPigConfigList().size(); i++) {
                    if (gameData.getPigConfigList().get(i).getLevel() == data.getLevel()) {
                        LogUtils.log("endmoney+++++", ""+new BigDecimal((gameData.getMoneyPercent()/100.0+1)));
                        LogUtils.log("endmoney+++++", ""+new BigDecimal(price).multiply(new BigDecimal((gameData.getMoneyPercent()/100.0+1))) );
                        // The next price is price × (1 + moneyPercent/100), rounded to 4 places,
                        // e.g. "2.5" at 20 percent gives 3.0000. The rounding also trims the
                        // binary expansion that new BigDecimal(double) brings in.
                        endMoney = NumberFormatUtils.roundTo4Places(new BigDecimal(price).multiply(new BigDecimal((gameData.getMoneyPercent()/100.0+1))));
                        LogUtils.log("endmoney++++", ""+ endMoney);
                        gameData.getPigConfigList().get(i).setPriceMoney(endMoney);
                        // Counts one more purchase at this level.
                        gameData.getPigConfigList().get(i).setMoneyCount(gameData.getPigConfigList().get(i).getMoneyCount() + 1);
                    }
                }
                PrefsUtil.saveGameBean(this, gameData);
                buySoundPlayer.play("buy.mp3", false);

                // The slot refresh is delayed 300 ms and skipped if no slot view is returned.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getPigSlotOne2(MainActivity.this) != null) {
                            getPigSlotOne2(MainActivity.this).refresh();
                        }
                    }
                }, 300);
                initTracker();

                // Money is shown as money × 10000 truncated to int, e.g. 0.0125 shows 125.
                tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (10000 * result.getMoney())));

                wallet.setMoneyCanCash(result.getMoney());

                if (MainPopupManager.coinText != null)
                    MainPopupManager.coinText.setText(NumberFormatUtils.abbreviateInt((int) (10000 * result.getMoney())));

                if (MainPopupManager.storeList != null && MainPopupManager.storeAdapter != null) {
                    // Falls back to the paid price when no config had this pig's level, so
                    // endMoney stayed null.
                    MainPopupManager.storeList.get(itemCount).setPriceMoney(endMoney == null ? new BigDecimal(price) : endMoney);
                    MainPopupManager.storeAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }


    /**
     * 满足等级条件时，对点击的小猪弹出免费升级弹窗
     */
    private void tryFreeUpgrade(MyPigListBean clickPig, GameBean gameBeanData) {
        // Applies only when freeLevel1 is non-zero and the current level is between 7 and 30
        // inclusive. The popup opens only for a pig one level above freeLevel1.
        if (gameBeanData.getFreeLevel1() != 0 && gameBeanData.getCurrentLevel() >= 7 && gameBeanData.getCurrentLevel() <= 30) {

            // adPlaying is raised even when no popup opens; the 500 ms post below clears it in
            // both cases.
            adPlaying = true;

            if (clickPig.getLevel() == gameBeanData.getFreeLevel1() + 1) {
                String oldPigName = "";
                String newPigName = "";
                for (PigConfigListBean pigConfigListBean : gameBeanData.getPigConfigList()) {
                    if (pigConfigListBean.getLevel() == clickPig.getLevel()) {
                        oldPigName = pigConfigListBean.getName();
                    }
                    if (pigConfigListBean.getLevel() == clickPig.getLevel() + 1) {
                        newPigName = pigConfigListBean.getName();
                    }
                }
                dialog.createUpgradePopup(clickPig.getLevel(), oldPigName, newPigName);
                dialog.showUpgradePopup();
                dialog.setChangePigCallback(new PopupManager.ChangePigCallback() {
                    @Override
                    public void onAccept() {
                        // Counts accepted free upgrades in preferences, starting from 0.
                        int freeUpgradeTimes = (int) PrefsUtil.getPref(MainActivity.this, "free_upgrade_times", 0) + 1;
                        PrefsUtil.putPref(MainActivity.this, "free_upgrade_times", freeUpgradeTimes);


                    }

                    @Override
                    public void onReject() {
                        if (BaseApplication.getPackageConfig() != null) {
                            // The package config flag picks which call handles a rejected upgrade.
                            // With no package config, upgradePigFor is used.
                            if (BaseApplication.getPackageConfig().getIs_open_free_upgrade() == 1)
                                updatePigPosition(MainActivity.this, clickPig, 1);
                            else
                                upgradePigFor(MainActivity.this, clickPig, 1);
                        } else
                            upgradePigFor(MainActivity.this, clickPig, 1);
                    }
                });
            }

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setAdPlaying(MainActivity.this, false);
                }
            }, 500);
        }
    }


    /**
     * 车上小猪拖动到有猪的坑位进行调换
     */
    private void swapPigLocations(MyPigListBean pig, int newLocation, MyPigListBean newPig) {
        // newPig must not be null. Entries at both locations are removed, then the two pigs are
        // added back with pig at newLocation and newPig at pig's old location.
        if (pig != null) {
            GameBean gameBeanData = PrefsUtil.getGameBean(this);
            for (int j = 0; j < gameBeanData.getMyPigList().size(); j++) {
                if (gameBeanData.getMyPigList().get(j).getLocation() == newPig.getLocation()) {
                    gameBeanData.getMyPigList().remove(j);
                }
            }
            for (int i = 0; i < gameBeanData.getMyPigList().size(); i++) {
                if (gameBeanData.getMyPigList().get(i).getLocation() == pig.getLocation()) {
                    gameBeanData.getMyPigList().remove(i);
                }
            }
            newPig.setLocation(pig.getLocation());
            pig.setLocation(newLocation);
            gameBeanData.getMyPigList().add(pig);
            gameBeanData.getMyPigList().add(newPig);
            PrefsUtil.saveGameBean(this, gameBeanData);
            initTracker();
        }
    }

    private void movePigToLocation(MyPigListBean pig, int newLocation) {
        if (pig != null) {
            GameBean gameBeanData = PrefsUtil.getGameBean(this);
            // Every stored entry at the pig's current location is moved, not just the first.
            for (int j = 0; j < gameBeanData.getMyPigList().size(); j++) {
                if (gameBeanData.getMyPigList().get(j).getLocation() == pig.getLocation()) {
                    gameBeanData.getMyPigList().get(j).setLocation(newLocation);
                }
            }
            PrefsUtil.saveGameBean(this, gameBeanData);
            initTracker();
        }

    }

    private void recyclePig(MyPigListBean recyclePigListBean, String recycleBaseMoney) {
        if (recyclePigListBean != null) {
            GameBean gameData = PrefsUtil.getGameBean(this);
            if (gameData != null) {
                List<MyPigListBean> myPigListBean = gameData.getMyPigList();
                for (int i = 0; i < myPigListBean.size(); i++) {
                    // The pig is matched by location, not by insTime.
                    if (recyclePigListBean.getLocation() == myPigListBean.get(i).getLocation()) {
                        myPigListBean.remove(i);
                    }
                }
                gameData.setMyPigList(myPigListBean);
                BigDecimal recycleBase = null;
                List<PigConfigListBean> pigConfigList = gameData.getPigConfigList();
                if (pigConfigList != null && pigConfigList.size() > 0) {
                    for (PigConfigListBean configBean : pigConfigList) {
                        if (recyclePigListBean.getLevel() == configBean.getLevel()) {
                            recycleBase = configBean.getBeginPoint();
                        }
                    }
                }
                if (recycleBase != null) {
                    // The refund is a tenth of the level's beginPoint, e.g. 500 gives 50, rounded
                    // down. Division by 10 always terminates. With no config for the level,
                    // nothing is refunded.
                    gameData.setPointBalance(NumberFormatUtils.roundDown(gameData.getPointBalance().add(recycleBase.divide(new BigDecimal(10)))));
                }
                LogUtils.log("pigList+++", new Gson().toJson(gameData.getMyPigList()));
                PrefsUtil.saveGameBean(this, gameData);

                // Recycling a level-38 pig also reports its L38Id to the presenter.
                if (recyclePigListBean.getLevel() == 38) {
                    presenter.handleVideoReward(this, false, String.valueOf(recyclePigListBean.getL38Id()));
                }

                presenter.refreshData(this, false);
                initTracker();
                // recycleBaseMoney is used only for this message and does not affect the balance.
                ToastUtils.showShort(this, "成功回收欢乐值" + recycleBaseMoney);
            }
        }
    }

    /**
     * 展示背包解锁弹框
     */
    private void showBagDialog(final BagBean bagBean, BagInfoBean result) {
        if (bagBean != null) {
            // Without a BagInfoBean the popup shows price "200" and offers the video option.
            String bagPrice = "200";
            boolean remainVideo = true;
            if (result != null) {
                // Money is shown as money × 10000 truncated, e.g. 0.02 gives "200". The video
                // option needs at least one remaining video.
                bagPrice = String.valueOf((int) (result.getMoney() * 10000));
                remainVideo = result.getVideoRemains() > 0;
            }
            dialog.createBagUnlockPopup(remainVideo, bagPrice);
            dialog.showBagUnlockPopup();
            dialog.setUnlockCallback(new PopupManager.UnlockCallback() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {
                    placeBagFor(MainActivity.this, bagBean);
                }

                @Override
                public void onThird() {
                    getMainPresenter(MainActivity.this).useBag(MainActivity.this, false, "0", bagBean);
                }
            });
        }
    }

    private void setLevelText(String text, int level) {
        // The level goes before the suffix, e.g. level 5 with text "x" shows "LV.5x".
        tvLevel.setText("LV." + level + text);
    }

    @Override
    public void onFailure(String message) {

    }

}
