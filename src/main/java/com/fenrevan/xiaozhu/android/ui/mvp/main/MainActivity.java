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

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.util.Logger;
import app.util.PrefsUtil;
import app.presenter.media.MediaPlayerManager;
import ad.PangleAdLoader;

import java.math.BigDecimal;
import java.util.List;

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
  public PopupManager dialog;
  public MainPopupManager bagPanel;
  public BigDecimal balance;
  public OfflineInfoBean offlineInfo;
  /**
   * Static, so the value is shared by every instance of this activity and outlives a recreated
   * one.
   */
  public static boolean offlineVisible;
  public List<MyPigListBean> pigList;
  public List<MyPigListBean> bagPigList;
  public CountDownTimer countDownTimer;
  public BigDecimal offlineBalance;
  public Handler buyPigHandler;
  public Handler pigFlyHandler;
  public Runnable timerRunnable;
  public Runnable pigFlyRunnable;
  public Handler carOneHandler,carTwoHandler,carThreeHandler,carFourHandler,carFiveHandler;
  public Handler carSixHandler,carSevenHandler,carEightHandler,carNineHandler;
  public Handler carTenHandler,carElevenHandler,carTwelveHandler;
  public AnimationDrawable animDrawable,flyDrawable;
  public ObjectAnimator flyAnimator;
  public long clickTime = 0L;
  public Animation carOneAnim,carTwoAnim,carThreeAnim,carFourAnim;
  public Animation carFiveAnim,carSixAnim,carSevenAnim,carEightAnim;
  public Animation carNineAnim,carTenAnim,carElevenAnim,carTwelveAnim;
  public MediaPlayerManager soundPlayer,buySoundPlayer,soundPlayer2;
  public MediaPlayerManager carEffect1,carEffect2,carEffect3,carEffect4,carEffect5,carEffect6;
  public MediaPlayerManager carEffect7,carEffect8,carEffect9,carEffect10,carEffect11,carEffect12;
  public Runnable carOneRunnable,carTwoRunnable,carThreeRunnable,carFourRunnable,carFiveRunnable;
  public Runnable carSixRunnable,carSevenRunnable,carEightRunnable,carNineRunnable,carTenRunnable;
  public Runnable carElevenRunnable,carTwelveRunnable;

  public final int carSlotCount = 123, seatEnd = 345;
  public boolean buyPending = false;
  public boolean combining = false;
  public boolean dialogShowing = false;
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
   * Static, so the value is shared across instances just like offlineVisible.
   */
  public static int sAdMode;
  public HearbeatFlyBean heartbeatFly;
  public boolean wasInBackground = false;
  public boolean offlineLock = false;
  public boolean adPlaying = false;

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

  private void loadOfflineInfo() {
    presenter.loadOfflineInfo(this,false);
  }

  private void startAdFlow8() {
    // The flag is set before the ad is even loaded. Only onComplete below acts, so a cancelled ad
    // leads to no presenter call.
    dialogShowing = true;
    // Each call builds and initializes a fresh loader. Nothing here reuses or releases an earlier
    // one.
    PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
    adLoader.initAds();
    adLoader.loadRewardVideoAd();

    adLoader.setRewardListener(new PangleAdLoader.DialogListener() {

      @Override
      public void start() {
      }

      @Override
      public void onComplete() {
        presenter.loadVideo(MainActivity.this,false,"8");
      }
      @Override
      public void onCancel() {
      }
    });

  }
  /**
   * Same flow as startAdFlow8, except a completed ad calls playVideo with "15".
   */
  private void startAdFlow15() {
    dialogShowing = true;
    PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
    adLoader.initAds();
    adLoader.loadRewardVideoAd();

    adLoader.setRewardListener(new PangleAdLoader.DialogListener() {

      @Override
      public void start() {
      }
      @Override
      public void onComplete() {
        presenter.playVideo(MainActivity.this,false,"15");
      }
      @Override
      public void onCancel() {
      }
    });

  }
  /**
   * Same flow as startAdFlow8, except a completed ad calls showVideo with "3".
   */
  private void startAdFlow3() {
    dialogShowing = true;
    PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
    adLoader.initAds();
    adLoader.loadRewardVideoAd();

    adLoader.setRewardListener(new PangleAdLoader.DialogListener() {

      @Override
      public void start() {
      }
      @Override
      public void onComplete() {
        presenter.showVideo(MainActivity.this,false,"3");
      }
      @Override
      public void onCancel() {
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
    Logger.log("offlinePoint+++", "send+++++");
    GameBean gameBean = PrefsUtil.getGameBean(this);
    // With no saved GameBean, nothing is reported this tick, but the timer keeps running.
    if(gameBean != null){
      // The version is raised and saved before the send. Each report therefore carries a higher
      // number than the last, and the version string passed alongside equals the one inside the
      // JSON. Example: stored version 7 gives a payload and argument of 8.
      gameBean.setMyVersion(gameBean.getMyVersion() + 1);
      // The current balance field is stored as it is at send time, so it reflects whatever value
      // was last assigned.
      gameBean.setPointSpeed(balance);
      PrefsUtil.saveGameBean(this, gameBean);
      ObjectMapper mapper = new ObjectMapper();
      // This writes BigDecimal values in full digits instead of scientific notation. Example: new
      // BigDecimal("1E+3") is written as 1000, not 1E+3.
      mapper.enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN);
      try {
        String string = mapper.writeValueAsString(gameBean);
        presenter.loadHeartbeatFly(string, String.valueOf(gameBean.getMyVersion()));
      } catch (JsonProcessingException e) {
        // A serialization failure is only printed. The raised version is already saved, so the
        // next report skips that number.
        e.printStackTrace();
      }
    }
  }

}
