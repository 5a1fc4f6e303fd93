/*
 * Shows the guide's coin reward popup. initViews finds the views in the inflated content.
 * initEvents then starts two rotating shine animations, wires the confirm button to
 * CoinButtonListener and prints the reward amount taken from coinInfo. initEvents reads the view
 * fields, so it depends on initViews having run first.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.guide;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BaseCoinInfoBean;

import app.ui.widget.BasePopup;

import java.math.BigDecimal;

public class CoinPopup extends BasePopup {

    /**
     * Owning activity; CoinButtonListener reaches the presenter and coinPopup through this field.
     */
    public final GuideActivity activity;
    /**
     * Reward data: the amount text is read from it here, and CoinButtonListener reads the coin id
     * it sends to the exchange.
     */
    public final BaseCoinInfoBean coinInfo;
    public ImageView carImage;
    public View popupView;
    public ImageView headImage;
    public ImageView shiningImage;
    public ImageView shiningWhiteImage;
    public TextView levelTitleText;
    public ImageView levelBgImage;
    public TextView coinNumText;
    public TextView levelText;
    public Button confirmButton;
    public RelativeLayout upLayout;

    public CoinPopup(GuideActivity activity, Context context, int resId, int width, int height, BaseCoinInfoBean coinInfoBean) {
        super(context, resId, width, height);
        this.activity = activity;
        this.coinInfo = coinInfoBean;
    }

    @Override
    public void initEvents() {
        // LinearInterpolator keeps the rotation speed even, so the spin has no easing at its start
        // or end.
        Animation shiningTurn = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_yellow);
        shiningTurn.setInterpolator(new LinearInterpolator());
        shiningImage.startAnimation(shiningTurn);
        Animation shiningTurn2 = AnimationUtils.loadAnimation(activity, R.anim.shining_rotate_white);
        shiningTurn2.setInterpolator(new LinearInterpolator());
        shiningWhiteImage.startAnimation(shiningTurn2);
        confirmButton.setOnClickListener(new CoinButtonListener(this));
        // money's decimal form is scaled by 10000 and truncated toward zero. For example, 0.01234
        // becomes 123.4 and is shown as 123.
        int coinNum = BigDecimal.valueOf(coinInfo.getMoney()).movePointRight(4).intValue();
        coinNumText.setText("恭喜获得+" + coinNum + "猪币");
    }

    @Override
    public void initViews() {
        // findViewById returns null for an id absent from the layout, so every id below must exist
        // in the popup layout.
        popupView = getContentView();
        upLayout = (RelativeLayout) popupView.findViewById(R.id.rl_up);
        headImage = (ImageView) popupView.findViewById(R.id.iv_head);
        levelTitleText = (TextView) popupView.findViewById(R.id.tv_level_title);
        shiningImage = (ImageView) popupView.findViewById(R.id.iv_shining);
        shiningWhiteImage = (ImageView) popupView.findViewById(R.id.iv_shining_white);
        carImage = (ImageView) popupView.findViewById(R.id.iv_car);
        levelBgImage = (ImageView) popupView.findViewById(R.id.iv_level_bg);
        levelText = (TextView) popupView.findViewById(R.id.tv_level);
        coinNumText = (TextView) popupView.findViewById(R.id.tv_coin_num);
        confirmButton = (Button) popupView.findViewById(R.id.btn_general);
    }


}
