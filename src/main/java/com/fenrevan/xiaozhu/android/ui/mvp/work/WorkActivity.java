/*
 * Shows a list of work items with a status panel for the one in progress, and pays out coin
 * rewards for finished items. onCreate builds the list, adapter, sound player, presenter and coin
 * popup, then asks the presenter for the work list. Results come back through the WorkCallback
 * methods this activity implements. Each list update reruns updateWorkState, which picks the
 * active item, shows one of five status panels and starts a CountDownTimer; when the timer ends,
 * the panel goes idle and the list is reloaded. Tapping an item either opens the reward popup,
 * when it has a money id, or requests that item's work detail.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.CoinBean;
import com.fenrevan.xiaozhu.android.bean.VideoBean;
import com.fenrevan.xiaozhu.android.bean.WorkBean;
import com.fenrevan.xiaozhu.android.bean.WorkDOBean;
import com.fenrevan.xiaozhu.android.ui.adapter.WorkAdapter;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;

import ad.PangleAdLoader;
import app.presenter.media.MediaPlayerManager;
import app.ui.callback.work.WorkCallback;
import app.ui.callback.work.WorkPresenter;
import app.ui.popup.PopupManager;
import app.util.ActivityStack;
import app.util.LogUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WorkActivity extends BaseActivity implements WorkCallback, WorkAdapter.WorkGoListener {
    @BindView(R.id.iv_up)
    public ImageView ivUp;
    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_idle)
    public LinearLayout llIdle;
    @BindView(R.id.tv_wash)
    public TextView tvWash;
    @BindView(R.id.pb_wash)
    public ProgressBar pbWash;
    @BindView(R.id.iv_wash)
    public ImageView ivWash;
    @BindView(R.id.ll_wash)
    public LinearLayout llWash;
    @BindView(R.id.tv_maintain)
    public TextView tvMaintain;
    @BindView(R.id.pb_maintain)
    public ProgressBar pbMaintain;
    @BindView(R.id.ll_maintain_state)
    public LinearLayout llMaintainState;
    @BindView(R.id.iv_maintain_big)
    public ImageView ivMaintainBig;
    @BindView(R.id.rl_maintain)
    public RelativeLayout rlMaintain;
    @BindView(R.id.tv_fix)
    public TextView tvFix;
    @BindView(R.id.pb_fix)
    public ProgressBar pbFix;
    @BindView(R.id.iv_fix)
    public ImageView ivFix;
    @BindView(R.id.ll_fix)
    public LinearLayout llFix;
    @BindView(R.id.tv_drive)
    public TextView tvDrive;
    @BindView(R.id.pb_drive)
    public ProgressBar pbDrive;
    @BindView(R.id.iv_drive)
    public ImageView ivDrive;
    @BindView(R.id.ll_drive)
    public LinearLayout llDrive;
    @BindView(R.id.rv_work)
    public RecyclerView rvWork;
    @BindView(R.id.rl_work)
    public RelativeLayout rlWork;
    /**
     * The running animations of the status panels. stopAnimations stops them and clears them
     * before another panel starts its own.
     */
    public AnimationDrawable washAnim;
    public AnimationDrawable fixAnim;
    public AnimationDrawable driveAnim;
    public Animation maintainAnim;
    public WorkPresenter workPresenter;
    public List<WorkBean> workList;
    public WorkAdapter workAdapter;
    public MediaPlayerManager soundPlayer;
    public PopupManager coinDialog;
    /**
     * Only one countdown exists at a time. startCountdown and cancelCountdown clear it before
     * replacing or ending it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set by updateWorkState from the list: working blocks starting another item in onWorkGo, and
     * workName picks the status panel.
     */
    public boolean working = false;
    public String workName = "";

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this,true);
    }

    /**
     * Cancels and forgets the current timer, so a later start finds none and no further ticks
     * write to the views. It does nothing when no timer is running.
     */
    private void cancelCountdown() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * workList must be created before this runs, since it is passed to the adapter. The activity
     * registers itself as the go listener so that taps reach onWorkGo.
     */
    private void initAdapter() {
        workAdapter = new WorkAdapter(this,workList);
        rvWork.setLayoutManager(new LinearLayoutManager(this));
        rvWork.setAdapter(workAdapter);
        workAdapter.setListener(this);
    }

    /**
     * Recomputes working and workName from scratch on each call, so an item whose WorkDO was
     * cleared stops counting as running. When no item has a WorkDO, workName stays empty, falls to
     * the default branch and shows the idle panel, which also cancels any countdown.
     */
    private void updateWorkState() {
        workName = "";
        working = false;
        WorkDOBean workDOBean = null;
        int minute = 0;
        // 以最后一个带WorkDO的项作为当前打工
        for (int i = 0; i < workList.size(); i++) {
            if(workList.get(i).getWorkDO() != null){
                working = true;
                workName = workList.get(i).getName();
                workDOBean = workList.get(i).getWorkDO();
                minute = workList.get(i).getMinute();
            }
        }
        // Each known name shows its panel and restarts the timer from that item's WorkDO and
        // minute. For example, a "repair" item with a WorkDO shows the fix panel.
        switch (workName){
            case "wash":
                showWashState();
                startCountdown(workName,workDOBean,minute);
                break;
            case "care":
                showMaintainState();
                startCountdown(workName,workDOBean,minute);
                break;
            case "repair":
                showFixState();
                startCountdown(workName,workDOBean,minute);
                break;
            case "drive":
                showDriveState();
                startCountdown(workName,workDOBean,minute);
                break;
            default:
                showIdleState();
        }
    }

    private void initSoundPlayer() {
        soundPlayer = new MediaPlayerManager(this);
    }

    private void initWorkList() {
        workList = new ArrayList<>();
    }

    /**
     * 初始化金币弹窗
     * */
    private void initCoinDialog() {
        coinDialog = new PopupManager.Builder(this)
                .setAnchorView(rlWork)
                .build();
    }

    private void initPresenter() {
        workPresenter = new WorkPresenter(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnimations();
        cancelCountdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are bound before the adapter and popup use rvWork and rlWork,
        // the list exists before the adapter gets it, and the presenter is created before
        // showWorkTitle calls loadWorks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        initWorkList();
        initAdapter();
        initSoundPlayer();
        initPresenter();
        initCoinDialog();
        showWorkTitle();
    }

    private void showDriveState() {
        // Each show*State method makes exactly one of the five panels visible and hides the rest.
        llIdle.setVisibility(View.GONE);
        llDrive.setVisibility(View.VISIBLE);
        llFix.setVisibility(View.GONE);
        rlMaintain.setVisibility(View.GONE);
        llWash.setVisibility(View.GONE);
        stopAnimations();
        // The image's drawable must be an AnimationDrawable, or this cast fails. stopAnimations
        // runs first so the previous panel's animation ends before this one starts.
        driveAnim = (AnimationDrawable) ivDrive.getDrawable();
        driveAnim.start();
    }

    private void showFixState() {
        llIdle.setVisibility(View.GONE);
        llDrive.setVisibility(View.GONE);
        llFix.setVisibility(View.VISIBLE);
        rlMaintain.setVisibility(View.GONE);
        llWash.setVisibility(View.GONE);
        stopAnimations();
        fixAnim = (AnimationDrawable) ivFix.getDrawable();
        fixAnim.start();
    }

    private void showIdleState() {
        llIdle.setVisibility(View.VISIBLE);
        llDrive.setVisibility(View.GONE);
        llFix.setVisibility(View.GONE);
        rlMaintain.setVisibility(View.GONE);
        llWash.setVisibility(View.GONE);
        stopAnimations();
        // Idle also cancels the timer, because no panel is left to show its ticks.
        cancelCountdown();
    }

    private void showMaintainState() {
        llIdle.setVisibility(View.GONE);
        llDrive.setVisibility(View.GONE);
        llFix.setVisibility(View.GONE);
        rlMaintain.setVisibility(View.VISIBLE);
        llWash.setVisibility(View.GONE);
        stopAnimations();
        // Unlike the other panels, care uses a view Animation loaded from resources and started on
        // the big image, not a drawable animation.
        maintainAnim = AnimationUtils.loadAnimation(WorkActivity.this, R.anim.work_maintain_pig);
        ivMaintainBig.startAnimation(maintainAnim);
    }

    private void showWashState() {
        llIdle.setVisibility(View.GONE);
        llDrive.setVisibility(View.GONE);
        llFix.setVisibility(View.GONE);
        rlMaintain.setVisibility(View.GONE);
        llWash.setVisibility(View.VISIBLE);
        stopAnimations();
        washAnim = (AnimationDrawable) ivWash.getDrawable();
        washAnim.start();
    }

    /**
     * Each drawable animation is stopped and cleared only while it is running. The care animation
     * is cancelled whenever it is set.
     */
    private void stopAnimations() {
        if(washAnim != null && washAnim.isRunning()){
            washAnim.stop();
            washAnim = null;
        }
        if(fixAnim != null && fixAnim.isRunning()){
            fixAnim.stop();
            fixAnim = null;
        }
        if(driveAnim != null && driveAnim.isRunning()){
            driveAnim.stop();
            driveAnim = null;
        }
        if(maintainAnim != null){
            maintainAnim.cancel();
            maintainAnim = null;
        }
    }

    private void showRewardDialog(String moneyId, int money, int position) {
        // A new loader is built on every call; only onClose acts, by loading the video reward
        // for this item.
        PangleAdLoader pangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        pangleAdLoader.initAds();
        pangleAdLoader.loadRewardVideoAd();
        pangleAdLoader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            @Override
            public void start() {

            }

            @Override
            public void onClose() {
                workPresenter.loadVideo(WorkActivity.this,false,"2",moneyId,money,position);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onWorkList(List<WorkBean> datas) {
        // A null or empty result is ignored, so the current list and panel stay as they were.
        // Otherwise the list is replaced in place, the adapter is refreshed and the status panel
        // is recomputed.
        if(datas != null && datas.size() > 0){
            if(workList != null && workList.size() > 0){
                workList.clear();
            }
            workList.addAll(datas);
            workAdapter.notifyDataSetChanged();
            updateWorkState();
        }
    }


    @Override
    public void onWorkGo(int position, WorkBean workBean) {
        // A positive money id means a reward is waiting for this item. Otherwise the tap starts
        // work, unless an item is already running.
        if(workBean.getMoneyId() > 0){
            boolean isSingle = workBean.getVideoRemains() > 0;// 是否还有剩余视频次数
            coinDialog.setOfflineMode(false);
            // The amount is getMoney()'s decimal form * 10000, truncated to int. For example, 0.05
            // gives 500.
            coinDialog.createCoinGetPopup("恭喜获得"+ BigDecimal.valueOf(workBean.getMoney()).movePointRight(4).intValue()+"猪币",isSingle);
            coinDialog.showCoinGetPopup();
            // onFirst does nothing. onSecond plays a reward video before claiming, and onThird
            // claims at once, passing "0" in the slot where onVideoLoaded passes a video's id.
            coinDialog.setTripleCallback(new PopupManager.TripleCallback() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {
                    showRewardDialog(String.valueOf(workBean.getMoneyId()),BigDecimal.valueOf(workBean.getMoney()).movePointRight(4).intValue(),position);
                }

                @Override
                public void onThird() {
                    workPresenter.loadCoins(WorkActivity.this,false, String.valueOf(workBean.getMoneyId()),"0","0",BigDecimal.valueOf(workBean.getMoney()).movePointRight(4).intValue(),position);
                }
            });
        }else{
            if(working){
                ToastUtils.showShort(WorkActivity.this,"正在打工中");
            }else {
                // The position is passed along so that onWorkDetail can attach the returned WorkDO
                // to this same item.
                workPresenter.loadWorkDetail(WorkActivity.this,false,workBean.getName(),position);
            }
        }
    }

    @Override
    public void onWorkDetail(WorkDOBean workDO, int position) {
        // position must still be a valid index into workList. The new WorkDO makes updateWorkState
        // treat this item as running and start its countdown.
        workList.get(position).setWorkDO(workDO);
        workAdapter.notifyDataSetChanged();
        updateWorkState();
    }

    @Override
    public void onCoinSpent(CoinBean coinBean, int money, int position) {
        // The coin sound plays even when coinBean is null; only a non-null bean shows the popup.
        // The popup shows twice money, so 500 displays as 1000.
        soundPlayer.play("coin.mp3", false);
        if (null != coinBean) {
            coinDialog.setShowCoinFrame(false);
            coinDialog.createCoinPopup("恭喜获得"+money * 2+"猪币");
            coinDialog.showCoinPopup();
            coinDialog.setSimpleCallback(new PopupManager.SimpleCallback() {
                @Override
                public void run() {
                   LogUtils.log("position+++",position+"+++");
                    // Setting the money id to 0 and marking gotToday means a later tap on this
                    // item takes the non-reward branch of onWorkGo.
                    workList.get(position).setMoneyId(0);
                    workList.get(position).setGotToday(true);
                    workAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onCoinReceived(CoinBean coinBean, int money, int position) {
        soundPlayer.play("coin.mp3", false);
        if (null != coinBean) {
            coinDialog.setShowCoinFrame(false);
            // Works the same as onCoinSpent, except that the popup shows money itself, not twice
            // it.
            coinDialog.createCoinPopup("恭喜获得"+money+"猪币");
            coinDialog.showCoinPopup();
            coinDialog.setSimpleCallback(new PopupManager.SimpleCallback() {
                @Override
                public void run() {
                    LogUtils.log("position+++",position+"+++");
                    workList.get(position).setMoneyId(0);
                    workList.get(position).setGotToday(true);
                    workAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onVideoLoaded(VideoBean data, String moneyId, int money, int position) {
        // Takes the same moneyId, money and position that showRewardDialog gave loadVideo, and
        // passes them on to loadCoins together with the video's id.
        workPresenter.loadCoins(this,false,moneyId,String.valueOf(data.getId()),"0",money,position);
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this,message);
    }

    /**
     * Builds a timer that ticks every second. name picks the panel whose text and bar it updates,
     * and minute is the full work length used for the bar.
     */
    private CountDownTimer countDownTimer(final long millisInFuture, final int minute, final String name) {
        return new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long leftTime) {
                int type = -1;
                // percent is the remaining fraction of the full length, so the bar shrinks over
                // time. For example, 300000 ms left of a 10-minute job gives 5 / 10 = 0.5 and
                // progress 50.
                double percent = ((double)leftTime / 1000 / 60) / (double)minute;
                LogUtils.log("leftTime+++percent",leftTime / 1000 / 60+"+++"+percent);
                LogUtils.log("time++",""+(leftTime / 1000 / 60 / minute * 100));
                // An unknown name leaves type at -1, so no view is updated.
                switch (name){
                    case "wash":
                        type = 0;
                        break;
                    case "care":
                        type = 1;
                        break;
                    case "repair":
                        type = 2;
                        break;
                    case "drive":
                        type = 3;
                        break;
                }
                 switch (type){
                     case 0:
                         tvWash.setText(TimeFormatUtil.formatHourMinuteSecond(leftTime));
                         pbWash.setProgress((int) (percent*100));
                         break;
                     case 1:
                         tvMaintain.setText(TimeFormatUtil.formatHourMinuteSecond(leftTime));
                         pbMaintain.setProgress((int) (percent*100));
                         break;
                     case 2:
                         tvFix.setText(TimeFormatUtil.formatHourMinuteSecond(leftTime));
                         pbFix.setProgress((int) (percent*100));
                         break;
                     case 3:
                         tvDrive.setText(TimeFormatUtil.formatHourMinuteSecond(leftTime));
                         pbDrive.setProgress((int) (percent*100));
                         break;
                 }

            }

            @Override
            public void onFinish() {
                // Shows the idle panel at once, then reloads the list after 500 ms. The
                // isDestroyed check skips the reload if the activity has closed in the meantime.
                showIdleState();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 结束打工后,需要重新更新WorkDO
                         * */
                        if (!isDestroyed()) {
                            showWorkTitle();
                        }
                    }
                },500);
            }
        };

    }

    private void startCountdown(String name, WorkDOBean workDOBean, int minute) {
        if(workDOBean != null){
            // Any previous timer is cancelled before the new one starts, so two timers never tick
            // into the same views.
            if(countDownTimer != null){
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The remaining seconds are turned into milliseconds; for example, 90 gives 90000 ms
            // and about 90 ticks.
            countDownTimer = countDownTimer(workDOBean.getLeftSeconds()*1000,minute,name);
            countDownTimer.start();
        }
    }

    private void showWorkTitle() {
        // Besides setting the title, this is the call that reloads the list from the presenter. It
        // is used both by onCreate and after a countdown ends.
        tvName.setText("打工");
        workPresenter.loadWorks(this,false);
    }

    public static void start(Context context) {
        // No extras are passed; the screen loads all of its data itself.
        Intent intent = new Intent(context,WorkActivity.class);
        context.startActivity(intent);
    }
}
