package com.fenrevan.xiaozhu.android.ui.mvp.main;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.bean.AccelerateInfoBean;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.Pig38Bean;
import com.fenrevan.xiaozhu.android.bean.ServiceRainBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.bean.local.CombineTimesBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.inviteweb.InviteWebViewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.playground.PlaygroundActivity;

import ad.PangleAdLoader;
import app.account.game.GamePresenter;
import app.account.game.GameView;
import app.presenter.media.MediaPlayerManager;
import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.util.DateUtils;
import app.util.Logger;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;
import app.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Main game screen. It keeps the stored game, the wallet label and the popups in step with
 * presenter results, and uploads every local change to the game with a bumped version.
 */
public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener {
    public GamePresenter presenter;
    public PopupManager dialog;
    public MediaPlayerManager soundPlayer2;
    public MainPopupManager bagPanel;

    @BindView(com.fenrevan.xiaozhu.android.R.id.tv_coin)
    public TextView tvCoin;

    public WalletBean wallet;
    public BigDecimal balance;

    public long clickTime = 0L;
    public boolean combining;
    public boolean buyPending;
    public boolean dialogShowing;

    public Handler carHandler;
    public Handler timerHandler;
    public Handler carTwelveHandler;
    public Handler carNineHandler;

    public int cheapLevel;

    /**
     * Bumps myVersion, records the current balance as point speed and saves locally before
     * uploading, so the sent version matches the stored one. If serialization fails, the bumped
     * version stays saved and nothing is uploaded. Nothing happens when no game is stored.
     */
    private void syncPigUpdate(boolean doWalletLookup, MyPigListBean pig, com.fenrevan.xiaozhu.android.bean.game.GameBean remoteGame) {
        GameBean game = PrefsUtil.getGameBean(this);
        if (game != null) {
            game.setMyVersion(game.getMyVersion() + 1);
            game.setPointSpeed(balance);
            PrefsUtil.saveGameBean(this, game);
            ObjectMapper mapper = new ObjectMapper();
            // Writes BigDecimal values without exponent notation, so amounts go out as plain
            // digits (1000, not 1E+3).
            mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
            final String json;
            try {
                json = mapper.writeValueAsString(game);

                presenter.confirmPurchase(json, String.valueOf(game.getMyVersion()), doWalletLookup, pig, remoteGame);

            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same bump, save and serialize sequence as syncPigUpdate, but the upload goes through the
     * merge call with both pigs and the view.
     */
    private void syncMergedPigs(MyPigListBean firstPig, MyPigListBean secondPig, View pigView) {
        GameBean game = PrefsUtil.getGameBean(this);
        if (game != null) {
            game.setMyVersion(game.getMyVersion() + 1);
            game.setPointSpeed(balance);
            PrefsUtil.saveGameBean(this, game);
            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
            final String json;
            try {
                json = mapper.writeValueAsString(game);

                presenter.uploadMergeGame(json, String.valueOf(game.getMyVersion()), firstPig, secondPig, pigView);

            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showGame(GameBean remoteGame) {
        if (remoteGame != null) {
            // The stored copy is kept only when it belongs to the same user and its version is
            // strictly higher. On an equal version, or with no stored copy, the remote game
            // replaces it.
            com.fenrevan.xiaozhu.android.bean.game.GameBean localGame = PrefsUtil.getGameBean(this);
            // The stored game wins only for the same user with a newer version; the daily
            // point counter ("date|6") is reset when its date is not today
            if (localGame != null) {
                if (localGame.getUserId() == remoteGame.getUserId()) {
                    if (localGame.getMyVersion() > remoteGame.getMyVersion()) {
                        if (!TextUtils.isEmpty(localGame.getGetPointRemains())) {
                            // The part before the first "|" is the date. A counter from an earlier
                            // day, or an empty one, is rewritten as today's date with 6.
                            if (!DateUtils.isToday(localGame.getGetPointRemains().split("\\|")[0])) {
                                localGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                            }
                        } else
                            localGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                        PrefsUtil.saveGameBean(this, localGame);
                    } else {
                        if (!TextUtils.isEmpty(remoteGame.getGetPointRemains())) {
                            if (!DateUtils.isToday(remoteGame.getGetPointRemains().split("\\|")[0])) {
                                remoteGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                            }
                        } else
                            remoteGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                        PrefsUtil.saveGameBean(this, remoteGame);
                    }

                } else {
                    if (!TextUtils.isEmpty(remoteGame.getGetPointRemains())) {
                        if (!DateUtils.isToday(remoteGame.getGetPointRemains().split("\\|")[0])) {
                            remoteGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                        }
                    } else
                        remoteGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                    PrefsUtil.saveGameBean(this, remoteGame);
                }
            } else {
                if (!TextUtils.isEmpty(remoteGame.getGetPointRemains())) {
                    if (!DateUtils.isToday(remoteGame.getGetPointRemains().split("\\|")[0])) {
                        remoteGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                    }
                } else
                    remoteGame.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|6");
                PrefsUtil.saveGameBean(this, remoteGame);
            }
            initTracker();
            // Offline points are offered only when the package config has is_open_offline set to 1
            // and the remote amount is above zero.
            if (BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_offline() == 1) {
                Logger.log("offlinePoint++++", remoteGame.getOfflinePoints().toPlainString());
                if (remoteGame.getOfflinePoints().compareTo(new BigDecimal(0)) > 0) {
                    presenter.loadOfflineInfo(this, false, remoteGame.getOfflinePoints());
                }
            }
        } else initTracker();
        onGameReady();
    }

    @Override
    public void showCoinBonus(CoinBean coinBean, final int finalResultNum) {
        // Nothing is shown or played for a null coinBean; the sound plays together with the popup,
        // not on confirm.
        if (coinBean != null) {
            dialog.setShowCoinFrame(false);
            dialog.createCoinPopup("恭喜获得" + finalResultNum + "猪币");
            dialog.showCoinPopup();
            dialog.setSimpleCallback(new PopupManager.CoinDialogListener() {
                @Override
                public void onConfirm() {
                    if (getWalletBean2(MainActivity.this) != null) {
                        // The wallet keeps cash in units of 10000 pig coins. For example, 2500
                        // coins add 0.25, and 1.2345 is shown as 12345 coins. The cast truncates
                        // any fraction of a coin.
                        getWalletBean2(MainActivity.this).setMoneyCanCash(getWalletBean2(MainActivity.this).getMoneyCanCash() + (double) finalResultNum / 10000);
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWalletBean2(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
            soundPlayer2.play("coin.mp3", false);
        }
    }

    @Override
    public void showVideoBonusAmount(VideoBean bean, BigDecimal point) {
        addJoyNum(point);
    }

    @Override
    public void showTip(String msg) {
        ToastUtils.showShort(this, msg);
    }

    /**
     * Adds value to the stored point balance, rounded down, and shows the gain. The cooldown
     * timestamp and timer restart even when no game is stored.
     */
    private void applyJoyGain(BigDecimal value) {
        GameBean game = PrefsUtil.getGameBean(this);
        if (game != null) {
            game.setPointBalance(NumberFormatUtils.roundDown(game.getPointBalance().add(value)));
            PrefsUtil.saveGameBean(this, game);
            presenter.prefetchData(this, false);
            dialog.createJoyPopup("恭喜获得+" + NumberFormatUtils.abbreviateDecimal(value) + "欢乐值");
            dialog.showJoyPopup();
            dialog.setActionCallback(new PopupManager.ActionCallback() {
                @Override
                public void onAction() {
                }
            });
        }
        PrefsUtil.putPref(this, "joy_cool_countdown", DateUtils.currentMillis());
        startJoyCooldown();
    }

    @Override
    public void showVideoBonus(VideoBean videoBean, int finalResultNum, int multi, int position) {
        if (videoBean != null) {
            presenter.buyCoins(this, false, String.valueOf(finalResultNum), String.valueOf(videoBean.getId()), "0", multi, position);
        }
    }

    /**
     * Confirming the coin popup updates the goal at position and the wallet. The goal list must
     * contain position when the popup is confirmed.
     */
    @Override
    public void showCoinBonusDetail(CoinBean coinBean, final int finalResultNum, final int position, String isSpecail) {

        dialog.setShowCoinFrame(true);
        dialog.createCoinPopup("恭喜获得" + finalResultNum + "猪币");
        dialog.showCoinPopup();
        dialog.setSimpleCallback(new PopupManager.CoinDialogListener() {
            @Override
            public void onConfirm() {
                Logger.log("position+++", position + "+++");
                if (MainPopupManager.goalAdapter != null && MainPopupManager.goalList != null) {
                    // A goal whose finish count already equals its total is marked status 1.
                    // Otherwise it is marked status 2 and its finish count goes up by one. Either
                    // way one video use is spent.
                    if (MainPopupManager.goalList.get(position).getTotalCount() == MainPopupManager.goalList.get(position).getFinishCount()) {
                        MainPopupManager.goalList.get(position).setStatus(1);
                        MainPopupManager.goalList.get(position).setVideoRemains(MainPopupManager.goalList.get(position).getVideoRemains() - 1);
                        MainPopupManager.goalAdapter.notifyDataSetChanged();
                    } else {
                        MainPopupManager.goalList.get(position).setStatus(2);
                        MainPopupManager.goalList.get(position).setVideoRemains(MainPopupManager.goalList.get(position).getVideoRemains() - 1);
                        MainPopupManager.goalList.get(position).setFinishCount(MainPopupManager.goalList.get(position).getFinishCount() + 1);
                        MainPopupManager.goalAdapter.notifyDataSetChanged();
                    }
                }

                if (getWalletBean2(MainActivity.this) != null) {
                    getWalletBean2(MainActivity.this).setMoneyCanCash(getWalletBean2(MainActivity.this).getMoneyCanCash() + (double) finalResultNum / 10000);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (getWalletBean2(MainActivity.this).getMoneyCanCash() * 10000)));
                }

            }
        });

        soundPlayer2.play("coin.mp3", false);
    }

    /**
     * Asks for a level-39 pig only when exactly five level-38 pigs of different colors exist; any
     * other count shows pigSubmit instead. Nothing happens when no game is stored.
     */
    private void searchCombinePigs(final MyPigListBean pigSubmit) {
        Logger.log("search+++", "+++++");
        GameBean gameBean = PrefsUtil.getGameBean(this);
        List<MyPigListBean> fivePigList = new ArrayList<>();
        if (gameBean != null) {
            List<MyPigListBean> myPigListBeans = gameBean.getMyPigList();

            // Level-38 pigs, at most one of each color
            List<Integer> fivePig = new ArrayList<>();
            // The filter keeps the first pig of each color. Every color seen is added to fivePig,
            // so later pigs of that color are dropped. Below API 24 this block is skipped,
            // fivePigList stays empty, and the size check always falls through to showPigImage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<MyPigListBean> colorPigList = myPigListBeans.stream().filter(pig -> {
                    if (pig.getLevel() == 38) {
                        boolean result = !fivePig.contains(pig.getL38ColorIndex());
                        fivePig.add(pig.getL38ColorIndex());
                        return result;
                    } else {
                        return false;
                    }
                }).collect(Collectors.toList());

                Logger.log("search++fivePigList+++", new Gson().toJson(colorPigList));
                fivePigList.addAll(colorPigList);
            }

            Logger.log("search++fivePigList+++", new Gson().toJson(fivePigList));
            if (fivePigList.size() == 5) {

                Logger.log("search++5+++", new Gson().toJson(fivePigList));
                String pig38Id = "";
                // Joins the five l38 ids with commas and no leading separator, for example
                // "a,b,c,d,e".
                for (int i = 0; i < fivePigList.size(); i++) {
                    if (i == 0) {
                        pig38Id = pig38Id + fivePigList.get(i).getL38Id();
                    } else {
                        pig38Id = pig38Id + "," + fivePigList.get(i).getL38Id();
                    }
                }
                Logger.log("search+++++", pig38Id);
                presenter.loadPig39(this, false, pig38Id, fivePigList, pigSubmit.getLocation());
            } else {
                showPigImage(pigSubmit);
            }
        }
    }

    /**
     * Merges pigMain into pigSubmit's slot: the new pig is one level above pigSubmit, takes its
     * location, and carries the level-38 id and color from pig38Bean. The stored game is saved
     * before the grid is redrawn and the daily combine counter is updated.
     */
    private void combinePigs(final Pig38Bean pig38Bean, final MyPigListBean pigMain, final MyPigListBean pigSubmit, final View clickView) {

        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            final MyPigListBean myPigListBean = new MyPigListBean();

            myPigListBean.setInsTime(DateUtils.currentMillis());
            myPigListBean.setIsBag(0);
            myPigListBean.setLocation(pigSubmit.getLocation());
            myPigListBean.setLevel(pigSubmit.getLevel() + 1);
            myPigListBean.setUserId(pigMain.getUserId());
            myPigListBean.setL38Id(pig38Bean.getId());
            myPigListBean.setL38ColorIndex(pig38Bean.getColorIndex());
            List<PigConfigListBean> pigConfigListBeans = gameBean.getPigConfigList();
            // The grow point comes from the config entry whose level matches the new level; if
            // several match, the last one wins, and if none match it is not set.
            for (int i = 0; i < pigConfigListBeans.size(); i++) {
                if (pigConfigListBeans.get(i).getLevel() == pigSubmit.getLevel() + 1) {
                    myPigListBean.setGrowPoint(pigConfigListBeans.get(i).getGrowPoint());
                }
            }
            List<MyPigListBean> myPigListBeans = gameBean.getMyPigList();
            for (int i = 0; i < myPigListBeans.size(); i++) {
                if (myPigListBeans.get(i).getLocation() == pigMain.getLocation()) {
                    myPigListBeans.remove(i);
                }
            }
            for (int i = 0; i < myPigListBeans.size(); i++) {
                if (myPigListBeans.get(i).getLocation() == pigSubmit.getLocation()) {
                    myPigListBeans.remove(i);
                }
            }
            myPigListBeans.add(myPigListBean);
            gameBean.setMyPigList(myPigListBeans);
            // Only a new highest level raises currentLevel, and freeLevel1 always trails it by
            // five. For example, the first level-12 pig sets currentLevel 12 and freeLevel1 7;
            // merging into a lower level leaves both unchanged.
            if (gameBean.getCurrentLevel() < myPigListBean.getLevel()) {
                gameBean.setCurrentLevel(myPigListBean.getLevel());
                gameBean.setFreeLevel1(gameBean.getCurrentLevel() - 5);
            }

            PrefsUtil.saveGameBean(this, gameBean);

            refreshPigGrid();
            // Daily combine counter. A missing record, a record for another user, or one dated
            // before today is replaced by a fresh count of 9. A same-day count above 0 goes down
            // by one, and a count of 0 is left as is. preloadData runs only when the counter is
            // written, and with no login nothing changes.
            CombineTimesBean combineTimes = PrefsUtil.getCombineTimes(this);
            if (combineTimes == null) {
                if (BaseApplication.getLoginBean() != null) {
                    CombineTimesBean bean = new CombineTimesBean();
                    bean.setCombineTimes(9);
                    bean.setUserId(BaseApplication.getLoginBean().getUserid());
                    bean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                    PrefsUtil.saveCombineTimes(this, bean);
                    presenter.preloadData(this, false);
                }
            } else {
                Logger.log("combineTimes++", combineTimes.getCombineTimes() + "次");
                if (BaseApplication.getLoginBean() != null) {
                    if (combineTimes.getUserId() == BaseApplication.getLoginBean().getUserid()) {
                        if (DateUtils.isToday(combineTimes.getLastTime())) {

                            if (combineTimes.getCombineTimes() > 0) {
                                combineTimes.setCombineTimes(combineTimes.getCombineTimes() - 1);
                                combineTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                PrefsUtil.saveCombineTimes(this, combineTimes);
                                presenter.preloadData(this, false);
                            }

                        } else {
                            CombineTimesBean bean = new CombineTimesBean();
                            bean.setCombineTimes(9);
                            bean.setUserId(BaseApplication.getLoginBean().getUserid());
                            bean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                            PrefsUtil.saveCombineTimes(this, bean);
                            presenter.preloadData(this, false);
                        }

                    } else {
                        CombineTimesBean bean = new CombineTimesBean();
                        bean.setCombineTimes(9);
                        bean.setUserId(BaseApplication.getLoginBean().getUserid());
                        bean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                        PrefsUtil.saveCombineTimes(this, bean);
                        presenter.preloadData(this, false);
                    }

                }
            }


            // After 490 ms the spin animation is stopped and cleared from clickView, and then the
            // tracker and pig sync run on the new pig.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (MainActivity.getJoyAnimation(MainActivity.this) != null) {
                        MainActivity.getJoyAnimation(MainActivity.this).stop();
                        setSpinAnimation(MainActivity.this, null);
                        clickView.clearAnimation();
                    }
                    initTracker();
                    syncPigListFor(MainActivity.this, myPigListBean);
                }
            }, 490);
        }


    }

    @Override
    public void showWallet(WalletBean walletBean) {
        if (walletBean != null) {
            tvCoin.setText(NumberFormatUtils.abbreviateInt((int) (walletBean.getMoneyCanCash() * 10000)));
            wallet = walletBean;
        }
    }

    /**
     * Builds the level-unlock popup. The reward is money times 10000 whole coins, and the video
     * option is offered only while videoRemains is above 0.
     */
    @Override
    public void showCoinPigGame(BaseCoinInfoBean baseCoinInfoBean, MyPigListBean myPigListBean, GameBean gameBean) {
        if (baseCoinInfoBean != null) {

            String pigCode = "https://img.cdn.example/pig/a" + myPigListBean.getLevel() + ".png";
            final int finalResultNum = (int) (baseCoinInfoBean.getMoney() * 10000);

            String statusName = null;
            // statusName takes the name of the last config entry at this level and stays null if
            // none matches.
            List<PigConfigListBean> pigConfigListBeans = gameBean.getPigConfigList();
            for (int i = 0; i < pigConfigListBeans.size(); i++) {
                if (pigConfigListBeans.get(i).getLevel() == myPigListBean.getLevel()) {
                    statusName = pigConfigListBeans.get(i).getName();
                }
            }
            if (baseCoinInfoBean.getVideoRemains() > 0) {
                dialog.createUnlockPopup(myPigListBean.getLevel(), pigCode, finalResultNum, true, statusName);
            } else {
                dialog.createUnlockPopup(myPigListBean.getLevel(), pigCode, finalResultNum, false, statusName);
            }

            dialog.showUnlockPopup();
            dialog.setLevelUpCallback(new PopupManager.LevelUpCallback() {
                @Override
                public void onReject() {

                    // onReject goes through updateProgressFor with the coin id, and onSkip
                    // exchanges directly with zero multipliers.
                    updateProgressFor(MainActivity.this, baseCoinInfoBean.getId(), finalResultNum);

                }

                @Override
                public void onAccept() {

                }

                @Override
                public void onSkip() {
                    carSevenHandler(MainActivity.this).exchangeCoin(MainActivity.this, false, String.valueOf(baseCoinInfoBean.getId()), "0", "0", finalResultNum);
                }
            });


        }
    }

    @Override
    public void showPigGame(boolean unlockLevel, MyPigListBean myPigListBean, GameBean gameBean) {
        if (unlockLevel) {
            presenter.loadBaseCoinInfo(this, false, String.valueOf(myPigListBean.getLevel()), myPigListBean, gameBean);
        }

    }

    @Override
    public void showPigPair(MyPigListBean pigSubmit, MyPigListBean pigMain, View submitView) {
        // Locations go to the server as strings, with the submitted pig first.
        presenter.loadPig38(this, false, String.valueOf(pigSubmit.getLocation()), String.valueOf(pigMain.getLocation()), pigSubmit, pigMain, submitView);
    }

    @Override
    public void showMyPig(MyPigListBean pigSubmit) {

        searchCombinePigs(pigSubmit);
    }

    @Override
    public void showSignAndGoals(List<SignBean> signList, List<GoalBean> goalBeanList) {
        Logger.log("goal++++sign+++", "++++");
        if (goalBeanList != null && signList != null) {

            List<GoalBean> achieveList = new ArrayList<>();
            List<GoalBean> notAchieveList = new ArrayList<>();


            for (int i = 0; i < goalBeanList.size(); i++) {
                if (goalBeanList.get(i).getAchieve() == 1) {
                    achieveList.add(goalBeanList.get(i));
                } else {
                    notAchieveList.add(goalBeanList.get(i));
                }
            }
            bagPanel.createGoalPopup(signList, notAchieveList, achieveList);
            bagPanel.showGoalPopup();
            bagPanel.setGoalListener(new MainPopupManager.GoalActionListener() {
                @Override
                public void onGoalSpecial(GoalBean goal, final int position) {


                    // Both values are the goal money in whole coins. The popup shows one and the
                    // reward request uses the other.
                    final int finalResultNum = (int) (goal.getMoney() * 10000);
                    final int finalResultNum1 = (int) (goal.getMoney() * 10000);
                    final int moneyId = goal.getMoneyId();

                    getPigSlotBag(MainActivity.this).setShowNewUserFrame(true);
                    getPigSlotBag(MainActivity.this).createNewUserPopup(finalResultNum);
                    getPigSlotBag(MainActivity.this).showNewUserPopup();
                    getPigSlotBag(MainActivity.this).setNewUserCallback(new PopupManager.NewUserCallback() {
                        @Override
                        public void onReject() {
                            showGoalReward(MainActivity.this, moneyId, finalResultNum1, position);
                        }

                        @Override
                        public void onAccept() {

                        }
                    });
                }

                @Override
                public void onGoalGo(GoalBean goal, int position) {
                    showGoalRewardFor(MainActivity.this, goal, position);
                }

                @Override
                public void onGoalClaim(GoalBean goalBean, int video) {
                    applyGoal(MainActivity.this, goalBean, video);
                }

                @Override
                public void onDismissed() {
                    stopJoyAnimation(MainActivity.this);
                }

                @Override
                public void onClose() {

                }
            });
            promptUnsignedVideos(signList);
        }

    }

    /**
     * Each reward-video method marks a dialog as showing and builds its own loader. Only onReward
     * contacts the server, with that method's request code and argument; dismissing the ad does
     * nothing here.
     */
    private void playRainVideo(ServiceRainBean bean) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build2();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onReward() {
                carSevenHandler(MainActivity.this).loadVideoForRain(MainActivity.this, false, "14", bean);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void start() {

            }
        });
    }

    private void playAccelerateVideo(AccelerateInfoBean bean) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build2();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onReward() {
                carSevenHandler(MainActivity.this).loadVideoForAccelerate(MainActivity.this, false, "11", bean);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void start() {

            }
        });
    }

    private void playBagVideo(BagBean bean) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build2();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onReward() {
                carSevenHandler(MainActivity.this).loadVideoForBag(MainActivity.this, false, "9", bean);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void start() {
            }
        });
    }

    private void playLevelUpVideo(MyPigListBean pig, int upValue) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build2();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onReward() {
                carSevenHandler(MainActivity.this).loadVideoForLevelUp(MainActivity.this, false, "10", pig, upValue);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void start() {
            }
        });
    }

    private void playPigVideo(int pigLevel, int upValue) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build2();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.DialogListener() {
            @Override
            public void onReward() {
                carSevenHandler(MainActivity.this).loadVideoForPig(MainActivity.this, false, "4", String.valueOf(pigLevel), upValue);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void start() {
            }
        });

    }

    /**
     * Only goal types 3, 6 and 7 do anything on tap; other types are ignored.
     */
    private void routeGoalTap(GoalBean goal, int index) {
        switch (goal.getTType()) {
            case 3:
                PlaygroundActivity.start5((Context) this);
                break;
            case 6:
                showRewardDialog(true, goal.getMoneyId(), (int) (goal.getMoney() * 10000), index);
                break;
            case 7:
                // The invite page opens only when the package config exists and has a non-empty
                // invite url.
                if (BaseApplication.getPackageConfig() != null && !TextUtils.isEmpty(BaseApplication.getPackageConfig().getInvite_url())) {
                    InviteWebViewActivity.start(this, BaseApplication.getPackageConfig().getInvite_url(), "邀请好友");
                }
                break;
        }
    }

    /**
     * Types below 6 show a coin popup first, with the video option only while videos remain. Type
     * 6 claims through the special-goal request, and higher types claim directly with no popup.
     */
    private void showGoalCoinReward(GoalBean goal, int position) {
        if (goal.getTType() < 6) {
            boolean hasVideo = goal.getVideoRemains() > 0;
            dialog.setShowGoalFrame(true);
            dialog.createGoalCoinPopup("恭喜获得" + (int) (goal.getMoney() * 10000) + "猪币", hasVideo);
            dialog.showGoalCoinPopup();
            dialog.setGoalCoinCallback(new PopupManager.GoalCoinCallback() {
                @Override
                public void onReject() {
                    showRewardFor(MainActivity.this, false, goal.getMoneyId(), (int) (goal.getMoney() * 10000), position);
                }

                @Override
                public void onSkip() {
                    // Skipping claims the plain amount, with both multiplier arguments set to "0".
                    carSevenHandler(MainActivity.this).claimGoalMoney(MainActivity.this, false, String.valueOf(goal.getMoneyId()), "0", "0", (int) (goal.getMoney() * 10000), position);
                }

                @Override
                public void onAccept() {

                }
            });
        } else if (goal.getTType() == 6) {
            presenter.claimSpecialGoalMoney(this, false, String.valueOf(goal.getMoneyId()), "0", "0", (int) (goal.getMoney() * 10000), position);
        } else {
            presenter.claimGoalMoney(this, false, String.valueOf(goal.getMoneyId()), "0", "0", (int) (goal.getMoney() * 10000), position);
        }
    }

}
