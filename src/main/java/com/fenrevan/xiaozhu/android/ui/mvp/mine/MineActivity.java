/*
 * Shows the signed-in user's profile screen: masked phone, the user's own id as an invite code,
 * level, cashable money and a coin count derived from it, plus buttons that open withdraw, wallet,
 * invite, setup and feedback screens. onCreate binds the views and builds the presenter and popup
 * once. onResume asks the presenter for user info and wallet data each time the screen comes back.
 * The presenter answers through the UserInfoView callbacks, which fill the views and store phone,
 * money and havePayPwd for later clicks. A banner ad is loaded only when the package config turns
 * it on.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.UserInfoBean;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.feedback.FeedbackActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.inviteweb.InviteWebViewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.mybill.MyBillActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setpwd.SetPwdActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setup.SetupActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.wallet.WalletActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.withdraw.WithDrawActivity;

import ad.PangleAdLoader;
import app.ui.popup.PopupManager;
import app.presenter.user.UserInfoPresenter;
import app.presenter.user.UserInfoView;
import app.util.ActivityStack;
import app.util.LogUtils;
import app.util.NumberFormatUtils;
import app.util.PhoneUtils;
import app.util.ToastUtils;

public class MineActivity extends BaseActivity implements UserInfoView {
    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_invite_num)
    public TextView tvInviteNum;
    @BindView(R.id.btn_copy)
    public Button btnCopy;
    @BindView(R.id.ll_invite_code)
    public LinearLayout llInviteCode;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.iv_get_coin)
    public ImageView ivGetCoin;
    @BindView(R.id.tv_coin_num)
    public TextView tvCoinNum;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.ll_wallet)
    public LinearLayout llWallet;
    @BindView(R.id.ib_red_withdraw)
    public ImageButton ibRedWithdraw;
    @BindView(R.id.ib_wallet)
    public ImageButton ibWallet;
    @BindView(R.id.ib_invite)
    public ImageButton ibInvite;
    @BindView(R.id.ib_setup)
    public ImageButton ibSetup;
    @BindView(R.id.rl_mine)
    public RelativeLayout rlMine;
    @BindView(R.id.btn_more)
    public Button btnMore;
    @BindView(R.id.ll_menu)
    public LinearLayout llMenu;
    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;
    @BindView(R.id.ib_msg)
    public ImageButton ibMsg;

    /**
     * Created once in onCreate and used by loadData and by invite-code submission; its answers
     * arrive through showUserInfo, showWallet, onSuccess and onMessage.
     */
    public UserInfoPresenter presenter;
    /**
     * Anchored on rlMine, so it can only be built after ButterKnife has bound that field.
     */
    public PopupManager invitePopup;

    /**
     * Cached from the latest showUserInfo and showWallet calls and holding Java defaults until
     * then. A withdraw tap before the wallet arrives therefore sees money 0 and havePayPwd false,
     * and goes to password setup.
     */
    public String phone;
    public double money;
    public int level;
    public boolean havePayPwd=false;

    /**
     * Runs on every onResume, so returning from withdraw, setup or another screen refreshes the
     * data. The banner loads only when the package config is non-null and is_open_banner is
     * exactly 1; a null config or any other value leaves rlBanner as laid out.
     */
    private void loadData() {
        presenter.loadUserInfo(this,true);
        presenter.loadWallet(this,false);
        if (BaseApplication.getPackageConfig() != null) {
            if (BaseApplication.getPackageConfig().getIs_open_banner() == 1) {
                showBanner();
            }
        }
    }

    private void initPopup() {
        invitePopup = new PopupManager.Builder(MineActivity.this).setAnchorView(rlMine).build();

    }

    private void initPresenter() {
        presenter = new UserInfoPresenter(MineActivity.this);

    }

    private void initViews() {
        tvName.setText("我的");
        // Defaults to 1 when the activity is launched without the extra; start() always supplies
        // it.
        level = getIntent().getIntExtra("level", 1);
        tvLevel.setText(level + "");
        ibMsg.setVisibility(View.VISIBLE);
        // The coin card opens the coin statement.
        llWallet.setOnClickListener(view -> MyBillActivity.start(this));
    }

    /**
     * Builds a fresh loader on each call. onSuccess empties rlBanner before adding the ad view, so
     * repeated resumes keep at most one ad view inside it. Close and error leave the banner as it
     * is.
     */
    private void showBanner() {
        final PangleAdLoader adLoader = new PangleAdLoader.PangleAdLoaderBuilder(this)
                .build();
        adLoader.initAds();
        adLoader.loadBannerAd();
        adLoader.setBannerListener(new PangleAdLoader.AdListener() {
            @Override
            public void onSuccess(View view) {
                rlBanner.setVisibility(View.VISIBLE);
                rlBanner.removeAllViews();
                rlBanner.addView(view);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onError() {

            }

        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the init calls, because initPopup reads rlMine and
        // initViews writes tvName, tvLevel, ibMsg and llWallet, all null until bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        initPresenter();
        initPopup();
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @OnClick({R.id.btn_copy, R.id.ib_back, R.id.iv_get_coin, R.id.ib_red_withdraw, R.id.ib_wallet, R.id.ib_invite, R.id.ib_setup, R.id.ib_msg})
    public void onViewClicked(View view) {
        // Handles the eight ids that the view binding wires to this method; llWallet is not among
        // them and gets its own listener in initViews.
        switch (view.getId()) {
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvInviteNum shows at the time, which is the user id once
                // showUserInfo has run, or the layout's initial text before that.
                cmb.setPrimaryClip(ClipData.newPlainText("邀请码", tvInviteNum.getText()));
                ToastUtils.showShort(this, "已复制");
                break;
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
            case R.id.iv_get_coin:
                // The popup is created and shown on every tap, and the text callback is attached
                // each time as well.
                invitePopup.createInvitePopup();
                invitePopup.showInvitePopup();
                invitePopup.setTextCallback(new PopupManager.TextCallback() {
                    @Override
                    public void onSubmit(String text) {
                        // An invite code equal to the user's own id is rejected
                        if (text.equals(String.valueOf(BaseApplication.getLoginBean().getUserid()))) {
                            ToastUtils.showShort(MineActivity.this, "不可以邀请自己哦");
                        } else {
                            // Any other text, including an empty string, is passed to the
                            // presenter unchanged.
                            presenter.submitCode(MineActivity.this, false, text);
                        }
                    }

                    @Override
                    public void onAction() {
                    }
                });
                break;
            case R.id.ib_red_withdraw:
                // Uses the havePayPwd and money cached from the last showWallet call; both routes
                // receive the same money value.
                if (havePayPwd){
                    WithDrawActivity.start(this,money);
                }else {
                    SetPwdActivity.start(this,true,money);
                }

                break;
            case R.id.ib_wallet:
                WalletActivity.start(this);
                break;
            case R.id.ib_invite:
                // Opens the invite page only when a config exists and its invite URL is non-empty;
                // otherwise the tap does nothing.
                if (BaseApplication.getPackageConfig()!=null&&!TextUtils.isEmpty(BaseApplication.getPackageConfig().getInvite_url())){
                    InviteWebViewActivity.start(this,BaseApplication.getPackageConfig().getInvite_url(),"邀请好友");
                }

                break;
            case R.id.ib_setup:
                // phone stays null until showUserInfo has stored it.
                SetupActivity.start(this, phone, level);
                break;
            case R.id.ib_msg:
                FeedbackActivity.start(this);
                break;
            default:
                break;
        }
    }
    /**
     * Puts the level extra that initViews reads back, falling back to 1 when it is absent.
     */
    public static void start(Context context, int level) {
        Intent intent = new Intent(context, MineActivity.class);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A null bean is ignored, so the views keep whatever they showed before.
        if (bean != null) {
            tvPhone.setText(PhoneUtils.hidePhone(bean.getPhone()));
            tvInviteNum.setText(bean.getUserid() + "");
            // A recomuserid of 0 shows the get-coin icon, and any other value hides it; this is
            // checked again on every refresh.
            if (bean.getRecomuserid() == 0) {
                ivGetCoin.setVisibility(View.VISIBLE);
            } else {
                ivGetCoin.setVisibility(View.GONE);
            }
            phone=bean.getPhone();
        }
    }

    @Override
    public void showWallet(WalletBean bean) {
        if (bean != null) {
            LogUtils.debug("money++++",bean.getMoneyCanCash()+"");
            // Zero and negative amounts both show "0" for money and coins.
            if (bean.getMoneyCanCash() <= 0) {
                tvMoney.setText("0");
                tvCoinNum.setText("0");
            } else {
                // Example: money 1.5 shows as formatted money here and gives 15000 coins before
                // abbreviation below. The int cast drops any fractional coin and clamps at
                // Integer.MAX_VALUE, which money above about 214748.36 reaches.
                tvMoney.setText(NumberFormatUtils.formatTwoDecimalsNonZero(bean.getMoneyCanCash()));
                // Coin count is the cashable money times 10000
                tvCoinNum.setText(NumberFormatUtils.abbreviateInt((int) (bean.getMoneyCanCash() * 10000)));
            }
            // Stored whichever branch ran, so a negative amount is kept as is and passed on by the
            // withdraw button.
            money=bean.getMoneyCanCash();
            havePayPwd=bean.isHavePayPwd();

        }
    }

    @Override
    public void onSuccess() {
        // Hides the get-coin icon so the code entry can't be reopened here until showUserInfo
        // shows the icon again.
        ToastUtils.showShort(this, "恭喜你获得猪币奖励");
        ivGetCoin.setVisibility(View.GONE);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showShort(this, msg);
    }
}
