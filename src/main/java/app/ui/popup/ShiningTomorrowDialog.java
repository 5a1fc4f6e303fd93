/*
 * Sets up an animated popup with a close icon, a "tomorrow" button and an ad slot that the package
 * config turns on or off. initViews caches the views from the content view. initEvents reads those
 * fields, so it must come after initViews; it starts a linear rotation and two fades and attaches
 * both button listeners. It then either hides the ad frame or starts the frame animations and
 * requests an ad through a PangleAdLoader. A loaded ad view arrives in AdCallback.onSuccess and
 * goes into adLayout through the static getAdLayout.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import ad.PangleAdLoader;
import app.ui.widget.BasePopup;

/**
 * Popup with close and "tomorrow" buttons. Both dismiss the manager's overtime-next popup and
 * report onAction on the one-action callback. The tip view is looked up but no text is set on it
 * here.
 */
public class ShiningTomorrowDialog extends BasePopup {
    /**
     * Supplies the activity for animations and the ad loader, and the overtime-next popup and
     * one-action callback the listeners use.
     */
    private final PopupManager manager;

    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private Button tomorrowButton;
    private ImageButton cancelButton;
    private ImageView startWhite;
    private ImageView starYellow;
    /**
     * Always given a visibility by initEvents: VISIBLE when getIs_open_flu() returns 1, GONE when
     * it returns anything else or when the config is null.
     */
    private FrameLayout adFrame;
    private ImageView outerImage;
    /**
     * Filled only by AdCallback.onSuccess, which replaces any view already in it.
     */
    private RelativeLayout adLayout;
    private ImageView innerImage;

    public ShiningTomorrowDialog(PopupManager manager, Context context, int width, int height, int startAnim) {
        super(context, width, height, startAnim);
        this.manager = manager;
    }


    @Override
    public void initViews() {
        // Each lookup below searches only this content view. An id missing from the layout leaves
        // a null field, and initEvents fails on it.
        rootView = getContentView();

        shiningImage = rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        tomorrowButton = rootView.findViewById(R.id.btn_tomorrow);
        cancelButton = rootView.findViewById(R.id.ib_cancel);
        startWhite = rootView.findViewById(R.id.iv_start_white);
        starYellow = rootView.findViewById(R.id.iv_star_yellow);
        adFrame = rootView.findViewById(R.id.fl_adv);
        outerImage = rootView.findViewById(R.id.iv_outer);
        adLayout = rootView.findViewById(R.id.rl_adv);
        innerImage = rootView.findViewById(R.id.iv_inner);
    }

    @Override
    public void initEvents() {
        //旋转动画
        Animation rotateAnim = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_rotate_yellow);
        // Takes the place of any easing from the resource, so the glow turns at an even rate.
        LinearInterpolator lir = new LinearInterpolator(); // 不停顿
        rotateAnim.setInterpolator(lir);
        //开始动画
        shiningImage.startAnimation(rotateAnim);

        //透明动画
        Animation alphaWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_white);
        // Each star has its own Animation object loaded from its own resource, so the two fades do
        // not share timing state.
        startWhite.startAnimation(alphaWhite);

        Animation alphaYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_yellow);
        starYellow.startAnimation(alphaYellow);

        // Both listeners get this dialog and read its private manager field. Being static nested
        // classes, they keep no other link to the dialog.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        tomorrowButton.setOnClickListener(new TomorrowClickListener(this));

        // Without a package config there is no ad: the frame is hidden and no loader is built.
        if (BaseApplication.getPackageConfig() != null){
            // Only 1 turns ads on. Any other value, including 0, hides the frame.
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1){
                adFrame.setVisibility(View.VISIBLE);
                ((AnimationDrawable) outerImage.getDrawable()).start();
                ((AnimationDrawable) innerImage.getDrawable()).start();
                // A fresh loader is made on each call. This class never stores it, only the
                // AdCallback set on it.
                PangleAdLoader pangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(manager)).build();
                pangleAdLoader.initAds();
                pangleAdLoader.loadFlowAd(false);
                pangleAdLoader.setFlowListener(new AdCallback(this));
            }else {
                adFrame.setVisibility(View.GONE);
            }
        }else {
            adFrame.setVisibility(View.GONE);
        }
    }

    private static class CancelClickListener implements View.OnClickListener {
        private final ShiningTomorrowDialog dialog;

        public CancelClickListener(ShiningTomorrowDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // This dismisses the window the manager holds as its overtime-next popup. It happens
            // before onAction, so the callback runs with that window already gone.
            PopupManager.getOvertimeNextPopup(dialog.manager).getPopupWindow().dismiss();
            PopupManager.getOneActionCallback(dialog.manager).onAction();
        }
    }

    /**
     * Does exactly what CancelClickListener does, so the two buttons end in the same state. Keep
     * their bodies in step when changing either.
     */
    private static class TomorrowClickListener implements View.OnClickListener {
        private final ShiningTomorrowDialog dialog;

        public TomorrowClickListener(ShiningTomorrowDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            PopupManager.getOvertimeNextPopup(dialog.manager).getPopupWindow().dismiss();
            PopupManager.getOneActionCallback(dialog.manager).onAction();
        }
    }

    /**
     * Only onSuccess touches the UI. A failed or closed ad leaves the frame showing with its
     * animations running.
     */
    private static class AdCallback implements PangleAdLoader.FlowAdListener {
        private final ShiningTomorrowDialog dialog;

        public AdCallback(ShiningTomorrowDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(View adView) {
            getAdLayout(dialog).setVisibility(View.VISIBLE);
            // Clearing before adding means a second successful load replaces the first ad rather
            // than stacking it. addView throws if adView already has a parent.
            getAdLayout(dialog).removeAllViews();
            getAdLayout(dialog).addView(adView);
        }

        @Override
        public void onError() {

        }

        @Override
        public void onClose() {

        }
    }

    /**
     * Static access to the private adLayout, used by the static AdCallback.
     */
    private static RelativeLayout getAdLayout(ShiningTomorrowDialog dialog) {
        return dialog.adLayout;
    }
}
