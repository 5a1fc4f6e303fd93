/*
 * Runs a timed picture-puzzle round and pays out its coins. onCreate asks CoinPresenter for the
 * playground settings. showPlayground copies the remaining plays, time limit, picture URL and
 * reward into fields, and showPlaygroundInfo draws them and prepares the GamePTLayout puzzle. The
 * start button requests coin info; showCoinInfo keeps coinId and videoRemains, lifts the overlay
 * and starts the clock. GamePTLayout reports back through onCountdown, onGameWin and onGameFail,
 * whose PopupManager dialogs either reload the settings or claim coins, directly or after a reward
 * video whose close leads through showVideo to loadCoin.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.playground;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.PlaygroundInfoBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.customview.pt.GamePTLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import ad.PangleAdLoader;
import app.presenter.coin.CoinPresenter;
import app.presenter.coin.CoinView;
import app.ui.popup.PopupManager;
import app.presenter.media.MediaPlayerManager;
import app.util.ActivityStack;
import app.util.ToastUtils;

public class PlaygroundActivity extends BaseActivity implements GamePTLayout.OnGamePTListener, CoinView {

    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_times)
    public TextView tvTimes;
    @BindView(R.id.ll_times)
    public LinearLayout llTimes;
    @BindView(R.id.gp)
    public GamePTLayout gp;
    @BindView(R.id.fl_play)
    public FrameLayout flPlay;
    @BindView(R.id.btn_start)
    public Button btnStart;
    @BindView(R.id.v_black)
    public View vBlack;
    @BindView(R.id.rl_playground)
    public RelativeLayout rlPlayground;
    @BindView(R.id.btn_more)
    public Button btnMore;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    public CoinPresenter presenter;

    /**
     * A single popup manager anchored to rlPlayground, reused for the fail, success and reward
     * dialogs.
     */
    public PopupManager gameDialog;

    /**
     * These defaults hold until showPlayground receives a non-null bean. A todayRemains of 0 puts
     * the screen into its disabled state.
     */
    public int todayRemains = 0;
    public int totalSeconds = 60;

    public String picUrl = "";
    /**
     * The coin amount shown in popups. The tip text and showCoinDetail show it doubled.
     */
    public int rewardCoins = 50;

    public MediaPlayerManager soundPlayer;

    /**
     * Both are set by showCoinInfo. videoRemains decides whether the success popup offers a video,
     * and coinId is sent with every loadCoin.
     */
    public int videoRemains = 0;
    public int coinId = 0;

    private void initComponents() {
        soundPlayer = new MediaPlayerManager(this);
    }

    private void loadPlayground() {
        presenter.loadPlayground(this, true);
    }

    private void initGameDialog() {
        gameDialog = new PopupManager.Builder(this)
                .setAnchorView(rlPlayground).build();
    }

    private void initPresenter() {
        presenter = new CoinPresenter(this);
    }

    private void showPlaygroundInfo() {
        // Adding an empty string turns the count into text, because setText(int) would read the
        // number as a resource id.
        tvTimes.setText(todayRemains + "");
        tvTip.setText("游戏提示:\n1.规定时间内完成拼图挑战可获得最高"
                + rewardCoins * 2 + "猪币\n2.点选拼块到对应位置完成拼图");
        // With no plays left, the start button is disabled and greyed, and the overlay stays shown
        // and becomes clickable.
        if (todayRemains == 0) {
            btnStart.setText("明天再来");
            btnStart.setBackgroundResource(R.drawable.base_btn_gray);
            btnStart.setClickable(false);
            vBlack.setVisibility(View.VISIBLE);
            vBlack.setClickable(true);
        } else {
            // With plays left, the overlay still covers the puzzle until showCoinInfo hides it
            // when the game starts.
            vBlack.setVisibility(View.VISIBLE);
            btnStart.setText("开始游戏");
            btnStart.setBackgroundResource(R.drawable.base_btn_green);
            btnStart.setClickable(true);
        }
        // Without a picture URL the bundled drawable is used at once. Otherwise Glide loads the
        // bitmap asynchronously, and the puzzle is built only when it arrives.
        if (TextUtils.isEmpty(picUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.playground_pt_1);
            gp.setmBitmap(bitmap);
            gp.initPuzzle();
        } else {
            com.bumptech.glide.Glide.with(this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                              @Nullable Transition<? super Bitmap> transition) {
                    gp.setmBitmap(resource);
                    gp.initPuzzle();
                }
            });
        }
        // Registered again on every reload, after the puzzle setup has been started.
        gp.setOnGamePTLister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playground);
        ButterKnife.bind(this);

        // initPresenter must precede loadPlayground, which calls presenter. initGameDialog needs the
        // bound rlPlayground.
        initPresenter();
        initGameDialog();
        initComponents();
        loadPlayground();

        tvName.setText("游乐场");
    }

    @OnClick({R.id.ib_back, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
            case R.id.btn_start:
                // Starting a game goes through the coin-info request; the round itself begins in
                // showCoinInfo.
                presenter.loadCoinInfo(this, true);
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PlaygroundActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCountdown(int time) {
        // Called on each tick of a running round: the button stays disabled and shows the seconds
        // left.
        btnStart.setClickable(false);
        btnStart.setBackgroundResource(R.drawable.base_btn_gray);
        btnStart.setText(time + "s");
    }

    private void showRewardVideo() {
        // A new loader is built per request. Only onClose acts: it asks the presenter for the
        // video record, and the reply arrives in showVideo.
        PangleAdLoader loader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        loader.initAds();
        loader.loadRewardVideoAd();
        loader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void start() {

            }

            @Override
            public void onClose() {
                presenter.loadVideo(PlaygroundActivity.this, false, "5");
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void showCoinInfo(BaseCoinInfoBean coinInfo) {
        coinId = coinInfo.getId();
        videoRemains = coinInfo.getVideoRemains();
        vBlack.setVisibility(View.GONE);
        // The time limit comes from the latest playground settings, or is 60 seconds if none have
        // arrived.
        gp.setTimeLimit(true, totalSeconds);
        gp.startGame();
    }

    @Override
    public void onGameFail() {
        // With more than one play left, the two-choice overtime popup is shown; otherwise the
        // single-action one is. Every choice reloads the settings, which refreshes todayRemains
        // and the puzzle.
        if (todayRemains > 1) {
            gameDialog.createOvertimePopup();
            gameDialog.showOvertimePopup();
            gameDialog.setCoinCallback(new PopupManager.CoinCallback() {
                @Override
                public void onFirst() {
                    reloadInfo(PlaygroundActivity.this);
                }

                @Override
                public void onSecond() {
                    reloadInfo(PlaygroundActivity.this);
                }
            });
        } else {
            gameDialog.createOvertimeNextPopup();
            gameDialog.showOvertimeNextPopup();
            gameDialog.setOneActionCallback(new PopupManager.OneActionCallback() {
                @Override
                public void onAction() {
                    reloadInfo(PlaygroundActivity.this);
                }
            });
        }
    }

    @Override
    public void onGameWin() {
        // The success popup offers the video choice only while videoRemains is above 0. onFirst
        // reloads, onSecond plays a reward video, and onThird claims the coins with both extra ids
        // set to "0".
        boolean video = videoRemains > 0;
        gameDialog.createSuccessPopup("挑战成功！恭喜获得+" + rewardCoins + "猪币", video);
        gameDialog.showSuccessPopup();
        gameDialog.setPigRewardCallback(new PopupManager.PigRewardCallback() {
            @Override
            public void onFirst() {
                reloadInfo(PlaygroundActivity.this);
            }

            @Override
            public void onSecond() {
                showVideoPrompt(PlaygroundActivity.this);
            }

            @Override
            public void onThird() {
                getPresenter(PlaygroundActivity.this).loadCoin(PlaygroundActivity.this, false, String.valueOf(getCoinId(PlaygroundActivity.this)), "0", "0");
            }
        });
    }

    /**
     * These static helpers take the activity explicitly, so the anonymous callbacks reach its
     * private methods and fields through them.
     */
    public static void reloadInfo(PlaygroundActivity context) {
        context.loadPlayground();
    }

    public static void showVideoPrompt(PlaygroundActivity context) {
        context.showRewardVideo();
    }

    public static CoinPresenter getPresenter(PlaygroundActivity context) {
        return context.presenter;
    }

    public static int getCoinId(PlaygroundActivity context) {
        return context.coinId;
    }

    @Override
    public void showPlayground(PlaygroundInfoBean playgroundInfoBean) {
        // A null bean leaves the fields and the screen unchanged.
        if (playgroundInfoBean != null) {
            todayRemains = playgroundInfoBean.getTodayRemains();
            totalSeconds = playgroundInfoBean.getTotalSeconds();
            picUrl = playgroundInfoBean.getPicUrl();
            // getMoney is scaled by 10000 and truncated toward zero: 0.005 gives 50.
            rewardCoins = (int) (playgroundInfoBean.getMoney() * 10000.0);
            showPlaygroundInfo();
        }
    }

    @Override
    public void showCoinDetail(CoinBean coinBean) {
        // showCoinDetail and showCoin differ only in the amount shown, which is doubled here. Both
        // reload the settings when the popup's button is pressed.
        soundPlayer.play("coin.mp3", false);
        gameDialog.createVideoPopup("恭喜获得+" + rewardCoins * 2 + "猪币");
        gameDialog.showVideoPopup();
        gameDialog.setVideoCallback(new PopupManager.VideoCallback() {
            @Override
            public void onVideo() {
                reloadInfo(PlaygroundActivity.this);
            }
        });
    }

    @Override
    public void showCoin(CoinBean coinBean) {
        soundPlayer.play("coin.mp3", false);
        gameDialog.createVideoPopup("恭喜获得+" + rewardCoins + "猪币");
        gameDialog.showVideoPopup();
        gameDialog.setVideoCallback(new PopupManager.VideoCallback() {
            @Override
            public void onVideo() {
                reloadInfo(PlaygroundActivity.this);
            }
        });
    }

    @Override
    public void showVideo(VideoBean videoBean) {
        if (videoBean != null) {
            // The video record's id is sent to loadCoin together with coinId, where the direct
            // claim sends "0".
            presenter.loadCoin(this, false, String.valueOf(coinId), String.valueOf(videoBean.getId()), "0");
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }
}
