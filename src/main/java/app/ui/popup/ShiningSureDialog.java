/*
 * Shows a one-button confirmation popup with the same spinning glow and fading stars, a tip text
 * supplied by the caller, and an optional flow-ad slot. The constructor stores the PopupManager
 * and the tip. initViews caches the child views, and initEvents, which depends on those fields,
 * starts the animations, attaches the listeners, writes the tip and then decides the ad slot. The
 * slot appears only when the package config is non-null and getIs_open_flu() returns 1; a
 * PangleAdLoader is then built and AdCallback fills adLayout when an ad view arrives.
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
 * Confirmation popup with one button. Close and confirm both dismiss the video popup and then
 * report onVideo. The look and the ad gating are the same as in the other shining dialogs.
 */
public class ShiningSureDialog extends BasePopup {
    /**
     * Supplies the activity for animations and the ad loader, and the video popup and video
     * callback that both button listeners use.
     */
    private final PopupManager manager;
    /**
     * 提示文案
     */
    private final String tip;

    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private Button sureButton;
    private ImageButton cancelButton;
    private ImageView startWhite;
    private ImageView starYellow;
    /**
     * Its visibility is always set by initEvents, VISIBLE only on the getIs_open_flu() == 1 path
     * and GONE otherwise.
     */
    private FrameLayout adFrame;
    private ImageView outerImage;
    /**
     * Empty until AdCallback.onSuccess puts the loaded ad view into it.
     */
    private RelativeLayout adLayout;
    private ImageView  innerImage;

    public ShiningSureDialog(PopupManager manager, Context context, int width, int height, int startAnim, String tip) {
        super(context, width, height, startAnim);
        this.manager = manager;
        this.tip = tip;
    }


    @Override
    public void initViews() {
        // The lookups below search only this content view; an id missing from the layout leaves
        // its field null, and initEvents then throws on it.
        rootView = getContentView();

        shiningImage = rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        sureButton = rootView.findViewById(R.id.btn_sure);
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
        Animation rotateAnimation = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_rotate_yellow);
        // Overrides any easing from the resource, so the glow turns at one steady rate.
        LinearInterpolator lir = new LinearInterpolator(); // 不停顿
        rotateAnimation.setInterpolator(lir);
        //开始动画
        shiningImage.startAnimation(rotateAnimation);

        //透明动画
        Animation alphaWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_white);
        startWhite.startAnimation(alphaWhite);

        Animation alphaYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_yellow);
        starYellow.startAnimation(alphaYellow);

        // Both handlers dismiss the video popup and then call onVideo, so the cancel icon and the
        // confirm button end in the same state.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        sureButton.setOnClickListener(new ConfirmClickListener(this));

        // A null tip shows as empty text, because TextView.setText treats null as an empty string.
        tipText.setText(tip);

        // A null config hides the ad frame, the same as a config with ads turned off.
        if (BaseApplication.getPackageConfig() != null){
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1){
                adFrame.setVisibility(View.VISIBLE);
                ((AnimationDrawable) outerImage.getDrawable()).start();
                ((AnimationDrawable) innerImage.getDrawable()).start();
                // A new loader is built on every initEvents call. Only the AdCallback set on it
                // keeps a link back to this dialog.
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
        private final ShiningSureDialog dialog;

        public CancelClickListener(ShiningSureDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // This dismisses the window the manager holds as its video popup, not this object
            // directly. Dismissing happens before the callback so onVideo runs with the window
            // already gone.
            PopupManager.getVideoPopup(dialog.manager).getPopupWindow().dismiss();
            PopupManager.getVideoCallback(dialog.manager).onVideo();
        }
    }

    /**
     * Its body matches CancelClickListener. A change to the dismiss-then-callback order in one
     * should be made in the other too, or the two buttons will start to act differently.
     */
    private static class ConfirmClickListener implements View.OnClickListener {
        private final ShiningSureDialog dialog;

        public ConfirmClickListener(ShiningSureDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            PopupManager.getVideoPopup(dialog.manager).getPopupWindow().dismiss();
            PopupManager.getVideoCallback(dialog.manager).onVideo();
        }
    }

    /**
     * Only onSuccess changes the view. The empty onError and onClose keep the frame and its
     * spinning images as initEvents left them.
     */
    private static class AdCallback implements PangleAdLoader.FlowAdListener{
        private final ShiningSureDialog dialog;
        public AdCallback(ShiningSureDialog dialog){
            this.dialog = dialog;
        }
        @Override
        public void onSuccess(View adView) {
            getAdLayout(dialog).setVisibility(View.VISIBLE);
            // removeAllViews runs first, so a repeated onSuccess swaps in the new ad instead of
            // adding a second one. addView throws if adView still has a parent.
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
     * Lets the static AdCallback read the private adLayout of the dialog it holds.
     */
    private static RelativeLayout getAdLayout(ShiningSureDialog dialog){
        return dialog.adLayout;
    }
}
