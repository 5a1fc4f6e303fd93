/*
 * Tip popup with a rotating yellow shine, fading white and yellow stars, a text line, a confirm
 * button, a close button and an optional flow ad slot. Both buttons do the same thing through
 * separate listeners: they dismiss the manager's joy popup and call onAction on its action
 * callback. initEvents uses the views found by initViews, so that order must hold. A flow ad is
 * loaded only when the package config exists and its open flag is 1.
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

public class ShiningTipDialog extends BasePopup {

    /**
     * Package-visible so the two button listeners can reach the joy popup and the action callback.
     */
    final PopupManager popupManager;
    /**
     * 提示文字
     */
    private final String tipContent;
    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private Button sureButton;
    private ImageButton cancelButton;
    private ImageView starWhite;
    private ImageView starYellow;
    private FrameLayout advContainer;
    private ImageView outerImage;
    private RelativeLayout advLayout;
    private ImageView innerImage;

    public ShiningTipDialog(PopupManager popupManager, Context context, int width, int height, int windowsStyle, String tipContent) {
        super(context, width, height, windowsStyle);
        this.popupManager = popupManager;
        this.tipContent = tipContent;
    }

    /**
     * Static accessor through which ShiningTipAdListener places a loaded ad view in the slot.
     */
    public static RelativeLayout getAdvLayout(ShiningTipDialog dialog) {
        return dialog.advLayout;
    }

    @Override
    public void initViews() {
        rootView = getContentView();
        shiningImage = rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        sureButton = rootView.findViewById(R.id.btn_sure);
        cancelButton = rootView.findViewById(R.id.ib_cancel);
        starWhite = rootView.findViewById(R.id.iv_start_white);
        starYellow = rootView.findViewById(R.id.iv_star_yellow);
        advContainer = rootView.findViewById(R.id.fl_adv);
        outerImage = rootView.findViewById(R.id.iv_outer);
        advLayout = rootView.findViewById(R.id.rl_adv);
        innerImage = rootView.findViewById(R.id.iv_inner);
    }

    @Override
    public void initEvents() {
        // The linear interpolator keeps the yellow shine turning at a steady rate.
        Animation shiningAnimation = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_rotate_yellow);
        shiningAnimation.setInterpolator(new LinearInterpolator());
        shiningImage.startAnimation(shiningAnimation);

        Animation animWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_alpha_white);
        starWhite.startAnimation(animWhite);

        Animation animYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_alpha_yellow);
        starYellow.startAnimation(animYellow);
        cancelButton.setOnClickListener(new ShiningTipCancelListener(this));
        sureButton.setOnClickListener(new ShiningTipSureListener(this));
        // tipContent is shown as given; the dialog does not check it for null or empty.
        tipText.setText(tipContent);

        // A missing config, or a flag value such as 0, hides the ad container without loading
        // anything.
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1) { // 是否要显示FLU
                advContainer.setVisibility(View.VISIBLE);
                // Both image drawables must be AnimationDrawable frame animations; anything else
                // throws a ClassCastException here.
                AnimationDrawable outerDrawable = (AnimationDrawable) outerImage.getDrawable();
                outerDrawable.start();
                AnimationDrawable innerDrawable = (AnimationDrawable) innerImage.getDrawable();
                innerDrawable.start();
                // Each call builds its own loader and requests a flow ad with false.
                // ShiningTipAdListener fills advLayout on success and ignores error and close
                // events.
                PangleAdLoader pangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(popupManager)).build();
                pangleAdLoader.initAds();
                pangleAdLoader.loadFlowAd(false);
                pangleAdLoader.setFlowListener(new ShiningTipAdListener(this));
            } else {
                advContainer.setVisibility(View.GONE);
            }
        } else {
            advContainer.setVisibility(View.GONE);
        }
    }
}
