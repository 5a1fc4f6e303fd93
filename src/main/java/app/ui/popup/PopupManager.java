/*
 * Builds, shows and dismisses a set of full-screen popups over one activity, each kept in its own
 * field. A caller gets an instance from Builder, registers callbacks, calls a create method that
 * builds the popup (either an anonymous BasePopup or a dialog class handed this manager), then
 * calls the matching show method. Each show method does nothing when its popup is absent or
 * already open. Otherwise it centers the popup on the anchor view, dims or fades the activity
 * window, usually sets MainActivity.sAdMode to 1, and installs a dismiss listener that undoes
 * this. Depending on the popup, that listener may also post OfflineMsgEvent(true) on EventBus or
 * hide the shared MainPopupManager.blackMask when a frame flag is set. In the popups built inline
 * here, a button click dismisses the popup and then calls the registered callback with no null
 * check.
 */
package app.ui.popup;

import android.graphics.Bitmap;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.eb.OfflineMsgEvent;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.MyWebView;
import com.fenrevan.xiaozhu.android.ui.customview.NewUserStrokeTextView;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.rain.RainActivity;

import app.ui.widget.BasePopup;
import app.util.ActivityStack;
import app.util.NumberFormatUtils;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;

/**
 * 弹窗管理器
 */
public class PopupManager {

    /**
     * Like every popup field here, this is null until its create method runs. Each create call
     * replaces the reference without dismissing the old instance, so show, dismiss and
     * dismissAllPopups only ever see the latest one.
     */
    private BasePopup newUserPopup;
    private CloseCallback closeCallback;
    private NewUserCallback newUserCallback;
    /**
     * When true, the new-user popup uses MainPopupManager.blackMask instead of lowering window
     * alpha, and its dismiss listener hides the mask again. It defaults to false and is read both
     * by the popup's initEvents and by showNewUserPopup.
     */
    private boolean showNewUserFrame = false;
    /**
     * Only showCoinGetPopup reads this field directly, plus the static isOfflineMode accessor.
     * When it is true, that popup leaves window alpha unchanged, and on dismiss it only hides
     * blackMask instead of restoring alpha and resetting sAdMode.
     */
    private boolean isOfflineMode = false;
    private BasePopup recyclePopup;
    private ConfirmCallback confirmCallback;
    private BasePopup bagUnlockPopup;
    private UnlockCallback unlockCallback;
    private BasePopup upgradePopup;
    private AccelerateCallback accelerateCallback;
    private BasePopup acceleratePopup;
    private SignCallback signCallback;
    private BasePopup offlinePopup;
    private BasePopup invitePopup;
    private BasePopup coinGetPopup;
    private BasePopup coinPopup;
    /**
     * Plays the same role for showCoinPopup that isOfflineMode plays for the coin-get popup. When
     * it is true, the dismiss listener also skips posting OfflineMsgEvent.
     */
    private boolean showCoinFrame = false;
    private VideoCallback videoCallback;
    private BasePopup dividendPopup;
    private BasePopup fiveElementPopup;
    private SingleActionCallback singleCallback;
    private BasePopup joyVideoPopup;
    private RewardCallback rewardCallback;
    private BasePopup joyGetPopup;
    private BasePopup joyPopup;
    private ChangePigCallback changePigCallback;
    private BasePopup successPopup;
    private BasePopup overtimeNextPopup;
    private BasePopup videoPopup;
    private BasePopup redPigPopup;
    private OneActionCallback oneActionCallback;
    private CoinCallback coinCallback;
    private BasePopup overtimePopup;
    private BasePopup playPopup;
    private BasePopup signPopup;
    private LevelUpCallback levelUpCallback;
    private ActionCallback actionCallback;
    private ThreeButtonCallback threeButtonCallback;
    private TripleCallback tripleCallback;
    /**
     * Its window attributes are edited by every show method and every dismiss listener. It is also
     * the context passed to each BasePopup constructor, AnimationUtils and Glide.
     */
    private Activity activity;
    /**
     * Parent passed to every showAtLocation call. It comes from Builder.setAnchorView and stays
     * null if that was never called.
     */
    private View anchorView;
    private TwoActionCallback twoActionCallback;
    private TextCallback textCallback;
    private ButtonCallback buttonCallback;
    private PigRewardCallback pigRewardCallback;
    private SimpleCallback simpleCallback;

    /**
     * Private, so instances come only from Builder.build. The anchor arrives as its own argument
     * while the activity is read from the builder, and no popup or callback is set here, so all of
     * them start null and both frame flags start false.
     */
    private PopupManager(Builder builder, View view) {
        activity = builder.activity;
        anchorView = view;
    }

    /**
     * Shows the coin-get popup centered on the anchor. The null-and-isShowing guard turns a call
     * made before createCoinGetPopup, or a repeat call while the popup is open, into a no-op.
     */
    public void showCoinGetPopup() {
        if (coinGetPopup != null && !coinGetPopup.getPopupWindow().isShowing()) {
            // The listener is installed before showAtLocation so it is in place for whatever
            // dismisses the popup. It is set again on every show, replacing the previous listener
            // on the same PopupWindow.
            coinGetPopup.getPopupWindow().setOnDismissListener(() -> {
                // Reads the window's current attributes so that only alpha is changed before they
                // are written back below.
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // In offline mode alpha was never lowered on show, so only the shared mask is
                // hidden. In that branch sAdMode stays at the 1 set when the popup was shown.
                if (isOfflineMode) {
                    if (MainPopupManager.blackMask != null)
                        MainPopupManager.blackMask.setVisibility(View.GONE);
                } else {
                    attributes.alpha = 1f;
                    MainActivity.sAdMode = 0;
                }
                // Cleared in both branches because show adds FLAG_DIM_BEHIND unconditionally.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
            });
            // Gravity.CENTER with zero offsets centers the popup in the window that holds
            // anchorView.
            coinGetPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Outside offline mode alpha drops to 0.02, so the activity window becomes almost
            // fully transparent while the popup is up. In offline mode the window keeps its
            // current alpha.
            if (!isOfflineMode)
                params.alpha = 0.02f;
            // Changing the fetched LayoutParams alone does not update the window, so setAttributes
            // has to follow the alpha edit.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            // sAdMode is a static flag on MainActivity. It is set to 1 here in both modes.
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Same flow as showCoinGetPopup, keyed on showCoinFrame instead of isOfflineMode. Example:
     * with showCoinFrame false, show sets alpha 0.02 and sAdMode 1, and dismiss restores alpha 1,
     * sets sAdMode 0 and posts OfflineMsgEvent(true).
     */
    public void showCoinPopup() {
        if (coinPopup != null && !coinPopup.getPopupWindow().isShowing()) {
            coinPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // Frame mode only hides blackMask. No OfflineMsgEvent is posted and sAdMode keeps
                // the value 1 set on show.
                if (showCoinFrame) {
                    if (MainPopupManager.blackMask != null)
                        MainPopupManager.blackMask.setVisibility(View.GONE);
                } else {
                    attributes.alpha = 1f;
                    MainActivity.sAdMode = 0;
                    EventBus.getDefault().post(new OfflineMsgEvent(true));
                }
                // Runs in both branches, before the RainActivity check below, so the window is
                // restored even when no rain screen is open.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);

                // also close the rain screen if it is still open
                if (RainActivity.instance != null)
                    ActivityStack.getInstance().finishActivity(RainActivity.instance, true);
            });
            coinPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (!showCoinFrame)
                params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Always lowers alpha to 0.02, with no frame option. On dismiss it restores alpha 1, resets
     * sAdMode to 0 and posts OfflineMsgEvent(true). createDividendPopup must run first, or the
     * guard skips everything.
     */
    public void showDividendPopup() {
        if (dividendPopup != null && !dividendPopup.getPopupWindow().isShowing()) {
            dividendPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
                EventBus.getDefault().post(new OfflineMsgEvent(true));
            });
            dividendPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Handles the window exactly as showDividendPopup does: alpha 0.02 while open, then alpha 1,
     * sAdMode 0 and an OfflineMsgEvent(true) on dismiss.
     */
    public void showFiveElementPopup() {
        if (fiveElementPopup != null && !fiveElementPopup.getPopupWindow().isShowing()) {
            fiveElementPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
                EventBus.getDefault().post(new OfflineMsgEvent(true));
            });
            fiveElementPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Uses the milder alpha 0.4 rather than 0.02. Its dismiss listener posts no event; only the
     * popup's close button posts OfflineMsgEvent, from inside createBagUnlockPopup.
     */
    public void showBagUnlockPopup() {
        if (bagUnlockPopup != null && !bagUnlockPopup.getPopupWindow().isShowing()) {
            bagUnlockPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
            });
            bagUnlockPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.4 while open. The dismiss listener restores alpha and sAdMode without posting an
     * event, which leaves posting to the close and first-option buttons.
     */
    public void showAcceleratePopup() {
        if (acceleratePopup != null && !acceleratePopup.getPopupWindow().isShowing()) {
            acceleratePopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
            });
            acceleratePopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.02 and sAdMode 1 while open. Dismiss restores both but posts nothing.
     */
    public void showJoyGetPopup() {
        if (joyGetPopup != null && !joyGetPopup.getPopupWindow().isShowing()) {
            joyGetPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
            });
            joyGetPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Same as showJoyGetPopup, except that its dismiss listener also posts OfflineMsgEvent(true).
     */
    public void showJoyPopup() {
        if (joyPopup != null && !joyPopup.getPopupWindow().isShowing()) {
            joyPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
                EventBus.getDefault().post(new OfflineMsgEvent(true));
            });
            joyPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Same window handling as showJoyGetPopup: alpha 0.02 and sAdMode 1 while open, both restored
     * on dismiss, and no event.
     */
    public void showJoyVideoPopup() {
        if (joyVideoPopup != null && !joyVideoPopup.getPopupWindow().isShowing()) {
            joyVideoPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
            });
            joyVideoPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.4. Neither show nor dismiss touches sAdMode, so it keeps whatever value it had
     * before the invite popup opened.
     */
    public void showInvitePopup() {
        if (invitePopup != null && !invitePopup.getPopupWindow().isShowing()) {
            invitePopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
            });
            invitePopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Alpha 0.02 and, like the invite popup, no sAdMode change or event on either side.
     */
    public void showOvertimePopup() {
        if (overtimePopup != null && !overtimePopup.getPopupWindow().isShowing()) {
            overtimePopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
            });
            overtimePopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Same handling as showOvertimePopup: alpha 0.02 while open, restored on dismiss, with sAdMode
     * left alone.
     */
    public void showOvertimeNextPopup() {
        if (overtimeNextPopup != null && !overtimeNextPopup.getPopupWindow().isShowing()) {
            overtimeNextPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
            });
            overtimeNextPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * showNewUserFrame picks the dimming style. False gives alpha 0.4, which is restored on
     * dismiss; true leaves alpha alone and relies on the blackMask that initEvents made visible.
     * Unlike the coin popups, sAdMode goes back to 0 in both cases.
     */
    public void showNewUserPopup() {
        if (newUserPopup != null && !newUserPopup.getPopupWindow().isShowing()) {
            newUserPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                if (showNewUserFrame) {
                    if (MainPopupManager.blackMask != null)
                        MainPopupManager.blackMask.setVisibility(View.GONE);
                } else
                    attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
            });
            newUserPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (!showNewUserFrame)
                params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.02, with sAdMode set here and reset on dismiss. OfflineMsgEvent is posted only by
     * the popup's close button, not by this listener.
     */
    public void showUpgradePopup() {
        if (upgradePopup != null && !upgradePopup.getPopupWindow().isShowing()) {
            upgradePopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
            });
            upgradePopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.4. Dismiss resets sAdMode and posts OfflineMsgEvent(true), and closing through the
     * popup's own button goes through this same listener.
     */
    public void showPlayPopup() {
        if (playPopup != null && !playPopup.getPopupWindow().isShowing()) {
            playPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
                EventBus.getDefault().post(new OfflineMsgEvent(true));
            });
            playPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.02 with no sAdMode change or event, the same handling as the overtime popups.
     */
    public void showSuccessPopup() {
        if (successPopup != null && !successPopup.getPopupWindow().isShowing()) {
            successPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
            });
            successPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Same as showSuccessPopup: alpha 0.02 while open, alpha 1 on dismiss, and nothing else.
     */
    public void showVideoPopup() {
        if (videoPopup != null && !videoPopup.getPopupWindow().isShowing()) {
            videoPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
            });
            videoPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Alpha 0.4. Whichever of the popup's three buttons closes it, this listener resets sAdMode
     * and posts OfflineMsgEvent(true).
     */
    public void showRecyclePopup() {
        if (recyclePopup != null && !recyclePopup.getPopupWindow().isShowing()) {
            recyclePopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
                EventBus.getDefault().post(new OfflineMsgEvent(true));
            });
            recyclePopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.02. Dismiss resets sAdMode and posts OfflineMsgEvent(true) after whichever button
     * closed the popup.
     */
    public void showRedPigPopup() {
        if (redPigPopup != null && !redPigPopup.getPopupWindow().isShowing()) {
            redPigPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
                EventBus.getDefault().post(new OfflineMsgEvent(true));
            });
            redPigPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.4 and no sAdMode change. The dismiss listener sets MainActivity.offlineVisible to
     * false, while nothing in this class sets it to true.
     */
    public void showOfflinePopup() {
        if (offlinePopup != null && !offlinePopup.getPopupWindow().isShowing()) {
            offlinePopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                // Also runs when dismissOfflinePopup or dismissAllPopups closes the popup, not
                // only after a button tap.
                MainActivity.offlineVisible = false;
            });
            offlinePopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Never changes alpha: it only adds the dim flag, and on dismiss it clears the flag, hides
     * blackMask and resets sAdMode. The attributes written back here carry no edits of their own.
     */
    public void showSignPopup() {
        if (signPopup != null && !signPopup.getPopupWindow().isShowing()) {
            signPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                if (MainPopupManager.blackMask != null)
                    MainPopupManager.blackMask.setVisibility(View.GONE);
                MainActivity.sAdMode = 0;
            });
            signPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Alpha 0.02, with sAdMode set and reset. The popup itself comes from createUnlockPopup.
     */
    public void showUnlockPopup() {
        if (unlockPopup != null && !unlockPopup.getPopupWindow().isShowing()) {
            unlockPopup.getPopupWindow().setOnDismissListener(() -> {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
                MainActivity.sAdMode = 0;
            });
            unlockPopup.getPopupWindow().showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.02f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
            MainActivity.sAdMode = 1;
        }
    }

    /**
     * Declared here rather than with the other popup fields. Java lets methods use a field
     * declared later, so the show and dismiss code above can refer to it.
     */
    private BasePopup unlockPopup;

    /**
     * The sign, success, video, overtime, invite, joy and coin popups are built by separate dialog
     * classes that take this manager as their first argument. The text and flag given here are
     * forwarded unchanged.
     */
    public void createSignPopup(String text, boolean isToomow) {
        signPopup = new TipDialog(this, activity, R.layout.layout_main_sign, -1, -1, text, isToomow);
    }

    /**
     * Built inline as an anonymous BasePopup. initViews looks up the close button and the web
     * view, and initEvents uses those fields, so it only works after initViews has run.
     */
    public void createPlayPopup() {
        playPopup = new BasePopup(activity, R.layout.layout_main_play, -1, -1) {

            private ImageButton closeButton;
            private View rootView;
            private MyWebView webView;

            @Override
            public void initEvents() {
                // The web view is configured and loaded only when the package config exists and
                // its play URL is non-empty. Otherwise it stays blank and only the close button
                // does anything.
                if (BaseApplication.getPackageConfig() != null && !TextUtils.isEmpty(BaseApplication.getPackageConfig().getPlay())) {
                    // JavaScript and DOM storage are turned on, and LOAD_NO_CACHE makes loads skip
                    // the cache and fetch the page from the network.
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webSettings.setDomStorageEnabled(true);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        // Every navigation is loaded in this same WebView, and returning true
                        // stops the default handling, so a tapped link stays inside the popup.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                            webView.loadUrl(url);
                            return true;
                        }
                    });
                    webView.loadUrl(BaseApplication.getPackageConfig().getPlay());
                }
                // Close only dismisses; the listener installed by showPlayPopup restores the
                // window and posts the event.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playPopup.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                closeButton = rootView.findViewById(R.id.ib_cancel);
                webView = rootView.findViewById(R.id.vb);
            }
        };
    }

    public void createSuccessPopup(String text, boolean limit) {
        successPopup = new ShiningTwiceDialog(this, activity, R.layout.layout_playground_success, -1, -1, text, limit);
    }

    /**
     * money is captured and shown as given in the count text. Both buttons dismiss first and then
     * report through buttonCallback, which must already be set.
     */
    public void createRedPigPopup(String money) {
        redPigPopup = new BasePopup(activity, R.layout.layout_main_red_pig, -1, -1) {
            private View rootView;
            private TextView joyNumText;
            private ImageButton ibCancel;
            private Button sureButton;
            private ImageView shiningImage;

            @Override
            public void initEvents() {
                ibCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redPigPopup.getPopupWindow().dismiss();
                        buttonCallback.cancel();
                    }
                });
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redPigPopup.getPopupWindow().dismiss();
                        buttonCallback.onConfirm();
                    }
                });
                // The string is set verbatim, with no number formatting.
                joyNumText.setText(money);
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                shiningImage = rootView.findViewById(R.id.iv_shining);
                joyNumText = rootView.findViewById(R.id.tv_joy_num);
                sureButton = rootView.findViewById(R.id.btn_sure);
                ibCancel = rootView.findViewById(R.id.ib_cancel);
            }
        };
    }

    /**
     * text is forwarded to the dialog unchanged. The window handling lives in showVideoPopup.
     */
    public void createVideoPopup(String text) {
        videoPopup = new ShiningSureDialog(this, activity, R.layout.layout_playground_video, -1, -1, text);
    }

    public void createOvertimeNextPopup() {
        overtimeNextPopup = new ShiningTomorrowDialog(this, activity, R.layout.layout_playground_overtime_next, -1, -1);
    }

    public void createOvertimePopup() {
        overtimePopup = new ShiningAgainDialog(this, activity, R.layout.layout_playground_overtime, -1, -1);
    }

    public void createInvitePopup() {
        invitePopup = new CodeInputDialog(this, activity, R.layout.layout_invite_code, -1, -1);
    }

    /**
     * number is passed through as a string, so any formatting has to be done by the caller.
     */
    public void createJoyVideoPopup(String number) {
        joyVideoPopup = new VideoDialog(this, activity, R.layout.layout_main_joy_video, -1, -1, number);
    }

    public void createJoyPopup(String number) {
        joyPopup = new ShiningTipDialog(this, activity, R.layout.layout_main_joy, -1, -1, number);
    }

    /**
     * isBonus goes to the dialog unchanged, together with the number shown.
     */
    public void createJoyGetPopup(String number, boolean isBonus) {
        joyGetPopup = new ShiningRewardDialog(this, activity, R.layout.layout_main_joy_get, -1, -1, number, isBonus);
    }

    /**
     * pigName is captured by the anonymous popup and used in initEvents when the popup sets itself
     * up.
     */
    public void createDividendPopup(String pigName) {
        dividendPopup = new BasePopup(activity, R.layout.layout_main_dividend, -1, -1) {

            private View rootView;
            private ImageView shiningImage;
            private ImageView shiningWhite;
            private ImageView carImage;
            private TextView coinNameText;
            private Button generalButton;
            private RelativeLayout upLayout;
            private ImageView headImage;

            @Override
            public void initEvents() {
                // Each of the two halo images gets its own animation with a LinearInterpolator, so
                // it spins at a constant speed instead of the default easing.
                Animation shiningRotate = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_yellow);
                LinearInterpolator lin = new LinearInterpolator();
                shiningRotate.setInterpolator(lin);
                shiningImage.startAnimation(shiningRotate);
                Animation shiningWhiteAnim = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_white);
                LinearInterpolator lil = new LinearInterpolator();
                shiningWhiteAnim.setInterpolator(lil);
                shiningWhite.startAnimation(shiningWhiteAnim);
                // The only button dismisses and then calls closeCallback.close. That callback is
                // used without a check, so setCloseCallback must run before the button is tapped.
                generalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dividendPopup.getPopupWindow().dismiss();
                        closeCallback.close();
                    }
                });

                // pigName is never shown as text; it goes only to the Glide load for carImage, while
                // the title text is fixed.
                Glide.with(activity).load(pigName).into(carImage);
                coinNameText.setText("恭喜获得分红猪");
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                upLayout = rootView.findViewById(R.id.rl_up);
                headImage = rootView.findViewById(R.id.iv_head);
                shiningImage = rootView.findViewById(R.id.iv_shining);
                shiningWhite = rootView.findViewById(R.id.iv_shining_white);
                carImage = rootView.findViewById(R.id.iv_car);
                coinNameText = rootView.findViewById(R.id.tv_coin_name);
                generalButton = rootView.findViewById(R.id.btn_general);
            }
        };
    }

    /**
     * coinPopup and coinGetPopup come from dialog classes. Their dismiss behaviour is set in
     * showCoinPopup and showCoinGetPopup and depends on showCoinFrame and isOfflineMode.
     */
    public void createCoinPopup(String number) {
        coinPopup = new SureDialog(this, activity, R.layout.layout_main_coin, -1, -1, number);
    }

    public void createCoinGetPopup(String number, boolean isLargeAmount) {
        coinGetPopup = new GetRewardDialog(this, activity, R.layout.layout_main_coin_get, -1, -1, number, isLargeAmount);
    }

    /**
     * The buttons report through accelerateCallback: close calls onFirst, the first option calls
     * onThird and the second option calls onSecond. Only close and the first option also post
     * OfflineMsgEvent(true).
     */
    public void createAcceleratePopup(boolean recommand, int money, int minutes1, int minutes2) {
        // Captures recommand, money and both durations, which initEvents formats into the labels.
        acceleratePopup = new BasePopup(activity, R.layout.layout_main_accelerate, -1, -1) {

            private View rootView;
            private ImageButton cancelButton;
            private LinearLayout oneLayout, twoLayout;
            private TextView moneyText;
            private ImageView recommendImage;
            private TextView oneTimeText, twoTimeText;
            private ImageView shiningImage;

            @Override
            public void initEvents() {
                Animation shiningRotate = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_yellow);
                LinearInterpolator lin = new LinearInterpolator();
                shiningRotate.setInterpolator(lin);
                shiningImage.startAnimation(shiningRotate);

                // setOnClickListener is called on views found in initViews, so a layout missing
                // any of these ids would fail here.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceleratePopup.getPopupWindow().dismiss();
                        accelerateCallback.onFirst();
                        EventBus.getDefault().post(new OfflineMsgEvent(true));
                    }
                });
                oneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceleratePopup.getPopupWindow().dismiss();
                        accelerateCallback.onThird();
                        EventBus.getDefault().post(new OfflineMsgEvent(true));
                    }
                });
                twoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceleratePopup.getPopupWindow().dismiss();
                        accelerateCallback.onSecond();
                    }
                });
                // recommand false hides the second option and its badge, so the user can only
                // close or pick the first option.
                if (recommand) {
                    recommendImage.setVisibility(View.VISIBLE);
                    twoLayout.setVisibility(View.VISIBLE);
                } else {
                    recommendImage.setVisibility(View.GONE);
                    twoLayout.setVisibility(View.GONE);
                }
                // Each duration is concatenated, unformatted, between a fixed prefix and a fixed
                // suffix; minutes1 = 30 puts 30 between them. money gets the same treatment with
                // its own fixed suffix.
                oneTimeText.setText("加速" + minutes1 + "秒");
                twoTimeText.setText("加速" + minutes2 + "秒");
                moneyText.setText(money + "猪币");
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                cancelButton = rootView.findViewById(R.id.ib_cancel);
                oneLayout = rootView.findViewById(R.id.ll_one);
                twoLayout = rootView.findViewById(R.id.ll_two);
                moneyText = rootView.findViewById(R.id.tv_money);
                recommendImage = rootView.findViewById(R.id.iv_recommend);
                oneTimeText = rootView.findViewById(R.id.tv_one_time);
                twoTimeText = rootView.findViewById(R.id.tv_two_time);
                shiningImage = rootView.findViewById(R.id.iv_shining);
            }
        };
    }

    /**
     * bigDecimal is the amount shown, and count both decides whether the video button works and is
     * printed in lastTimesText. Both are read only in initEvents.
     */
    public void createOfflinePopup(BigDecimal bigDecimal, int count) {
        offlinePopup = new BasePopup(activity, R.layout.layout_main_offline, -1, -1) {

            private View rootView;
            private ImageButton cancelButton;
            private Button videoButton;
            private TextView lastTimesText;
            private TextView joyNumText;
            private ImageView shiningImage;

            @Override
            public void initEvents() {
                Animation shiningRotate = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_yellow);
                LinearInterpolator lin = new LinearInterpolator();
                shiningRotate.setInterpolator(lin);
                shiningImage.startAnimation(shiningRotate);

                // Close reports onAccept and the video button onReject. Neither click posts
                // OfflineMsgEvent, and the dismiss listener does not post it either.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        offlinePopup.getPopupWindow().dismiss();
                        rewardCallback.onAccept();
                    }
                });
                videoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        offlinePopup.getPopupWindow().dismiss();
                        rewardCallback.onReject();
                    }
                });
                // This block must come after setOnClickListener, because setting a listener makes
                // a view clickable again. Example: count 2 gives an orange, clickable button and
                // text ending in 2; count 0 gives a gray button that ignores taps.
                if (count > 0) {
                    videoButton.setClickable(true);
                    videoButton.setBackgroundResource(R.drawable.base_btn_pop_orange_long);
                } else {
                    videoButton.setClickable(false);
                    videoButton.setBackgroundResource(R.drawable.base_btn_pop_gray_long);
                }
                lastTimesText.setText("剩余观看次数：" + count);
                // The amount gets a leading plus sign, and its digits come from
                // NumberFormatUtils.abbreviateDecimal.
                joyNumText.setText("+" + NumberFormatUtils.abbreviateDecimal(bigDecimal));
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                joyNumText = rootView.findViewById(R.id.tv_joy_num);
                videoButton = rootView.findViewById(R.id.btn_video);
                lastTimesText = rootView.findViewById(R.id.tv_last_times);
                cancelButton = rootView.findViewById(R.id.ib_cancel);
                shiningImage = rootView.findViewById(R.id.iv_shining);
            }
        };
    }

    /**
     * Closing through dismiss runs the listener from showOfflinePopup, so alpha is restored and
     * offlineVisible cleared, but no rewardCallback method is called. Does nothing when the popup
     * is absent or already hidden.
     */
    public void dismissOfflinePopup() {
        if (offlinePopup != null && offlinePopup.getPopupWindow().isShowing()) {
            offlinePopup.getPopupWindow().dismiss();
        }
    }

    /**
     * open controls whether the video option and its badge appear. money is shown with a fixed
     * suffix.
     */
    public void createBagUnlockPopup(boolean open, String money) {
        bagUnlockPopup = new BasePopup(activity, R.layout.layout_bag_unlock, -1, -1) {

            private View rootView;
            private ImageButton cancelButton;
            private LinearLayout coinLayout, videoLayout;
            private ImageView shiningImage;
            private ImageView startWhiteImage;
            private TextView moneyText;
            private ImageView recommendImage;

            @Override
            public void initEvents() {
                Animation shiningRotate = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_yellow);
                LinearInterpolator lin = new LinearInterpolator();
                shiningRotate.setInterpolator(lin);
                shiningImage.startAnimation(shiningRotate);
                // The white sparkle uses the loaded alpha animation as it is, with no interpolator
                // override.
                Animation shineAnim = AnimationUtils.loadAnimation(activity, R.anim.shining_alpha_white);
                startWhiteImage.startAnimation(shineAnim);

                // The coin option reports onThird, the video option onSecond and close onFirst.
                // Only close posts OfflineMsgEvent(true), and all three require unlockCallback to
                // be set.
                coinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bagUnlockPopup.getPopupWindow().dismiss();
                        unlockCallback.onThird();
                    }
                });
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bagUnlockPopup.getPopupWindow().dismiss();
                        unlockCallback.onSecond();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bagUnlockPopup.getPopupWindow().dismiss();
                        unlockCallback.onFirst();
                        EventBus.getDefault().post(new OfflineMsgEvent(true));
                    }
                });
                if (open) {
                    videoLayout.setVisibility(View.VISIBLE);
                    recommendImage.setVisibility(View.VISIBLE);
                } else {
                    videoLayout.setVisibility(View.GONE);
                    recommendImage.setVisibility(View.GONE);
                }
                moneyText.setText(money + "猪币");
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                coinLayout = rootView.findViewById(R.id.ll_coin);
                videoLayout = rootView.findViewById(R.id.ll_video);
                cancelButton = rootView.findViewById(R.id.ib_cancel);
                shiningImage = rootView.findViewById(R.id.iv_shining);
                startWhiteImage = rootView.findViewById(R.id.iv_start_white);
                moneyText = rootView.findViewById(R.id.tv_money);
                recommendImage = rootView.findViewById(R.id.iv_recommend);
            }
        };
    }

    /**
     * The dialog takes these arguments in a different order: nameText comes before name, and the
     * count comes first.
     */
    public void createUnlockPopup(int count, String name, int level, boolean oneMore, String nameText) {
        unlockPopup = new LevelUp(this, activity, R.layout.layout_main_unlock, -1, -1, count, nameText, name, level, oneMore);
    }

    /**
     * money is an int, shown in the stroked text view. The frame flag is read inside initEvents.
     */
    public void createNewUserPopup(int money) {
        newUserPopup = new BasePopup(activity, R.layout.layout_main_new_user, -1, -1) {

            private View rootView;
            private ImageButton cancelButton;
            private ImageButton videoButton;
            private NewUserStrokeTextView numText;

            @Override
            public void initEvents() {
                // Close reports onAccept and posts OfflineMsgEvent(true). The video button reports
                // onReject with no event.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newUserPopup.getPopupWindow().dismiss();
                        newUserCallback.onAccept();
                        EventBus.getDefault().post(new OfflineMsgEvent(true));
                    }
                });
                videoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newUserPopup.getPopupWindow().dismiss();
                        newUserCallback.onReject();
                    }
                });

                // Concatenating an empty string turns the int into its decimal text, for example
                // 500 becomes "500".
                numText.setText(money + "");
                // The mask becomes visible when initEvents runs, not in showNewUserPopup. It is
                // hidden again by that method's dismiss listener, and only when showNewUserFrame
                // is still true at that moment.
                if (showNewUserFrame) {
                    if (MainPopupManager.blackMask != null)
                        MainPopupManager.blackMask.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                cancelButton = rootView.findViewById(R.id.ib_cancel);
                videoButton = rootView.findViewById(R.id.ib_video);
                numText = rootView.findViewById(R.id.tv_num);
            }
        };
    }

    /**
     * lastLevel is the level before the upgrade, and every label and image is derived from it and
     * from lastLevel + 1.
     */
    public void createUpgradePopup(int lastLevel, String addSpeedText, String nameText) {
        upgradePopup = new BasePopup(activity, R.layout.layout_main_upgrade, -1, -1) {

            private View rootView;
            private ImageButton cancelButton;
            private TextView bigLevelText, smallLevelText;
            private TextView levelTitleText;
            private ImageView carImage, smallCarImage;
            private ImageView headImage;
            private Button changeButton;
            private ImageView changeImage;
            private TextView levelText, levelDownText;
            private ImageView shiningImage;
            private ImageView shiningWhiteImage;
            private ImageView levelBgImage;
            TextView tipText;

            @Override
            public void initEvents() {
                Animation shiningRotate = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_yellow);
                LinearInterpolator lin = new LinearInterpolator();
                shiningRotate.setInterpolator(lin);
                shiningImage.startAnimation(shiningRotate);
                Animation shiningRotateWhite = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_white);
                LinearInterpolator lin2 = new LinearInterpolator();
                shiningRotateWhite.setInterpolator(lin2);
                shiningWhiteImage.startAnimation(shiningRotateWhite);
                // Close reports onAccept and posts OfflineMsgEvent(true). The change button
                // reports onReject with no event. Both use changePigCallback without a check.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upgradePopup.getPopupWindow().dismiss();
                        changePigCallback.onAccept();
                        EventBus.getDefault().post(new OfflineMsgEvent(true));
                    }
                });
                changeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upgradePopup.getPopupWindow().dismiss();
                        changePigCallback.onReject();
                    }
                });
                // Example: lastLevel 3 gives "LV.4" plus nameText in the big and title texts,
                // "LV.3" plus addSpeedText in the small text, and "4" and "3" in the two plain
                // level texts.
                bigLevelText.setText("LV." + (lastLevel + 1) + nameText);
                smallLevelText.setText("LV." + lastLevel + addSpeedText);
                levelTitleText.setText("LV." + (lastLevel + 1) + nameText);
                levelText.setText((lastLevel + 1) + "");
                levelDownText.setText(lastLevel + "");
                // The big image loads by a URL built from the next level number and the small
                // image by one built from lastLevel, so lastLevel 3 loads images 4 and 3.
                Glide.with(activity).load("https://img.cdn.example/pig/a" + (lastLevel + 1) + ".png").into(carImage);
                Glide.with(activity).load("https://img.cdn.example/pig/a" + lastLevel + ".png").into(smallCarImage);
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                levelText = rootView.findViewById(R.id.tv_level);
                cancelButton = rootView.findViewById(R.id.ib_cancel);
                carImage = rootView.findViewById(R.id.iv_car);
                bigLevelText = rootView.findViewById(R.id.tv_big_level);
                smallCarImage = rootView.findViewById(R.id.iv_small_car);
                smallLevelText = rootView.findViewById(R.id.tv_small_level);
                changeButton = rootView.findViewById(R.id.btn_change);
                shiningImage = rootView.findViewById(R.id.iv_shining);
                shiningWhiteImage = rootView.findViewById(R.id.iv_shining_white);
                headImage = rootView.findViewById(R.id.iv_head);
                levelTitleText = rootView.findViewById(R.id.tv_level_title);
                levelBgImage = rootView.findViewById(R.id.iv_level_bg);
                changeImage = rootView.findViewById(R.id.iv_change);
                levelDownText = rootView.findViewById(R.id.tv_level_down);
                tipText = rootView.findViewById(R.id.tv_tip);
            }
        };
    }

    /**
     * number is shown as given. The popup has two cancel controls and one confirm button.
     */
    public void createRecyclePopup(String number) {
        recyclePopup = new BasePopup(activity, R.layout.layout_main_recycle, -1, -1) {

            private View rootView;
            private TextView joyNumText;
            private Button cancelButton;
            private Button sureButton;
            private ImageView shiningImage;
            private ImageButton ibCancel;

            @Override
            public void initEvents() {
                Animation shiningRotate = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_yellow);
                LinearInterpolator lin = new LinearInterpolator();
                shiningRotate.setInterpolator(lin);
                shiningImage.startAnimation(shiningRotate);
                // The icon close and the cancel button both report confirmCallback.cancel, so the
                // callback cannot tell which one was tapped.
                ibCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclePopup.getPopupWindow().dismiss();
                        confirmCallback.cancel();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclePopup.getPopupWindow().dismiss();
                        confirmCallback.cancel();
                    }
                });
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclePopup.getPopupWindow().dismiss();
                        // The confirm path also dismisses first, so showRecyclePopup's listener
                        // posts OfflineMsgEvent for confirm and cancel alike.
                        confirmCallback.onConfirm();
                    }
                });
                joyNumText.setText(number);
            }

            @Override
            public void initViews() {
                rootView = getContentView();
                shiningImage = rootView.findViewById(R.id.iv_shining);
                joyNumText = rootView.findViewById(R.id.tv_joy_num);
                cancelButton = rootView.findViewById(R.id.btn_cancel);
                sureButton = rootView.findViewById(R.id.btn_sure);
                ibCancel = rootView.findViewById(R.id.ib_cancel);
            }
        };
    }

    /**
     * pigName and content go to the dialog in that order. Window handling lives in
     * showFiveElementPopup.
     */
    public void createFiveElementPopup(String pigName,String content) {
        fiveElementPopup = new CoinRewardDialog(this, activity, R.layout.layout_main_five_element, -1, -1, pigName,content);
    }

    /**
     * The callback setters only store the reference. The popups built inline here read their
     * callback field at click time, so a callback set after create still takes effect as long as
     * it is set before the click.
     */
    public void setTwoActionCallback(TwoActionCallback twoActionCallback) {
        this.twoActionCallback = twoActionCallback;
    }

    public void setThreeButtonCallback(ThreeButtonCallback threeButtonCallback) {
        this.threeButtonCallback = threeButtonCallback;
    }

    public void setTripleCallback(TripleCallback tripleCallback) {
        this.tripleCallback = tripleCallback;
    }

    public void setTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public void setLevelUpCallback(LevelUpCallback levelUpCallback) {
        this.levelUpCallback = levelUpCallback;
    }

    public void setSingleCallback(SingleActionCallback singleCallback) {
        this.singleCallback = singleCallback;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void setRewardCallback(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    public void setOneActionCallback(OneActionCallback oneActionCallback) {
        this.oneActionCallback = oneActionCallback;
    }

    public void setCoinCallback(CoinCallback coinCallback) {
        this.coinCallback = coinCallback;
    }

    public void setPigRewardCallback(PigRewardCallback pigRewardCallback) {
        this.pigRewardCallback = pigRewardCallback;
    }

    public void setSignCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    public void setUnlockCallback(UnlockCallback unlockCallback) {
        this.unlockCallback = unlockCallback;
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void setButtonCallback(ButtonCallback buttonCallback) {
        this.buttonCallback = buttonCallback;
    }

    public void setSimpleCallback(SimpleCallback simpleCallback) {
        this.simpleCallback = simpleCallback;
    }

    /**
     * showCoinPopup reads this both when it shows and when its dismiss listener runs, so changing
     * it while the popup is open changes how dismissal restores the window.
     */
    public void setShowCoinFrame(boolean showCoinFrame) {
        this.showCoinFrame = showCoinFrame;
    }

    /**
     * Read by the new-user popup's initEvents and by both sides of showNewUserPopup. It must be
     * set before the popup is created for the mask to appear.
     */
    public void setShowNewUserFrame(boolean showNewUserFrame) {
        this.showNewUserFrame = showNewUserFrame;
    }

    public void setNewUserCallback(NewUserCallback newUserCallback) {
        this.newUserCallback = newUserCallback;
    }

    public void setChangePigCallback(ChangePigCallback changePigCallback) {
        this.changePigCallback = changePigCallback;
    }

    public void setAccelerateCallback(AccelerateCallback accelerateCallback) {
        this.accelerateCallback = accelerateCallback;
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    /**
     * Like setShowCoinFrame, the value is read again inside the coin-get dismiss listener, so a
     * change while that popup is open affects how it closes.
     */
    public void setOfflineMode(boolean offlineMode) {
        isOfflineMode = offlineMode;
    }

    /**
     * Each dismiss fires that popup's listener, so window alpha, the dim flag, sAdMode and any
     * OfflineMsgEvent are handled as on a normal close. Closing the coin popup here also finishes
     * RainActivity.instance if it is set. The dividend, five-element, recycle, red-pig, invite,
     * overtime, overtime-next, success and video popups are not closed here.
     */
    public void dismissAllPopups() {
        // A popup that is null or not showing is skipped, so calling this with nothing open does
        // nothing. Each listener that runs writes the window attributes again, and the one that
        // runs last sets the final state.
        if (newUserPopup != null && newUserPopup.getPopupWindow().isShowing())
            newUserPopup.getPopupWindow().dismiss();
        if (playPopup != null && playPopup.getPopupWindow().isShowing())
            playPopup.getPopupWindow().dismiss();
        if (acceleratePopup != null && acceleratePopup.getPopupWindow().isShowing())
            acceleratePopup.getPopupWindow().dismiss();
        if (offlinePopup != null && offlinePopup.getPopupWindow().isShowing())
            offlinePopup.getPopupWindow().dismiss();
        if (bagUnlockPopup != null && bagUnlockPopup.getPopupWindow().isShowing())
            bagUnlockPopup.getPopupWindow().dismiss();
        if (unlockPopup != null && unlockPopup.getPopupWindow().isShowing())
            unlockPopup.getPopupWindow().dismiss();
        if (upgradePopup != null && upgradePopup.getPopupWindow().isShowing())
            upgradePopup.getPopupWindow().dismiss();
        if (signPopup != null && signPopup.getPopupWindow().isShowing())
            signPopup.getPopupWindow().dismiss();
        if (coinPopup != null && coinPopup.getPopupWindow().isShowing())
            coinPopup.getPopupWindow().dismiss();
        if (joyVideoPopup != null && joyVideoPopup.getPopupWindow().isShowing())
            joyVideoPopup.getPopupWindow().dismiss();
        if (joyGetPopup != null && joyGetPopup.getPopupWindow().isShowing())
            joyGetPopup.getPopupWindow().dismiss();
        if (joyPopup != null && joyPopup.getPopupWindow().isShowing())
            joyPopup.getPopupWindow().dismiss();
        if (coinGetPopup != null && coinGetPopup.getPopupWindow().isShowing())
            coinGetPopup.getPopupWindow().dismiss();
    }

    /**
     * These static accessors let the dialog and listener classes read manager fields. They return
     * null for anything not yet set.
     */
    public static Activity getActivity(PopupManager that) {
        return that.activity;
    }

    /**
     * Returns the flag from setOfflineMode, which is false until that setter runs.
     */
    public static boolean isOfflineMode(PopupManager that) {
        return that.isOfflineMode;
    }

    /**
     * Returns the flag from setShowCoinFrame, which is false until that setter runs.
     */
    public static boolean isShowCoinFrame(PopupManager that) {
        return that.showCoinFrame;
    }

    public static BasePopup getSignPopup(PopupManager that) {
        return that.signPopup;
    }

    public static SignCallback getSignCallback(PopupManager that) {
        return that.signCallback;
    }

    public static BasePopup getUnlockPopup(PopupManager that) {
        return that.unlockPopup;
    }

    public static LevelUpCallback getLevelUpCallback(PopupManager that) {
        return that.levelUpCallback;
    }

    public static BasePopup getCoinGetPopup(PopupManager that) {
        return that.coinGetPopup;
    }

    public static TripleCallback getTripleCallback(PopupManager that) {
        return that.tripleCallback;
    }

    public static BasePopup getCoinPopup(PopupManager that) {
        return that.coinPopup;
    }

    public static SimpleCallback getSimpleCallback(PopupManager that) {
        return that.simpleCallback;
    }

    public static BasePopup getJoyVideoPopup(PopupManager that) {
        return that.joyVideoPopup;
    }

    public static TwoActionCallback getTwoActionCallback(PopupManager that) {
        return that.twoActionCallback;
    }

    public static BasePopup getJoyPopup(PopupManager that) {
        return that.joyPopup;
    }

    public static ActionCallback getActionCallback(PopupManager that) {
        return that.actionCallback;
    }

    public static BasePopup getJoyGetPopup(PopupManager that) {
        return that.joyGetPopup;
    }

    public static ButtonCallback getButtonCallback(PopupManager that) {
        return that.buttonCallback;
    }

    public static BasePopup getInvitePopup(PopupManager that) {
        return that.invitePopup;
    }

    public static TextCallback getTextCallback(PopupManager that) {
        return that.textCallback;
    }

    public static BasePopup getFiveElementPopup(PopupManager that) {
        return that.fiveElementPopup;
    }

    public static SingleActionCallback getSingleCallback(PopupManager that) {
        return that.singleCallback;
    }

    public static BasePopup getSuccessPopup(PopupManager that) {
        return that.successPopup;
    }

    public static PigRewardCallback getPigRewardCallback(PopupManager that) {
        return that.pigRewardCallback;
    }

    public static BasePopup getOvertimePopup(PopupManager that) {
        return that.overtimePopup;
    }

    public static CoinCallback getCoinCallback(PopupManager that) {
        return that.coinCallback;
    }

    public static BasePopup getOvertimeNextPopup(PopupManager that) {
        return that.overtimeNextPopup;
    }

    public static OneActionCallback getOneActionCallback(PopupManager that) {
        return that.oneActionCallback;
    }

    public static BasePopup getVideoPopup(PopupManager that) {
        return that.videoPopup;
    }

    public static VideoCallback getVideoCallback(PopupManager that) {
        return that.videoCallback;
    }


    public interface TwoActionCallback {
        void onFirst();

        void onSecond();
    }

    public interface ThreeButtonCallback {
        void onFirst();

        void onSecond();

        void onThird();
    }

    public interface CoinCallback {
        void onFirst();

        void onSecond();
    }

    public interface SimpleCallback {
        void run();
    }

    public interface TripleCallback {
        void onFirst();

        void onSecond();

        void onThird();
    }

    public interface TextCallback {
        void onSubmit(String text);

        void onAction();
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface LevelUpCallback {
        void onAccept();

        void onReject();

        void onSkip();
    }


    /**
     * Called by the dividend popup's single button after it dismisses.
     */
    public interface CloseCallback {
        void close();
    }

    /**
     * Used by the offline popup: close calls onAccept and the video button onReject.
     */
    public interface RewardCallback {
        void onAccept();

        void onReject();
    }

    /**
     * Used by the bag-unlock popup, where close is onFirst, the video option onSecond and the coin
     * option onThird.
     */
    public interface UnlockCallback {
        void onFirst();

        void onSecond();

        void onThird();
    }

    public interface VideoCallback {
        void onVideo();
    }

    public interface OneActionCallback {
        void onAction();
    }

    public interface SignCallback {
        void onAccept();

        void onReject();
    }

    public interface PigRewardCallback {
        void onFirst();

        void onSecond();

        void onThird();
    }

    /**
     * Used by the new-user popup: close calls onAccept and the video button onReject.
     */
    public interface NewUserCallback {
        void onAccept();

        void onReject();
    }

    public interface AccelerateCallback {
        void onFirst();

        void onSecond();

        void onThird();
    }

    /**
     * Used by the upgrade popup: close calls onAccept and the change button onReject.
     */
    public interface ChangePigCallback {
        void onAccept();

        void onReject();
    }

    public interface SingleActionCallback {
        void onAction();
    }

    /**
     * Used by the recycle popup, where two different controls both map to cancel.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void cancel();
    }

    /**
     * Used by the joy get popup: cancel is close, onConfirm the general button and onWatchVideo the
     * twice button. The red pig popup's close is cancel and its sure button onConfirm.
     */
    public interface ButtonCallback {
        void onConfirm();

        void cancel();

        void onWatchVideo();
    }

    /**
     * Holds the activity and anchor until build. anchorView defaults to null, so setAnchorView
     * should be called before build, because every show method passes the anchor to
     * showAtLocation.
     */
    public static class Builder {
        private Activity activity;
        private View anchorView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAnchorView(View view) {
            anchorView = view;
            return this;
        }

        /**
         * Each call returns a fresh manager with no popups or callbacks. Separate managers share
         * no popup fields, only static state such as MainActivity.sAdMode and
         * MainPopupManager.blackMask.
         */
        public PopupManager build() {
            return new PopupManager(this, anchorView);
        }
    }
}
