/*
 * Builds a tip popup with a general button, a twice button that the caller can hide, the shared
 * glow and star animations, and an ad slot. The constructor fixes manager, tip and showTwice.
 * initEvents starts the animations, attaches the three listeners, writes the tip, shows or hides
 * the twice button and its recommend image, and decides the ad slot from the package config. The
 * listener classes and the ad listener are declared outside this class and receive this dialog,
 * which exposes the package-private manager field and the public static getAdLayout.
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

public class ShiningTwiceDialog extends BasePopup {
    /**
     * Package-private rather than private, so any class in app.ui.popup can read it. It also
     * supplies the activity for animations and for the ad loader.
     */
    final PopupManager manager;
    /**
     * 提示文案
     */
    private final String tip;

    /**
     * True shows twiceButton and recommendImage. False sets both to GONE, so they take no layout
     * space. generalButton is never hidden either way.
     */
    private final boolean showTwice;

    private View rootView;
    private ImageView shiningImage;
    private TextView tipText;
    private LinearLayout buttonLayout;
    private Button generalButton;
    private Button twiceButton;
    private ImageView recommendImage;
    private ImageButton cancelButton;
    private ImageView startWhite;
    private ImageView starYellow;
    private FrameLayout adFrame;
    private ImageView outerImage;
    private RelativeLayout adLayout;
    private ImageView  innerImage;

    public ShiningTwiceDialog(PopupManager manager, Context context, int width, int height, int startAnim, String tip, boolean showTwice) {
        super(context, width, height, startAnim);
        this.manager = manager;
        this.tip = tip;
        this.showTwice = showTwice;
    }

    /**
     * Public static accessor for the private adLayout, the container meant to hold a loaded ad
     * view. Within this class it is the only way code outside can reach that container.
     */
    public static RelativeLayout getAdLayout(ShiningTwiceDialog dialog) {
        return dialog.adLayout;
    }

    /**
     * initEvents uses every field assigned here, so this must run first. An id missing from the
     * layout leaves its field null, and initEvents then throws.
     */
    @Override
    public void initViews() {
        rootView = getContentView();

        shiningImage = rootView.findViewById(R.id.iv_shining);
        tipText = rootView.findViewById(R.id.tv_tip);
        buttonLayout = rootView.findViewById(R.id.ll_btn);
        generalButton = rootView.findViewById(R.id.btn_general);
        twiceButton = rootView.findViewById(R.id.btn_twice);
        recommendImage = rootView.findViewById(R.id.iv_recommend);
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
        // Overrides any easing from the resource, so the glow spins at a constant rate.
        LinearInterpolator lir = new LinearInterpolator(); // 不停顿
        rotateAnimation.setInterpolator(lir);
        //开始动画
        shiningImage.startAnimation(rotateAnimation);

        //透明动画
        Animation alphaWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_white);
        startWhite.startAnimation(alphaWhite);

        Animation alphaYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(manager), R.anim.shining_alpha_yellow);
        starYellow.startAnimation(alphaYellow);

        // All three listeners are attached even when showTwice is false. The hidden twice button
        // still has its listener but cannot be tapped while GONE.
        cancelButton.setOnClickListener(new ShiningTwiceCancelListener(this));
        generalButton.setOnClickListener(new ShiningTwiceGeneralListener(this));
        twiceButton.setOnClickListener(new ShiningTwiceTwiceListener(this));

        tipText.setText(tip);

        // Example: with showTwice false, only the general button and the cancel icon can be
        // tapped.
        if (showTwice) {
            twiceButton.setVisibility(View.VISIBLE);
            recommendImage.setVisibility(View.VISIBLE);
        } else {
            twiceButton.setVisibility(View.GONE);
            recommendImage.setVisibility(View.GONE);
        }
        // A null config is handled like ads switched off, and the frame is hidden.
        if (BaseApplication.getPackageConfig() != null){
            // Only 1 enables the slot. The frame images must hold AnimationDrawables, since they
            // are cast before starting.
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1){
                adFrame.setVisibility(View.VISIBLE);
                ((AnimationDrawable) outerImage.getDrawable()).start();
                ((AnimationDrawable) innerImage.getDrawable()).start();
                // The loader lives only in this method. The dialog keeps no reference to it beyond
                // the listener passed to it.
                PangleAdLoader pangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(manager)).build();
                pangleAdLoader.initAds();
                pangleAdLoader.loadFlowAd(false);
                pangleAdLoader.setFlowListener(new ShiningTwiceAdListener(this));
            }else {
                adFrame.setVisibility(View.GONE);
            }
        }else {
            adFrame.setVisibility(View.GONE);
        }
    }

}
