/*
 * Reward claim popup with rotating and fading shine layers, a tip line, close, plain claim and
 * double claim buttons, and an optional flow ad slot. Each of the three buttons dismisses the
 * manager's coin get popup and then calls a different method of its triple callback: close calls
 * onFirst, the double button calls onSecond and the plain button calls onThird. showTwiceButton
 * decides whether the double button and its badge appear, and which label the plain button gets.
 * initEvents also reads the manager's offline mode and the package config's open flag to decide on
 * the black mask and the ad slot.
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

/**
 * Coin reward popup with a plain claim button and an optional double claim button with a recommend
 * badge. It can also show the black mask and a flow ad slot.
 */
public class GetRewardDialog extends BasePopup {

    /**
     * Package-visible so the three button listeners can reach the coin get popup and the triple
     * callback.
     */
    final PopupManager popupManager;
    /**
     * 提示内容
     */
    private final String tipContent;
    /**
     * 是否显示2倍领取按钮
     */
    private final boolean showTwiceButton;
    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private LinearLayout getLayout;
    private Button generalButton;
    private Button twiceButton;
    private ImageView recommendImage;
    private ImageButton cancelButton;
    private ImageView starWhite;
    private ImageView starYellow;
    private FrameLayout advContainer;
    private ImageView outerImage;
    private RelativeLayout advLayout;
    private ImageView innerImage;

    public GetRewardDialog(PopupManager popupManager, Context context, int width, int height, int windowsStyle, String tipContent, boolean showTwiceButton) {
        super(context, width, height, windowsStyle);
        this.popupManager = popupManager;
        this.tipContent = tipContent;
        this.showTwiceButton = showTwiceButton;
    }

    /**
     * Static accessor through which GetRewardAdListener fills the ad slot once a flow ad loads.
     */
    public static RelativeLayout getAdvLayout(GetRewardDialog dialog) {
        return dialog.advLayout;
    }

    @Override
    public void initViews() {
        rootView = getContentView();
        shiningImage = rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        getLayout = rootView.findViewById(R.id.ll_get);
        generalButton = rootView.findViewById(R.id.btn_general);
        twiceButton = rootView.findViewById(R.id.btn_twice);
        recommendImage = rootView.findViewById(R.id.iv_recommend);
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
        // Only the yellow shine gets a linear interpolator, which keeps its rotation at an even
        // speed. The star fades use whatever interpolator their resources define.
        Animation shiningAnimation = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_rotate_yellow);
        shiningAnimation.setInterpolator(new LinearInterpolator());
        shiningImage.startAnimation(shiningAnimation);

        Animation animWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_alpha_white);
        starWhite.startAnimation(animWhite);

        Animation animYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_alpha_yellow);
        starYellow.startAnimation(animYellow);
        // Close also posts OfflineMsgEvent(true) after calling onFirst, which the plain and double
        // buttons do not do.
        cancelButton.setOnClickListener(new GetRewardOkListener(this));
        generalButton.setOnClickListener(new GetRewardGeneralListener(this));
        twiceButton.setOnClickListener(new GetRewardTwiceListener(this));
        tipText.setText(tipContent);
        // With true, the plain button gets the ordinary-claim label next to the double button.
        // With false, only one claim button is left, so it gets the shorter label.
        if (showTwiceButton) { // 是否显示2倍领取按钮
            twiceButton.setVisibility(View.VISIBLE);
            recommendImage.setVisibility(View.VISIBLE);
            generalButton.setText("普通领取");
        } else {
            twiceButton.setVisibility(View.GONE);
            recommendImage.setVisibility(View.GONE);
            generalButton.setText("领取");
        }
        // In offline mode the black mask is made visible if it has been set, and a null mask is
        // skipped. The dismiss listener of showCoinGetPopup hides it again.
        if (PopupManager.isOfflineMode(popupManager)) {
            // blackMask is a static field on MainPopupManager, so every popup instance reads the
            // same view.
            FrameLayout bannerContainer = MainPopupManager.blackMask;
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
        }
        // The ad slot needs a non-null config whose open flag equals 1. A null config, or a flag
        // such as 0, hides the container and loads nothing.
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1) { // 是否要显示FLU
                advContainer.setVisibility(View.VISIBLE);
                // These casts throw a ClassCastException unless both image drawables are
                // AnimationDrawable frame animations.
                AnimationDrawable outerDrawable = (AnimationDrawable) outerImage.getDrawable();
                outerDrawable.start();
                AnimationDrawable innerDrawable = (AnimationDrawable) innerImage.getDrawable();
                innerDrawable.start();
                // A new loader is created on every call. It requests loadFlowAd(false), and
                // GetRewardAdListener receives the result.
                PangleAdLoader pangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(popupManager)).build();
                pangleAdLoader.initAds();
                pangleAdLoader.loadFlowAd(false);
                pangleAdLoader.setFlowListener(new GetRewardAdListener(this));
            } else {
                advContainer.setVisibility(View.GONE);
            }
        } else {
            advContainer.setVisibility(View.GONE);
        }
    }
}
