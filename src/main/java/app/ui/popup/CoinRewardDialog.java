/*
 * Coin reward popup that shows a fetched image, a congratulation line with the item name, two
 * rotating shine layers and an optional flow ad slot. The constructor stores the image address and
 * item name. initViews looks the views up, and initEvents, which relies on those lookups, starts
 * the animations, binds the single button and fills in the content. The ad slot is shown only when
 * the package config exists and its open flag equals 1. In that case a new PangleAdLoader loads a
 * flow ad, and CoinRewardAdListener places it into advLayout.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import ad.PangleAdLoader;
import app.ui.widget.BasePopup;
import com.bumptech.glide.Glide;

public class CoinRewardDialog extends BasePopup {

    /**
     * Package-visible so CoinRewardCancelListener can dismiss the manager's popup and reach its
     * callback.
     */
    final PopupManager popupManager;
    /**
     * 图片地址
     */
    private final String imageUrl;
    /**
     * 获得物品的名称
     */
    private final String coinName;
    private View rootView;
    private RelativeLayout upLayout;
    private ImageView headImage;
    private ImageView shiningImage;
    private ImageView shiningWhite;
    private ImageView carImage;
    private TextView coinNameText;
    private Button generalButton;
    private FrameLayout advContainer;
    private ImageView outerImage;
    private RelativeLayout advLayout;
    private ImageView innerImage;

    public CoinRewardDialog(PopupManager popupManager, Context context, int width, int height, int windowsStyle, String imageUrl, String coinName) {
        super(context, width, height, windowsStyle);
        this.popupManager = popupManager;
        this.imageUrl = imageUrl;
        this.coinName = coinName;
    }

    /**
     * Static accessor through which CoinRewardAdListener puts the loaded ad view into the slot.
     */
    public static RelativeLayout getAdvLayout(CoinRewardDialog dialog) {
        return dialog.advLayout;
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
        advContainer = rootView.findViewById(R.id.fl_adv);
        outerImage = rootView.findViewById(R.id.iv_outer);
        advLayout = rootView.findViewById(R.id.rl_adv);
        innerImage = rootView.findViewById(R.id.iv_inner);
    }

    @Override
    public void initEvents() {

        // Both shine layers get a linear interpolator, so each rotation runs at an even speed.
        Animation shiningAnimation = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_rotate_yellow);
        shiningAnimation.setInterpolator(new LinearInterpolator());
        shiningImage.startAnimation(shiningAnimation);

        Animation shiningWhiteAnimation = AnimationUtils.loadAnimation(PopupManager.getActivity(popupManager), R.anim.shining_rotate_white);
        shiningWhiteAnimation.setInterpolator(new LinearInterpolator());
        shiningWhite.startAnimation(shiningWhiteAnimation);

        generalButton.setOnClickListener(new CoinRewardCancelListener(this));

        // Glide loads imageUrl into carImage asynchronously, bound to the activity's lifecycle.
        Glide.with(PopupManager.getActivity(popupManager)).load(imageUrl).into(carImage);

        coinNameText.setText("恭喜获得" + coinName);
        // A null config, or any open flag other than 1 such as 0, hides the whole ad container.
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_flu() == 1) { // 是否要显示FLU
                advContainer.setVisibility(View.VISIBLE);
                // The cast requires the drawables of outerImage and innerImage to be
                // AnimationDrawable resources; anything else throws a ClassCastException.
                AnimationDrawable outerDrawable = (AnimationDrawable) outerImage.getDrawable();
                outerDrawable.start();
                AnimationDrawable innerDrawable = (AnimationDrawable) innerImage.getDrawable();
                innerDrawable.start();
                // A fresh loader is built on each call. loadFlowAd gets true here, while the other
                // reward popups pass false.
                PangleAdLoader pangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(popupManager)).build();
                pangleAdLoader.initAds();
                pangleAdLoader.loadFlowAd(true);
                pangleAdLoader.setFlowListener(new CoinRewardAdListener(this));
            } else {
                advContainer.setVisibility(View.GONE);
            }
        } else {
            advContainer.setVisibility(View.GONE);
        }
    }
}
