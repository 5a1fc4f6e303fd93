/*
 * A RelativeLayout that drops tappable coin images from random horizontal positions at a fixed
 * interval and counts how many the user taps. startRain posts a self-rescheduling runnable on a
 * Handler, and each tick adds one coin until count coins have fallen, each animated down by the
 * measured height. A tap plays a sound, swaps the coin's image twice and hides it, adding to
 * collectedCount. stopRain cancels the ticks and reports collectedCount to the RainListener, which
 * both start and stop call without a null check, so it must be set first.
 */
package com.fenrevan.xiaozhu.android.ui.customview.rain;

import androidx.annotation.RequiresApi;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.presenter.media.MediaPlayerManager;

import com.fenrevan.xiaozhu.android.R;

public class CoinRainView extends RelativeLayout {

    /**
     * Milliseconds between ticks; it is re-read on every reschedule, so a change applies from the
     * next tick.
     */
    public int addSpeed = 800; // 隔多长时间掉一个金币
    public int count = 10;         // 共10个金币
    public int coinIndex = 0;      // 已掉落的金币数

    public int viewWidth;      // 控件的宽度
    public int viewHeight;

    public RainListener rainListener;

    public Handler handler;
    public Runnable rainRunnable;
    public MediaPlayerManager soundPlayer;
    public int collectedCount = 0; // 收集了多少个金币
    public int lastTime = 1;

    private void init() {

    }

    /**
     * Caches the size dropCoin uses: the width bounds the random left margin and the height is the
     * fall distance.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setAddSpeed(int addSpeed) {
        this.addSpeed = addSpeed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setOnRainListener(RainListener listener) {
        this.rainListener = listener;
    }


    private void initSoundPlayer(Context context) {
        soundPlayer = new MediaPlayerManager(context);
    }

    /**
     * Adds one coin per call while coinIndex is below count; later calls do nothing. With
     * viewWidth 1080 the left margin falls in [0, 960), and the fall lasts between 3000 and 4000
     * ms.
     */
    private void dropCoin() {
        if (coinIndex < count) {
            final ImageView coinView = new ImageView(getContext());
            coinView.setOnClickListener(new OnClickListener() {    // 金币点击事件
                @Override
                public void onClick(View v) {
                    // A coin counts once: later taps on it, before it hides, do nothing.
                    coinView.setOnClickListener(null);
                    soundPlayer.play("rain.mp3", false);
                    coinView.setImageResource(R.drawable.rain_icon_over);
                    // Two chained 100 ms delays: the first over image shows at once, the second
                    // after 100 ms, and the coin hides about 200 ms after the tap.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            coinView.setImageResource(R.drawable.rain_icon_over_two);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    coinView.setVisibility(View.GONE);
                                }
                            }, 100);
                        }
                    }, 100);
                    // Runs at tap time, before either delayed step.
                    collectedCount++;
                }
            });
            coinView.setImageResource(R.drawable.rain_icon_coin);
            // Sizes are in pixels, as LayoutParams takes them.
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(130, 130);
            layoutParams.leftMargin = (int) (Math.random() * (viewWidth - 120));
            layoutParams.addRule(ALIGN_PARENT_TOP);
            addView(coinView, layoutParams);
            // With a single value the animator runs from the current translationY, 0, to
            // viewHeight, leaving the coin's top at the bottom edge.
            ObjectAnimator rainAnimator = ObjectAnimator.ofFloat(coinView, "translationY", viewHeight);
            rainAnimator.setDuration((int) (Math.random() * 1000 + 3000));
            rainAnimator.start();
            coinIndex += 1;
        }
    }

    /**
     * The first coin drops at once (delay 0), then one every addSpeed ms; ticks keep rescheduling
     * after count is reached, only invalidating.
     */
    public void startRain() {
        handler = new Handler();
        rainRunnable = new Runnable() {
            public void run() {
                if (handler != null) {
                    dropCoin();
                    invalidate();
                    handler.postDelayed(this, CoinRainView.this.addSpeed);
                }
            }
        };
        handler.postDelayed(rainRunnable, 0);
        rainListener.onRainStart();
    }

    /**
     * Coins already falling keep animating; only pending ticks are removed.
     */
    public void stopRain() {
        if (handler != null && rainRunnable != null) {
            handler.removeCallbacks(rainRunnable);
        }
        rainListener.onRainStop(collectedCount);
    }

    /**
     * The rain runnable stops rescheduling once its view has left the window, as when the screen
     * is destroyed during the rain.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler = null;
    }

    public void stopSound() {
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    public interface RainListener {
        void onRainStart();

        void onRainStop(int collectedCount);
    }

    /**
     * Every constructor runs init and then initSoundPlayer, so each instance gets its own player.
     */
    public CoinRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initSoundPlayer(context);
    }

    public CoinRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initSoundPlayer(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoinRainView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        initSoundPlayer(context);
    }

    public CoinRainView(Context context) {
        super(context);
        init();
        initSoundPlayer(context);

    }
}
