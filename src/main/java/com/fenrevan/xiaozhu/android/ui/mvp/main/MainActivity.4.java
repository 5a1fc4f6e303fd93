package com.fenrevan.xiaozhu.android.ui.mvp.main;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.eb.EventMsgBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.customview.MyCarView;

import app.account.game.GamePresenter;
import app.account.game.GameView;
import app.ui.popup.MainPopupManager;
import app.game.client.core.util.LogUtils;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Main screen: drag-and-drop of the car slots, the reaction to the app going
 * to the background, and the resume and stop lifecycle steps.
 */
public class MainActivity extends BaseActivity implements GameView, View.OnDragListener, View.OnTouchListener {

    public GamePresenter presenter;
    @BindView(R.id.tv_recycle)
    public TextView tvRecycle;
    @BindView(R.id.fl_recycle)
    public FrameLayout flRecycle;
    @BindView(R.id.fl_buy)
    public FrameLayout flBuy;
    public BigDecimal balance;
    public List<MyPigListBean> pigList;
    public MainPopupManager bagPanel;
    /**
     * Set when the app goes to the background, and cleared by the next onResume after it reloads
     * game data.
     */
    public boolean wasInBackground;
    /**
     * A one-shot flag: the next onResume clears it and skips the storage permission request that
     * time.
     */
    public boolean combining;
    /**
     * A one-shot flag: the next onResume clears it and skips the storage permission request that
     * time.
     */
    public boolean buyPending;
    /**
     * A one-shot flag: the next onResume clears it and skips the storage permission request that
     * time.
     */
    public boolean dialogShowing;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs initComponents instead of the default action. Since super is skipped for this
        // key, back does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initComponents();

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


        // refreshPage runs on every resume, before any game data request.
        refreshPage();


        // wasInBackground is set by onMsgEvent. Full game data is reloaded once per return from
        // the background, and the flag is cleared so later resumes skip the reload.
        if (wasInBackground) {
            presenter.requestGameData(this, true);
            wasInBackground = false;
        }
        // User data is requested on every resume, whether or not the app was in the background.
        presenter.requestUserData(this, false);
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
            clearTaskS();
            clearCarTasks();
            stopCarAnimations();
        }
    }


    /**
     * Cancelled and set to null by onMsgEvent when the app leaves the foreground.
     */
    public CountDownTimer countDownTimer;


    @Override
    public void onStop() {
        super.onStop();
        LogUtils.log("stop+++", "+++++++++");
        // stopTasks runs after super.onStop on every stop, whether or not a background event
        // arrived.
        stopTasks();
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
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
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

}
