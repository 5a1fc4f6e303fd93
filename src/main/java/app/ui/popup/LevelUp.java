/*
 * Builds and fills the level-up popup. initViews looks up the child views in the content view.
 * initEvents reads those fields, so it must run after initViews; it starts two spinning shine
 * animations, binds three click listeners, fills in the level, car image and coin text, and
 * decides whether the recommended extra button shows. When the package config reports
 * getIs_open_flu() of 1, it also starts the two glow frame animations and requests an ad, which
 * LevelUpAdListener places in adLayout. The manager and adLayout fields are package-private so
 * those helper classes can reach them.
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
import com.bumptech.glide.Glide;

class LevelUp extends BasePopup{

    /**
     * The three click listeners use this to ask PopupManager for the unlock popup and the level-up
     * callback. It also supplies the activity used as context for the animations, Glide and the ad
     * loader.
     */
    final PopupManager manager;
    private final int level;
    /**
     * Appended directly after the level in the title. Java string concatenation turns a null
     * suffix into the word null, so level 3 with a null suffix shows LV.3null.
     */
    private final String levelSuffix;
    private final String imageUrl;
    private final int coinReward;
    /**
     * Decides whether the twice button and the recommend badge are shown. The general button is
     * never touched here, so it keeps whatever visibility the layout gives it.
     */
    private final boolean showRecommend;

    private View rootView;
    private ImageView levelBg;
    private ImageView headImage;
    private TextView levelTitle;
    private ImageView carImage;
    private ImageButton cancelButton;
    private ImageView outerGlow;
    private ImageView yellowShining;
    private ImageView whiteShining;
    private ImageView innerGlow;
    private ImageView recommendBadge;
    private RelativeLayout upLayout;
    /**
     * Package-private because LevelUpAdListener clears it and adds the loaded ad view. Until an ad
     * succeeds, it keeps the state the layout gives it.
     */
    RelativeLayout adLayout;
    private LinearLayout menuLayout;
    private TextView levelText;
    private Button generalButton;
    private TextView coinNum;
    private Button twiceButton;
    private FrameLayout adContainer;

    LevelUp(PopupManager manager, Context context, int resource, int width, int height, int level, String levelSuffix, String imageUrl, int coinReward, boolean showRecommend) {
        super(context, resource, width, height);
        this.manager = manager;
        this.level = level;
        this.levelSuffix = levelSuffix;
        this.imageUrl = imageUrl;
        this.coinReward = coinReward;
        this.showRecommend = showRecommend;
    }

    @Override
    public void initViews(){
        // Every lookup below searches this inflated content view. An id that is not in the layout
        // leaves its field null, and that only fails later, when initEvents dereferences the
        // field.
        rootView = getContentView();

        cancelButton = rootView.findViewById(R.id.ib_cancel);
        levelText = rootView.findViewById(R.id.tv_level);
        carImage = rootView.findViewById(R.id.iv_car);
        generalButton = rootView.findViewById(R.id.btn_general);
        twiceButton = rootView.findViewById(R.id.btn_twice);
        coinNum = rootView.findViewById(R.id.tv_coin_num);
        yellowShining = rootView.findViewById(R.id.iv_shining);
        whiteShining = rootView.findViewById(R.id.iv_shining_white);
        upLayout = rootView.findViewById(R.id.rl_up);
        headImage = rootView.findViewById(R.id.iv_head);
        levelTitle = rootView.findViewById(R.id.tv_level_title);
        levelBg = rootView.findViewById(R.id.iv_level_bg);
        menuLayout = rootView.findViewById(R.id.ll_menu);
        recommendBadge = rootView.findViewById(R.id.iv_recommend);
        outerGlow = rootView.findViewById(R.id.iv_outer);
        adLayout = rootView.findViewById(R.id.rl_adv);
        innerGlow = rootView.findViewById(R.id.iv_inner);
        adContainer = rootView.findViewById(R.id.fl_adv);
    }

    @Override
    public void initEvents() {
        // setInterpolator replaces any interpolator defined in the animation resource, so each
        // shine turns at an even speed with no easing at the ends.
        Animation shiningYellow = AnimationUtils.loadAnimation(PopupManager.getActivity(this.manager), R.anim.shining_rotate_yellow);
        shiningYellow.setInterpolator(new LinearInterpolator());
        this.yellowShining.startAnimation(shiningYellow);
        Animation shiningWhite = AnimationUtils.loadAnimation(PopupManager.getActivity(this.manager), R.anim.shining_rotate_white);
        shiningWhite.setInterpolator(new LinearInterpolator());
        this.whiteShining.startAnimation(shiningWhite);
        this.generalButton.setOnClickListener(new LevelUpGeneralClick(this));
        this.twiceButton.setOnClickListener(new LevelUpTwiceClick(this));
        this.cancelButton.setOnClickListener(new LevelUpCancelClick(this));
        // With level 12 and suffix s, the title reads LV.12s, while levelText shows only the bare
        // number 12.
        this.levelTitle.setText("LV." + this.level + this.levelSuffix);
        this.levelText.setText(this.level + "");
        // Glide loads imageUrl in the background and shows it in carImage once ready; the request
        // is tied to the activity passed to with.
        Glide.with(PopupManager.getActivity(this.manager)).load(this.imageUrl).into(this.carImage);
        // The coin line puts coinReward between two fixed strings, so a reward of 50 shows the
        // number 50 in the middle of the text.
        this.coinNum.setText("恭喜获得+" + this.coinReward + "猪币");
        // When true, both the twice button and its badge appear; when false, both are GONE,
        // leaving only the cancel and general buttons.
        if(this.showRecommend){
            this.twiceButton.setVisibility(View.VISIBLE);
            this.recommendBadge.setVisibility(View.VISIBLE);
        }else{
            this.twiceButton.setVisibility(View.GONE);
            this.recommendBadge.setVisibility(View.GONE);
        }
        // The ad block needs both a non-null config and a flag of exactly 1. A null config or any
        // other value hides fl_adv and never builds a loader. The glow images must hold
        // AnimationDrawable resources, or the casts below throw ClassCastException.
        if(BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_flu() == 1){
            this.adContainer.setVisibility(View.VISIBLE);
            ((AnimationDrawable) this.outerGlow.getDrawable()).start();
            ((AnimationDrawable) this.innerGlow.getDrawable()).start();
            // A new loader is built on every initEvents call and held only in this local variable.
            // LevelUp passes true to loadFlowAd, while the other popups here pass false.
            PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(PopupManager.getActivity(this.manager)).build();
            adLoader.initAds();
            adLoader.loadFlowAd(true);
            adLoader.setFlowListener(new LevelUpAdListener(this));
        }else{
            this.adContainer.setVisibility(View.GONE);
        }
    }
}
