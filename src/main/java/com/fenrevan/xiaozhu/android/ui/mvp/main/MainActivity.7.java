package com.fenrevan.xiaozhu.android.ui.mvp.main;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;
import com.fenrevan.xiaozhu.android.ui.customview.StrokeTextView;

import app.ui.popup.MainPopupManager;
import app.account.game.GameView;
import app.account.game.GamePresenter;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Main game screen with twelve parking slots. Each slot pairs a MyCarView that shows the pig with
 * a StrokeTextView that shows a floating earnings tip. It receives presenter results as a GameView
 * and handles drag and touch on the slots itself.
 */
public class MainActivity extends BaseActivity implements GameView,
        View.OnDragListener, View.OnTouchListener {

    /**
     * Slot views come in fixed pairs, numbered one to twelve. initTracker picks a pair by a pig's
     * location value, so the field order here must keep matching location 1 to 12.
     */
    @BindView(R.id.iv_car_one)
    public MyCarView ivCarOne;
    @BindView(R.id.tv_car_one)
    public StrokeTextView tvCarOne;
    @BindView(R.id.iv_car_two)
    public MyCarView ivCarTwo;
    @BindView(R.id.tv_car_two)
    public StrokeTextView tvCarTwo;
    @BindView(R.id.iv_car_three)
    public MyCarView ivCarThree;
    @BindView(R.id.tv_car_three)
    public StrokeTextView tvCarThree;
    @BindView(R.id.iv_car_four)
    public MyCarView ivCarFour;
    @BindView(R.id.tv_car_four)
    public StrokeTextView tvCarFour;
    @BindView(R.id.iv_car_five)
    public MyCarView ivCarFive;
    @BindView(R.id.tv_car_five)
    public StrokeTextView tvCarFive;
    @BindView(R.id.iv_car_six)
    public MyCarView ivCarSix;
    @BindView(R.id.tv_car_six)
    public StrokeTextView tvCarSix;
    @BindView(R.id.iv_car_seven)
    public MyCarView ivCarSeven;
    @BindView(R.id.tv_car_seven)
    public StrokeTextView tvCarSeven;
    @BindView(R.id.iv_car_eight)
    public MyCarView ivCarEight;
    @BindView(R.id.tv_car_eight)
    public StrokeTextView tvCarEight;
    @BindView(R.id.iv_car_nine)
    public MyCarView ivCarNine;
    @BindView(R.id.tv_car_nine)
    public StrokeTextView tvCarNine;
    @BindView(R.id.iv_car_ten)
    public MyCarView ivCarTen;
    @BindView(R.id.tv_car_ten)
    public StrokeTextView tvCarTen;
    @BindView(R.id.iv_car_eleven)
    public MyCarView ivCarEleven;
    @BindView(R.id.tv_car_eleven)
    public StrokeTextView tvCarEleven;
    @BindView(R.id.iv_car_twelve)
    public MyCarView ivCarTwelve;
    @BindView(R.id.tv_car_twelve)
    public StrokeTextView tvCarTwelve;

    public GamePresenter presenter;

    public Handler buyPigHandler;
    public Runnable buyPigRunnable;

    public MainPopupManager bagPanel;
    public WalletBean wallet;
    public BigDecimal balance;
    public List<MyPigListBean> pigList;//车位里的猪
    public List<MyPigListBean> bagPigList;//仓库里的猪

    public Handler pigFlyHandler;
    public Runnable delayedTask;
    public final int seatEnd;
    public int cheapLevel;
    public boolean dialogShowing;
    public long clickTime = 0L;

    public int accelerateRemains;
    public boolean combining;
    public boolean busy;
    public CountDownTimer countDownTimer;

    public final int carSlotCount;

    // 每个车位的收益提示 Handler / Runnable
    public Handler carOneHandler;
    public Handler carTwoHandler;
    /**
     * Each slot's first post goes through the handler created for it in initTracker. Slot 3 uses
     * carHandler, slot 6 timerHandler, slot 7 carOneHandler2 and slot 10 animHandler; the other
     * fields match their slot names. Repeats go through other handlers, named at each repost.
     */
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

    /**
     * Rebuilds all twelve slots and both pig lists from the GameBean stored in preferences. It
     * then restarts the joy timer with the summed grow points and refreshes the cheapest pig. The
     * views are reset before the bean is read, so a missing bean leaves every slot blank.
     */
    public void initTracker() {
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
            BigDecimal bigDecimal = new BigDecimal(0);

            for (MyPigListBean pigListBean : pigList) {
                bigDecimal = bigDecimal.add(pigListBean.getGrowPoint());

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
                            ivCarOne.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarOne.showPig("https://img.pig-game.example/pig/a"  + pigListBean.getLevel() + ".png", pigListBean.getLevel());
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
                                        tvCarOne.startAnimation(getCarOneAnim2(MainActivity.this));
                                        if (getTimerHandler3(MainActivity.this) != null) {
                                            // Repeats are posted through the handler from
                                            // getTimerHandler3, not carOneHandler. Stopping the
                                            // loop means removing this runnable from that handler
                                            // as well. If the getter returns null, the loop ends
                                            // after this tick.
                                            getTimerHandler3(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarOne.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarOne.startAnimation(getCarOneAnim2(MainActivity.this));
                                        if (getTimerHandler3(MainActivity.this) != null) {
                                            getTimerHandler3(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    // The sound plays on every tick, whether or not the repeat
                                    // could be scheduled.
                                    getPigCarOne(MainActivity.this).play("joy.mp3", false);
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
                            ivCarTwo.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarTwo.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarTwo.setVisibility(View.VISIBLE);
                            carTwoHandler = new Handler();

                            carTwoRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarTwo.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarTwo.startAnimation(getCarInAnim(MainActivity.this));
                                        // Repeats for slot 2 go through the handler from
                                        // getRainHandler rather than carTwoHandler. A null from
                                        // the getter ends the loop after this tick.
                                        if (getRainHandler(MainActivity.this) != null) {
                                            getRainHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarTwo.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarTwo.startAnimation(getCarInAnim(MainActivity.this));
                                        if (getRainHandler(MainActivity.this) != null) {
                                            getRainHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getPigCarTwo(MainActivity.this).play("joy.mp3", false);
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
                            ivCarThree.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarThree.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarThree.setVisibility(View.VISIBLE);
                            // Slot 3's first post uses carHandler, but its repeats use the handler
                            // from getCarHandler. Both must be cleared to stop the loop.
                            carHandler = new Handler();

                            carThreeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarThree.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarThree.startAnimation(getCarOutAnim(MainActivity.this));
                                        if (getCarHandler(MainActivity.this) != null) {
                                            getCarHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarThree.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarThree.startAnimation(getCarOutAnim(MainActivity.this));
                                        if (getCarHandler(MainActivity.this) != null) {
                                            getCarHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getPigCarThree(MainActivity.this).play("joy.mp3", false);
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
                            ivCarFour.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarFour.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarFour.setVisibility(View.VISIBLE);
                            carFourHandler = new Handler();

                            carFourRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarFour.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarFour.startAnimation(getCarSpinAnim(MainActivity.this));
                                        // Slot 4 repeats through the handler from getJoyHandler,
                                        // not carFourHandler.
                                        if (getJoyHandler(MainActivity.this) != null) {
                                            getJoyHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarFour.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarFour.startAnimation(getCarSpinAnim(MainActivity.this));
                                        if (getJoyHandler(MainActivity.this) != null) {
                                            getJoyHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getPigCarFour(MainActivity.this).play("joy.mp3", false);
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
                            ivCarFive.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarFive.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarFive.setVisibility(View.VISIBLE);
                            carFiveHandler = new Handler();

                            carFiveRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarFive.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarFive.startAnimation(getCarShakeAnim(MainActivity.this));
                                        // Slot 5 repeats through the handler from getCoinHandler,
                                        // not carFiveHandler.
                                        if (getCoinHandler(MainActivity.this) != null) {
                                            getCoinHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarFive.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarFive.startAnimation(getCarShakeAnim(MainActivity.this));
                                        if (getCoinHandler(MainActivity.this) != null) {
                                            getCoinHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getPigCarFive(MainActivity.this).play("joy.mp3", false);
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
                            ivCarSix.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarSix.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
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
                                        tvCarSix.startAnimation(getCarOneAnim(MainActivity.this));
                                        // Slot 6 repeats through the handler from
                                        // getCarOneHandler. Removing the runnable from
                                        // timerHandler alone does not stop later ticks.
                                        if (getCarOneHandler(MainActivity.this) != null) {
                                            getCarOneHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarSix.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarSix.startAnimation(getCarOneAnim(MainActivity.this));
                                        if (getCarOneHandler(MainActivity.this) != null) {
                                            getCarOneHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getPigSlotOne(MainActivity.this).play("joy.mp3", false);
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
                            ivCarSeven.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarSeven.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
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
                                        tvCarSeven.startAnimation(getCarEightAnim(MainActivity.this));
                                        // Slot 7 repeats through the handler from
                                        // getCarTwoHandler.
                                        if (getCarTwoHandler(MainActivity.this) != null) {
                                            getCarTwoHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarSeven.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarSeven.startAnimation(getCarEightAnim(MainActivity.this));
                                        if (getCarTwoHandler(MainActivity.this) != null) {
                                            getCarTwoHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getPigSlotTwo(MainActivity.this).play("joy.mp3", false);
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
                            ivCarEight.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarEight.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
                        }

                        if (pigListBean.getLevel() < 39) {
                            tvCarEight.setVisibility(View.VISIBLE);
                            carEightHandler = new Handler();

                            carEightRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getAccelerateRemains(MainActivity.this) > 0) {
                                        tvCarEight.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(8))));
                                        tvCarEight.startAnimation(getCarFourAnim(MainActivity.this));
                                        // Slot 8 repeats through the handler from
                                        // getCarEightHandler. A null return ends the loop after
                                        // this tick.
                                        if (getCarEightHandler(MainActivity.this) != null) {
                                            getCarEightHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarEight.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarEight.startAnimation(getCarFourAnim(MainActivity.this));
                                        if (getCarEightHandler(MainActivity.this) != null) {
                                            getCarEightHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getCarEightSound(MainActivity.this).play("joy.mp3", false);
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
                            ivCarNine.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarNine.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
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
                                    getCarNineSound(MainActivity.this).play("joy.mp3", false);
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
                            ivCarTen.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarTen.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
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
                                        tvCarTen.startAnimation(getCarSevenAnim(MainActivity.this));
                                        // Slot 10 repeats through the handler from
                                        // getCarTenHandler, not animHandler.
                                        if (getCarTenHandler(MainActivity.this) != null) {
                                            getCarTenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    } else {
                                        tvCarTen.setText("+" + NumberFormatUtils.abbreviateDecimal(pigListBean.getGrowPoint().multiply(new BigDecimal(4))));
                                        tvCarTen.startAnimation(getCarSevenAnim(MainActivity.this));
                                        if (getCarTenHandler(MainActivity.this) != null) {
                                            getCarTenHandler(MainActivity.this).postDelayed(this, 4000);
                                        }
                                    }
                                    getPigSlotTen(MainActivity.this).play("joy.mp3", false);
                                }
                            };

                            if (animHandler != null) {
                                // Slot 10 takes the time since insTime modulo 1000, not 4000, so
                                // its first tip comes within 0 to 999 ms. A pig inserted 10,500 ms
                                // ago gets its first tip after 500 ms. Later ticks still come
                                // every 4000 ms.
                                animHandler.postDelayed(carTenRunnable, (DateUtils.currentMillis() - pigListBean.getInsTime()) % 1000);
                            }
                        } else {
                            tvCarTen.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 11://第11个位置
                        ivCarEleven.setLongClickable(true);

                        if (pigListBean.getLevel() == 38) {
                            ivCarEleven.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarEleven.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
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
                                    getPigCarEleven(MainActivity.this).play("joy.mp3", false);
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
                            ivCarTwelve.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + "_"
                                    + pigListBean.getL38ColorIndex() + ".png", pigListBean.getLevel());
                        } else {
                            ivCarTwelve.showPig("https://img.pig-game.example/pig/a" + pigListBean.getLevel() + ".png", pigListBean.getLevel());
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
                                    getCarTwelveSound(MainActivity.this).play("joy.mp3", false);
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
            startJoyTimer(bigDecimal);

        } else {
            // 车位没有猪
            BigDecimal bigDecimal = new BigDecimal(0);

            // 启动累计定时任务
            startJoyTimer(bigDecimal);
        }

        // Runs only when a stored bean exists, after both lists have been rebuilt from it.
        updateCheapestPig(gameBean);
    }
}
