/*
 * Builds a one-button confirm popup that shows a message. initViews looks up the child views, and
 * initEvents, which needs them, starts a rotating shine and two star alpha animations. It wires
 * the close and sure buttons to handlers that both close the coin popup and call run, sets the
 * text, and may show the shared black mask. When the package config has getIs_open_flu() of 1, it
 * starts both glow frame animations and asks a new ad loader for an ad, which SureAdListener
 * places in adLayout.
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

class SureDialog extends BasePopup{

    /**
     * Package-private so SureCancelClick and SureConfirmClick can look up the coin popup and the
     * simple callback through PopupManager. It also supplies the activity used as context for the
     * animations and the ad loader.
     */
    final PopupManager manager;
    private final String message;

    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private Button sureButton;
    private ImageView outerGlow;
    private ImageView innerGlow;
    private FrameLayout adContainer;
    private ImageButton cancelButton;
    private ImageView whiteStar;
    private ImageView yellowStar;
    /**
     * Package-private so SureAdListener can fill it. It changes only when an ad loads
     * successfully; otherwise it keeps the layout's initial state.
     */
    RelativeLayout adLayout;

    SureDialog(PopupManager manager, Context context, int resource, int width, int height, String message) {
        super(context, resource, width, height);
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void initViews() {
        rootView = getContentView();

        shiningImage =rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        sureButton = rootView.findViewById(R.id.btn_sure);
        cancelButton = rootView.findViewById(R.id.ib_cancel);
        whiteStar = rootView.findViewById(R.id.iv_start_white);
        yellowStar = rootView.findViewById(R.id.iv_star_yellow);
        adContainer = rootView.findViewById(R.id.fl_adv);
        outerGlow = rootView.findViewById(R.id.iv_outer);
        adLayout = rootView.findViewById(R.id.rl_adv);
        innerGlow = rootView.findViewById(R.id.iv_inner);
    }

    @Override
    public void initEvents() {
        // Only the rotation is forced to a linear interpolator. The two star alpha animations
        // below keep whatever timing their own resources define.
        Animation shiningYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_rotate_yellow);
        shiningYellow.setInterpolator(new LinearInterpolator());
        shiningImage.startAnimation(shiningYellow);
        Animation shiningWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_white);
        whiteStar.startAnimation(shiningWhite);
        Animation shiningYellowStar = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_yellow);
        yellowStar.startAnimation(shiningYellowStar);
        // Both buttons end in the same dismiss and run.
        cancelButton.setOnClickListener(new SureCancelClick(this));
        sureButton.setOnClickListener(new SureConfirmClick(this));
        tipText.setText(message);

        // Unlike TipDialog, the black mask is shown only when isShowCoinFrame(manager) is also
        // true. A null mask is skipped either way.
        if(PopupManager.isShowCoinFrame(manager) && MainPopupManager.blackMask != null){
            MainPopupManager.blackMask.setVisibility(View.VISIBLE);
        }

        // A null package config, or any flag value other than 1, hides fl_adv and builds no
        // loader.
        if(BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_flu() == 1){
            // The outer and inner glow images must hold AnimationDrawable resources, or the two
            // casts below throw ClassCastException. The loader built after them lives only in a
            // local variable and is asked for an ad with false.
            adContainer.setVisibility(View.VISIBLE);
            ((AnimationDrawable) outerGlow.getDrawable()).start();
            ((AnimationDrawable) innerGlow.getDrawable()).start();
            PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(manager)).build();
            adLoader.initAds();
            adLoader.loadFlowAd(false);
            adLoader.setFlowListener(new SureAdListener(this));
        }else{
            adContainer.setVisibility(View.GONE);
        }
    }
}
