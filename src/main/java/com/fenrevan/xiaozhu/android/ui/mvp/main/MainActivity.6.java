package com.fenrevan.xiaozhu.android.ui.mvp.main;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.SignBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.local.AccelerateTimeBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;
import com.fenrevan.xiaozhu.android.ui.mvp.guide.GuideActivity;
import app.presenter.media.MediaPlayerManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.ActivityStack;
import app.util.PrefsUtil;
import app.util.ScreenUtils;
import d.j.a.c_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用主界面
 */
public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener {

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
    @BindView(R.id.fl_fly)
    public FrameLayout flFly;
    @BindView(R.id.iv_fly)
    public ImageView ivFly;


    public List<MyPigListBean> pigList;
    public WalletBean wallet;
    public BigDecimal balance;
    public int accelerateRemains;
    public CountDownTimer countDownTimer;
    public GamePresenter presenter;
    public boolean loading, combining, dialogShowing;
    public int cheapLevel;
    /**
     * 小车飞飞
     */
    public AnimationDrawable flyDrawable;
    public ObjectAnimator flyAnimator;

    public Handler buyPigHandler;
    public Runnable buyPigRunnable;
    public Handler pigFlyHandler;
    public Runnable delayedTask;

    public Handler carOneHandler;
    public Handler carTwoHandler;
    public Handler carHandler;
    public Handler carFourHandler;
    public Handler carFiveHandler;
    public Handler timerHandler;
    public Handler carOneHandler2;
    public Handler carEightHandler;
    public Handler carNineHandler;
    public Handler animHandler;
    public Handler carElevenHandler;
    public Handler carTwelveHandler;

    public Runnable carOneRunnable;
    public Runnable carTwoRunnable;
    public Runnable carThreeRunnable;
    public Runnable carFourRunnable;
    public Runnable carFiveRunnable;
    public Runnable carSixRunnable;
    public Runnable carSevenRunnable;
    public Runnable carEightRunnable;
    public Runnable carNineRunnable;
    public Runnable carTenRunnable;
    public Runnable carElevenRunnable;
    public Runnable carTwelveRunnable;

    public MediaPlayerManager carEffect1;
    public MediaPlayerManager carEffect2;
    public MediaPlayerManager carEffect3;
    public MediaPlayerManager carEffect4;
    public MediaPlayerManager carEffect5;
    public MediaPlayerManager carEffect6;
    public MediaPlayerManager carEffect7;
    public MediaPlayerManager carEffect8;
    public MediaPlayerManager carEffect9;
    public MediaPlayerManager carEffect10;
    public MediaPlayerManager carEffect11;
    public MediaPlayerManager carEffect12;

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
        // Only slots that currently show a drawable are reset with bindCar(null, -1). Empty slots
        // are not touched.
        if (ivCarOne.getDrawable() != null) {
            ivCarOne.bindCar(null, -1);
        }
        if (ivCarTwo.getDrawable() != null) {
            ivCarTwo.bindCar(null, -1);
        }
        if (ivCarThree.getDrawable() != null) {
            ivCarThree.bindCar(null, -1);
        }
        if (ivCarFour.getDrawable() != null) {
            ivCarFour.bindCar(null, -1);
        }
        if (ivCarFive.getDrawable() != null) {
            ivCarFive.bindCar(null, -1);
        }
        if (ivCarSix.getDrawable() != null) {
            ivCarSix.bindCar(null, -1);
        }
        if (ivCarSeven.getDrawable() != null) {
            ivCarSeven.bindCar(null, -1);
        }
        if (ivCarEight.getDrawable() != null) {
            ivCarEight.bindCar(null, -1);
        }
        if (ivCarNine.getDrawable() != null) {
            ivCarNine.bindCar(null, -1);
        }
        if (ivCarTen.getDrawable() != null) {
            ivCarTen.bindCar(null, -1);
        }
        if (ivCarEleven.getDrawable() != null) {
            ivCarEleven.bindCar(null, -1);
        }
        if (ivCarTwelve.getDrawable() != null) {
            ivCarTwelve.bindCar(null, -1);
        }
    }

    private void clearDelayedTask() {
        // Cancels a pending fly task and nulls both fields, so repeat calls are no-ops.
        if (pigFlyHandler != null && delayedTask != null) {
            pigFlyHandler.removeCallbacks(delayedTask);
            pigFlyHandler = null;
            delayedTask = null;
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
        int i = ScreenUtils.getScreenWidth(this);
        // The end offset is the screen width plus 113/375 of it, in int arithmetic, so the image
        // fully leaves the right edge before the pass restarts. For a width of 1080 px: 1080 * 113
        // = 122040, / 375 = 325 (truncated), so the end is 1405 px.
        flyAnimator = ObjectAnimator.ofFloat(ivFly, "translationX", 0F, i + i * 113 / 375);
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
        new c_2(MainActivity.this).d(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        presenter.requestRain(MainActivity.this, false, "0");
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

    private void initEffectOne() {
        effectPlayerOne = new MediaPlayerManager(this);
    }

    private void initEffectTwo() {
        effectPlayerTwo = new MediaPlayerManager(this);
    }

    private void initEffectThree() {
        effectPlayerThree = new MediaPlayerManager(this);
    }


    private void initData() {
        // The user info and sign list requests are issued before the local car state and the three
        // countdowns start.
        presenter.requestUserInfo(this, false);
        presenter.requestSignList(this, false);
        initCarStates();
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
                startActivityForResult(intent, 345);
                initData();
                // combining is set only on the guide path, after initData has been started.
                combining = true;
            } else {
                initData();
            }
        } else {
            if (PrefsUtil.getLoginBean(this, "loginBean").isFirstLogin()) {
                BaseApplication.getLoginBean().setFirstLogin(false);
                PrefsUtil.saveLoginBean(this, "loginBean", BaseApplication.getLoginBean());
                Intent intent = new Intent(this, GuideActivity.class);
                startActivityForResult(intent, 345);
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
    public static void applyGoal(MainActivity mainActivity, GoalBean bean, int remains) {
        mainActivity.showGoalReward(bean, remains);
    }

    public static void showAmount(MainActivity mainActivity, BigDecimal num) {
        mainActivity.startVideoAd(num);
    }


    /**
     * Stores and returns the same balance value.
     */
    public static BigDecimal setBalance(MainActivity mainActivity, BigDecimal num) {
        return mainActivity.balance = num;
    }

    public static void updateAmount(MainActivity mainActivity, BigDecimal num) {
        mainActivity.refreshAmount(num);
    }

    private void promptUnsignedVideos(List<SignBean> data) {
        // data must not be null. Every entry dated today with status 0 triggers its own sign-video
        // request, so duplicates today request more than once.
        for (int i = 0; i < data.size(); i++) {
            // 只处理当天的签到记录
            if (DateUtils.isDateToday(data.get(i).getInsTime())) {
                if (data.get(i).getStatus() == 0) {
                    presenter.requestSignVideo(MainActivity.this, false, "0", data.get(i).getVideoRemains());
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
}
