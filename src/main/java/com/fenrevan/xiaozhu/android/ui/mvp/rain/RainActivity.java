/*
 * Runs a timed coin rain and claims the coins the user catches. After a four-second countdown the
 * page asks the presenter for prize info. A non-null result in showCoinInfo swaps the start frame
 * for the rain frame, starts crv, and runs a timer that updates tvTime and the progress bar until
 * it stops the rain. In the rain view's onRainStop callback, the caught share of the rain's total
 * money is worked out and claimed through loadCoin. showCoinAt then plays a sound, shows a popup
 * whose callback returns RESULT_CODE, and records the time.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.rain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.ServiceRainBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.customview.progress.ProgressCornerImageView;
import com.fenrevan.xiaozhu.android.ui.customview.rain.CoinRainView;

import app.presenter.coininfo.CoinInfoPresenter;
import app.presenter.coininfo.CoinInfoView;
import app.presenter.media.MediaPlayerManager;
import app.ui.popup.PopupManager;
import app.util.ActivityStack;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.PrefsUtil;
import app.util.ToastUtils;

import java.math.BigDecimal;

public class RainActivity extends BaseActivity implements CoinInfoView {

    public static final int RESULT_CODE = 13; // 下雨页返回的结果码

    @BindView(R.id.fl_start)
    public FrameLayout flStart;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.fl_rain)
    public FrameLayout flRain;

    @BindView(R.id.tv_time_end)
    public TextView tvTimeEnd;

    @BindView(R.id.progress_bottom)
    public ImageView progressBottom;

    @BindView(R.id.progress_up)
    public ProgressCornerImageView progressUp;

    @BindView(R.id.crv)
    public CoinRainView crv;

    @BindView(R.id.rl_rain)
    public RelativeLayout rlRain;

    public ServiceRainBean bean; // 通过列表穿过来的下雨信息实体
    /**
     * Popup anchored to rlRain; showCoinAt fills it, shows it and attaches the callback that
     * closes the page.
     */
    public PopupManager coinDialog;
    public CoinInfoPresenter presenter; // 中奖信息
    /**
     * Null until showCoinInfo receives a non-null bean; onRainStop reads its id when claiming
     * coins.
     */
    public BaseCoinInfoBean coinInfo; // 中奖信息实体
    /**
     * Set by onRainStop to the caught share of the rain's total money; it is rounded to four
     * places only when the claim is built.
     */
    public BigDecimal money; // 奖励的金额
    public MediaPlayerManager soundPlayer;
    public CountDownTimer countdownTimer; // the countdown before the rain
    public CountDownTimer rainTimer; // the rain's own time

    /**
     * Static reference to the activity, set in onCreate and cleared in onDestroy.
     */
    public static RainActivity instance; // 页面的实例对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_rain);
        // Binding must come first: initCoinDialog anchors to rlRain and initRain configures crv,
        // and both fields are null before this call.
        ButterKnife.bind(this);

        // The presenter is created first, because the timer started in initRain calls it when
        // it finishes.
        initPresenter();
        initComponents();
        initCoinDialog();
        initRain();
    }

    private void initComponents() {
        soundPlayer = new MediaPlayerManager(this);
    }

    /**
     * 初始化下雨页面的相关属性和参数
     */
    private void initRain() {
        bean = getIntent().getParcelableExtra("serviceRainBean"); // 通过列表穿过来的下雨信息实体
        // Defaults to 0 when the extra is absent; it is only passed on, as a string, to loadCoin.
        final int videoId = getIntent().getIntExtra("videoId", 0);
        // start(Context) passes no bean: then no rain is set up, as below.
        if (bean != null) {
            double coinsPerSecond = bean.getCoinCount() / bean.getLastSeconds();
            // For 40 coins over 10 seconds, coinsPerSecond is 4, so setAddSpeed receives 800 / 4 =
            // 200.
            crv.setAddSpeed((int)(800.0 / coinsPerSecond)); // 按后台返回参数设置速度（单位：ms/，个）
            crv.setCount(bean.getCoinCount()); // 金币数量
        }
        crv.setOnRainListener(new CoinRainView.RainListener() {
            @Override
            public void onRainStart() {

            }

            @Override
            public void onRainStop(int coinNum) {
                // （后台返回的金额/金币数量 ）* 点击获取到的金币数
                BigDecimal caughtCoins = new BigDecimal(coinNum);
                BigDecimal totalCoins = new BigDecimal(getRainBean(RainActivity.this).getCoinCount());
                // The share is kept to 10 decimal places; catching 30 of 40 coins gives 0.75, and
                // a money total of 2 then gives a money value of 1.5.
                BigDecimal shareCurrency = caughtCoins.divide(totalCoins, 10, BigDecimal.ROUND_HALF_UP);
                setMoney(RainActivity.this, new BigDecimal(getRainBean(RainActivity.this).getMoneyTotal()).multiply(shareCurrency));
                CoinRainView rainView = RainActivity.this.crv;
                if (rainView != null) {
                    // unbind in the binding class sets crv to null, so the field is read once and
                    // checked before its sound is stopped.
                    rainView.stopSound();
                }
                // Rounded to four places: 1.5 stays 1.5 and take10000 becomes 15000, and loadCoin
                // receives both the decimal string and this integer.
                double goldPrize = getMoney(RainActivity.this).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue();
                // 乘以10000的int值
                int take10000 = (int) (10000 * goldPrize);
                LogUtils.log("money+++coinNum", "" + goldPrize + take10000);
                // Catching no coins gives a prize of 0, so no claim request is sent.
                if (goldPrize > 0) {
                    getPresenter(RainActivity.this).loadCoin(RainActivity.this, false, String.valueOf(getCoinInfo(RainActivity.this).getId()), String.valueOf(videoId),
                            String.valueOf(goldPrize), take10000); // 领取金币
                }
            }
        });
        if (bean != null) {
            // Four seconds, ticking each second; it is only created when a bean was passed, so
            // only then is prize info requested.
            countdownTimer = new CountDownTimer(4 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 3999 ms shows 3.
                    tvTimeEnd.setText(millisUntilFinished / 1000 + "");
                }

                @Override
                public void onFinish() {
                    // 获取中奖信息
                    getPresenter(RainActivity.this).loadCoinInfo(RainActivity.this, false);
                }
            };
            countdownTimer.start();
        }
    }

    private void initCoinDialog() {
        coinDialog = new PopupManager.Builder(this)
                .setAnchorView(rlRain)
                .build();
    }

    private void initPresenter() {
        presenter = new CoinInfoPresenter(this);
    }

    /**
     * These static accessors read or write the given activity's fields; the anonymous listener and
     * timers call them with RainActivity.this.
     */
    public static ServiceRainBean getRainBean(RainActivity activity) {
        return activity.bean;
    }

    public static BigDecimal getMoney(RainActivity activity) {
        return activity.money;
    }

    public static CoinInfoPresenter getPresenter(RainActivity activity) {
        return activity.presenter;
    }

    public static BaseCoinInfoBean getCoinInfo(RainActivity activity) {
        return activity.coinInfo;
    }

    public static BigDecimal setMoney(RainActivity activity, BigDecimal d) {
        return activity.money = d;
    }

    public static void setProgressWidth(RainActivity activity, int n) {
        activity.setProgressWidth(n);
    }

    private void setProgressWidth(int n){
        // 动态设置进度条
        int width = progressBottom.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressUp.getLayoutParams();
        // Gives progressUp n percent of progressBottom's width: a width of 300 and n of 50 give
        // 300 - 150 = 150. Before layout, getWidth returns 0, so the result is 0.
        layoutParams.width = width - (int)((1 - n / 100f) * width);
        progressUp.setLayoutParams(layoutParams);
        progressUp.postInvalidate();
    }

    @Override
    public void showCoinInfo(BaseCoinInfoBean bean) {
        // A null bean is ignored, which leaves the start frame showing and the rain never started.
        if (bean != null) {
            coinInfo = bean;
            flStart.setVisibility(View.GONE);
            flRain.setVisibility(View.VISIBLE);
            crv.startRain(); // 开始下雨
            // 计算进度条
            rainTimer = new CountDownTimer(this.bean.getLastSeconds()*1000, this.bean.getLastSeconds()) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(millisUntilFinished/1000+"");
                    // The time left as a percentage of the rain's seconds: 5000 ms of 10 s gives 50.
                    int progress = (int) (millisUntilFinished / (RainActivity.this.bean.getLastSeconds() * 10));
                    LogUtils.log("progress+++", "" + progress);
                    setProgressWidth(RainActivity.this, progress);
                }

                @Override
                public void onFinish() {
                    // Ends the coin rain when the rain's seconds are up.
                    crv.stopRain();
                }
            }.start();


        }
    }

    @Override
    public void showCoinAt(CoinBean coinBean, int coinNum) {
        // 播放获取金币的音效
        soundPlayer.play("coin.mp3", false);
        // The popup is built and shown with the caught count before its callback is set; the
        // callback returns RESULT_CODE with an empty intent and closes the page through
        // ActivityStack.
        coinDialog.setShowCoinFrame(false);
        coinDialog.createCoinPopup("恭喜获得" + coinNum+"猪币");
        coinDialog.showCoinPopup();
        coinDialog.setSimpleCallback(new PopupManager.SimpleCallback() {
            @Override
            public void run() {
                // 关闭页面并返回结果
                Intent i = new Intent();
                setResult(RESULT_CODE, i);
                ActivityStack.getInstance().finishActivity(RainActivity.this, true);
            }
        });
        // Saves the current time under "rain_cool_countdown" each time an award is shown.
        PrefsUtil.putPref(this, "rain_cool_countdown", DateUtils.currentMillis());
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(RainActivity.this, message);
    }

    /**
     * Leaving the screen ends its countdown and its rain; the coins of an unfinished rain are not
     * claimed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (rainTimer != null) {
            rainTimer.cancel();
        }
        // Cleared only if it still points here, so destroying an older instance does not wipe the
        // reference to a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 跳入页面
     * @param context   上下文
     */
    public static void start(Context context) {
        // No extras are added, so videoId falls back to 0.
        context.startActivity(new Intent(context, RainActivity.class));
    }
}
