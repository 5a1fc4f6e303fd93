package com.fenrevan.xiaozhu.android.ui.mvp.main;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.HearbeatFlyBean;
import com.fenrevan.xiaozhu.android.bean.OfflineInfoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.customview.CustomTipView;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.MyJoyView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;
import com.fenrevan.xiaozhu.android.ui.customview.cooltime.CoolTimeView;
import com.fenrevan.xiaozhu.android.ui.customview.progress.ProgressCornerImageView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.fenrevan.xiaozhu.android.bean.AccelerateInfoBean;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.bean.BagInfoBean;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.BuyPigWithCoinBean;
import com.fenrevan.xiaozhu.android.bean.CanNotBuyBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.Pig38Bean;
import com.fenrevan.xiaozhu.android.bean.Pig39Bean;
import com.fenrevan.xiaozhu.android.bean.RedBagBean;
import com.fenrevan.xiaozhu.android.bean.ServiceRainBean;
import com.fenrevan.xiaozhu.android.bean.ShopBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.bean.TipBean;
import com.fenrevan.xiaozhu.android.bean.VersionBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.eb.EventMsgBean;
import com.fenrevan.xiaozhu.android.bean.eb.GuideMsgBean;
import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.bean.local.AccelerateTimeBean;
import com.fenrevan.xiaozhu.android.bean.local.ClickJoyTimesBean;
import com.fenrevan.xiaozhu.android.bean.local.CombineTimesBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.guide.GuideActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.inviteweb.InviteWebViewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.mine.MineActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.playground.PlaygroundActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.rain.RainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.wallet.WalletActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.work.WorkActivity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.util.LogUtils;
import app.util.PrefsUtil;
import app.presenter.media.MediaPlayerManager;
import ad.PangleAdLoader;
import app.util.ActivityStack;
import app.util.DateUtils;
import app.util.JumpUtils;
import app.util.NumberFormatUtils;
import app.util.ScreenUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtils;
import app.util.UpdateManager;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.List;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

/**
 * Main game screen. It implements GameView so the presenter can call back into it, and it takes
 * drag and touch events itself. Each of the twelve car slots has its own view, label, handler,
 * animation, runnable, sound player and flag key.
 */
public class MainActivity extends BaseActivity implements
    GameView,
        View.OnDragListener,
        View.OnTouchListener
{
  @BindView(R.id.mjv_joy)
  public MyJoyView mjvJoy;
    /**
     * ButterKnife assigns these fields when the layout is bound, so they are null before that. The
     * binder writes them directly, which is why they are not private.
     */
    /**
     * Slot views come in fixed pairs, numbered one to twelve. rebuildSlots picks a pair by a pig's
     * location value, so the field order here must keep matching location 1 to 12.
     */
  @BindView(R.id.iv_car_one)
  public MyCarView ivCarOne;
  @BindView(R.id.iv_car_two)
  public MyCarView ivCarTwo;
  @BindView(R.id.iv_car_three)
  public MyCarView ivCarThree;
  @BindView(R.id.iv_car_four)
  public MyCarView ivCarFour;
  @BindView(R.id.iv_car_five)
  public MyCarView ivCarFive;
  @BindView(R.id.iv_car_six)
  public MyCarView ivCarSix;
  @BindView(R.id.iv_car_seven)
  public MyCarView ivCarSeven;
  @BindView(R.id.iv_car_eight)
  public MyCarView ivCarEight;
  @BindView(R.id.iv_car_nine)
  public MyCarView ivCarNine;
  @BindView(R.id.iv_car_ten)
  public MyCarView ivCarTen;
  @BindView(R.id.iv_car_eleven)
  public MyCarView ivCarEleven;
  @BindView(R.id.iv_car_twelve)
  public MyCarView ivCarTwelve;

  @BindView(R.id.tv_car_one)
  public StrokeTextView tvCarOne;
  @BindView(R.id.tv_car_two)
  public StrokeTextView tvCarTwo;
  @BindView(R.id.tv_car_three)
  public StrokeTextView tvCarThree;
  @BindView(R.id.tv_car_four)
  public StrokeTextView tvCarFour;
  @BindView(R.id.tv_car_five)
  public StrokeTextView tvCarFive;
  @BindView(R.id.tv_car_six)
  public StrokeTextView tvCarSix;
  @BindView(R.id.tv_car_seven)
  public StrokeTextView tvCarSeven;
  @BindView(R.id.tv_car_eight)
  public StrokeTextView tvCarEight;
  @BindView(R.id.tv_car_nine)
  public StrokeTextView tvCarNine;
  @BindView(R.id.tv_car_ten)
  public StrokeTextView tvCarTen;
  @BindView(R.id.tv_car_eleven)
  public StrokeTextView tvCarEleven;
  @BindView(R.id.tv_car_twelve)
  public StrokeTextView tvCarTwelve;

  @BindView(R.id.ib_work)
  public ImageButton ibWork;
  @BindView(R.id.ib_invite)
  public ImageButton ibInvite;
  @BindView(R.id.ib_bag)
  public ImageButton ibBag;
  @BindView(R.id.ib_play)
  public ImageButton ibPlay;
  @BindView(R.id.ib_joy_get)
  public ImageButton ibJoyGet;
  @BindView(R.id.ib_accelerate)
  public ImageButton ibAccelerate;
  @BindView(R.id.ib_rain)
  public ImageButton ibRain;

  @BindView(R.id.fl_fly)
  public FrameLayout flFly;
  @BindView(R.id.fl_mine)
  public FrameLayout flMine;
  @BindView(R.id.fl_coin)
  public FrameLayout flCoin;
  @BindView(R.id.fl_buy)
  public FrameLayout flBuy;
  @BindView(R.id.fl_menu_bottom)
  public FrameLayout flMenuBottom;
    /**
     * Hidden again, with flBuy made visible, whenever a drag ends.
     */
  @BindView(R.id.fl_recycle)
  public FrameLayout flRecycle;
  @BindView(R.id.fl_red)
  public FrameLayout flRed;
  @BindView(R.id.fl_joy)
  public FrameLayout flJoy;
  @BindView(R.id.fl_rain)
  public FrameLayout flRain;

  @BindView(R.id.ll_head)
  public LinearLayout llHead;
  @BindView(R.id.ll_tip)
  public LinearLayout llTip;
  @BindView(R.id.ll_get)
  public LinearLayout llGet;

  @BindView(R.id.rl_main)
  public RelativeLayout rlMain;
  @BindView(R.id.rl_joy)
  public RelativeLayout rlJoy;

  @BindView(R.id.iv_buy)
  public ImageView ivBuy;
  @BindView(R.id.iv_fly)
  public ImageView ivFly;
  @BindView(R.id.iv_red)
  public ImageView ivRed;
  @BindView(R.id.iv_recycle)
  public ImageView ivRecycle;
  @BindView(R.id.iv_red_pig)
  public ImageView ivRedPig;
  @BindView(R.id.iv_music)
  public ImageView ivMusic;

  @BindView(R.id.tv_level)
  public TextView tvLevel;
  @BindView(R.id.tv_level_each)
  public TextView tvLevelEach;
  @BindView(R.id.tv_joy_num)
  public TextView tvJoyNum;
  @BindView(R.id.tv_joy_time)
  public StrokeTextView tvJoyTime;
  @BindView(R.id.tv_joy_each)
  public TextView tvJoyEach;
  @BindView(R.id.tv_time)
  public TextView tvTime;
    // ----- 金币相关 -----
  @BindView(R.id.tv_coin)
  public TextView tvCoin;
  @BindView(R.id.tv_red)
  public StrokeTextView tvRed;
  @BindView(R.id.tv_recycle)
  public TextView tvRecycle;
  @BindView(R.id.tv_accelerate)
  public StrokeTextView tvAccelerate;
  @BindView(R.id.tv_rain_time)
  public StrokeTextView tvRainTime;

  @BindView(R.id.ib_store)
  public ImageButton ibStore;
  @BindView(R.id.ib_goal)
  public ImageButton ibGoal;
  @BindView(R.id.ib_playground)
  public ImageButton ibPlayground;

  @BindView(R.id.stv_msg)
  public CustomTipView stvMsg;

  @BindView(R.id.ct_joy)
  public CoolTimeView ctJoy;
  @BindView(R.id.ct_rain)
  public CoolTimeView ctRain;

  @BindView(R.id.progress_bottom)
  public ImageView progressBottom;

  @BindView(R.id.progress_joy)
  public ProgressCornerImageView progressJoy;

  public GamePresenter presenter;
  public WalletBean wallet;
    /**
     * A new confirm callback is set on this popup manager on every recycle drop.
     */
  public PopupManager dialog;
  public MainPopupManager bagPanel;
  public BigDecimal pointSpeed;
    /*---------- 离线收益 ----------*/
  public OfflineInfoBean offlineInfo;
    /**
     * Static, so the value is shared by every MainActivity instance and outlives any single one.
     */
  /**
   * Static, so the value is shared by every instance of this activity and outlives a recreated
   * one.
   */
  public static boolean offlineVisible;
  public List<MyPigListBean> pigList;
  public List<MyPigListBean> bagPigList;
    /**
     * Cancelled and set to null by onMsgEvent when the app leaves the foreground.
     */
  public CountDownTimer countDownTimer;
  public CountDownTimer joyCoolTimer;
  public CountDownTimer rainCoolTimer;
  public BigDecimal offlineBalance;
  public Handler buyPigHandler;
  public Handler pigFlyHandler;
  public Runnable timerRunnable;
  public Runnable pigFlyRunnable;
    // 每个车位的收益提示 Handler / Runnable
  public Handler carOneHandler,carTwoHandler,carThreeHandler,carFourHandler,carFiveHandler;
  public Handler carSixHandler,carSevenHandler,carEightHandler,carNineHandler;
  public Handler carTenHandler,carElevenHandler,carTwelveHandler;
    /**
     * Each merge overwrites this with the drawable of the slot the merge lands on.
     */
    /**
     * 小车飞飞
     */
  public AnimationDrawable animDrawable,flyDrawable;
  public ObjectAnimator flyAnimator;
  public long clickTime = 0L;
  public Animation carOneAnim,carTwoAnim,carThreeAnim,carFourAnim;
  public Animation carFiveAnim,carSixAnim,carSevenAnim,carEightAnim;
  public Animation carNineAnim,carTenAnim,carElevenAnim,carTwelveAnim;
    /**
     * Plays the merge sound once for each same-level merge that passes the level check.
     */
  public MediaPlayerManager soundPlayer,buySoundPlayer,coinSoundPlayer;
  public MediaPlayerManager carEffect1,carEffect2,carEffect3,carEffect4,carEffect5,carEffect6;
  public MediaPlayerManager carEffect7,carEffect8,carEffect9,carEffect10,carEffect11,carEffect12;
  public Runnable carOneRunnable,carTwoRunnable,carThreeRunnable,carFourRunnable,carFiveRunnable;
  public Runnable carSixRunnable,carSevenRunnable,carEightRunnable,carNineRunnable,carTenRunnable;
  public Runnable carElevenRunnable,carTwelveRunnable;

  public final int rainRequestCode = 123, guideRequestCode = 345;
    /**
     * A one-shot flag: the next onResume clears it and skips the storage permission request that
     * time.
     */
  public boolean buyPending = false;
    /**
     * A one-shot flag: the next onResume clears it and skips the storage permission request that
     * time.
     */
  public boolean combining = false;
    /**
     * A one-shot flag: the next onResume clears it and skips the storage permission request that
     * time.
     */
  public boolean dialogShowing = false;
    /**
     * Level of the pig that the buy button purchases; buyPig only acts on the config entry whose
     * level equals this value.
     */
    /**
     * Written by updateCheapestPig and shown in tvLevelEach.
     */
  public int cheapLevel = 1, accelerateRemains;

  public final String oneFlag = "one_flag";
  public final String twoFlag = "two_flag";
  public final String threeFlag = "three_flag";
  public final String fourFlag = "four_flag";
  public final String fiveFlag = "five_flag";
  public final String sixFlag = "six_flag";
  public final String sevenFlag = "seven_flag";
  public final String eightFlag = "eight_flag";
  public final String nineFlag = "nine_flag";
  public final String tenFlag = "ten_flag";
  public final String elevenFlag = "elven_flag";
  public final String twelveFlag = "twelve_flag";
  public final String recycleFlag = "recycle_flag";
  public final String bagFlag = "bag_flag";
    /**
     * Only when this is 0 does showOfflineInfo open the offline popup.
     */
  /**
   * Static, so the value is shared across instances just like offlineVisible.
   */
  public static int sAdMode;
  public HearbeatFlyBean heartbeatFly;
    /**
     * Set when the app goes to the background, and cleared by the next onResume after it reloads
     * game data.
     */
  public boolean wasInBackground = false;
  public boolean offlineLock = false;
  public boolean adPlaying = false;

    public Handler mainHandler;
    public Runnable mainRunnable;
    public Handler bagHandler;
    public Handler timerHandler;
    /**
     * Each slot's first post goes through the handler created for it in rebuildSlots. Slot 3 uses
     * carHandler, slot 6 timerHandler, slot 7 carOneHandler2 and slot 10 animHandler; the other
     * fields match their slot names. Repeats go through the same handler, by the accessor named at
     * each repost, so clearCarTasks stops them.
     */
    public Handler carHandler;
    public Handler effectHandler;
    public Handler effectHandler2;
    public Handler joyJumpOutHandler;

    public Runnable delayedTask;
    public Runnable pendingRunnable;

    public Runnable joyTimerRunnable;
    public long lastTime = 0L;
    /**
     * Set after the first store tap, so setupPigShop runs again only once this flag is cleared.
     */
    public boolean storeClicked;

    public boolean loading;
    public Runnable buyPigRunnable;
    public Handler carOneHandler2;
    public Handler animHandler;

    public boolean busy;

    public Handler joyTimerHandler;
    public long lastPressTime = 0L;
    public boolean hasShowJoyVideo;

    public Handler uiHandler;
    public Handler delayHandler;

    public BigDecimal currentPoint;

    public long lastBackPressTime = 0L;

  private void initPresenter() {
    // Every load and ad callback below goes through presenter, so this must run before any of
    // them.
    presenter = new GamePresenter(this);
  }

  private void initPopups() {
    // Both popups anchor to rlMain, which is filled by view binding. This must run after binding,
    // or the anchor is null.
    dialog = new PopupManager.Builder(this)
        .setAnchorView(rlMain)
        .build();
    bagPanel = new MainPopupManager.PopupBuilder(this)
        .setAnchorView(rlMain)
        .build();
  }

  private void initCarEffects() {
    // Twelve separate players, one per car slot, so each slot's effect can play without cutting
    // off another's.
    carEffect1 = new MediaPlayerManager(this);
    carEffect2 = new MediaPlayerManager(this);
    carEffect3 = new MediaPlayerManager(this);
    carEffect4 = new MediaPlayerManager(this);
    carEffect5 = new MediaPlayerManager(this);
    carEffect6 = new MediaPlayerManager(this);
    carEffect7 = new MediaPlayerManager(this);
    carEffect8 = new MediaPlayerManager(this);
    carEffect9 = new MediaPlayerManager(this);
    carEffect10 = new MediaPlayerManager(this);
    carEffect11 = new MediaPlayerManager(this);
    carEffect12 = new MediaPlayerManager(this);
  }

  private void setupMusicToggle() {
    // 初始音乐状态
    if ((Boolean) PrefsUtil.getPref(this, "is_open_music", Boolean.valueOf(true))) {
      ivMusic.setImageResource(R.drawable.main_icon_music_open);
    } else {
      ivMusic.setImageResource(R.drawable.main_icon_music_close);
    }

    // 设置音乐开关
    ivMusic.setOnClickListener(view -> {
      // The stored preference is read again on each click instead of a cached flag. This keeps the
      // icon and the saved value in step even if the preference changes elsewhere.
      if ((Boolean) PrefsUtil.getPref(this, "is_open_music", Boolean.valueOf(true))) {
        ivMusic.setImageResource(R.drawable.main_icon_music_close);
        PrefsUtil.putPref(this, "is_open_music", Boolean.valueOf(false));
      } else {
        ivMusic.setImageResource(R.drawable.main_icon_music_open);
        PrefsUtil.putPref(this, "is_open_music", Boolean.valueOf(true));
      }
    });
  }

  private void loadWallet() {
    presenter.loadWallet(this,false);
  }

  private void playFlyVideo() {
    // The flag is set before the ad is even loaded. Only onClose below acts, so a failed ad
    // leads to no presenter call.
    dialogShowing = true;
    // Each call builds and initializes a fresh loader. Nothing here reuses or releases an earlier
    // one.
    PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
    adLoader.initAds();
    adLoader.loadRewardVideoAd();

    adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {

      @Override
      public void start() {
      }

      @Override
      public void onClose() {
        presenter.loadVideo(MainActivity.this,false,"8");
      }
      @Override
      public void onError() {
      }
    });

  }
  /**
   * Same flow as playFlyVideo, except a completed ad calls playVideo with "15".
   */
  private void playJoyGetVideo() {
    dialogShowing = true;
    PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
    adLoader.initAds();
    adLoader.loadRewardVideoAd();

    adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {

      @Override
      public void start() {
      }
      @Override
      public void onClose() {
        presenter.playVideo(MainActivity.this,false,"15");
      }
      @Override
      public void onError() {
      }
    });

  }
  /**
   * Same flow as playFlyVideo, except a completed ad calls showVideo with "3".
   */
  private void playSignVideo() {
    dialogShowing = true;
    PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
    adLoader.initAds();
    adLoader.loadRewardVideoAd();

    adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {

      @Override
      public void start() {
      }
      @Override
      public void onClose() {
        presenter.showVideo(MainActivity.this,false,"3");
      }
      @Override
      public void onError() {
      }
    });

  }

    //每60秒上报一次离线进度
    private void startRefreshTimer() {
      buyPigHandler = new Handler();
      timerRunnable = new Runnable() {
        @Override
        public void run() {
          if (buyPigHandler != null) {
            sendOfflinePoint();
            // The null check is what ends the loop. Once buyPigHandler is set to null, the next
            // tick sends nothing and does not post itself again.
            buyPigHandler.postDelayed(this, 60000L);
          }
        }
      };
      // The first report goes out after one second, and every later one 60 seconds after the one
      // before it. Example: reports at about 1 s, 61 s, 121 s.
      buyPigHandler.postDelayed(timerRunnable,1000L);
    }

  private void sendOfflinePoint(){
    LogUtils.log("offlinePoint+++", "send+++++");
    GameBean gameBean = PrefsUtil.getGameBean(this);
    // With no saved GameBean, nothing is reported this tick, but the timer keeps running.
    if(gameBean != null){
      // The version is raised and saved before the send. Each report therefore carries a higher
      // number than the last, and the version string passed alongside equals the one inside the
      // JSON. Example: stored version 7 gives a payload and argument of 8.
      gameBean.setMyVersion(gameBean.getMyVersion() + 1);
      // The current pointSpeed field is stored as it is at send time, so it reflects whatever value
      // was last assigned.
      gameBean.setPointSpeed(pointSpeed);
      PrefsUtil.saveGameBean(this, gameBean);
      ObjectMapper mapper = new ObjectMapper();
      // This writes BigDecimal values in full digits instead of scientific notation. Example: new
      // BigDecimal("1E+3") is written as 1000, not 1E+3.
      mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
      try {
        String json = mapper.writeValueAsString(gameBean);
        presenter.loadHeartbeatFly(json, String.valueOf(gameBean.getMyVersion()));
      } catch (JsonProcessingException e) {
        // A serialization failure is only printed. The raised version is already saved, so the
        // next report skips that number.
        e.printStackTrace();
      }
    }
  }

    /**
     * Builds the store popup from the cached game data. Nothing is shown when no game data is
     * cached. Only pig configs up to level 37 are listed.
     */
    private void setupPigShop() {
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            List<PigConfigListBean> configList = new ArrayList<>();
            for (PigConfigListBean item : gameBean.getPigConfigList()) {
                if (item.getLevel() <= 37) {
                    configList.add(item);
                }
            }
            ShopBean shopBean = new ShopBean();
            shopBean.setPigConfigListBeanList(configList);
            // Without a loaded wallet the store shows a coin balance of zero rather than failing.
            if (wallet != null) {
                shopBean.setCoinMoney(wallet.getMoneyCanCash());
            } else {
                shopBean.setCoinMoney(0.00);
            }
            shopBean.setJoyNum(gameBean.getPointBalance());
            shopBean.setCurrentLevel(gameBean.getCurrentLevel());
            bagPanel.createStorePopup(shopBean, gameBean.getPointPercent());
            bagPanel.showStorePopup();
            bagPanel.setStoreListener(new MainPopupManager.StoreActionListener() {
                // Returns 110 when the purchase succeeded and 0 when it was refused or no game
                // data is cached.
                @Override
                public int purchaseItem(PigConfigListBean item) {
                    int result = 0;
                    // Re-reads the cached game data at click time, so a purchase sees the balance
                    // left by earlier purchases.
                    GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);
                    if (gameBean != null) {
                        // compareTo returns -1 only when the balance is strictly below the price,
                        // so a balance equal to the price is enough to buy.
                        if (gameBean.getPointBalance().compareTo(item.getPricePoint()) <= -1) {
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
                        gameBean.setPointBalance(NumberFormatUtils.
                                roundDown(gameBean.getPointBalance().subtract(item.getPricePoint())));
                        MyPigListBean myPigListBean = new MyPigListBean();
                        myPigListBean.setInsTime(DateUtils.currentMillis());
                        myPigListBean.setGrowPoint(NumberFormatUtils.roundDown(item.getGrowPoint()));
                        myPigListBean.setIsBag(0);
                        myPigListBean.setLocation(seatNum);
                        myPigListBean.setLevel(item.getLevel());
                        if (BaseApplication.getLoginBean() != null)
                            myPigListBean.setUserId(BaseApplication.getLoginBean().getUserid());
                        // The new pig is added to the same bean that is saved below. Every change
                        // must happen before the save or it is lost.
                        gameBean.getMyPigList().add(myPigListBean);
                        // Each purchase raises the price of that level by pointPercent. For
                        // example, price 100 with pointPercent 5 becomes 105, rounded down. The
                        // raise stops once pointRiseRemains reaches zero, and the price then stays
                        // fixed.
                        for (int ii = 0; ii < gameBean.getPigConfigList().size(); ii++) {
                            if (gameBean.getPigConfigList().get(ii).getLevel() ==
                                    item.getLevel() &&
                                    gameBean.getPigConfigList().get(ii).getPointRiseRemains() > 0) {
                                // Dividing by 100.0 keeps the percentage from collapsing to zero
                                // under integer division.
                                gameBean.getPigConfigList().get(ii).setPricePoint(
                                        NumberFormatUtils.roundDown(gameBean.getPigConfigList().get(ii).getPricePoint().multiply(BigDecimal.ONE.add(BigDecimal.valueOf(gameBean.getPointPercent() / 100.0)))));
                                gameBean.getPigConfigList().get(ii).setPointCount(gameBean.getPigConfigList()
                                        .get(ii).getPointCount() + 1);
                                gameBean.getPigConfigList().get(ii).setPointRiseRemains(gameBean.getPigConfigList()
                                        .get(ii).getPointRiseRemains() - 1);
                            }
                        }
                        PrefsUtil.saveGameBean(MainActivity.this, gameBean);
                        getBuySoundPlayer(MainActivity.this).play("buy.mp3", false);
                        // The buy sound player is released 300 ms after the sound starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getBuySoundPlayer(MainActivity.this) != null) {
                                    getBuySoundPlayer(MainActivity.this).release();
                                }
                            }
                        }, 300);
                        rebuildSlots();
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
                        getPresenter(MainActivity.this)
                                .buyPigWithCoin(MainActivity.this, false, money,
                                        String.valueOf(level), seatNum, item, num);
                    }
                    return 0;
                }
            });
            // storeClicked is cleared one second after the store opens, so it can open again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStoreClicked(MainActivity.this, false);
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
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            List<PigConfigListBean> pigConfigList = gameBean.getPigConfigList();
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

    public static Animation getCarFourAnim(MainActivity activity) {
        return activity.carFourAnim;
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
                if (joyCoolTimer != null) {
                    joyCoolTimer.cancel();
                }
                joyCoolTimer = new CountDownTimer(coolCountDown * 1000 - (current - start), 1000) {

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
                if (rainCoolTimer != null) {
                    rainCoolTimer.cancel();
                }
                rainCoolTimer = new CountDownTimer(coolCountDown * 1000 - (current - start), 1000) {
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

    public static void sendOfflinePointFor(MainActivity activity) {
        activity.sendOfflinePoint();
    }

    public static MediaPlayerManager getCarEffect2(MainActivity activity) {
        return activity.carEffect2;
    }

    public static Animation getCarThreeAnim(MainActivity activity) {
        return activity.carThreeAnim;
    }

    public static Handler getCarSevenHandler(MainActivity activity) {
        return activity.carOneHandler2;
    }

    public static MediaPlayerManager getCarEffect3(MainActivity activity) {
        return activity.carEffect3;
    }

    public static Animation getCarTwoAnim(MainActivity activity) {
        return activity.carTwoAnim;
    }

    public static Handler getCarThreeHandler(MainActivity activity) {
        return activity.carThreeHandler;
    }

    public static MediaPlayerManager getCarEffect4(MainActivity activity) {
        return activity.carEffect4;
    }

    public static Animation getCarFiveAnim(MainActivity activity) {
        return activity.carFiveAnim;
    }

    public static Handler getCarFourHandler(MainActivity activity) {
        return activity.carFourHandler;
    }

    public static MediaPlayerManager getCarEffect5(MainActivity activity) {
        return activity.carEffect5;
    }

    /*
     * The tip loop of slot N in rebuildSlots takes its animation, handler and player from
     * getCarNAnim, getCarNHandler and getCarEffectN; slot 3 takes its handler from getCarHandler.
     * getCarSixHandler, getCarSevenHandler and getCarTenHandler return timerHandler,
     * carOneHandler2 and animHandler.
     */

    public static Animation getCarOneAnim(MainActivity activity) {
        return activity.carOneAnim;
    }

    public static Animation getCarSixAnim(MainActivity activity) {
        return activity.carSixAnim;
    }

    public static Animation getCarSevenAnim(MainActivity activity) {
        return activity.carSevenAnim;
    }

    public static Animation getCarEightAnim(MainActivity activity) {
        return activity.carEightAnim;
    }

    public static Animation getCarNineAnim(MainActivity activity) {
        return activity.carNineAnim;
    }

    public static Animation getCarTenAnim(MainActivity activity) {
        return activity.carTenAnim;
    }

    public static Animation getCarElevenAnim(MainActivity activity) {
        return activity.carElevenAnim;
    }

    public static Animation getCarTwelveAnim(MainActivity activity) {
        return activity.carTwelveAnim;
    }

    public static Handler getCarOneHandler(MainActivity activity) {
        return activity.carOneHandler;
    }

    public static Handler getCarTwoHandler(MainActivity activity) {
        return activity.carTwoHandler;
    }

    public static Handler getCarFiveHandler(MainActivity activity) {
        return activity.carFiveHandler;
    }

    public static Handler getCarSixHandler(MainActivity activity) {
        return activity.timerHandler;
    }

    public static Handler getCarEightHandler(MainActivity activity) {
        return activity.carEightHandler;
    }

    public static Handler getCarNineHandler(MainActivity activity) {
        return activity.carNineHandler;
    }

    public static Handler getCarTenHandler(MainActivity activity) {
        return activity.animHandler;
    }

    public static Handler getCarElevenHandler(MainActivity activity) {
        return activity.carElevenHandler;
    }

    public static Handler getCarTwelveHandler(MainActivity activity) {
        return activity.carTwelveHandler;
    }

    public static Handler getJoyTimerHandler(MainActivity activity) {
        return activity.joyTimerHandler;
    }

    public static MediaPlayerManager getCarEffect6(MainActivity activity) {
        return activity.carEffect6;
    }

    public static MediaPlayerManager getCarEffect7(MainActivity activity) {
        return activity.carEffect7;
    }

    public static MediaPlayerManager getCarEffect8(MainActivity activity) {
        return activity.carEffect8;
    }

    public static MediaPlayerManager getCarEffect9(MainActivity activity) {
        return activity.carEffect9;
    }

    public static MediaPlayerManager getCarEffect10(MainActivity activity) {
        return activity.carEffect10;
    }

    public static MediaPlayerManager getCarEffect11(MainActivity activity) {
        return activity.carEffect11;
    }

    public static MediaPlayerManager getCarEffect12(MainActivity activity) {
        return activity.carEffect12;
    }

    public static MediaPlayerManager getBuySoundPlayer(MainActivity activity) {
        return activity.buySoundPlayer;
    }

    public static int getAccelerateRemains(MainActivity activity) {
        return activity.accelerateRemains;
    }

    public static BigDecimal getOfflineBalance(MainActivity activity) {
        return activity.offlineBalance;
    }

    public static BigDecimal getPointSpeed(MainActivity activity) {
        return activity.pointSpeed;
    }

    public static HearbeatFlyBean getFlyBean(MainActivity activity) {
        return activity.heartbeatFly;
    }

    public static WalletBean getWallet(MainActivity activity) {
        return activity.wallet;
    }

    public static GamePresenter getPresenter(MainActivity activity) {
        return activity.presenter;
    }

    public static PopupManager getPopupManager(MainActivity activity) {
        return activity.dialog;
    }

    public static AnimationDrawable getCombineAnimation(MainActivity activity) {
        return activity.animDrawable;
    }

    public static boolean isAdPlaying(MainActivity activity) {
        return activity.adPlaying;
    }

    public static boolean setAdPlaying(MainActivity activity, boolean playing) {
        activity.adPlaying = playing;
        return playing;
    }

    public static boolean setStoreClicked(MainActivity activity, boolean clicked) {
        activity.storeClicked = clicked;
        return clicked;
    }

    public static void playSignVideoFor(MainActivity activity) {
        activity.playSignVideo();
    }

    public static void playJoyGetVideoFor(MainActivity activity) {
        activity.playJoyGetVideo();
    }

    public static void playFlyVideoFor(MainActivity activity) {
        activity.playFlyVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request of 123 with result 13 reloads the wallet and restarts the rain cooldown, but
        // only when result data came back. A request of 345 with result 13 reloads goals without
        // checking the data. All other results are ignored.
        if (requestCode == rainRequestCode && resultCode == RainActivity.RESULT_CODE) {
            if (data != null) {
                presenter.loadWallet(this, false);
                startRainCooldown();
            }
        } else if (requestCode == guideRequestCode
                && resultCode == GuideActivity.RESULT_CODE) {
            presenter.loadGoals(this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (joyCoolTimer != null) {
            joyCoolTimer.cancel();
        }
        if (rainCoolTimer != null) {
            rainCoolTimer.cancel();
        }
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
        initPresenter();
        initPopups();
        initJoyAnimations();
        initCarEffects();
        initCoinSoundPlayer();
        initSoundPlayer();
        initBuySoundPlayer();
        checkFirstLogin();
        showOpenedFeatures();
        setupMusicToggle();
        startRefreshTimer();
        presenter.loadTips(this, false);
        presenter.loadRedBag(this, false);
    }

/**
 * This is the drop target for twelve car slots plus the recycle and bag areas. Slot N pairs a car
 * view with the label of the same number, from ivCarOne with tvCarOne up to ivCarTwelve with
 * tvCarTwelve. A dropped pig's saved location, 1 to 12, picks which pair is emptied when the pig
 * leaves its slot.
 */

    /**
     * 拖放事件监听
     *
     * @param view  被添加拖动事件的 View
     * @param event 拖动事件
     * @return 是否处理该拖动事件
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // One listener serves every target view, and views are told apart only by their tag at
        // drop time.
        switch (event.getAction()) {
            // 拖拽开始事件
            case DragEvent.ACTION_DRAG_STARTED:
                LogUtils.log("drag++++", "拖拽开始事件");
                // Only drags whose clip carries the plain-text MIME type are accepted. Returning
                // false here means this view gets no entered, location, exited or drop events for
                // this drag, so the drag source must build its ClipData with MIMETYPE_TEXT_PLAIN
                // or no slot will react.
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return true;
                }
                return false;

            // The framework does not use the return value of the location, entered and exited
            // events.
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                LogUtils.log("drag++++", "被拖放View进入目标View");
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                LogUtils.log("drag++++", "被拖放View离开目标View");
                return true;

            case DragEvent.ACTION_DROP:
                LogUtils.log("drag++++", "释放拖放阴影，并获取移动数据");
                // These defaults survive when the clip item has no Intent: pigBean stays null and
                // recycleString stays empty.
                MyPigListBean pigBean = null;
                String recycleString = "";
                // The pig travels as a Serializable extra on the Intent of the clip's first item,
                // and only item 0 is read.
                Intent intent = event.getClipData().getItemAt(0).getIntent();
                if (intent != null) {
                    pigBean = (MyPigListBean) intent.getSerializableExtra("pig");
                    intent.getStringExtra("tag");
                    // getStringExtra returns null when the sender put no "recycle" extra, and that
                    // null replaces the empty default.
                    recycleString = intent.getStringExtra("recycle");
                    LogUtils.log("pig++++", new Gson().toJson(pigBean));
                }
                // The tag must be a String. A non-String tag throws ClassCastException here, and a
                // null tag makes the String switch below throw NullPointerException. Every view
                // given this listener needs a tag matching one of the cases below.
                String toTag = (String) view.getTag();
                // The game state is read again from preferences on every drop. Slot lookups
                // therefore follow the last saved list, not what the car views currently show.
                GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);

                // A tag that matches no case still falls through to the true returned below.
                switch (toTag) {
                    // This is slot 1. Slots 2 to 12 repeat this flow with their own number, car
                    // view and label.
                    case "one_flag":
                        // Stays null when there is no saved game, the pig list is null or empty,
                        // or no pig has location 1.
                        MyPigListBean pigListBean = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            // The whole list is scanned and the last pig at location 1 wins. For
                            // example, the list [A at 1, B at 3, C at 1] gives C.
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 1) {
                                    pigListBean = pig;
                                }
                            }
                        }

                        // The car view's long-clickable flag picks the branch. When it is set, the
                        // saved pig at location 1 decides between swap and merge, and if the saved
                        // list has no pig there, or the clip brought no pig, the drop changes
                        // nothing. When it is cleared, the dragged pig is simply moved into slot 1.
                        if (ivCarOne.isLongClickable()) {
                            if (pigListBean != null && pigBean != null) {
                                // When the levels differ, the dragged pig and the pig at location
                                // 1 trade places instead of merging.
                                if (pigListBean.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 1, pigListBean);
                                } else {
                                    // Same level and same location means the pig was dropped back
                                    // on its own slot. This returns before anything is cleared, so
                                    // the slot keeps its pig. For example, a pig at location 1
                                    // dropped on one_flag stops here.
                                    if (pigListBean.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // A merge happens only while the target pig's level is below
                                    // 38. At 38 or above, a same-level drop changes nothing and
                                    // both pigs stay where they were.
                                    if (pigListBean.getLevel() < 38) {
                                        // The source slot is emptied before the merge animation
                                        // starts on the target, so the dragged pig no longer shows
                                        // where it came from.
                                        if (pigBean != null) {
                                            // The source location picks the pair to empty: that
                                            // car view gets setPig(null, -1), and its label is
                                            // blanked and has its animation cleared. A location
                                            // outside 1 to 12 empties nothing.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        // The target label is blanked as well, because the merge
                                        // result takes over slot 1.
                                        tvCarOne.setText("");
                                        tvCarOne.clearAnimation();
                                        // The animation resource is set before getDrawable is
                                        // read, so the cast sees this drawable. The cast holds
                                        // only if main_compound_anim is an animation-list
                                        // drawable; any other drawable type throws
                                        // ClassCastException. An AnimationDrawable does not play
                                        // until start is called.
                                        ivCarOne.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarOne.getDrawable();
                                        animDrawable.start();
                                        // combinePigs gets the dragged pig, the pig already at
                                        // location 1, and the car view that is showing the
                                        // animation.
                                        combinePigs(pigBean, pigListBean, ivCarOne);
                                        // The sound plays only on the merge path, after the
                                        // animation has started.
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // The slot is not long-clickable, so the pig is moved to location 1
                            // without looking at what the saved list holds there.
                            movePigToLocation(pigBean, 1);
                        }

                        break;
                    // Slot 2 follows the same flow as slot 1, using ivCarTwo and tvCarTwo.
                    case "two_flag":
                        // Null unless the saved list has a pig at location 2; if there are
                        // several, the last one wins.
                        MyPigListBean pigListBean2 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 2) {
                                    pigListBean2 = pig;
                                }
                            }
                        }
                        // If long-clickable, swap or merge against the saved pig at 2; otherwise a
                        // plain move into 2.
                        if (ivCarTwo.isLongClickable()) {
                            if (pigListBean2 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean2.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 2, pigListBean2);
                                } else {
                                    // The pig came back to slot 2, so nothing changes.
                                    if (pigListBean2.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // A same-level pair at 38 or above is left untouched.
                                    if (pigListBean2.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the slot the dragged pig came from, before
                                            // the target animates.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarTwo.setText("");
                                        tvCarTwo.clearAnimation();
                                        // The merge animation replaces slot 2's image and starts
                                        // at once.
                                        ivCarTwo.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarTwo.getDrawable();
                                        animDrawable.start();
                                        // Merges the dragged pig into the pig at location 2.
                                        combinePigs(pigBean, pigListBean2, ivCarTwo);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Slot 2 is not long-clickable, so the pig moves there.
                            movePigToLocation(pigBean, 2);
                        }
                        break;
                    // Slot 3 follows the same flow, using ivCarThree and tvCarThree.
                    case "three_flag":
                        // Null unless the saved list has a pig at location 3; the last match wins.
                        MyPigListBean pigListBean3 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 3) {
                                    pigListBean3 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 3.
                        if (ivCarThree.isLongClickable()) {
                            if (pigListBean3 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean3.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 3, pigListBean3);
                                } else {
                                    // A pig dropped back on slot 3 changes nothing.
                                    if (pigListBean3.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean3.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarThree.setText("");
                                        tvCarThree.clearAnimation();
                                        // The animation is set, cast and started on slot 3.
                                        ivCarThree.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarThree.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 3.
                                        combinePigs(pigBean, pigListBean3, ivCarThree);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 3.
                            movePigToLocation(pigBean, 3);
                        }
                        break;
                    // Slot 4 follows the same flow, using ivCarFour and tvCarFour.
                    case "four_flag":
                        // Null unless the saved list has a pig at location 4; the last match wins.
                        MyPigListBean pigListBean4 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 4) {
                                    pigListBean4 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 4.
                        if (ivCarFour.isLongClickable()) {
                            if (pigListBean4 != null && pigBean != null) {

                                // Different levels, so the two pigs trade places.
                                if (pigListBean4.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 4, pigListBean4);
                                } else {
                                    // A pig dropped back on slot 4 changes nothing.
                                    if (pigListBean4.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean4.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarFour.setText("");
                                        tvCarFour.clearAnimation();
                                        // The animation is set, cast and started on slot 4.
                                        ivCarFour.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarFour.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 4.
                                        combinePigs(pigBean, pigListBean4, ivCarFour);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 4.
                            movePigToLocation(pigBean, 4);
                        }
                        break;
                    // Slot 5 follows the same flow, using ivCarFive and tvCarFive.
                    case "five_flag":
                        // Null unless the saved list has a pig at location 5; the last match wins.
                        MyPigListBean pigListBean5 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 5) {
                                    pigListBean5 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 5.
                        if (ivCarFive.isLongClickable()) {
                            if (pigListBean5 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean5.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 5, pigListBean5);
                                } else {
                                    // A pig dropped back on slot 5 changes nothing.
                                    if (pigListBean5.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean5.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarFive.setText("");
                                        tvCarFive.clearAnimation();
                                        // The animation is set, cast and started on slot 5.
                                        ivCarFive.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarFive.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 5.
                                        combinePigs(pigBean, pigListBean5, ivCarFive);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 5.
                            movePigToLocation(pigBean, 5);
                        }
                        break;
                    // Slot 6 follows the same flow, using ivCarSix and tvCarSix.
                    case "six_flag":
                        // Null unless the saved list has a pig at location 6; the last match wins.
                        MyPigListBean pigListBean6 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 6) {
                                    pigListBean6 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 6.
                        if (ivCarSix.isLongClickable()) {
                            if (pigListBean6 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean6.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 6, pigListBean6);
                                } else {
                                    // A pig dropped back on slot 6 changes nothing.
                                    if (pigListBean6.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean6.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarSix.setText("");
                                        tvCarSix.clearAnimation();
                                        // The animation is set, cast and started on slot 6.
                                        ivCarSix.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarSix.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 6.
                                        combinePigs(pigBean, pigListBean6, ivCarSix);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 6.
                            movePigToLocation(pigBean, 6);
                        }

                        break;
                    // Slot 7 follows the same flow, using ivCarSeven and tvCarSeven.
                    case "seven_flag":
                        // Null unless the saved list has a pig at location 7; the last match wins.
                        MyPigListBean pigListBean7 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 7) {
                                    pigListBean7 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 7.
                        if (ivCarSeven.isLongClickable()) {
                            if (pigListBean7 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean7.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 7, pigListBean7);
                                } else {
                                    // A pig dropped back on slot 7 changes nothing.
                                    if (pigListBean7.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean7.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarSeven.setText("");
                                        tvCarSeven.clearAnimation();
                                        // The animation is set, cast and started on slot 7.
                                        ivCarSeven.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarSeven.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 7.
                                        combinePigs(pigBean, pigListBean7, ivCarSeven);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 7.
                            movePigToLocation(pigBean, 7);
                        }

                        break;
                    // Slot 8 follows the same flow, using ivCarEight and tvCarEight.
                    case "eight_flag":
                        // Null unless the saved list has a pig at location 8; the last match wins.
                        MyPigListBean pigListBean8 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 8) {
                                    pigListBean8 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 8.
                        if (ivCarEight.isLongClickable()) {
                            if (pigListBean8 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean8.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 8, pigListBean8);
                                } else {
                                    // A pig dropped back on slot 8 changes nothing.
                                    if (pigListBean8.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean8.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarEight.setText("");
                                        tvCarEight.clearAnimation();
                                        // The animation is set, cast and started on slot 8.
                                        ivCarEight.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarEight.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 8.
                                        combinePigs(pigBean, pigListBean8, ivCarEight);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 8.
                            movePigToLocation(pigBean, 8);
                        }

                        break;
                    // Slot 9 follows the same flow, using ivCarNine and tvCarNine.
                    case "nine_flag":
                        // Null unless the saved list has a pig at location 9; the last match wins.
                        MyPigListBean pigListBean9 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 9) {
                                    pigListBean9 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 9.
                        if (ivCarNine.isLongClickable()) {
                            if (pigListBean9 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean9.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 9, pigListBean9);
                                } else {
                                    // A pig dropped back on slot 9 changes nothing.
                                    if (pigListBean9.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean9.getLevel() < 38) {
                                        if (pigBean != null){
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarNine.setText("");
                                        tvCarNine.clearAnimation();
                                        // The animation is set, cast and started on slot 9.
                                        ivCarNine.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarNine.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 9.
                                        combinePigs(pigBean, pigListBean9, ivCarNine);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 9.
                            movePigToLocation(pigBean, 9);
                        }

                        break;
                    // Slot 10 follows the same flow, using ivCarTen and tvCarTen.
                    case "ten_flag":
                        // Null unless the saved list has a pig at location 10; the last match
                        // wins.
                        MyPigListBean pigListBean10 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 10) {
                                    pigListBean10 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 10.
                        if (ivCarTen.isLongClickable()) {
                            if (pigListBean10 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean10.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 10, pigListBean10);
                                } else {
                                    // A pig dropped back on slot 10 changes nothing.
                                    if (pigListBean10.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean10.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarTen.setText("");
                                        tvCarTen.clearAnimation();
                                        // The animation is set, cast and started on slot 10.
                                        ivCarTen.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarTen.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 10.
                                        combinePigs(pigBean, pigListBean10, ivCarTen);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 10.
                            movePigToLocation(pigBean, 10);
                        }

                        break;
                    // This case matches the tag exactly as spelled here, so the view for slot 11
                    // must carry this same string.
                    case "elven_flag":
                        // Null unless the saved list has a pig at location 11; the last match
                        // wins.
                        MyPigListBean pigListBean11 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 11) {
                                    pigListBean11 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 11.
                        if (ivCarEleven.isLongClickable()) {
                            if (pigListBean11 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean11.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 11, pigListBean11);
                                } else {
                                    // A pig dropped back on slot 11 changes nothing.
                                    if (pigListBean11.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean11.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarEleven.setText("");
                                        tvCarEleven.clearAnimation();
                                        // The animation is set, cast and started on slot 11.
                                        ivCarEleven.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarEleven.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 11.
                                        combinePigs(pigBean, pigListBean11, ivCarEleven);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 11.
                            movePigToLocation(pigBean, 11);
                        }

                        break;
                    // Slot 12 follows the same flow, using ivCarTwelve and tvCarTwelve.
                    case "twelve_flag":
                        // Null unless the saved list has a pig at location 12; the last match
                        // wins.
                        MyPigListBean pigListBean12 = null;
                        if (gameBean != null && gameBean.getMyPigList() != null && gameBean.getMyPigList().size() > 0) {
                            for (MyPigListBean pig : gameBean.getMyPigList()) {
                                if (pig.getLocation() == 12) {
                                    pigListBean12 = pig;
                                }
                            }
                        }
                        // The long-clickable flag chooses between swap or merge and a plain move
                        // into 12.
                        if (ivCarTwelve.isLongClickable()) {
                            if (pigListBean12 != null && pigBean != null) {
                                // Different levels, so the two pigs trade places.
                                if (pigListBean12.getLevel() != pigBean.getLevel()) {
                                    swapPigLocations(pigBean, 12, pigListBean12);
                                } else {
                                    // A pig dropped back on slot 12 changes nothing.
                                    if (pigListBean12.getLocation() == pigBean.getLocation()) {
                                        return true;
                                    }
                                    // Merging stops at level 38.
                                    if (pigListBean12.getLevel() < 38) {
                                        if (pigBean != null) {
                                            // Empties the source slot first.
                                            switch (pigBean.getLocation()) {
                                                case 1:
                                                    ivCarOne.setPig(null, -1);
                                                    tvCarOne.setText("");
                                                    tvCarOne.clearAnimation();
                                                    break;
                                                case 2:
                                                    ivCarTwo.setPig(null, -1);
                                                    tvCarTwo.setText("");
                                                    tvCarTwo.clearAnimation();
                                                    break;
                                                case 3:
                                                    ivCarThree.setPig(null, -1);
                                                    tvCarThree.setText("");
                                                    tvCarThree.clearAnimation();
                                                    break;
                                                case 4:
                                                    ivCarFour.setPig(null, -1);
                                                    tvCarFour.setText("");
                                                    tvCarFour.clearAnimation();
                                                    break;
                                                case 5:
                                                    ivCarFive.setPig(null, -1);
                                                    tvCarFive.setText("");
                                                    tvCarFive.clearAnimation();
                                                    break;
                                                case 6:
                                                    ivCarSix.setPig(null, -1);
                                                    tvCarSix.setText("");
                                                    tvCarSix.clearAnimation();
                                                    break;
                                                case 7:
                                                    ivCarSeven.setPig(null, -1);
                                                    tvCarSeven.setText("");
                                                    tvCarSeven.clearAnimation();
                                                    break;
                                                case 8:
                                                    ivCarEight.setPig(null, -1);
                                                    tvCarEight.setText("");
                                                    tvCarEight.clearAnimation();
                                                    break;
                                                case 9:
                                                    ivCarNine.setPig(null, -1);
                                                    tvCarNine.setText("");
                                                    tvCarNine.clearAnimation();
                                                    break;
                                                case 10:
                                                    ivCarTen.setPig(null, -1);
                                                    tvCarTen.setText("");
                                                    tvCarTen.clearAnimation();
                                                    break;
                                                case 11:
                                                    ivCarEleven.setPig(null, -1);
                                                    tvCarEleven.setText("");
                                                    tvCarEleven.clearAnimation();
                                                    break;
                                                case 12:
                                                    ivCarTwelve.setPig(null, -1);
                                                    tvCarTwelve.setText("");
                                                    tvCarTwelve.clearAnimation();
                                                    break;
                                            }
                                        }
                                        tvCarTwelve.setText("");
                                        tvCarTwelve.clearAnimation();
                                        // The animation is set, cast and started on slot 12.
                                        ivCarTwelve.setImageResource(R.drawable.main_compound_anim);
                                        animDrawable = (AnimationDrawable) ivCarTwelve.getDrawable();
                                        animDrawable.start();
                                        // Merges into the pig at location 12.
                                        combinePigs(pigBean, pigListBean12, ivCarTwelve);
                                        soundPlayer.play("combine.mp3", false);
                                    }
                                }
                            }
                        } else {
                            // Moves the pig into slot 12.
                            movePigToLocation(pigBean, 12);
                        }
                        break;
                    // A recycle drop only asks for confirmation here. The slots are left as they
                    // are, and cancel does nothing.
                    case "recycle_flag":
                        // These copies exist because the anonymous callback below can only capture
                        // effectively final locals. pigBean and recycleString are both reassigned
                        // inside the Intent check above, so neither can be captured directly.
                        MyPigListBean pig = pigBean;
                        String recycle = recycleString;
                        // When the Intent had no "recycle" extra, recycleString is null and string
                        // concatenation prints the word null. When there was no Intent at all, the
                        // empty default leaves only the prefix.
                        dialog.createRecyclePopup("回收欢乐值" + recycleString);
                        dialog.showRecyclePopup();
                        dialog.setConfirmCallback(new PopupManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // This runs later, on confirm, with the pig and value captured at
                                // drop time.
                                MainActivity.recyclePigFor(MainActivity.this, pig, recycle);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        break;
                    // A bag drop stores the pig straight away, with no confirmation and no level
                    // check.
                    case "bag_flag":
                        putPigIntoBag(pigBean);
                        break;
                }

                // The drop is reported as handled for every tag, including swaps, unchanged pigs
                // and unmatched tags.
                return true;

            // Every view that returned true to ACTION_DRAG_STARTED gets this event, so the
            // runnable below is posted once per accepting view. Running it more than once only
            // sets the same visibility again.
            case DragEvent.ACTION_DRAG_ENDED:
                LogUtils.log("drag++++", "拖放事件完成");
                // Posted so the visibility change runs after the framework has finished delivering
                // the end event, not during it. It also runs when the pig was released outside
                // every target, since the end event comes either way.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every drag ends with the buy area visible and the recycle area hidden,
                        // whatever the drop did.
                        flBuy.setVisibility(View.VISIBLE);
                        flRecycle.setVisibility(View.INVISIBLE);
                    }
                });

                return true;

            // Actions not listed above fall through to return false.
            default:
                break;
        }
        return false;

    }

/*
 * Main screen: drag-and-drop of the car slots, the reaction to the app going
 * to the background, and the resume and stop lifecycle steps.
 */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitOnDoubleBack instead of the default action. Since super is skipped for this
        // key, back does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();

            // 返回键不交给父类处理
            return false;
        }
        // 调用父类方法处理其他按键事件
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // combining, buyPending and dialogShowing each suppress the storage permission request for
        // one resume only. Whichever of them are set get cleared here, so the next resume asks
        // again.
        if (!combining && !buyPending && !dialogShowing) {
            requestStoragePermission();
        } else {
            // 否则只重置标志
            if (combining) {
                combining = false;
            }

            if (buyPending) {
                buyPending = false;
            }

            if (dialogShowing) {
                dialogShowing = false;
            }
        }


        // rebuildSlots runs on every resume, before any game data request.
        rebuildSlots();


        // wasInBackground is set by onMsgEvent. Full game data is reloaded once per return from
        // the background, and the flag is cleared so later resumes skip the reload.
        if (wasInBackground) {
            presenter.loadGame(this, true);
            wasInBackground = false;
        }
        // User data is requested on every resume, whether or not the app was in the background.
        presenter.loadWallet(this, false);
        // The timer is started on every resume. onMsgEvent stops the countdown timer and the car
        // work when the app leaves the foreground.
        startAccelerateTimer();
    }

    /**
     * This runs on the main thread, the same thread as onResume, so the flags it sets need no
     * locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMsgBean msg) {
        // Only going to the background is handled here. Coming back is handled in onResume through
        // wasInBackground.
        if (!msg.isFront) {
            //如果在后台
            wasInBackground = true;


            if (countDownTimer != null) {
                countDownTimer.cancel();
                // The timer is nulled after cancel, so a later background event skips the cancel.
                countDownTimer = null;
            }


            // All pending tasks and car animations stop while the app is in the background.
            clearPendingTask();
            stopJoyTimer();
            clearCarTasks();
            stopCarAnimations();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtils.log("stop+++", "+++++++++");
        // clearCarTasks runs after super.onStop on every stop, whether or not a background event
        // arrived.
        clearCarTasks();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This listener must only be set on MyCarView instances, or this cast throws.
        MyCarView myCarView = (MyCarView) v;
        // An empty slot has no drawable. The touch is still consumed, but no drag starts.
        if (myCarView.getDrawable() != null) {
            // The recycle area takes the place of the buy area before the drag starts.
            flBuy.setVisibility(View.INVISIBLE);
            flRecycle.setVisibility(View.VISIBLE);
            Intent intent = new Intent();
            // Game data is read from saved preferences, not from pigList. With no saved game both
            // lists stay null, and only the tag goes into the intent.
            GameBean gameBean = PrefsUtil.getGameBean(this);

            List<MyPigListBean> myPigList = null;
            List<PigConfigListBean> pigConfigList = null;
            BigDecimal beginPoint = null;
            int level;

            BigDecimal recycleValue;

            if (gameBean != null) {
                myPigList = gameBean.getMyPigList();
                pigConfigList = gameBean.getPigConfigList();
            }

            // The tag picks slot 1 to 12, and the slot is matched against the pig's location. A
            // tag outside these twelve strings leaves the intent with only the "tag" extra and
            // leaves the recycle label unchanged. Every touched view must carry a tag.
            switch (myCarView.getTag().toString()) {
                case "one_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            // Every pig at this location is handled. If more than one matches, the
                            // later one overwrites the "pig" and "recycle" extras and the label.
                            if (bean.getLocation() == 1) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            // There is no break, so if several config entries
                                            // share a level, the last one in the list wins.
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                // This needs a config entry with the pig's level, because
                                // beginPoint is reset to null for every pig. Dividing by ten
                                // always terminates, so divide without a scale or rounding mode is
                                // exact. For example, a beginPoint of 1500 gives 150.
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                // The label and the "recycle" extra carry the same abbreviated
                                // text.
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "two_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 2) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }

                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "three_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 3) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "four_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 4) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "five_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 5) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "six_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 6) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "seven_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 7) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "eight_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 8) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "nine_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 9) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "ten_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 10) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "elven_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 11) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
                case "twelve_flag":
                    if (myPigList != null && myPigList.size() > 0) {
                        for (MyPigListBean bean : myPigList) {
                            if (bean.getLocation() == 12) {
                                intent.putExtra("pig", bean);
                                level = bean.getLevel();
                                beginPoint = null;
                                if (pigConfigList != null && pigConfigList.size() > 0) {
                                    for (PigConfigListBean configListBean : pigConfigList) {
                                        if (level == configListBean.getLevel()) {
                                            beginPoint = configListBean.getBeginPoint();
                                        }
                                    }
                                }
                                recycleValue = beginPoint.divide(new BigDecimal(10));
                                tvRecycle.setText(NumberFormatUtils.abbreviateDecimal(recycleValue) + "欢乐值");
                                intent.putExtra("recycle", NumberFormatUtils.abbreviateDecimal(recycleValue));
                            }
                        }
                    }
                    break;
            }
            // The tag is always added, so the drop side gets the source slot even when no pig was
            // found for it.
            intent.putExtra("tag", myCarView.getTag().toString());

            ClipData.Item item = new ClipData.Item(intent);
            // The cast requires the tag to be a CharSequence, such as a String, and it becomes the
            // ClipData label. The intent travels as the single clip item.
            ClipData clipData = new ClipData(
                    (CharSequence) v.getTag(),
                    new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    item);

            // startDragAndDrop exists from API 24. Older devices use startDrag, which takes the
            // same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // With no local state and flags 0, the drag stays within this app's window, and
                // the data is read from the ClipData.
                v.startDragAndDrop(clipData, new View.DragShadowBuilder(v), null, 0);
            } else {
                v.startDrag(clipData, new View.DragShadowBuilder(v), null, 0);
            }
        }

        // This returns true for every touch, including empty slots, so the view's own touch
        // handling never runs.
        return true;
    }

/**
 * Main game screen. Game state is read from and written back to the GameBean kept by PrefsUtil, so
 * every change made here must be saved before it is used elsewhere.
 */

    /**
     * Click handler for every button on the screen. Most cases disable their view and re-enable it
     * 500 ms later (1000 ms for ib_goal), so a quick double tap cannot start the same screen or
     * request twice.
     */
    @OnClick({R.id.fl_mine, R.id.ib_bag, R.id.ib_play, R.id.ib_invite, R.id.ib_rain, R.id.ib_work, R.id.ib_playground, R.id.ib_goal,
            R.id.ib_accelerate, R.id.fl_buy, R.id.ib_store, R.id.ib_joy_get, R.id.fl_coin, R.id.iv_fly, R.id.iv_red})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Never changed, so whether the joy reward popup offers a video depends only on the
        // is_open_joy_video config flag.
        boolean videoEnabled = true;
        switch (id) {
            case R.id.fl_buy:
                buyPig();
                break;
            case R.id.fl_coin:
                {
                    flCoin.setClickable(false);
                    // The wallet opens only when the config exists and is_open_wallet is 1.
                    // Otherwise the tap only locks the button for 500 ms.
                    if (BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_wallet() == 1) {
                        WalletActivity.start(this);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.flCoin.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.fl_mine:
                {
                    flMine.setClickable(false);
                    if (BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_mine() == 1) {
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
            case R.id.ib_accelerate:
                {
                    ibAccelerate.setClickable(false);
                    presenter.loadAccelerateInfo(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibAccelerate.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.ib_bag:
                {
                    ibBag.setClickable(false);
                    presenter.loadBag(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibBag.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.ib_goal:
                {
                    ibGoal.setClickable(false);
                    presenter.loadSignAndGoals(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibGoal.setClickable(true);
                        }
                    }, 1000L);
                    break;
                }
            case R.id.ib_invite:
                {
                    ibInvite.setClickable(false);
                    // The invite page opens only when the config has a non-empty invite URL.
                    if (BaseApplication.getPackageConfig() != null && !TextUtils.isEmpty(BaseApplication.getPackageConfig().getInvite_url())) {
                        InviteWebViewActivity.start(this, BaseApplication.getPackageConfig().getInvite_url(), "\u9080\u8bf7\u597d\u53cb");
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibInvite.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.ib_joy_get:
                {
                    GameBean bean = PrefsUtil.getGameBean(this);
                    if (bean == null) {
                        break;
                    }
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
                                if (BaseApplication.getLoginBean() != null) {
                                    // Math.random() is in [0, 1), so 40 + 20 * r gives 40.0 to
                                    // 59.99, which becomes an int from 40 to 59 after the cast.
                                    int allTimes = (int) (Math.random() * 20.0 + 40.0);
                                    ClickJoyTimesBean newTimesBean = new ClickJoyTimesBean();
                                    newTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                                    newTimesBean.setAllTimes(allTimes);
                                    newTimesBean.setNowTimes(1);
                                    PrefsUtil.saveClickJoyTimes(this, newTimesBean);
                                    updateProgressBar(newTimesBean.getNowTimes(), newTimesBean.getAllTimes());
                                    // The progress bar shows once a count is running.
                                    rlJoy.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                            if (BaseApplication.getLoginBean() != null) {
                                if (BaseApplication.getLoginBean().getUserid() != timesBean.getUserId()) {
                                    int allTimes = (int) (Math.random() * 20.0 + 40.0);
                                    ClickJoyTimesBean newTimesBean = new ClickJoyTimesBean();
                                    newTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                                    newTimesBean.setAllTimes(allTimes);
                                    newTimesBean.setNowTimes(1);
                                    PrefsUtil.saveClickJoyTimes(this, newTimesBean);
                                    updateProgressBar(newTimesBean.getNowTimes(), newTimesBean.getAllTimes());
                                    rlJoy.setVisibility(View.VISIBLE);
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
                                    // The bar keeps its layout space while hidden.
                                    rlJoy.setVisibility(View.INVISIBLE);
                                    // A missing pointSpeed is treated as 0, so the popup amount
                                    // cannot hit a null multiply.
                                    pointSpeed = pointSpeed == null ? new BigDecimal(0) : pointSpeed;
                                    boolean showVideo = BaseApplication.getPackageConfig() == null
                                            || BaseApplication.getPackageConfig().getIs_open_joy_video() != 1 ? false : videoEnabled;
                                    // The popup shows pointSpeed × 30, for example 2.5 → 75,
                                    // formatted by abbreviateDecimal.
                                    dialog.createJoyGetPopup("\u606d\u559c\u83b7\u5f97+" + NumberFormatUtils.abbreviateDecimal(pointSpeed.multiply(new BigDecimal(30)))
                                            + "\u6b22\u4e50\u503c", showVideo);
                                    dialog.showJoyGetPopup();
                                    dialog.setButtonCallback(new PopupManager.ButtonCallback() {
                                        @Override
                                        public void onWatchVideo() {
                                            MainActivity.playJoyGetVideoFor(MainActivity.this);
                                        }

                                        @Override
                                        public void onConfirm() {
                                            // Confirming credits getPointSpeed × 30 through
                                            // applyJoyGainFor. That value is computed separately from
                                            // the figure shown in the popup.
                                            MainActivity.applyJoyGainFor(MainActivity.this,
                                                    MainActivity.getPointSpeed(MainActivity.this).multiply(new BigDecimal(30)));
                                        }

                                        @Override
                                        public void cancel() {}
                                    });
                                    break;
                                }
                                // Below the target, one more tap is counted and saved so the
                                // progress survives a restart.
                                timesBean.setNowTimes(timesBean.getNowTimes() + 1);
                                PrefsUtil.saveClickJoyTimes(this, timesBean);
                                updateProgressBar(timesBean.getNowTimes(), timesBean.getAllTimes());
                                rlJoy.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        ToastUtils.showShort(this, "\u4eca\u65e5\u9886\u6b22\u4e50\u503c\u6b21\u6570\u5df2\u7528\u5b8c");
                    }
                    break;
                }
            case R.id.ib_play:
                {
                    ibPlay.setClickable(false);
                    dialog.createPlayPopup();
                    dialog.showPlayPopup();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibPlay.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.ib_playground:
                {
                    ibPlayground.setClickable(false);
                    PlaygroundActivity.start(this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibPlayground.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.ib_rain:
                {
                    ibRain.setClickable(false);
                    presenter.loadServiceRain(this, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibRain.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.ib_store:
                // Only the first tap opens the store. Later taps are ignored while storeClicked
                // stays true.
                if (!storeClicked) {
                    setupPigShop();
                    storeClicked = true;
                }
                break;
            case R.id.ib_work:
                {
                    ibWork.setClickable(false);
                    WorkActivity.start(this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.ibWork.setClickable(true);
                        }
                    }, 500L);
                    break;
                }
            case R.id.iv_fly:
                {
                    ivFly.setClickable(false);
                    if (heartbeatFly != null) {
                        String message = "\u606d\u559c\u83b7\u5f97+" + NumberFormatUtils.abbreviateDecimal(heartbeatFly.getPoint()) + "\u6b22\u4e50\u503c";
                        dialog.createJoyGetPopup(message, true);
                        dialog.showJoyGetPopup();
                        dialog.setButtonCallback(new PopupManager.ButtonCallback() {
                            @Override
                            public void onWatchVideo() {
                                MainActivity.playFlyVideoFor(MainActivity.this);
                            }

                            @Override
                            public void onConfirm() {
                                // The reward is claimed by the uuid of the current heartbeatFly, read
                                // when the user confirms, not when the popup opened.
                                MainActivity.getPresenter(MainActivity.this).receiveGiftPoint(MainActivity.this, false, MainActivity.getFlyBean(MainActivity.this).getUuid(), false);
                            }

                            @Override
                            public void cancel() {}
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
            case R.id.iv_red:
                // The page opens only with a non-empty red_pig URL and a logged-in user.
                // "?userId=" is appended directly, so the configured URL must not already carry a
                // query string.
                if (BaseApplication.getPackageConfig() != null && !TextUtils.isEmpty(BaseApplication.getPackageConfig().getRed_pig())
                        && BaseApplication.getLoginBean() != null) {
                    WebviewActivity.start(this,
                            BaseApplication.getPackageConfig().getRed_pig() + "?userId=" + BaseApplication.getLoginBean().getUserid(),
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
        LogUtils.debug("pig++buy++", "11111");
        GameBean bean = PrefsUtil.getGameBean(this);
        if (bean != null) {
            List<PigConfigListBean> pigConfigList = bean.getPigConfigList();
            for (int i = 0; i < pigConfigList.size(); i++) {
                if (pigConfigList.get(i).getLevel() == cheapLevel) {
                    LogUtils.debug("pig++buy++", "----" + cheapLevel + "-----");
                    // compareTo returns -1, 0 or 1, so this branch runs only when the balance is
                    // strictly below the price. An exact balance is enough to buy.
                    if (bean.getPointBalance().compareTo(pigConfigList.get(i).getPricePoint()) <= -1) {
                        flBuy.setClickable(false);
                        // With too little balance, the buy button is locked for 500 ms while coins
                        // are requested. The early return also skips rebuildSlots.
                        presenter.checkBuyable(this, false);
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
                    if (BaseApplication.getLoginBean() != null)
                        pigBean.setUserId(BaseApplication.getLoginBean().getUserid());
                    bean.getMyPigList().add(pigBean);
                    // 还有涨价次数时，购买后按比例涨价
                    if (bean.getPigConfigList().get(i).getPointRiseRemains() > 0) {
                        bean.getPigConfigList().get(i)
                                .setPointCount(bean.getPigConfigList().get(i).getPointCount() + 1);
                        PigConfigListBean configBean = bean.getPigConfigList().get(i);
                        BigDecimal pricePoint = pigConfigList.get(i).getPricePoint();
                        double percent = bean.getPointPercent();
                        // The new price is price × (1 + percent / 100), rounded down. For example,
                        // 1000 at 5 percent becomes 1050. BigDecimal.valueOf keeps the percentage
                        // decimal, so 100 at 15 percent becomes 115, not 114.
                        configBean.setPricePoint(NumberFormatUtils.roundDown(pricePoint.multiply(BigDecimal.ONE.add(BigDecimal.valueOf(percent / 100.0)))));
                        bean.getPigConfigList().get(i)
                                .setPointRiseRemains(bean.getPigConfigList().get(i)
                                .getPointRiseRemains() - 1);
                    }
                    // The GameBean is saved before rebuildSlots, which rebuilds the screen from
                    // stored state.
                    PrefsUtil.saveGameBean(this, bean);
                    soundPlayer.play("buy.mp3", false);
                }
            }
            // This runs whenever a saved GameBean exists and no early return was taken, even if no
            // config entry matched cheapLevel.
            rebuildSlots();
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

/**
 * 应用主界面
 */

    private void clearCarTasks() {
        // A handler and its runnable are removed as a pair only when both are set. Both are then
        // nulled, so a second call does nothing.
        if (carOneHandler != null && carOneRunnable != null) {
            carOneHandler.removeCallbacks(carOneRunnable);
            carOneHandler = null;
            carOneRunnable = null;
        }
        if (carTwoHandler != null && carTwoRunnable != null) {
            carTwoHandler.removeCallbacks(carTwoRunnable);
            carTwoHandler = null;
            carTwoRunnable = null;

        }
        // carThreeRunnable is removed from carHandler.
        if (carHandler != null && carThreeRunnable != null) {
            carHandler.removeCallbacks(carThreeRunnable);
            carHandler = null;
            carThreeRunnable = null;

        }
        if (carFourHandler != null && carFourRunnable != null) {
            carFourHandler.removeCallbacks(carFourRunnable);
            carFourHandler = null;
            carFourRunnable = null;

        }
        if (carFiveHandler != null && carFiveRunnable != null) {
            carFiveHandler.removeCallbacks(carFiveRunnable);
            carFiveHandler = null;
            carFiveRunnable = null;

        }
        // carSixRunnable is removed from timerHandler, so it must be posted there for this to
        // cancel it.
        if (timerHandler != null && carSixRunnable != null) {
            timerHandler.removeCallbacks(carSixRunnable);
            timerHandler = null;
            carSixRunnable = null;

        }
        // carSevenRunnable is removed from carOneHandler2, not carOneHandler.
        if (carOneHandler2 != null && carSevenRunnable != null) {
            carOneHandler2.removeCallbacks(carSevenRunnable);
            carOneHandler2 = null;
            carSevenRunnable = null;

        }
        if (carEightHandler != null && carEightRunnable != null) {
            carEightHandler.removeCallbacks(carEightRunnable);
            carEightHandler = null;
            carEightRunnable = null;

        }
        if (carNineHandler != null && carNineRunnable != null) {
            carNineHandler.removeCallbacks(carNineRunnable);
            carNineHandler = null;
            carNineRunnable = null;

        }
        // carTenRunnable is removed from animHandler.
        if (animHandler != null && carTenRunnable != null) {
            animHandler.removeCallbacks(carTenRunnable);
            animHandler = null;
            carTenRunnable = null;

        }
        if (carElevenHandler != null && carElevenRunnable != null) {
            carElevenHandler.removeCallbacks(carElevenRunnable);
            carElevenHandler = null;
            carElevenRunnable = null;

        }
        if (carTwelveHandler != null && carTwelveRunnable != null) {
            carTwelveHandler.removeCallbacks(carTwelveRunnable);
            carTwelveHandler = null;
            carTwelveRunnable = null;

        }
    }

    private void clearPendingTask() {
        // Cancels a pending buy step and nulls both fields, so repeat calls are no-ops.
        if (buyPigHandler != null && buyPigRunnable != null) {
            buyPigHandler.removeCallbacks(buyPigRunnable);
            buyPigHandler = null;
            buyPigRunnable = null;

        }
    }

    private void clearCarDrawables() {
        // Only slots that currently show a drawable are reset with setPig(null, -1). Empty slots
        // are not touched.
        if (ivCarOne.getDrawable() != null) {
            ivCarOne.setPig(null, -1);
        }
        if (ivCarTwo.getDrawable() != null) {
            ivCarTwo.setPig(null, -1);
        }
        if (ivCarThree.getDrawable() != null) {
            ivCarThree.setPig(null, -1);
        }
        if (ivCarFour.getDrawable() != null) {
            ivCarFour.setPig(null, -1);
        }
        if (ivCarFive.getDrawable() != null) {
            ivCarFive.setPig(null, -1);
        }
        if (ivCarSix.getDrawable() != null) {
            ivCarSix.setPig(null, -1);
        }
        if (ivCarSeven.getDrawable() != null) {
            ivCarSeven.setPig(null, -1);
        }
        if (ivCarEight.getDrawable() != null) {
            ivCarEight.setPig(null, -1);
        }
        if (ivCarNine.getDrawable() != null) {
            ivCarNine.setPig(null, -1);
        }
        if (ivCarTen.getDrawable() != null) {
            ivCarTen.setPig(null, -1);
        }
        if (ivCarEleven.getDrawable() != null) {
            ivCarEleven.setPig(null, -1);
        }
        if (ivCarTwelve.getDrawable() != null) {
            ivCarTwelve.setPig(null, -1);
        }
    }

    private void stopJoyTimer() {
        // Cancels the joy timer of startJoyTimer and nulls both fields, so repeat calls are no-ops.
        if (joyTimerHandler != null && joyTimerRunnable != null) {
            joyTimerHandler.removeCallbacks(joyTimerRunnable);
            joyTimerHandler = null;
            joyTimerRunnable = null;
        }
    }

    private void stopCarAnimations() {
        // Each player is stopped only if it exists and is playing. Idle or unset players are
        // skipped.
        if (carEffect1 != null) {
            if (carEffect1.isPlaying()) {
                carEffect1.stop();
            }
        }
        if (carEffect2 != null) {
            if (carEffect2.isPlaying()) {
                carEffect2.stop();
            }
        }
        if (carEffect3 != null) {
            if (carEffect3.isPlaying()) {
                carEffect3.stop();
            }
        }
        if (carEffect4 != null) {
            if (carEffect4.isPlaying()) {
                carEffect4.stop();
            }
        }
        if (carEffect5 != null) {
            if (carEffect5.isPlaying()) {
                carEffect5.stop();
            }
        }
        if (carEffect6 != null) {
            if (carEffect6.isPlaying()) {
                carEffect6.stop();
            }
        }
        if (carEffect7 != null) {
            if (carEffect7.isPlaying()) {
                carEffect7.stop();
            }
        }
        if (carEffect8 != null) {
            if (carEffect8.isPlaying()) {
                carEffect8.stop();
            }
        }
        if (carEffect9 != null) {
            if (carEffect9.isPlaying()) {
                carEffect9.stop();
            }
        }
        if (carEffect10 != null) {
            if (carEffect10.isPlaying()) {
                carEffect10.stop();
            }
        }
        if (carEffect11 != null) {
            if (carEffect11.isPlaying()) {
                carEffect11.stop();
            }
        }
        if (carEffect12 != null) {
            if (carEffect12.isPlaying()) {
                carEffect12.stop();
            }
        }
    }

    /**
     * Stops long presses on every car slot.
     */
    private void disableCarLongClick() {
        ivCarOne.setLongClickable(false);
        ivCarTwo.setLongClickable(false);
        ivCarThree.setLongClickable(false);
        ivCarFour.setLongClickable(false);
        ivCarFive.setLongClickable(false);
        ivCarSix.setLongClickable(false);
        ivCarSeven.setLongClickable(false);
        ivCarEight.setLongClickable(false);
        ivCarNine.setLongClickable(false);
        ivCarTen.setLongClickable(false);
        ivCarEleven.setLongClickable(false);
        ivCarTwelve.setLongClickable(false);
    }

    /**
     * Blanks the labels of all twelve slots.
     */
    private void clearCarTexts() {
        tvCarOne.setText("");
        tvCarTwo.setText("");
        tvCarThree.setText("");
        tvCarFour.setText("");
        tvCarFive.setText("");
        tvCarSix.setText("");
        tvCarSeven.setText("");
        tvCarEight.setText("");
        tvCarNine.setText("");
        tvCarTen.setText("");
        tvCarEleven.setText("");
        tvCarTwelve.setText("");
    }

    /**
     * 小猪起飞动画
     */
    private void startFlyAnimation() {
        flFly.setVisibility(View.VISIBLE);
        // ivFly must hold an AnimationDrawable, or this cast throws. start() runs its frames while
        // the view translates.
        flyDrawable = (AnimationDrawable) ivFly.getDrawable();
        flyDrawable.start();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // The end offset is the screen width plus 113/375 of it, in int arithmetic, so the image
        // fully leaves the right edge before the pass restarts. For a width of 1080 px: 1080 * 113
        // = 122040, / 375 = 325 (truncated), so the end is 1405 px.
        flyAnimator = ObjectAnimator.ofFloat(ivFly, "translationX", 0F, screenWidth + screenWidth * 113 / 375);
        // Each pass lasts 8 seconds at constant speed. With the 1405 px example, that is about 176
        // px per second.
        flyAnimator.setDuration(8000);
        flyAnimator.setInterpolator(new LinearInterpolator());
        flyAnimator.start();
        // 无限循环动画
        flyAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flyAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * 存储权限申请
     */
    private void requestStoragePermission() {
        // Loading the rain request depends on storage permission being granted.
        new RxPermissions(MainActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        presenter.checkVersion(MainActivity.this, false, "0");
                    } else {
                        // A denial only shows a toast. Nothing here asks again.
                        ToastUtils.show(MainActivity.this, "您未开启所需权限，部分功能将不可用哦");
                    }
                });
    }


    /**
     * 开启定时器检查是否开启加速模式，并显示剩余时间
     */
    private void startAccelerateTimer() {
        AccelerateTimeBean accelerateTimeBean = PrefsUtil.getAccelerateTime(MainActivity.this);
        if (accelerateTimeBean != null && BaseApplication.getLoginBean() != null) {
            // Saved time is resumed only for the same user who saved it. Another account starts
            // with no acceleration.
            if (BaseApplication.getLoginBean().getUserid() == accelerateTimeBean.getUserId()) {
                accelerateRemains = accelerateTimeBean.getAccelerateTime();
                // At zero or below, no timer is created and the accelerate icon and text are left
                // unchanged.
                if (accelerateRemains > 0) {
                    ibAccelerate.setImageResource(R.drawable.main_icon_accelerate_pre);
                    tvAccelerate.setVisibility(View.VISIBLE);
                    // The timer runs for the stored whole seconds and ticks once a second. For
                    // example, 90 remaining seconds gives 90000 ms.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(accelerateRemains * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvAccelerate.setText(millisUntilFinished / 1000 + "s");
                            // Integer division drops the partial second. 89999 ms left is shown
                            // and stored as 89.
                            accelerateRemains = (int) (millisUntilFinished / 1000);
                            // The remaining seconds are saved on every tick with the current user
                            // id. A later start of this screen then resumes from the last saved
                            // second instead of the full duration.
                            if (BaseApplication.getLoginBean() != null) {
                                AccelerateTimeBean bean = new AccelerateTimeBean();
                                bean.setAccelerateTime(accelerateRemains);
                                bean.setUserId(BaseApplication.getLoginBean().getUserid());
                                PrefsUtil.saveAccelerateTime(MainActivity.this, bean);
                            }
                        }

                        @Override
                        public void onFinish() {
                            ibAccelerate.setImageResource(R.drawable.main_icon_accelerate);
                            tvAccelerate.setVisibility(View.GONE);
                            if (BaseApplication.getLoginBean() != null) {
                                // Saving 0 on finish keeps the next start of this screen from
                                // resuming an expired acceleration.
                                AccelerateTimeBean bean = new AccelerateTimeBean();
                                bean.setAccelerateTime(0);
                                bean.setUserId(BaseApplication.getLoginBean().getUserid());
                                PrefsUtil.saveAccelerateTime(MainActivity.this, bean);
                            }
                            accelerateRemains = 0;
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * 加载各车位的动画
     */
    private void initJoyAnimations() {
        // Each slot gets its own animation instance, so one slot's animation can run, stop or hold
        // without affecting another. setFillAfter keeps the end frame after it finishes.
        carOneAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carOneAnim.setFillAfter(true);
        carTwoAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carTwoAnim.setFillAfter(true);
        carThreeAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carThreeAnim.setFillAfter(true);
        carFourAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carFourAnim.setFillAfter(true);
        carFiveAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carFiveAnim.setFillAfter(true);
        carSixAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carSixAnim.setFillAfter(true);
        carSevenAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carSevenAnim.setFillAfter(true);
        carEightAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carEightAnim.setFillAfter(true);
        carNineAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carNineAnim.setFillAfter(true);
        carTenAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carTenAnim.setFillAfter(true);
        carElevenAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carElevenAnim.setFillAfter(true);
        carTwelveAnim = AnimationUtils.loadAnimation(this, R.anim.main_joy_each);
        carTwelveAnim.setFillAfter(true);
    }

    private void initSoundPlayer() {
        soundPlayer = new MediaPlayerManager(this);
    }

    private void initBuySoundPlayer() {
        buySoundPlayer = new MediaPlayerManager(this);
    }

    private void initCoinSoundPlayer() {
        coinSoundPlayer = new MediaPlayerManager(this);
    }


    private void initData() {
        // The user info and sign list requests are issued before the local car state and the three
        // countdowns start.
        presenter.loadGame(this, false);
        presenter.loadSignAndGoals(this, false);
        rebuildSlots();
        startAccelerateTimer();
        startRainCooldown();
        startJoyCooldown();
    }


    /**
     * 监听拖拽每一个view
     */
    private void setCarDragListeners() {
        ivCarOne.setOnDragListener(this);
        ivCarTwo.setOnDragListener(this);
        ivCarThree.setOnDragListener(this);
        ivCarFour.setOnDragListener(this);
        ivCarFive.setOnDragListener(this);
        ivCarSix.setOnDragListener(this);
        ivCarSeven.setOnDragListener(this);
        ivCarEight.setOnDragListener(this);
        ivCarNine.setOnDragListener(this);
        ivCarTen.setOnDragListener(this);
        ivCarEleven.setOnDragListener(this);
        ivCarTwelve.setOnDragListener(this);
        // The recycle area and the bag get only drag listeners, not touch listeners. They are drop
        // targets, and drags start only from car slots.
        flRecycle.setOnDragListener(this);
        ibBag.setOnDragListener(this);
    }

    /**
     * 监听每一个view
     */
    private void setCarTouchListeners() {
        ivCarOne.setOnTouchListener(this);
        ivCarTwo.setOnTouchListener(this);
        ivCarThree.setOnTouchListener(this);
        ivCarFour.setOnTouchListener(this);
        ivCarFive.setOnTouchListener(this);
        ivCarSix.setOnTouchListener(this);
        ivCarSeven.setOnTouchListener(this);
        ivCarEight.setOnTouchListener(this);
        ivCarNine.setOnTouchListener(this);
        ivCarTen.setOnTouchListener(this);
        ivCarEleven.setOnTouchListener(this);
        ivCarTwelve.setOnTouchListener(this);
    }

    /**
     * 检查是否首次登录，如果是则打开引导页
     */
    private void checkFirstLogin() {
        if (BaseApplication.getLoginBean() != null) {
            // The flag is cleared and saved before the guide opens, so the guide shows only once
            // per login bean. Data loading still runs while the guide is on top.
            if (BaseApplication.getLoginBean().isFirstLogin()) {
                BaseApplication.getLoginBean().setFirstLogin(false);
                PrefsUtil.saveLoginBean(this, "loginBean", BaseApplication.getLoginBean());
                Intent intent = new Intent(this, GuideActivity.class);
                // The guide's result comes back under request code 345.
                startActivityForResult(intent, guideRequestCode);
                initData();
                // combining is set only on the guide path, after initData has been started.
                combining = true;
            } else {
                initData();
            }
        } else {
            LoginBean savedLogin = PrefsUtil.getLoginBean(this, "loginBean");
            if (savedLogin.isFirstLogin()) {
                savedLogin.setFirstLogin(false);
                PrefsUtil.saveLoginBean(this, "loginBean", savedLogin);
                Intent intent = new Intent(this, GuideActivity.class);
                startActivityForResult(intent, guideRequestCode);
                initData();
                combining = true;
            } else {
                initData();
            }
        }
    }

    /**
     * 给每个view设置一个tag，区分每个车的位置
     */
    private void setViewTags() {
        // Slots are told apart by these exact strings. Code that compares tags must use
        // "elven_flag" as spelled here.
        ivCarOne.setTag("one_flag");
        ivCarTwo.setTag("two_flag");
        ivCarThree.setTag("three_flag");
        ivCarFour.setTag("four_flag");
        ivCarFive.setTag("five_flag");
        ivCarSix.setTag("six_flag");
        ivCarSeven.setTag("seven_flag");
        ivCarEight.setTag("eight_flag");
        ivCarNine.setTag("nine_flag");
        ivCarTen.setTag("ten_flag");
        ivCarEleven.setTag("elven_flag");
        ivCarTwelve.setTag("twelve_flag");
        // The bag and recycle views also carry tags because they accept drops like the slots do.
        ibBag.setTag("bag_flag");
        flRecycle.setTag("recycle_flag");
    }


    /**
     * 根据配置显示开关控制的功能
     */
    private void showOpenedFeatures() {
        // Each feature is shown only when its config flag equals 1. Any other value, or a missing
        // config, leaves the view's visibility as set in the layout.
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_invite() == 1) {
                ibInvite.setVisibility(View.VISIBLE);
            }
        }
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_rain() == 1) {
                flRain.setVisibility(View.VISIBLE);
            }
        }
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_red() == 1) {
                flRed.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Both lists start empty and must be created before any response fills them.
     */
    private void initLists() {
        pigList = new ArrayList<>();
        bagPigList = new ArrayList<>();
    }

    /**
     * Overwrites the remaining seconds without restarting the countdown. A running timer replaces
     * this value on its next tick.
     */
    public static int setAccelerateTime(MainActivity mainActivity, int loop) {
        return mainActivity.accelerateRemains = loop;
    }

    /**
     * Static forwarders take the activity explicitly and call the matching instance method.
     */
    public static void showGoalCoinRewardFor(MainActivity mainActivity, GoalBean bean, int remains) {
        mainActivity.showGoalCoinReward(bean, remains);
    }

    public static void showDoubleVideoFor(MainActivity mainActivity, BigDecimal num) {
        mainActivity.showDoubleVideo(num);
    }


    /**
     * Stores and returns the same point speed.
     */
    public static BigDecimal setPointSpeed(MainActivity mainActivity, BigDecimal num) {
        return mainActivity.pointSpeed = num;
    }

    public static void applyJoyGainFor(MainActivity mainActivity, BigDecimal num) {
        mainActivity.applyJoyGain(num);
    }

    private void promptUnsignedVideos(List<SignBean> data) {
        // data must not be null. Every entry dated today with status 0 triggers its own sign-video
        // request, so duplicates today request more than once.
        for (int i = 0; i < data.size(); i++) {
            // 只处理当天的签到记录
            if (DateUtils.isDateToday(data.get(i).getInsTime())) {
                if (data.get(i).getStatus() == 0) {
                    presenter.loadSign(MainActivity.this, false, "0", data.get(i).getVideoRemains());
                }
            }
        }
    }

    /**
     * 两秒内再次调用则退出程序，否则提示再按一次
     */
    public void exitOnDoubleBack() {
        // A press more than 2000 ms after the last recorded one shows the hint and restarts the
        // window. A second press within it exits.
        if (System.currentTimeMillis() - clickTime > 2000) {
            ToastUtils.show(this, "再按一次退出程序");
            // 将系统当前的时间赋值给clickTime
            clickTime = System.currentTimeMillis();
        } else {
            // All activities on the stack are finished before the process is ended.
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }
    }

/**
 * Main game screen with twelve parking slots. Each slot pairs a MyCarView that shows the pig with
 * a StrokeTextView that shows a floating earnings tip. It receives presenter results as a GameView
 * and handles drag and touch on the slots itself.
 */

    /**
     * Rebuilds all twelve slots and both pig lists from the GameBean stored in preferences. It
     * then restarts the joy timer with the summed grow points and refreshes the cheapest pig. The
     * views are reset before the bean is read, so a missing bean leaves every slot blank.
     */
    public void rebuildSlots() {
        clearCarDrawables();
        clearCarAnimations();
        clearCarTexts();
        disableCarLongClick();
        stopCarAnimations();
        GameBean gameBean = PrefsUtil.getGameBean(this);
        // With no stored bean the method stops here. clearCarTasks, startJoyTimer and
        // updateCheapestPig are then not called, so any tip loops already posted keep running.
        if (gameBean == null) {
            return;
        }
        // Removes earlier tip loops before new runnables are built below. Without this step,
        // repeated calls would stack several loops on the same slot.
        clearCarTasks();

        String levelName = "";
        // If several configs share the current level, the last one wins. If none matches, the name
        // stays empty and is still passed to setLevelText with the level number.
        if (gameBean.getPigConfigList() != null && gameBean.getPigConfigList().size() > 0) {
            for (PigConfigListBean pigConfigListBean : gameBean.getPigConfigList()) {
                if (pigConfigListBean.getLevel() == gameBean.getCurrentLevel()) {
                    levelName = pigConfigListBean.getName();
                }
            }
        }
        setLevelText(levelName, gameBean.getCurrentLevel());

        List<MyPigListBean> myPigListBeans = gameBean.getMyPigList();
        // Logs the whole list as JSON on every refresh, so cost grows with the number of pigs.
        LogUtils.log("pigList++++", new Gson().toJson(myPigListBeans));

        // 清空仓库和车位里的猪
        if (bagPigList != null && bagPigList.size() > 0) {
            // Both lists are reused and emptied in place rather than replaced. Anything holding a
            // reference to them sees the new contents after this method returns.
            bagPigList.clear();
        }
        if (pigList != null && pigList.size() > 0) {
            pigList.clear();
        }

        // 按 isBag 分类 myPigList 到 bagPigList 和 pigList
        if (myPigListBeans != null && myPigListBeans.size() > 0) {
            for (MyPigListBean myPigListBean : myPigListBeans) {
                // Only an isBag value of exactly 1 puts a pig in the bag. Any other value,
                // including 0 or an unexpected number, puts it in a slot. Both lists must already
                // exist, because adding to them is not guarded by a null check.
                if (myPigListBean.getIsBag() == 1) {
                    bagPigList.add(myPigListBean);
                } else {
                    pigList.add(myPigListBean);
                }
            }
        }

        // 按 location 把 pigList 里的猪显示到 1-12 号车位
        if (pigList != null && pigList.size() > 0) {
            // The running total starts at zero. It adds the grow point of every slot pig,
            // including pigs whose location matches no case and pigs at level 39 or above that
            // show no tip.
            BigDecimal growTotal = new BigDecimal(0);

            for (MyPigListBean pigListBean : pigList) {
                growTotal = growTotal.add(pigListBean.getGrowPoint());

                // A location outside 1 to 12 matches no case, so the pig is counted in the total
                // but never drawn. If two pigs share a location, the later one redraws the slot
                // and takes over its handler and runnable fields. The earlier loop keeps running
                // with no field pointing at it.
                switch (pigListBean.getLocation()) {
                    case 1://第1个位置
                        // Only occupied slots become long-clickable; disableCarLongClick cleared
                        // them all at the start.
                        ivCarOne.setLongClickable(true);

                        // Level 38 images carry an extra colour index after the level number.
                        // Every other level uses the level number alone.
                        if (pigListBean.getLevel() == 38) {
                            ivCarOne.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarOne.setPig("https://img.pig-game.example/pig/a"  + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        // Pigs below level 39 show a recurring earnings tip. From level 39 upward
                        // the tip text is hidden and no runnable is created for the slot.
                        if (pigListBean.getLevel() < 39) {
                            tvCarOne.setVisibility(View.VISIBLE);
                            //创建新的Handler
                            carOneHandler = new Handler();

                            // The runnable captures this loop's pigListBean. Each tick therefore
                            // shows that pig's grow point, even after pigList is cleared or
                            // refilled by a later call.
                            carOneRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // While acceleration remains above zero, the tip shows eight
                                    // times the grow point; otherwise it shows four times. A grow
                                    // point of 2.5 shows +20 when accelerated and +10 otherwise.
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarOne.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarOne.startAnimation(getCarOneAnim(MainActivity.this));
                                        if (getCarOneHandler(MainActivity.this) != null) {
                                            // Repeats are posted through carOneHandler, from
                                            // getCarOneHandler. If the getter returns null, the
                                            // loop ends after this tick.
                                            getCarOneHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarOne.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarOne.startAnimation(getCarOneAnim(MainActivity.this));
                                        if (getCarOneHandler(MainActivity.this) != null) {
                                            getCarOneHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    // The sound plays on every tick, whether or not the repeat
                                    // could be scheduled.
                                    getCarEffect1(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            // new Handler() with no argument binds to the looper of the calling
                            // thread. This method must therefore run on a thread with a looper,
                            // normally the main thread, so the runnable can touch views.
                            if (carOneHandler != null) {
                                // The first delay is the time since insTime modulo 4000, so it
                                // falls between 0 and 3999 ms. A pig inserted 10,500 ms ago gets
                                // its first tip after 2,500 ms. If insTime is ahead of the clock,
                                // Java's remainder is negative, and Handler treats a negative
                                // delay as no delay.
                                carOneHandler.postDelayed(carOneRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarOne.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2://第2个位置
                        ivCarTwo.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarTwo.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarTwo.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarTwo.setVisibility(View.VISIBLE);
                            carTwoHandler = new Handler();

                            carTwoRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarTwo.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarTwo.startAnimation(getCarTwoAnim(MainActivity.this));
                                        // Repeats for slot 2 go through carTwoHandler, from
                                        // getCarTwoHandler. A null from the getter ends the loop
                                        // after this tick.
                                        if (getCarTwoHandler(MainActivity.this) != null) {
                                            getCarTwoHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarTwo.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarTwo.startAnimation(getCarTwoAnim(MainActivity.this));
                                        if (getCarTwoHandler(MainActivity.this) != null) {
                                            getCarTwoHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect2(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carTwoHandler != null) {
                                carTwoHandler.postDelayed(carTwoRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            // INVISIBLE keeps the tip's layout space, so the slot layout does not
                            // shift when a high-level pig moves in.
                            tvCarTwo.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 3://第3个位置
                        ivCarThree.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarThree.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarThree.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarThree.setVisibility(View.VISIBLE);
                            // Slot 3's first post and its repeats (getCarHandler) both use
                            // carHandler.
                            carHandler = new Handler();

                            carThreeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarThree.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarThree.startAnimation(getCarThreeAnim(MainActivity.this));
                                        if (getCarHandler(MainActivity.this) != null) {
                                            getCarHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarThree.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarThree.startAnimation(getCarThreeAnim(MainActivity.this));
                                        if (getCarHandler(MainActivity.this) != null) {
                                            getCarHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect3(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carHandler != null) {
                                carHandler.postDelayed(carThreeRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            // Slot 3 hides its tip with GONE, unlike the INVISIBLE used by the
                            // other slots. GONE frees the view's layout space, so neighbours laid
                            // out relative to it can move.
                            tvCarThree.setVisibility(View.GONE);
                        }
                        break;
                    case 4://第4个位置
                        ivCarFour.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarFour.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarFour.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarFour.setVisibility(View.VISIBLE);
                            carFourHandler = new Handler();

                            carFourRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarFour.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarFour.startAnimation(getCarFourAnim(MainActivity.this));
                                        // Slot 4 repeats through carFourHandler as well.
                                        if (getCarFourHandler(MainActivity.this) != null) {
                                            getCarFourHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarFour.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarFour.startAnimation(getCarFourAnim(MainActivity.this));
                                        if (getCarFourHandler(MainActivity.this) != null) {
                                            getCarFourHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect4(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carFourHandler != null) {
                                carFourHandler.postDelayed(carFourRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarFour.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 5://第5个位置
                        ivCarFive.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarFive.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarFive.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarFive.setVisibility(View.VISIBLE);
                            carFiveHandler = new Handler();

                            carFiveRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarFive.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarFive.startAnimation(getCarFiveAnim(MainActivity.this));
                                        // Slot 5 repeats through carFiveHandler, from
                                        // getCarFiveHandler.
                                        if (getCarFiveHandler(MainActivity.this) != null) {
                                            getCarFiveHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarFive.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarFive.startAnimation(getCarFiveAnim(MainActivity.this));
                                        if (getCarFiveHandler(MainActivity.this) != null) {
                                            getCarFiveHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect5(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carFiveHandler != null) {
                                carFiveHandler.postDelayed(carFiveRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarFive.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 6://第6个位置
                        ivCarSix.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarSix.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarSix.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarSix.setVisibility(View.VISIBLE);
                            // Slot 6's first post goes through timerHandler.
                            timerHandler = new Handler();

                            carSixRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarSix.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarSix.startAnimation(getCarSixAnim(MainActivity.this));
                                        // Slot 6 repeats through timerHandler, from
                                        // getCarSixHandler.
                                        if (getCarSixHandler(MainActivity.this) != null) {
                                            getCarSixHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarSix.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarSix.startAnimation(getCarSixAnim(MainActivity.this));
                                        if (getCarSixHandler(MainActivity.this) != null) {
                                            getCarSixHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect6(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (timerHandler != null) {
                                timerHandler.postDelayed(carSixRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarSix.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 7://第7个位置
                        ivCarSeven.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarSeven.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarSeven.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarSeven.setVisibility(View.VISIBLE);
                            // Slot 7's first post goes through carOneHandler2.
                            carOneHandler2 = new Handler();

                            carSevenRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarSeven.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarSeven.startAnimation(getCarSevenAnim(MainActivity.this));
                                        // Slot 7 repeats through carOneHandler2, from
                                        // getCarSevenHandler.
                                        if (getCarSevenHandler(MainActivity.this) != null) {
                                            getCarSevenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarSeven.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarSeven.startAnimation(getCarSevenAnim(MainActivity.this));
                                        if (getCarSevenHandler(MainActivity.this) != null) {
                                            getCarSevenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect7(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carOneHandler2 != null) {
                                carOneHandler2.postDelayed(carSevenRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarSeven.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 8://第8个位置
                        ivCarEight.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarEight.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarEight.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarEight.setVisibility(View.VISIBLE);
                            carEightHandler = new Handler();

                            carEightRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarEight.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarEight.startAnimation(getCarEightAnim(MainActivity.this));
                                        // Slot 8 repeats through the handler from
                                        // getCarEightHandler. A null return ends the loop after
                                        // this tick.
                                        if (getCarEightHandler(MainActivity.this) != null) {
                                            getCarEightHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarEight.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarEight.startAnimation(getCarEightAnim(MainActivity.this));
                                        if (getCarEightHandler(MainActivity.this) != null) {
                                            getCarEightHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect8(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carEightHandler != null) {
                                carEightHandler.postDelayed(carEightRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarEight.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 9://第9个位置
                        ivCarNine.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarNine.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarNine.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarNine.setVisibility(View.VISIBLE);
                            carNineHandler = new Handler();

                            carNineRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarNine.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarNine.startAnimation(getCarNineAnim(MainActivity.this));
                                        // Slot 9 repeats through the handler from
                                        // getCarNineHandler. A null return ends the loop after
                                        // this tick.
                                        if (getCarNineHandler(MainActivity.this) != null) {
                                            getCarNineHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarNine.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarNine.startAnimation(getCarNineAnim(MainActivity.this));
                                        if (getCarNineHandler(MainActivity.this) != null) {
                                            getCarNineHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect9(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carNineHandler != null) {
                                carNineHandler.postDelayed(carNineRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarNine.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 10://第10个位置
                        ivCarTen.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarTen.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarTen.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarTen.setVisibility(View.VISIBLE);
                            // Slot 10's first post goes through animHandler.
                            animHandler = new Handler();

                            carTenRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarTen.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarTen.startAnimation(getCarTenAnim(MainActivity.this));
                                        // Slot 10 repeats through animHandler, from
                                        // getCarTenHandler.
                                        if (getCarTenHandler(MainActivity.this) != null) {
                                            getCarTenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarTen.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarTen.startAnimation(getCarTenAnim(MainActivity.this));
                                        if (getCarTenHandler(MainActivity.this) != null) {
                                            getCarTenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect10(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (animHandler != null) {
                                animHandler.postDelayed(carTenRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarTen.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 11://第11个位置
                        ivCarEleven.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarEleven.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarEleven.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarEleven.setVisibility(View.VISIBLE);
                            carElevenHandler = new Handler();

                            carElevenRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarEleven.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarEleven.startAnimation(getCarElevenAnim(MainActivity.this));
                                        // Slot 11 repeats through the handler from
                                        // getCarElevenHandler. A null return ends the loop after
                                        // this tick.
                                        if (getCarElevenHandler(MainActivity.this) != null) {
                                            getCarElevenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarEleven.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarEleven.startAnimation(getCarElevenAnim(MainActivity.this));
                                        if (getCarElevenHandler(MainActivity.this) != null) {
                                            getCarElevenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect11(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carElevenHandler != null) {
                                carElevenHandler.postDelayed(carElevenRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarEleven.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 12://第12个位置
                        ivCarTwelve.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarTwelve.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarTwelve.setPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarTwelve.setVisibility(View.VISIBLE);
                            carTwelveHandler = new Handler();

                            carTwelveRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarTwelve.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarTwelve.startAnimation(getCarTwelveAnim(MainActivity.this));
                                        // Slot 12 repeats through the handler from
                                        // getCarTwelveHandler. A null return ends the loop after
                                        // this tick.
                                        if (getCarTwelveHandler(MainActivity.this) != null) {
                                            getCarTwelveHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarTwelve.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarTwelve.startAnimation(getCarTwelveAnim(MainActivity.this));
                                        if (getCarTwelveHandler(MainActivity.this) != null) {
                                            getCarTwelveHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEffect12(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (carTwelveHandler != null) {
                                carTwelveHandler.postDelayed(carTwelveRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 4000);
                            }
                        } else {
                            tvCarTwelve.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }

            // 启动累计定时任务
            startJoyTimer(growTotal);

        } else {
            // 车位没有猪
            BigDecimal growTotal = new BigDecimal(0);

            // 启动累计定时任务
            startJoyTimer(growTotal);
        }

        // Runs only when a stored bean exists, after both lists have been rebuilt from it.
        updateCheapestPig(gameBean);
    }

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

        LogUtils.log("offlinePoint+++", "发送成功");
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
            int screenWidth = ScreenUtils.getScreenWidth(this);
            stvMsg.startScroll(screenWidth);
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
     * after 1000 ms. Later ticks are posted on joyTimerHandler, so the loop stops once stopJoyTimer
     * has nulled it.
     */
    private void startJoyTimer(BigDecimal pointSpeed) {
        stopJoyTimer();
        joyTimerHandler = new Handler();
        joyTimerRunnable = new Runnable() {
            @Override
            public void run() {
                GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);
                // While acceleration remains, both the shown rate and the amount added are
                // doubled. Example: 1.5 per second shows 3 and adds 3.
                if (getAccelerateRemains(MainActivity.this) > 0) {
                    tvTime.setText(NumberFormatUtils.abbreviateDecimal(pointSpeed.multiply(new BigDecimal(2))) + "/秒");
                    gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(pointSpeed.multiply(new BigDecimal(2)))));
                } else {
                    tvTime.setText(NumberFormatUtils.abbreviateDecimal(pointSpeed) + "/秒");
                    gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(pointSpeed)));
                }
                LogUtils.log("gameBean+++", new Gson().toJson(gameBean.getPointBalance()));
                setPointSpeed(MainActivity.this, pointSpeed);

                PrefsUtil.saveGameBean(MainActivity.this, gameBean);
                tvJoyNum.setText(NumberFormatUtils.abbreviateDecimal(gameBean.getPointBalance()));
                TextView joyText = MainPopupManager.joyText;
                if (joyText != null) {
                    joyText.setText(NumberFormatUtils.abbreviateDecimal(gameBean.getPointBalance()));
                }
                if (getJoyTimerHandler(MainActivity.this) != null) {
                    getJoyTimerHandler(MainActivity.this).postDelayed(this, 1000);
                }
            }
        };
        if (joyTimerHandler != null) {
            joyTimerHandler.postDelayed(joyTimerRunnable, 1000);
        }
    }

    private void showCoinGain(int amount) {
        dialog.createRedPigPopup("获得" + amount + "猪币");
        dialog.showRedPigPopup();
        dialog.setButtonCallback(new PopupManager.ButtonCallback() {
            @Override
            public void onConfirm() {
                if (getWallet(MainActivity.this) != null) {
                    WalletBean wallet = getWallet(MainActivity.this);
                    // Coins are kept in the wallet as units of 10000 coins. Example: 500 coins
                    // adds 0.05. The label converts back by multiplying by 10000 and rounding to
                    // int.
                    wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + amount / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                }
            }

            @Override
            public void cancel() {
                if (getWallet(MainActivity.this) != null) {
                    WalletBean wallet = getWallet(MainActivity.this);
                    wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + amount / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                }
            }

            @Override
            public void onWatchVideo() {
            }
        });
    }

    @Override
    public void showCoinCost(CoinBean coinBean, int time) {
        if (coinBean != null) {
            soundPlayer.play("coin.mp3", false);
            dialog.setShowCoinFrame(false);
            dialog.createCoinPopup("恭喜获得" + time * 2 + "猪币");
            dialog.showCoinPopup();
            dialog.setSimpleCallback(new PopupManager.SimpleCallback() {
                @Override
                public void run() {
                    if (getWallet(MainActivity.this) != null) {
                        WalletBean wallet = getWallet(MainActivity.this);
                        // Credits twice the time value, matching the time * 2 shown in the dialog
                        // text. Example: time 150 adds 0.03, i.e. 300 coins.
                        wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + time / 10000.0 * 2.0);
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
        }
    }

    @Override
    public void showVideoCost(VideoBean bean) {
        // Relies on showHeartbeatFly having stored heartbeatFly; while it is null, the getUuid
        // call throws.
        presenter.receiveGiftPoint(this, false, heartbeatFly.getUuid(), true);
    }

    @Override
    public void showHint(String hint) {
        ToastUtils.showShort(this, hint);
        rebuildSlots();
    }

    public static void playPigVideoFor(MainActivity mainActivity, int coinInfoId, int coins) {
        mainActivity.playPigVideo(coinInfoId, coins);
    }

    public static void showJoyVideoFor(MainActivity mainActivity, BigDecimal amount) {
        mainActivity.showJoyVideo(amount);
    }

    @Override
    public void showDialogText(String text) {
        ToastUtils.showShort(this, text);
    }

    public static void routeGoalTapFor(MainActivity mainActivity, GoalBean goalBean, int index) {
        mainActivity.routeGoalTap(goalBean, index);
    }

    public static void checkFirstUnlockFor(MainActivity mainActivity, MyPigListBean bean, GameBean gameBean) {
        mainActivity.checkFirstUnlock(bean, gameBean);
    }

    /**
     * The flag is set before the ad loads, so it stays true even when the ad is cancelled or never
     * shown. The reward is submitted only from onClose.
     */
    private void showJoyVideo(BigDecimal amount) {
        hasShowJoyVideo = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();
        adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                getPresenter(MainActivity.this).loadVideoForAmount(MainActivity.this, false, "13", amount);
            }

            @Override
            public void onError() {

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
                    int moneyId = list.get(i).getMoneyId();
                    dialog.setShowNewUserFrame(false);
                    dialog.createNewUserPopup(amount);
                    dialog.showNewUserPopup();
                    dialog.setNewUserCallback(new PopupManager.NewUserCallback() {
                        @Override
                        public void onReject() {
                            // Position -1 (no goal row) is passed through to playCoinVideo;
                            // accepting does nothing here.
                            playCoinVideoFor(MainActivity.this, moneyId, amount, -1);
                        }

                        @Override
                        public void onAccept() {

                        }
                    });
                }
            }
        }
    }

    public static void playCoinVideoFor(MainActivity mainActivity, int moneyId, int money, int position) {
        mainActivity.playCoinVideo(moneyId, money, position);
    }

    public static void upgradePigFor(MainActivity mainActivity, MyPigListBean bean, int index) {
        mainActivity.upgradePig(bean, index);
    }

    public static void playCoinVideoFor(MainActivity mainActivity, boolean isDoubleSign, int moneyId, int money, int position) {
        mainActivity.playCoinVideo(isDoubleSign, moneyId, money, position);
    }

    public static void playBagVideoFor(MainActivity mainActivity, BagBean bagBean) {
        mainActivity.playBagVideo(bagBean);
    }

    public static void placeBagInCarFor(MainActivity mainActivity, BagBean bagBean) {
        mainActivity.placeBagPigInCar(bagBean);
    }

    public static boolean setOfflineLock(MainActivity mainActivity, boolean lock) {
        mainActivity.offlineLock = lock;
        return lock;
    }

    @Override
    public void showVideoDetail(VideoBean bean) {
        // The reward passed on is sixty ticks' worth of the per-second rate. Example: 1.5 gives
        // 90. pointSpeed must already be set.
        applyJoyGain(pointSpeed.multiply(new BigDecimal(60)));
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
            dialog.createJoyPopup("恭喜获得+" + NumberFormatUtils.abbreviateDecimal(num) + "欢乐值");
            dialog.showJoyPopup();
            dialog.setActionCallback(new PopupManager.ActionCallback() {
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
        LogUtils.log("addJoyNum+++", num.toPlainString());
        GameBean gameBean = PrefsUtil.getGameBean(this);
        if (gameBean != null) {
            LogUtils.log("addJoyNum+++", gameBean.getPointBalance().toPlainString());
        }
        if (gameBean != null) {
            gameBean.setPointBalance(NumberFormatUtils.roundDown(gameBean.getPointBalance().add(num)));
            // A higher version keeps this copy when the reload below answers with the uploaded one.
            gameBean.setMyVersion(gameBean.getMyVersion() + 1);
            PrefsUtil.saveGameBean(this, gameBean);
            presenter.loadGame(this, false);
            dialog.createJoyPopup("恭喜获得+" + NumberFormatUtils.abbreviateDecimal(num) + "欢乐值");
            dialog.showJoyPopup();
            dialog.setActionCallback(new PopupManager.ActionCallback() {
                @Override
                public void onAction() {

                }
            });
            LogUtils.log("addJoyNum+++", gameBean.getPointBalance().toPlainString());
        }
    }

    public static void showBagInfoFor(MainActivity mainActivity, BagBean bagBean, BagInfoBean bagInfoBean) {
        mainActivity.showBagDialog(bagBean, bagInfoBean);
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
            gameBean.setPointSpeed(pointSpeed);
            PrefsUtil.saveGameBean(this, gameBean);
            ObjectMapper mapper = new ObjectMapper();
            // Keeps BigDecimal fields such as the point balance in plain digits, e.g. 1000 rather
            // than 1E+3.
            mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
            try {
                String json = mapper.writeValueAsString(gameBean);
                presenter.buyPig(json, String.valueOf(gameBean.getMyVersion()), bean);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(GuideMsgBean event) {
        if (event.isCombineSuccess) {
            rebuildSlots();
        }
    }

    public static void playAccelerateVideoFor(MainActivity mainActivity, AccelerateInfoBean bean) {
        mainActivity.playAccelerateVideo(bean);
    }

    public static AnimationDrawable setCombineAnimation(MainActivity mainActivity, AnimationDrawable drawable) {
        mainActivity.animDrawable = drawable;
        return drawable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(OfflineMsgEvent event) {
        // The offline reward dialog opens only when the event asks for it, offlineVisible is set,
        // and both the offline balance and info are present. The current dialog is dismissed first
        // so the shared PopupManager shows only this one.
        if (event.isShowOffline && offlineVisible && offlineBalance != null && offlineInfo != null) {
            if (dialog != null) {
                dialog.dismissAllPopups();
                dialog.createOfflinePopup(offlineBalance, offlineInfo.getVideoRemains());
                dialog.showOfflinePopup();
                dialog.setRewardCallback(new PopupManager.RewardCallback() {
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
                        showDoubleVideoFor(MainActivity.this, getOfflineBalance(MainActivity.this));
                    }
                });
            }
        }
    }

    public static void syncPigListFor(MainActivity mainActivity, MyPigListBean bean) {
        mainActivity.syncPigListToServer(bean);
    }

    public static void recyclePigFor(MainActivity mainActivity, MyPigListBean bean, String data) {
        mainActivity.recyclePig(bean, data);
    }

    public static void tryFreeUpgradeFor(MainActivity mainActivity, MyPigListBean bean, GameBean gameBean) {
        mainActivity.tryFreeUpgrade(bean, gameBean);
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
        dialog.createFiveElementPopup(url, name);
        dialog.showFiveElementPopup();
        dialog.setSingleCallback(new PopupManager.SingleActionCallback() {
            @Override
            public void onAction() {

            }
        });
    }

    public static boolean setDialogShowing(MainActivity mainActivity, boolean showing) {
        mainActivity.dialogShowing = showing;
        return showing;
    }

    public static void playLevelUpVideoFor(MainActivity mainActivity, MyPigListBean bean, int index) {
        mainActivity.playLevelUpVideo(bean, index);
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
        // Position -1 means the reward is tied to no goal row. The popup fades the screen instead of
        // using the black mask, and the goal list is left untouched.
        if (position == -1) {
            dialog.setShowCoinFrame(false);
        } else {
            dialog.setShowCoinFrame(true);
        }
        dialog.createCoinPopup("恭喜获得" + amount + "猪币");
        dialog.showCoinPopup();
        dialog.setSimpleCallback(new PopupManager.SimpleCallback() {
            @Override
            public void run() {
                if (getWallet(MainActivity.this) != null) {
                    WalletBean wallet = getWallet(MainActivity.this);
                    wallet.setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + amount / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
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
     * Same flow as showJoyVideo but submits through loadVideoWithAmount; onError and start do nothing.
     */
    private void showDoubleVideo(BigDecimal amount) {
        hasShowJoyVideo = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();
        adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                getPresenter(MainActivity.this).loadVideoWithAmount(MainActivity.this, false, "8", amount);
            }

            @Override
            public void onError() {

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
        LogUtils.log("mPercent++alll", current + "++all++++" + total);
        int width = progressBottom.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressJoy.getLayoutParams();
        layoutParams.width = width - (int) ((1.0F - (float) current / total) * width);
        LogUtils.log("progress++width+++", "" + layoutParams.width);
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
                    presenter.combineTasks(this, false);
                }
            } else {
                LogUtils.log("combineTimes++", combineTimes.getCombineTimes() + "次");
                if (BaseApplication.getLoginBean() != null) {
                    if (combineTimes.getUserId() != BaseApplication.getLoginBean().getUserid()) {
                        CombineTimesBean newTimes = new CombineTimesBean();
                        newTimes.setCombineTimes(9);
                        newTimes.setUserId(BaseApplication.getLoginBean().getUserid());
                        newTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                        PrefsUtil.saveCombineTimes(this, newTimes);
                        presenter.combineTasks(this, false);
                    } else if (DateUtils.isToday(combineTimes.getLastTime())) {
                        // The counter stops at 0; a merge at 0 still completes but is not
                        // recorded.
                        if (combineTimes.getCombineTimes() > 0) {
                            combineTimes.setCombineTimes(combineTimes.getCombineTimes() - 1);
                            combineTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                            PrefsUtil.saveCombineTimes(this, combineTimes);
                            presenter.combineTasks(this, false);
                        }
                    } else {
                        CombineTimesBean newTimes = new CombineTimesBean();
                        newTimes.setCombineTimes(9);
                        newTimes.setUserId(BaseApplication.getLoginBean().getUserid());
                        newTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                        PrefsUtil.saveCombineTimes(this, newTimes);
                        presenter.combineTasks(this, false);
                    }
                }
            }
            // Animation stop, tracker refresh and coin popup run 490 ms after the merge is saved.
            // The Handler is built on the calling thread, so that thread needs a Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getCombineAnimation(MainActivity.this) != null) {
                        getCombineAnimation(MainActivity.this).stop();
                        setCombineAnimation(MainActivity.this, null);
                        view.clearAnimation();
                    }
                    MainActivity.this.rebuildSlots();
                    sendOfflinePointFor(MainActivity.this);
                    // redMoney is in whole units and the popup takes coins at 10000 per unit.
                    // Example: 0.05 becomes 500; the int cast truncates any fraction.
                    showCoinGainFor(MainActivity.this, (int) (pig38Bean.getRedMoney() * 10000.0));
                }
            }, 490L);
        }
    }

/**
 * Main game screen. It keeps the stored game, the wallet label and the popups in step with
 * presenter results, and uploads every local change to the game with a bumped version.
 */

    /**
     * Bumps myVersion, records the current pointSpeed and saves locally before
     * uploading, so the sent version matches the stored one. If serialization fails, the bumped
     * version stays saved and nothing is uploaded. Nothing happens when no game is stored.
     */
    private void syncPigUpdate(boolean doWalletLookup, MyPigListBean pig, GameBean remoteGame) {
        GameBean game = PrefsUtil.getGameBean(this);
        if (game != null) {
            game.setMyVersion(game.getMyVersion() + 1);
            game.setPointSpeed(pointSpeed);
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
            game.setPointSpeed(pointSpeed);
            PrefsUtil.saveGameBean(this, game);
            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
            final String json;
            try {
                json = mapper.writeValueAsString(game);

                presenter.submitPigDetail(json, String.valueOf(game.getMyVersion()), firstPig, secondPig, pigView);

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
            GameBean localGame = PrefsUtil.getGameBean(this);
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
            rebuildSlots();
            // Offline points are offered only when the package config has is_open_offline set to 1
            // and the remote amount is above zero.
            if (BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_offline() == 1) {
                LogUtils.log("offlinePoint++++", remoteGame.getOfflinePoints().toPlainString());
                if (remoteGame.getOfflinePoints().compareTo(new BigDecimal(0)) > 0) {
                    presenter.loadOfflineInfo(this, false, remoteGame.getOfflinePoints());
                }
            }
        } else rebuildSlots();
        loadWallet();
    }

    @Override
    public void showCoinBonus(CoinBean coinBean, final int coins) {
        // Nothing is shown or played for a null coinBean; the sound plays together with the popup,
        // not on confirm.
        if (coinBean != null) {
            dialog.setShowCoinFrame(false);
            dialog.createCoinPopup("恭喜获得" + coins + "猪币");
            dialog.showCoinPopup();
            dialog.setSimpleCallback(new PopupManager.SimpleCallback() {
                @Override
                public void run() {
                    if (getWallet(MainActivity.this) != null) {
                        // The wallet keeps cash in units of 10000 pig coins. For example, 2500
                        // coins add 0.25, and 1.2345 is shown as 12345 coins. The label is
                        // rounded to whole coins.
                        getWallet(MainActivity.this).setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + (double) coins / 10000);
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
            coinSoundPlayer.play("coin.mp3", false);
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
            presenter.getTaskBox(this, false);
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
    public void showVideoBonus(VideoBean videoBean, int moneyId, int money, int position) {
        if (videoBean != null) {
            presenter.buyCoins(this, false, String.valueOf(moneyId), String.valueOf(videoBean.getId()), "0", money, position);
        }
    }

    /**
     * Confirming the coin popup updates the goal at position and the wallet. The goal list must
     * contain position when the popup is confirmed.
     */
    @Override
    public void showCoinBonusDetail(CoinBean coinBean, final int coins, final int position, String isSpecial) {

        dialog.setShowCoinFrame(true);
        dialog.createCoinPopup("恭喜获得" + coins + "猪币");
        dialog.showCoinPopup();
        dialog.setSimpleCallback(new PopupManager.SimpleCallback() {
            @Override
            public void run() {
                LogUtils.log("position+++", position + "+++");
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

                if (getWallet(MainActivity.this) != null) {
                    getWallet(MainActivity.this).setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + (double) coins / 10000);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                }

            }
        });

        coinSoundPlayer.play("coin.mp3", false);
    }

    /**
     * Asks for a level-39 pig only when exactly five level-38 pigs of different colors exist; any
     * other count shows pigSubmit instead. Nothing happens when no game is stored.
     */
    private void searchCombinePigs(final MyPigListBean pigSubmit) {
        LogUtils.log("search+++", "+++++");
        GameBean gameBean = PrefsUtil.getGameBean(this);
        List<MyPigListBean> fivePigList = new ArrayList<>();
        if (gameBean != null) {
            List<MyPigListBean> myPigListBeans = gameBean.getMyPigList();

            // Level-38 pigs, at most one of each color
            List<Integer> fivePig = new ArrayList<>();
            // The filter keeps the first pig of each color. Every color seen is added to fivePig,
            // so later pigs of that color are dropped. Below API 24 this block is skipped,
            // fivePigList stays empty, and the size check always falls through to showColorPig.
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

                LogUtils.log("search++fivePigList+++", new Gson().toJson(colorPigList));
                fivePigList.addAll(colorPigList);
            }

            LogUtils.log("search++fivePigList+++", new Gson().toJson(fivePigList));
            if (fivePigList.size() == 5) {

                LogUtils.log("search++5+++", new Gson().toJson(fivePigList));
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
                LogUtils.log("search+++++", pig38Id);
                presenter.loadPig39(this, false, pig38Id, fivePigList, pigSubmit.getLocation());
            } else {
                showColorPig(pigSubmit);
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

            sendOfflinePoint();
            // Daily combine counter. A missing record, a record for another user, or one dated
            // before today is replaced by a fresh count of 9. A same-day count above 0 goes down
            // by one, and a count of 0 is left as is. combineTasks runs only when the counter is
            // written, and with no login nothing changes.
            CombineTimesBean combineTimes = PrefsUtil.getCombineTimes(this);
            if (combineTimes == null) {
                if (BaseApplication.getLoginBean() != null) {
                    CombineTimesBean bean = new CombineTimesBean();
                    bean.setCombineTimes(9);
                    bean.setUserId(BaseApplication.getLoginBean().getUserid());
                    bean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                    PrefsUtil.saveCombineTimes(this, bean);
                    presenter.combineTasks(this, false);
                }
            } else {
                LogUtils.log("combineTimes++", combineTimes.getCombineTimes() + "次");
                if (BaseApplication.getLoginBean() != null) {
                    if (combineTimes.getUserId() == BaseApplication.getLoginBean().getUserid()) {
                        if (DateUtils.isToday(combineTimes.getLastTime())) {

                            if (combineTimes.getCombineTimes() > 0) {
                                combineTimes.setCombineTimes(combineTimes.getCombineTimes() - 1);
                                combineTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                PrefsUtil.saveCombineTimes(this, combineTimes);
                                presenter.combineTasks(this, false);
                            }

                        } else {
                            CombineTimesBean bean = new CombineTimesBean();
                            bean.setCombineTimes(9);
                            bean.setUserId(BaseApplication.getLoginBean().getUserid());
                            bean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                            PrefsUtil.saveCombineTimes(this, bean);
                            presenter.combineTasks(this, false);
                        }

                    } else {
                        CombineTimesBean bean = new CombineTimesBean();
                        bean.setCombineTimes(9);
                        bean.setUserId(BaseApplication.getLoginBean().getUserid());
                        bean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                        PrefsUtil.saveCombineTimes(this, bean);
                        presenter.combineTasks(this, false);
                    }

                }
            }


            // After 490 ms the spin animation is stopped and cleared from clickView, and then the
            // tracker and pig sync run on the new pig.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (MainActivity.getCombineAnimation(MainActivity.this) != null) {
                        MainActivity.getCombineAnimation(MainActivity.this).stop();
                        setCombineAnimation(MainActivity.this, null);
                        clickView.clearAnimation();
                    }
                    rebuildSlots();
                    syncPigListFor(MainActivity.this, myPigListBean);
                }
            }, 490);
        }


    }

    @Override
    public void showWallet(WalletBean walletBean) {
        if (walletBean != null) {
            tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(walletBean.getMoneyCanCash() * 10000)));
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

            String pigImageUrl = "https://img.cdn.example/pig/a" + myPigListBean.getLevel() + ".png";
            final int coins = (int) (baseCoinInfoBean.getMoney() * 10000);

            String levelName = null;
            // levelName takes the name of the last config entry at this level and stays null if
            // none matches.
            List<PigConfigListBean> pigConfigListBeans = gameBean.getPigConfigList();
            for (int i = 0; i < pigConfigListBeans.size(); i++) {
                if (pigConfigListBeans.get(i).getLevel() == myPigListBean.getLevel()) {
                    levelName = pigConfigListBeans.get(i).getName();
                }
            }
            if (baseCoinInfoBean.getVideoRemains() > 0) {
                dialog.createUnlockPopup(myPigListBean.getLevel(), pigImageUrl, coins, true, levelName);
            } else {
                dialog.createUnlockPopup(myPigListBean.getLevel(), pigImageUrl, coins, false, levelName);
            }

            dialog.showUnlockPopup();
            dialog.setLevelUpCallback(new PopupManager.LevelUpCallback() {
                @Override
                public void onReject() {

                    // onReject goes through playPigVideoFor with the coin id, and onSkip
                    // exchanges directly with zero multipliers.
                    playPigVideoFor(MainActivity.this, baseCoinInfoBean.getId(), coins);

                }

                @Override
                public void onAccept() {

                }

                @Override
                public void onSkip() {
                    getPresenter(MainActivity.this).exchangeCoin(MainActivity.this, false, String.valueOf(baseCoinInfoBean.getId()), "0", "0", coins);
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
        LogUtils.log("goal++++sign+++", "++++");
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


                    // The goal money in whole coins, shown in the popup and asked for by the reward
                    // request.
                    final int coins = (int) (goal.getMoney() * 10000);
                    final int moneyId = goal.getMoneyId();

                    getPopupManager(MainActivity.this).setShowNewUserFrame(true);
                    getPopupManager(MainActivity.this).createNewUserPopup(coins);
                    getPopupManager(MainActivity.this).showNewUserPopup();
                    getPopupManager(MainActivity.this).setNewUserCallback(new PopupManager.NewUserCallback() {
                        @Override
                        public void onReject() {
                            playCoinVideoFor(MainActivity.this, moneyId, coins, position);
                        }

                        @Override
                        public void onAccept() {

                        }
                    });
                }

                @Override
                public void onGoalGo(GoalBean goal, int position) {
                    routeGoalTapFor(MainActivity.this, goal, position);
                }

                @Override
                public void onGoalClaim(GoalBean goalBean, int video) {
                    showGoalCoinRewardFor(MainActivity.this, goalBean, video);
                }

                @Override
                public void onDismissed() {
                    playSignVideoFor(MainActivity.this);
                }

                @Override
                public void onClose() {

                }
            });
            promptUnsignedVideos(signList);
        }

    }

    /**
     * Each reward-video method marks a dialog as showing and builds its own loader. Only onClose
     * contacts the server, with that method's request code and argument; a failed ad does
     * nothing here.
     */
    private void playRainVideo(ServiceRainBean bean) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                getPresenter(MainActivity.this).loadVideoForRain(MainActivity.this, false, "14", bean);
            }

            @Override
            public void onError() {

            }

            @Override
            public void start() {

            }
        });
    }

    private void playAccelerateVideo(AccelerateInfoBean bean) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                getPresenter(MainActivity.this).loadVideoForAccelerate(MainActivity.this, false, "11", bean);
            }

            @Override
            public void onError() {

            }

            @Override
            public void start() {

            }
        });
    }

    private void playBagVideo(BagBean bean) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                getPresenter(MainActivity.this).loadVideoForBag(MainActivity.this, false, "9", bean);
            }

            @Override
            public void onError() {

            }

            @Override
            public void start() {
            }
        });
    }

    private void playLevelUpVideo(MyPigListBean pig, int upValue) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                getPresenter(MainActivity.this).loadVideoForMyPig(MainActivity.this, false, "10", pig, upValue);
            }

            @Override
            public void onError() {

            }

            @Override
            public void start() {
            }
        });
    }

    private void playPigVideo(int coinInfoId, int coins) {
        dialogShowing = true;
        PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        adLoader.initAds();
        adLoader.loadRewardVideoAd();

        adLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                getPresenter(MainActivity.this).loadVideoWithLevel(MainActivity.this, false, "4", String.valueOf(coinInfoId), coins);
            }

            @Override
            public void onError() {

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
                PlaygroundActivity.start(this);
                break;
            case 6:
                playCoinVideo(true, goal.getMoneyId(), (int) (goal.getMoney() * 10000), index);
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
            dialog.setOfflineMode(true);
            dialog.createCoinGetPopup("恭喜获得" + (int) (goal.getMoney() * 10000) + "猪币", hasVideo);
            dialog.showCoinGetPopup();
            dialog.setTripleCallback(new PopupManager.TripleCallback() {
                @Override
                public void onSecond() {
                    playCoinVideoFor(MainActivity.this, false, goal.getMoneyId(), (int) (goal.getMoney() * 10000), position);
                }

                @Override
                public void onThird() {
                    // The general button claims the plain amount, with both multiplier arguments set to "0".
                    getPresenter(MainActivity.this).loadCoinWithTwoParams(MainActivity.this, false, String.valueOf(goal.getMoneyId()), "0", "0", (int) (goal.getMoney() * 10000), position);
                }

                @Override
                public void onFirst() {

                }
            });
        } else if (goal.getTType() == 6) {
            presenter.exchangeCoinWithParams(this, false, String.valueOf(goal.getMoneyId()), "0", "0", (int) (goal.getMoney() * 10000), position);
        } else {
            presenter.loadCoinWithTwoParams(this, false, String.valueOf(goal.getMoneyId()), "0", "0", (int) (goal.getMoney() * 10000), position);
        }
    }

    /**
     * Sets dialogShowing before the ad loads. Only onClose does anything: it asks the presenter
     * for video parameters, with "1" for a double sign-in and "12" otherwise.
     */
    private void playCoinVideo(final boolean isDoubleSign, final int moneyId, final int money, final int position) {
        dialogShowing = true;
        PangleAdLoader loader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        loader.initAds();
        loader.loadRewardVideoAd();
        loader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {
                if (isDoubleSign){
                    getPresenter(MainActivity.this).loadVideoForParams(MainActivity.this, false, "1", moneyId, money, position);
                }else{
                    getPresenter(MainActivity.this).loadVideoForParams(MainActivity.this, false, "12", moneyId, money, position);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void start() {
            }
        });
    }

    @Override
    public void showSignResult(SignBean signBean, int message) {
        coinSoundPlayer.play("coin.mp3", false);
        if (signBean.getIsDouble() == 0) {
            // Money is shown as coins at 10000 coins per unit, truncated by the int cast. For
            // example, 0.0125 shows as 125 coins.
            dialog.createSignPopup("签到成功+" + (int)(signBean.getMoney() * 10000) + "猪币", message > 0);
            dialog.showSignPopup();
            dialog.setSignCallback(new PopupManager.SignCallback() {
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
                    if (getWallet(MainActivity.this) != null) {
                        double totalBalance = getWallet(MainActivity.this).getMoneyCanCash();
                        getWallet(MainActivity.this).setMoneyCanCash(totalBalance + signBean.getMoney());
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }

                @Override
                public void onReject() {
                    playSignVideoFor(MainActivity.this);
                    if (getWallet(MainActivity.this) != null) {
                        double totalBalance = getWallet(MainActivity.this).getMoneyCanCash();
                        getWallet(MainActivity.this).setMoneyCanCash(totalBalance + signBean.getMoney());
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
        } else {
            dialog.setShowCoinFrame(true);
            dialog.createCoinPopup("恭喜获得" + (int)(signBean.getMoney() * 10000) + "猪币");
            dialog.showCoinPopup();
            dialog.setSimpleCallback(new PopupManager.SimpleCallback() {
                @Override
                public void run() {
                    if (MainPopupManager.signList != null) {
                        for (int signCount = 0; signCount < MainPopupManager.signList.size(); signCount++) {
                            if (DateUtils.isSameDate(signBean.getInsTime(), MainPopupManager.signList.get(signCount).getInsTime())) {
                                MainPopupManager.signList.get(signCount).setStatus(1);
                                MainPopupManager.signList.get(signCount).setIsDouble(1);
                            }
                        }
                        MainPopupManager.signAdapter.notifyDataSetChanged();
                    }

                    if (getWallet(MainActivity.this) != null) {
                        double totalBalance = getWallet(MainActivity.this).getMoneyCanCash();
                        getWallet(MainActivity.this).setMoneyCanCash(totalBalance + signBean.getMoney());
                        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
                    }
                }
            });
        }
    }

    /**
     * Two pigs merge only when both are non-null and at the same level. Below level 37 they become
     * one pig one level higher, placed at the source location. At level 37 the work goes to
     * syncMergedPigs. Different levels do nothing.
     */
    private void combinePigs(final MyPigListBean targetPig, final MyPigListBean sourcePig, final View container) {
        if (targetPig != null && sourcePig != null) {
            if (sourcePig.getLevel() == targetPig.getLevel()) {
                if (sourcePig.getLevel() < 37) {
                    final GameBean gameBean = PrefsUtil.getGameBean(MainActivity.this);
                    MyPigListBean mergedPig = new MyPigListBean();
                    mergedPig.setInsTime(DateUtils.currentMillis());
                    mergedPig.setIsBag(0);
                    mergedPig.setLocation(sourcePig.getLocation());
                    mergedPig.setLevel(sourcePig.getLevel() + 1);
                    mergedPig.setUserId(targetPig.getUserId());
                    // The new pig takes its grow point from the config entry for the next level.
                    // If no entry matches, the grow point is left unset.
                    for (PigConfigListBean config : gameBean.getPigConfigList()) {
                        if (config.getLevel() == sourcePig.getLevel() + 1) {
                            mergedPig.setGrowPoint(config.getGrowPoint());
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
                    pigList.add(mergedPig);
                    gameBean.setMyPigList(pigList);
                    // Reaching a new highest level raises the isFirstUnLock flag, which
                    // checkFirstUnlock later reads and clears. It also sets freeLevel1 to five
                    // below the new level, so reaching level 12 sets it to 7.
                    if (gameBean.getCurrentLevel() < mergedPig.getLevel()) {
                        PrefsUtil.putPref(MainActivity.this, "isFirstUnLock", true);
                        gameBean.setCurrentLevel(mergedPig.getLevel());
                        gameBean.setFreeLevel1(gameBean.getCurrentLevel() - 5);
                    }
                    PrefsUtil.saveGameBean(MainActivity.this, gameBean);
                    sendOfflinePoint();

//                    合成
                    CombineTimesBean combineTimes = PrefsUtil.getCombineTimes(MainActivity.this);
                    // Tracks a per-user daily merge counter. A missing record, another user's
                    // record or a record from an earlier day is replaced by a fresh one at 9. A
                    // record for the same user on the same day is decremented, but only while it
                    // is above 0. Every branch that saves also reloads presenter data. Nothing
                    // happens without a logged-in user.
                    if (combineTimes == null) {
                        if (BaseApplication.getLoginBean() != null) {
                            CombineTimesBean combineTimesBean = new CombineTimesBean();
                            combineTimesBean.setCombineTimes(9);
                            combineTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                            combineTimesBean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                            PrefsUtil.saveCombineTimes(MainActivity.this, combineTimesBean);
                            presenter.combineTasks(MainActivity.this, false);
                        }
                    } else {
                        LogUtils.log("combineTimes++", combineTimes.getCombineTimes() + "次");
                        if (BaseApplication.getLoginBean() != null) {
                            if (combineTimes.getUserId() != BaseApplication.getLoginBean().getUserid()) {
                                CombineTimesBean combineTimesBean = new CombineTimesBean();
                                combineTimesBean.setCombineTimes(9);
                                combineTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                                combineTimesBean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                PrefsUtil.saveCombineTimes(MainActivity.this, combineTimesBean);
                                presenter.combineTasks(MainActivity.this, false);
                            } else {
                                if (DateUtils.isToday(combineTimes.getLastTime())) {
                                    if (combineTimes.getCombineTimes() > 0) {
                                        combineTimes.setCombineTimes(combineTimes.getCombineTimes() - 1);
                                        combineTimes.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                        PrefsUtil.saveCombineTimes(MainActivity.this, combineTimes);
                                        presenter.combineTasks(MainActivity.this, false);
                                    }

                                } else {
                                    CombineTimesBean combineTimesBean = new CombineTimesBean();
                                    combineTimesBean.setCombineTimes(9);
                                    combineTimesBean.setUserId(BaseApplication.getLoginBean().getUserid());
                                    combineTimesBean.setLastTime(DateUtils.formatDate(DateUtils.currentMillis()));
                                    PrefsUtil.saveCombineTimes(MainActivity.this, combineTimesBean);
                                    presenter.combineTasks(MainActivity.this, false);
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
                            if (getCombineAnimation(MainActivity.this) != null) {
                                getCombineAnimation(MainActivity.this).stop();
                                setCombineAnimation(MainActivity.this, null);
                                container.clearAnimation();
                            }
                            rebuildSlots();
                            checkFirstUnlockFor(MainActivity.this, mergedPig, gameBean);

                            // The free-upgrade offer runs only while fewer than 2 free upgrades are
                            // recorded and isAdPlaying is false.
                            int trialNum = (int) PrefsUtil.getPref(MainActivity.this, "free_upgrade_times", 0);
                            if (trialNum < 2 && !isAdPlaying(MainActivity.this)) {
                                tryFreeUpgradeFor(MainActivity.this, mergedPig, gameBean);
                            }
                        }
                    }, 490);
                } else if (sourcePig.getLevel() == 37) {
                    syncMergedPigs(targetPig, sourcePig, container);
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
    public void showVideoText(VideoBean bean, String coinInfoId, final int coins) {
        presenter.exchangeCoin(MainActivity.this, false, String.valueOf(coinInfoId), String.valueOf(bean.getId()), "0", coins);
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
    public void showVideoProgress(VideoBean bean, int moneyId, int money, int position) {
        if (bean != null) {
            // vType 1 reloads sign-in and goal data and stores the current time under
            // video_countdown. Every other type claims coins with the given money id, amount and
            // position.
            if(bean.getVType() == 1){
                presenter.loadSignAndGoals(MainActivity.this, false);
                PrefsUtil.putPref(MainActivity.this, "video_countdown", DateUtils.currentMillis());
            } else {
                presenter.loadCoinWithTwoParams(MainActivity.this, false,
                        String.valueOf(moneyId), String.valueOf(bean.getId()),
                        "0", money, position);
            }
        }
    }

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
            Intent intent = new Intent(this, RainActivity.class);
            intent.putExtra("serviceRainBean", serviceRainBean);
            intent.putExtra("videoId", bean.getId());
            // RainActivity is started with request code 123 and receives the rain data and video
            // id. buyPending is set only after the activity has been launched.
            startActivityForResult(intent, rainRequestCode);
            buyPending = true;
        }
    }

    @Override
    public void showServiceRain(ServiceRainBean serviceRainBean) {
        if (serviceRainBean.getTodayRemains() > 0){
            playRainVideo(serviceRainBean);
        } else {
            ToastUtils.showShort(this,"今日猪币雨游戏次数已用完，请明天再来哦~");
        }
    }

    @Override
    public void showBagInfo(final BagInfoBean infoBean) {
        if (infoBean != null) {
            List<BagBean> bagBeanList = new ArrayList<>();
            for (int index = 0; index < bagPigList.size(); index++) {
                BagBean bagSlot = new BagBean();
                bagSlot.setState(2);
                bagSlot.setMyPigListBean(bagPigList.get(index));
                bagBeanList.add(bagSlot);
            }
            GameBean gameBean = PrefsUtil.getGameBean(this);
            if (gameBean != null) {
                // Adds empty unlocked slots until the grid reaches the bag count.
                if (bagBeanList.size() < gameBean.getBagCount()) {
                    for (int index = 0; index < gameBean.getBagCount() - bagPigList.size(); index++) {
                        BagBean bagSlot = new BagBean();
                        bagSlot.setState(3);
                        bagSlot.setMyPigListBean(null);
                        bagBeanList.add(bagSlot);
                    }
                }

                // Locked slots fill indices from the bag count up to 11.
                if (bagBeanList.size() < 12) {
                    for (int index = gameBean.getBagCount(); index < 12; index++) {
                        BagBean bagSlot = new BagBean();
                        bagSlot.setState(0);
                        bagSlot.setMyPigListBean(null);
                        bagBeanList.add(bagSlot);
                    }
                }
            }

            LogUtils.log("bagBean+++", new Gson().toJson(bagBeanList));
            bagPanel.createBagPopup(bagBeanList, gameBean != null ? gameBean.getBagCount() : 0, infoBean.getTodayRemains());
            bagPanel.showBagPopup();
            bagPanel.setBagListener(new MainPopupManager.BagActionListener() {
                @Override
                public void onBagUse(BagBean bean) {
                    placeBagInCarFor(MainActivity.this, bean);
                }

                @Override
                public void onBagSelect(BagBean bean) {
                    showBagInfoFor(MainActivity.this, bean, infoBean);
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
            dialog.setAccelerateCallback(new PopupManager.AccelerateCallback() {
                @Override
                public void onFirst() {
                }

                @Override
                public void onSecond() {
                    playAccelerateVideoFor(MainActivity.this, infoBean);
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
            syncPigUpdate(true, pigListBean, gameBean);

            List<PigConfigListBean> pigConfigList = gameBean.getPigConfigList();
            int currentLevel = gameBean.getCurrentLevel();
            for (int index = 0; index < pigConfigList.size(); index++) {
                if (pigConfigList.get(index).getLevel() == currentLevel - 3) {
                    pigConfigList.get(index).setPriceMoney(pigConfigList.get(index).getBeginMoney());
                    pigConfigList.get(index).setMoneyCount(0);
                }
                if (pigConfigList.get(index).getLevel() == currentLevel - 2) {
                    pigConfigList.get(index).setPriceMoney(pigConfigList.get(index).getBeginMoney());
                    pigConfigList.get(index).setMoneyCount(0);
                }
            }
            gameBean.setPigConfigList(pigConfigList);
            PrefsUtil.saveGameBean(MainActivity.this, gameBean);
            PrefsUtil.putPref(this, "free_upgrade_times", 0);
        }
    }
    @Override
    public void showAccelerateResult(AccelerateInfoBean infoBean, String canUse) {
        if (infoBean != null) {
            ibAccelerate.setImageResource(R.drawable.main_icon_accelerate_pre);
            tvAccelerate.setVisibility(View.VISIBLE);

            int countTime;
            if (TextUtils.equals("0", canUse)) {
                countTime = infoBean.getMoneySeconds();
                if (wallet != null) {
                    wallet.setMoneyCanCash(wallet.getMoneyCanCash() - infoBean.getMoney());
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(wallet.getMoneyCanCash() * 10000)));
                }
            } else {
                countTime = infoBean.getVideoSeconds();
            }
            // Ticks once per second. For example, 300 seconds gives 300000 ms.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onFinish() {
                    ibAccelerate.setImageResource(R.drawable.main_icon_accelerate);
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
        coinSoundPlayer.play("coin.mp3", false);
        int coinAmount = value;
        if (TextUtils.equals("0", canUse) == false && bean.getMType() != 1) {
            coinAmount = value * 2;
        }
        dialog.setShowCoinFrame(true);
        dialog.createCoinPopup("恭喜获得" + coinAmount + "猪币");
        dialog.showCoinPopup();
        final int rewardCoins = coinAmount;
        dialog.setSimpleCallback(new PopupManager.SimpleCallback() {
            @Override
            public void run() {
                LogUtils.log("position+++", position + "+++");
                if (MainPopupManager.goalAdapter != null && MainPopupManager.goalList != null) {
                    // The goal list is indexed by the position passed in, so that position must be
                    // valid for goalList.
                    MainPopupManager.goalList.get(position).setStatus(1);
                    MainPopupManager.goalAdapter.notifyDataSetChanged();
                }

                if (getWallet(MainActivity.this) != null) {
                    // Coins are converted back to wallet money by dividing by 10000.0. For
                    // example, 250 coins adds 0.025. The division is floating-point, so the
                    // fraction is kept.
                    getWallet(MainActivity.this).setMoneyCanCash(getWallet(MainActivity.this).getMoneyCanCash() + rewardCoins / 10000.0);
                    tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(getWallet(MainActivity.this).getMoneyCanCash() * 10000)));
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
        rebuildSlots();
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
                    LogUtils.log("pigList+++", new Gson().toJson(gameBean.getMyPigList()));
                    PrefsUtil.saveGameBean(this, gameBean);
                    rebuildSlots();
                }
            }
        }
    }

/**
 * Receives GameView callbacks and keeps the twelve car slots, the coin and level labels and the
 * GameBean stored through PrefsUtil in step. Most handlers reload the GameBean, change it, save
 * it, then call rebuildSlots.
 */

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
                        showDoubleVideoFor(MainActivity.this, balance);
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
        coinSoundPlayer.play("coin.mp3", false);
        dialog.setShowCoinFrame(false);
        dialog.createCoinPopup("恭喜获得" + coinCount + "猪币");
        dialog.showCoinPopup();
        dialog.setSimpleCallback(new PopupManager.SimpleCallback() {
            @Override
            public void run() {
                getPresenter(MainActivity.this).loadWallet(MainActivity.this, false);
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
                rebuildSlots();
            }
        }
    }

    @Override
    public void showPig38(Pig38Bean result,MyPigListBean first, MyPigListBean second, View view) {
        // Only two combinations act: a colour index with no red money merges, and index -1 with
        // positive red money combines. Any other result is ignored.
        if (result.getColorIndex() > -1 && result.getRedMoney() == 0) {
            combinePigs(result,first, second, view);
        }else if (result.getColorIndex()==-1&&result.getRedMoney()>0) {
            finishCombine(result,first, second, view);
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
                List<PigConfigListBean> pigConfigList=gameData.getPigConfigList();
                // If several configs have level 39 the last one wins; with none, growPoint is left
                // unset.
                for (PigConfigListBean config : pigConfigList) {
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
                sendOfflinePoint();
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ivRedPig.setVisibility(View.GONE);
                    getPopupManager(MainActivity.this).createDividendPopup("https://img.cdn.example/pig/a39.png");
                    getPopupManager(MainActivity.this).showDividendPopup();
                    getPopupManager(MainActivity.this).setCloseCallback(new PopupManager.CloseCallback() {
                        @Override
                        public void close() {
                            rebuildSlots();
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
    public void onPig38Recycled() {

    }

    @Override
    public void showGiftPointReward(boolean doubled) {
        if (heartbeatFly != null) {
            if (doubled) {
                // A doubled heartbeat reward turns 50 points into 100, for example.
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
     * close callback fires.
     */
    private void playCoinVideo(int moneyId, int money, int position) {
        dialogShowing = true;
        PangleAdLoader rewardAd = new PangleAdLoader.PangleAdLoaderBuilder(MainActivity.this).build();
        rewardAd.initAds();
        rewardAd.loadRewardVideoAd();
        rewardAd.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void onClose() {

                getPresenter(MainActivity.this).loadVideoAt(MainActivity.this, false, "7", moneyId, money, position);

            }

            @Override
            public void onError() {

            }

            @Override
            public void start() {

            }
        });
    }

    @Override
    public void showBuyPigWithCoin(BuyPigWithCoinBean result, int position, PigConfigListBean data, String price, int storeIndex) {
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

                if (BaseApplication.getLoginBean() != null)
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

                // The buy sound player is released 300 ms after the sound starts.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (getBuySoundPlayer(MainActivity.this) != null) {
                            getBuySoundPlayer(MainActivity.this).release();
                        }
                    }
                }, 300);
                rebuildSlots();

                // Money is shown as money × 10000 rounded to int, e.g. 0.0125 shows 125.
                tvCoin.setText(NumberFormatUtils.abbreviateInt((int) Math.round(10000 * result.getMoney())));

                wallet.setMoneyCanCash(result.getMoney());

                if (MainPopupManager.coinText != null)
                    MainPopupManager.coinText.setText(NumberFormatUtils.abbreviateInt((int) (10000 * result.getMoney())));

                if (MainPopupManager.storeList != null && MainPopupManager.storeAdapter != null) {
                    // Falls back to the paid price when no config had this pig's level, so
                    // endMoney stayed null.
                    MainPopupManager.storeList.get(storeIndex).setPriceMoney(endMoney == null ? new BigDecimal(price) : endMoney);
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
                                playLevelUpVideoFor(MainActivity.this, clickPig, 1);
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
            rebuildSlots();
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
            rebuildSlots();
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
                    presenter.recyclePig38(this, false, String.valueOf(recyclePigListBean.getL38Id()));
                }

                presenter.recycleTasks(this, false);
                rebuildSlots();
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
                    playBagVideoFor(MainActivity.this, bagBean);
                }

                @Override
                public void onThird() {
                    getPresenter(MainActivity.this).useBag(MainActivity.this, false, "0", bagBean);
                }
            });
        }
    }

    private void setLevelText(String text, int level) {
        // The level goes before the suffix, e.g. level 5 with text "x" shows "LV.5x".
        tvLevel.setText("LV." + level + text);
    }

    @Override
    public void showNotice(String message) {
        ToastUtils.showShort(this, message);
    }

}
