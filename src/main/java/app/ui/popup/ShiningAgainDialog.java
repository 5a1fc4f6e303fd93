/*
 * Builds a popup with a spinning glow, two fading stars, a close icon, an "again" button and an
 * optional flow-ad slot. initViews caches the child views of the content view. initEvents reads
 * those fields, so it must run after initViews; it starts the animations, attaches the button
 * listeners and then decides the ad slot. The ad slot is shown only when the package config exists
 * and its getIs_open_flu() returns 1; in that case a PangleAdLoader is built and an AdCallback
 * moves the loaded ad view into adLayout.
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
 * Popup with close and "again" buttons. Both dismiss the manager's overtime popup. Close reports
 * onFirst and again reports onSecond on the coin callback. No tip text is set here.
 */
public class ShiningAgainDialog extends BasePopup {
    /**
     * Supplies the activity used to load animations and build the ad loader, and the overtime
     * popup and coin callback the listeners use, all read through PopupManager's static accessors.
     */
    private final PopupManager manager;

    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private Button againButton;
    private ImageButton cancelButton;
    private ImageView startWhite;
    private ImageView starYellow;
    /**
     * Container of the ad slot. Every branch of the config check in initEvents sets its
     * visibility, so the default in the layout never decides what is shown.
     */
    private FrameLayout adFrame;
    /**
     * initEvents casts this image's drawable to AnimationDrawable when ads are on, so the layout
     * must give it an animation-list drawable or the cast throws ClassCastException.
     */
    private ImageView outerImage;
    /**
     * Starts with whatever the layout holds and receives the loaded ad view in
     * AdCallback.onSuccess, through the static getAdLayout.
     */
    private RelativeLayout adLayout;
    private ImageView innerImage;

    public ShiningAgainDialog(PopupManager manager, Context context, int width, int height, int startAnim) {
        super(context, width, height, startAnim);
        this.manager = manager;
    }


    @Override
    public void initViews() {
        // Every lookup below searches only this inflated content view; an id not in that layout
        // leaves its field null, and initEvents then fails on it.
        rootView = getContentView();

        shiningImage = rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        againButton = rootView.findViewById(R.id.btn_again);
        cancelButton = rootView.findViewById(R.id.ib_cancel);
        startWhite = rootView.findViewById(R.id.iv_start_white);
        starYellow = rootView.findViewById(R.id.iv_star_yellow);
        adFrame = rootView.findViewById(R.id.fl_adv);
        outerImage = rootView.findViewById(R.id.iv_outer);
        innerImage = rootView.findViewById(R.id.iv_inner);
        adLayout = rootView.findViewById(R.id.rl_adv);
    }

    @Override
    public void initEvents() {
        //旋转动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_rotate_yellow);
        // Replaces any easing set in the resource, so the glow turns at a constant rate for the
        // whole animation.
        LinearInterpolator lir = new LinearInterpolator(); // 不停顿
        rotateAnimation.setInterpolator(lir);
        //开始动画
        shiningImage.startAnimation(rotateAnimation);

        //透明动画
        Animation alphaWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_white);
        // Each star gets its own Animation object from its own resource, so the white and yellow
        // fades run independently of each other and of the spin.
        startWhite.startAnimation(alphaWhite);

        Animation alphaYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_yellow);
        starYellow.startAnimation(alphaYellow);

        // Both listeners are static nested classes that get this dialog passed in. That field is
        // their only path to the manager.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        againButton.setOnClickListener(new AgainClickListener(this));

        // A null package config is handled like ads switched off: the frame is hidden and no
        // loader is created.
        if (BaseApplication.getPackageConfig() != null){
            // Only the value 1 turns the slot on. Any other value, such as 0, takes the else
            // branch and hides the frame.
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1){
                adFrame.setVisibility(View.VISIBLE);
                ((AnimationDrawable) outerImage.getDrawable()).start();
                ((AnimationDrawable) innerImage.getDrawable()).start();
                // The loader is only a local here. This class keeps no reference to it, only to
                // the AdCallback attached below.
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

    /**
     * Reads the private manager field of the dialog it is given, which Java allows because this
     * class is nested in the dialog.
     */
    private static class CancelClickListener implements View.OnClickListener {
        private final ShiningAgainDialog dialog;

        public CancelClickListener(ShiningAgainDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The window is dismissed before the callback, so onFirst runs with the overtime popup
            // already closed.
            PopupManager.getOvertimePopup(dialog.manager).getPopupWindow().dismiss();
            PopupManager.getCoinCallback(dialog.manager).onFirst();

        }
    }

    private static class AgainClickListener implements View.OnClickListener {
        private final ShiningAgainDialog dialog;

        public AgainClickListener(ShiningAgainDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The window is dismissed before onSecond, so whatever onSecond opens next does not
            // appear on top of this popup.
            PopupManager.getOvertimePopup(dialog.manager).getPopupWindow().dismiss();
            PopupManager.getCoinCallback(dialog.manager).onSecond();
        }
    }

    /**
     * Receives the loader's results. onError and onClose are empty, so those outcomes leave the
     * slot as initEvents set it up.
     */
    private static class AdCallback implements PangleAdLoader.FlowAdListener{
        private final ShiningAgainDialog dialog;
        public AdCallback(ShiningAgainDialog dialog){
            this.dialog = dialog;
        }
        @Override
        public void onSuccess(View adView) {
            getAdLayout(dialog).setVisibility(View.VISIBLE);
            // Clearing first makes a later onSuccess replace the earlier ad instead of stacking a
            // second one. addView also throws if adView already has a parent.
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
     * Static reader of the private adLayout, so the static AdCallback needs no other access to the
     * dialog.
     */
    private static RelativeLayout getAdLayout(ShiningAgainDialog dialog){
        return dialog.adLayout;
    }
}
