/*
 * Builds a tip popup with a message and two alternative action buttons. initViews looks up the
 * child views, and initEvents reads them, so it must follow. initEvents starts the shine and star
 * animations, wires the close, general and twice handlers, sets the text, shows the shared black
 * mask when one exists, and picks which action button appears. With getIs_open_flu() equal to 1 in
 * the package config, it also starts the glow animations and requests an ad, which TipAdListener
 * places in adLayout. Close and general both report onAccept; only twice reports onReject.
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

class TipDialog extends BasePopup{

    /**
     * Read by the three tip click handlers to find the sign popup and the sign callback, and used
     * here to get the activity for the animations and the ad loader.
     */
    final PopupManager manager;
    private final String tipMessage;
    /**
     * When true, only the twice button shows; when false, only the general button does. Either
     * way, exactly one action button appears next to close.
     */
    private final boolean showRecommend;

    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private Button generalButton;
    private Button twiceButton;
    private ImageView recommendBadge;
    private ImageView outerGlow;
    private ImageView innerGlow;
    private FrameLayout adContainer;
    private ImageButton cancelButton;
    private ImageView whiteStar;
    private ImageView yellowStar;
    /**
     * Package-private so TipAdListener can clear it and add the loaded ad view. It is left
     * untouched when no ad arrives.
     */
    RelativeLayout adLayout;

    TipDialog(PopupManager manager, Context context, int resource, int width, int height, String tipMessage, boolean showRecommend) {
        super(context, resource, width, height);
        this.manager = manager;
        this.tipMessage = tipMessage;
        this.showRecommend = showRecommend;
    }

    @Override
    public void initViews() {
        rootView = getContentView();

        shiningImage =rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        generalButton = rootView.findViewById(R.id.btn_general);
        twiceButton = rootView.findViewById(R.id.btn_twice);
        recommendBadge = rootView.findViewById(R.id.iv_recommend);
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
        // Only the rotating shine gets a forced linear interpolator. The white and yellow star
        // alpha animations keep the timing defined in their resources.
        Animation shiningYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_rotate_yellow);
        shiningYellow.setInterpolator(new LinearInterpolator());
        shiningImage.startAnimation(shiningYellow);
        Animation shiningWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_white);
        whiteStar.startAnimation(shiningWhite);
        Animation shiningYellowStar = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_yellow);
        yellowStar.startAnimation(shiningYellowStar);
        cancelButton.setOnClickListener(new TipCancelClick(this));
        generalButton.setOnClickListener(new TipGeneralClick(this));
        twiceButton.setOnClickListener(new TipTwiceClick(this));
        tipText.setText(tipMessage);
        // show the black mask again if one is attached
        if(MainPopupManager.blackMask != null) {
            MainPopupManager.blackMask.setVisibility(View.VISIBLE);
        }
        // For example, showRecommend true leaves twice visible and general GONE, so the user can
        // only reach onReject or close. False gives the reverse, and every path then ends in
        // onAccept.
        if(showRecommend){
            twiceButton.setVisibility(View.VISIBLE);
            generalButton.setVisibility(View.GONE);
        }else{
            twiceButton.setVisibility(View.GONE);
            generalButton.setVisibility(View.VISIBLE);
        }
        // A null config, or any flag other than 1, hides fl_adv and skips the loader. The two glow
        // casts require AnimationDrawable resources on iv_outer and iv_inner.
        if(BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_flu() == 1){
            adContainer.setVisibility(View.VISIBLE);
            ((AnimationDrawable) outerGlow.getDrawable()).start();
            ((AnimationDrawable) innerGlow.getDrawable()).start();
            // The loader is kept only in this local variable. Results reach the popup through
            // TipAdListener, which holds this dialog rather than the loader.
            PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(manager)).build();
            adLoader.initAds();
            adLoader.loadFlowAd(false);
            adLoader.setFlowListener(new TipAdListener(this));
        }else{
            adContainer.setVisibility(View.GONE);
        }
    }
}
