/*
 * Reward popup with a rotating yellow shine, fading white and yellow stars, a tip line, close,
 * plain and double buttons, and an optional flow ad slot. The constructor keeps the tip text and
 * the recommend flag. initViews finds the views in the content view. initEvents relies on those
 * lookups: it starts the animations, binds a separate click handler to each of the three buttons
 * and applies the flags. The recommend flag shows or hides the badge and the double button
 * together, and unlike GetRewardDialog this class leaves the plain button's label as the layout
 * sets it. ShiningRewardAdListener fills the ad slot when the package config allows it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import ad.PangleAdLoader;
import app.ui.widget.BasePopup;

public class ShiningRewardDialog extends BasePopup {

    /**
     * Package-visible, so classes in this package that hold the dialog can read the manager.
     */
    final PopupManager popupManager;
    /**
     * 是否显示推荐标识
     */
    private final boolean showRecommend;
    /**
     * 提示内容
     */
    private final String tipContent;
    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private Button generalButton;
    private Button twiceButton;
    private ImageButton cancelButton;
    private ImageView starWhite;
    private ImageView starYellow;
    private FrameLayout advContainer;
    private ImageView outerImage;
    private RelativeLayout advLayout;
    private ImageView innerImage;
    private Button detailButton;
    private FrameLayout joyGetLayout;
    private LinearLayout buttonLayout;
    private ImageView recommendImage;

    public ShiningRewardDialog(PopupManager popupManager, Context context, int width, int height, int windowsStyle, String tipContent, boolean showRecommend) {
        super(context, width, height, windowsStyle);
        this.popupManager = popupManager;
        this.tipContent = tipContent;
        this.showRecommend = showRecommend;
    }

    /**
     * Static accessor so ShiningRewardAdListener in this package can put the loaded ad view into the
     * slot.
     */
    public static RelativeLayout getAdvLayout(ShiningRewardDialog dialog) {
        return dialog.advLayout;
    }

    @Override
    public void initViews() {
        rootView = getContentView();
        shiningImage = rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        generalButton = rootView.findViewById(R.id.btn_general);
        twiceButton = rootView.findViewById(R.id.btn_twice);
        cancelButton = rootView.findViewById(R.id.ib_cancel);
        starWhite = rootView.findViewById(R.id.iv_start_white);
        starYellow = rootView.findViewById(R.id.iv_star_yellow);
        advContainer = rootView.findViewById(R.id.fl_adv);
        outerImage = rootView.findViewById(R.id.iv_outer);
        advLayout = rootView.findViewById(R.id.rl_adv);
        innerImage = rootView.findViewById(R.id.iv_inner);
        detailButton = rootView.findViewById(R.id.btn_detail);
        joyGetLayout = rootView.findViewById(R.id.fl_joy_get);
        buttonLayout = rootView.findViewById(R.id.ll_btn);
        recommendImage = rootView.findViewById(R.id.iv_recommend);
    }

    @Override
    public void initEvents() {
        // Only the yellow shine gets a linear interpolator, which keeps its rotation at an even
        // speed. The star fades use whatever their resources define.
        Animation shiningAnimation = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_rotate_yellow);
        shiningAnimation.setInterpolator(new LinearInterpolator());
        shiningImage.startAnimation(shiningAnimation);

        Animation animWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_alpha_white);
        starWhite.startAnimation(animWhite);

        Animation animYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_alpha_yellow);
        starYellow.startAnimation(animYellow);
        // Each of the three buttons gets its own handler instance built around this dialog.
        cancelButton.setOnClickListener(new ShiningRewardCancelClick(this));
        generalButton.setOnClickListener(new ShiningRewardGeneralClick(this));
        twiceButton.setOnClickListener(new ShiningRewardTwiceClick(this));
        tipText.setText(tipContent);
        // True shows both the badge and the double button. False hides both, which leaves only the
        // plain button.
        if (showRecommend) { // 是否要显示推荐标识
            recommendImage.setVisibility(View.VISIBLE);
            twiceButton.setVisibility(View.VISIBLE);
        } else {
            recommendImage.setVisibility(View.GONE);
            twiceButton.setVisibility(View.GONE);
        }
        // A null config, or an open flag other than 1, hides the ad container and loads no ad.
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1) { // 是否要显示FLU
                advContainer.setVisibility(View.VISIBLE);
                // Both image drawables must be AnimationDrawable instances, or these casts throw a
                // ClassCastException.
                AnimationDrawable outerDrawable = (AnimationDrawable) outerImage.getDrawable();
                outerDrawable.start();
                AnimationDrawable innerDrawable = (AnimationDrawable) innerImage.getDrawable();
                innerDrawable.start();
                // Each initEvents call builds a new loader. The loader requests a flow ad with
                // false, and ShiningRewardAdListener is set as its flow listener afterwards.
                PangleAdLoader pangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(popupManager)).build();
                pangleAdLoader.initAds();
                pangleAdLoader.loadFlowAd(false);
                pangleAdLoader.setFlowListener(new ShiningRewardAdListener(this));
            } else {
                advContainer.setVisibility(View.GONE);
            }
        } else {
            advContainer.setVisibility(View.GONE);
        }

    }
}
