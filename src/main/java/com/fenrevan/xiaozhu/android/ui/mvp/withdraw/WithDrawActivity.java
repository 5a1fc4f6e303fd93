/*
 * Lets the user pick a withdrawal amount from a three-column grid, choose Alipay or WeChat as the
 * payout account, and submit it with a payment password in a popup. onCreate builds the list,
 * presenter and adapter in order, then initData reads the balance passed to start and asks the
 * presenter for the amount options. The presenter answers through the WithdrawView callbacks
 * (showWithdraws, showUserInfo, onMessage, onWithdrawSuccess). Each onResume reloads user info,
 * which lands in showUserInfo and resets the payout choice to WeChat. WeChat binding goes out
 * through sendWxAuth and comes back as a "bindWX2" broadcast that wxReceiver forwards to the
 * presenter.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.withdraw;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.UserInfoBean;
import com.fenrevan.xiaozhu.android.bean.WithdrawBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.bindalipay.BindAlipayActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.withdrawhistory.WithdrawHistoryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.adapter.WithdrawAdapter;
import app.withdraw.WithdrawPresenter;
import app.withdraw.WithdrawView;
import app.ui.widget.BasePopup;
import app.util.ActivityStack;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the adapter's item-click callback and the presenter's view interface, so the
 * same instance is handed to WithdrawAdapter and WithdrawPresenter.
 */
public class WithDrawActivity extends BaseActivity implements WithdrawAdapter.OnWithdrawItemClickListener, WithdrawView {

    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_coin)
    public TextView tvCoin;
    @BindView(R.id.btn_withdraw_history)
    public Button btnWithdrawHistory;
    @BindView(R.id.fl_ali)
    public LinearLayout flAli;
    @BindView(R.id.fl_wx)
    public LinearLayout flWx;
    @BindView(R.id.rv_withdraw_list)
    public RecyclerView rvWithdrawList;
    @BindView(R.id.tv_withdraw_tip)
    public TextView tvWithdrawTip;
    @BindView(R.id.btn_withdraw)
    public Button btnWithdraw;
    @BindView(R.id.fl_withdraw)
    public FrameLayout flWithdraw;
    @BindView(R.id.tv_ali)
    public TextView tvAli;
    @BindView(R.id.fl_type_ali)
    public FrameLayout flTypeAli;
    @BindView(R.id.tv_wx)
    public TextView tvWx;
    @BindView(R.id.fl_type_wx)
    public FrameLayout flTypeWx;

    public WithdrawPresenter presenter;
    public List<WithdrawBean> withdrawList;
    public WithdrawAdapter adapter;
    /**
     * Balance read from the "money" extra in initData; the submit check compares amounts against
     * it directly, and item points are compared against it times 10000.
     */
    public double money;
    /**
     * Refers to the password field of the latest pay popup, assigned in that popup's initViews;
     * showPopupWithDim focuses it.
     */
    public EditText pwdInput;
    public BasePopup payPopup;
    public RxPermissions permissions;

    /**
     * Set only by switchPayType from the account shown on the selected tab; the popup's pay button
     * refuses to submit while it is false.
     */
    public boolean accountBound = false;

    /**
     * Latest info from showUserInfo; switchPayType changes nothing while it is null.
     */
    public UserInfoBean userInfo;

    /**
     * Builds a new popup on every call and replaces payPopup, then shows it dimmed; the pay button
     * checks the bound account, the selection and the balance before calling presenter.withdraw.
     */
    private void showPayPopup() {
        payPopup = new BasePopup(this, R.layout.layout_pop_pay_pwd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

            public Button cancelButton;
            public Button payButton;

            @Override
            public void initViews() {
                View view = getContentView();
                cancelButton = view.findViewById(R.id.iv_account_cancel);
                pwdInput = view.findViewById(R.id.et_pwd);
                payButton = view.findViewById(R.id.btn_account_pay);
            }

            @Override
            public void setupPopup() {
                super.setupPopup();
                // Undoes the alpha and FLAG_DIM_BEHIND that showPopupWithDim set, so the activity
                // window does not stay dimmed however the popup is dismissed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = WithDrawActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        WithDrawActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        WithDrawActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }

            @Override
            public void initEvents() {
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payPopup.getPopupWindow().dismiss();
                    }
                });
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pwd = pwdInput.getText().toString().trim();
                        if (!accountBound) {
                            ToastUtils.showShort(WithDrawActivity.this, "请先绑定收款账号");
                        } else {
                            KeyboardUtils.hideKeyboard(WithDrawActivity.this);
                            WithdrawBean bean = null;
                            // Takes the first checked item; onWithdrawItemChecked clears all
                            // others before checking one, so this is the user's current choice.
                            for (WithdrawBean wb : withdrawList) {
                                if (wb.isChecked()) {
                                    bean = wb;
                                    break;
                                }
                            }
                            if (bean == null) {
                                ToastUtils.showShort(WithDrawActivity.this, "请选择提现的金额");
                            } else {
                                // Compares in the same unit as the balance, e.g. 10.0 against a
                                // balance of 8.5 is rejected; the amount goes to the presenter as
                                // text, so 10.0 is sent as "10.0".
                                double money = bean.getMoney().doubleValue();
                                if (money > WithDrawActivity.this.money) {
                                    ToastUtils.showShort(WithDrawActivity.this, "提现金额不能大于余额");
                                } else {
                                    presenter.withdraw(WithDrawActivity.this, true, String.valueOf(money), pwd);
                                }
                            }
                        }
                    }
                });
            }
        };
        showPopupWithDim();
    }

    /**
     * Three columns; the adapter gets the same withdrawList reference, so a later addAll plus
     * notifyDataSetChanged shows the loaded options.
     */
    private void initAdapter() {
        adapter = new WithdrawAdapter(withdrawList, this);
        rvWithdrawList.setLayoutManager(new GridLayoutManager(this, 3));
        rvWithdrawList.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void loadUserInfo() {
        presenter.loadUserInfo(this, false);
    }

    /**
     * The receiver is registered as not exported to other apps and hears only the "bindWX2"
     * action; onDestroy unregisters it.
     */
    private void registerWxReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bindWX2");
        ContextCompat.registerReceiver(WithDrawActivity.this, wxReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        // Both payout panels start hidden and both tabs gray until showUserInfo selects the WeChat
        // tab.
        findViewById(R.id.ic_type_ali).setVisibility(View.GONE);
        findViewById(R.id.ic_type_wx).setVisibility(View.GONE);
        findViewById(R.id.fl_ali_content).setVisibility(View.GONE);
        findViewById(R.id.fl_wx_content).setVisibility(View.GONE);
        flTypeAli.setBackgroundResource(R.drawable.withdraw_btn_gray_bg);
        flTypeWx.setBackgroundResource(R.drawable.withdraw_btn_gray_bg);

        initPermissions();
        registerWxReceiver();
        // withdrawList must exist before initAdapter hands it to the adapter and before
        // showWithdraws appends to it.
        initWithdrawList();
        // The presenter must exist before initAdapter and initData, because initData calls
        // presenter.loadWithdraws.
        initPresenter();
        initAdapter();
        initData();
    }

    private void initData() {
        tvName.setText("提现");
        // A missing extra gives 0, so any option with a positive point value keeps the button
        // disabled.
        money = getIntent().getDoubleExtra("money", 0);
        // Starts disabled; onWithdrawItemChecked turns it on when a chosen item's points fit the
        // balance.
        btnWithdraw.setClickable(false);
        // Shows the balance times 10000 truncated to int, e.g. 1.23456 becomes 12345 before
        // abbreviation; values beyond int range are clamped to Integer.MAX_VALUE by the cast.
        tvCoin.setText(NumberFormatUtils.abbreviateInt((int) ((money * 10000))));

        if (BaseApplication.getPackageConfig() != null) {
            String withdrawTip = BaseApplication.getPackageConfig().getWithdraw_tip();
            // The tip from package config is rendered as HTML; without config the layout's own
            // text stays.
            tvWithdrawTip.setText(Html.fromHtml(withdrawTip));
        }
        presenter.loadWithdraws(this, true);
    }

    private void initWithdrawList() {
        withdrawList = new ArrayList<>();
    }

    private void initPresenter() {
        presenter = new WithdrawPresenter(this);
    }

    private void initPermissions() {
        permissions = new RxPermissions(this);
    }

    /**
     * Passes the "DataWX" extra to presenter.bindWxCode together with the receiving context.
     */
    public BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("DataWX");
            presenter.bindWxCode(context, code);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerWxReceiver in onCreate.
        unregisterReceiver(wxReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the Alipay binding screen refreshes the
        // account shown.
        loadUserInfo();
    }

    /**
     * Sends a WeChat auth request with scope snsapi_userinfo and a fixed state; without package
     * config the app id is an empty string.
     */
    private void sendWxAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xiaozhu_bind";
        String wx_appid;
        if (BaseApplication.getPackageConfig() != null) {
            wx_appid = BaseApplication.getPackageConfig().getWx_appid();
        } else {
            wx_appid = "";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this.getApplicationContext(), wx_appid);
        api.registerApp(wx_appid);
        api.sendReq(req);
    }

    private void showPopupWithDim() {
        // flWithdraw serves only to reach the window; Gravity.CENTER with zero offsets centers the
        // popup on screen.
        payPopup.getPopupWindow().showAtLocation(flWithdraw, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pwdInput.setFocusable(true);
    }

    /**
     * Handles seven views; fl_ali opens the Alipay binding screen and btn_withdraw opens a fresh
     * pay popup on each press.
     */
    @OnClick({R.id.ib_back, R.id.btn_withdraw_history, R.id.fl_ali, R.id.fl_wx, R.id.fl_type_ali, R.id.fl_type_wx, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
            case R.id.btn_withdraw_history:
                WithdrawHistoryActivity.start(this);
                break;
            case R.id.fl_ali:
                BindAlipayActivity.start(this);
                break;
            case R.id.fl_type_ali:
                switchPayType(2);
                break;
            case R.id.fl_wx:
                // The WeChat auth request is sent only after READ_PHONE_STATE is granted; a denial
                // just shows a toast.
                permissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                    if (granted) {
                        sendWxAuth();
                    } else {
                        ToastUtils.showShort(WithDrawActivity.this, "您未开启所需权限，部分功能将不可用哦");
                    }
                });
                break;
            case R.id.fl_type_wx:
                switchPayType(3);
                break;
            case R.id.btn_withdraw:
                KeyboardUtils.hideKeyboard(this);
                showPayPopup();
                break;
        }
    }

    /**
     * Type 2 selects Alipay and 3 WeChat; any other value, or a null userInfo, changes nothing. It
     * also sets accountBound, so the pay button's check follows the tab shown last.
     */
    private void switchPayType(int type) {
        if (type == 2) {//ali
            if (userInfo != null) {
                findViewById(R.id.ic_type_ali).setVisibility(View.VISIBLE);
                findViewById(R.id.ic_type_wx).setVisibility(View.GONE);
                findViewById(R.id.fl_ali_content).setVisibility(View.VISIBLE);
                findViewById(R.id.fl_wx_content).setVisibility(View.GONE);
                flTypeAli.setBackgroundResource(R.drawable.withdraw_btn_bg);
                flTypeWx.setBackgroundResource(R.drawable.withdraw_btn_gray_bg);
                // An Alipay id that is empty or shorter than 5 characters counts as unbound, e.g.
                // "1234" shows the set-up entry instead of the account.
                if (TextUtils.isEmpty(userInfo.getAlipayId()) || userInfo.getAlipayId().length() < 5) {
                    flAli.setVisibility(View.VISIBLE);
                    accountBound = false;
                    tvAli.setText("设置支付宝账户");
                } else {
                    flAli.setVisibility(View.GONE);
                    accountBound = true;
                    tvAli.setText("账号：" + userInfo.getAlipayId() + "，姓名：" + userInfo.getAlipayName());
                }
            }
        } else if (type == 3) {//wx
            if (userInfo != null) {
                findViewById(R.id.ic_type_ali).setVisibility(View.GONE);
                findViewById(R.id.ic_type_wx).setVisibility(View.VISIBLE);
                findViewById(R.id.fl_ali_content).setVisibility(View.GONE);
                findViewById(R.id.fl_wx_content).setVisibility(View.VISIBLE);
                flTypeAli.setBackgroundResource(R.drawable.withdraw_btn_gray_bg);
                flTypeWx.setBackgroundResource(R.drawable.withdraw_btn_bg);
                // A non-null, non-empty openid counts as bound; the bind row is hidden and the
                // nickname shown.
                if (userInfo.getWxopenid() != null && !userInfo.getWxopenid().equals("")) {
                    findViewById(R.id.fl_wx).setVisibility(View.GONE);
                    tvWx.setText("收款账号：" + userInfo.getNickname());
                    accountBound = true;
                } else {
                    findViewById(R.id.fl_wx).setVisibility(View.VISIBLE);
                    tvWx.setText("未绑定收款账户");
                    accountBound = false;
                }
            }
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void showWithdraws(List<WithdrawBean> beans) {
        // Null or empty results leave the list unchanged; otherwise the items are appended after
        // any already present.
        if (beans != null && beans.size() > 0) {
            withdrawList.addAll(beans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWithdrawItemChecked(int position, WithdrawBean item) {
        // Clicking the item that is already checked does nothing; otherwise every item is cleared
        // and the one at position checked.
        if (item != null && !item.isChecked()) {
            for (WithdrawBean wb : withdrawList) {
                wb.setChecked(false);
            }
            withdrawList.get(position).setChecked(true);
            adapter.notifyDataSetChanged();

            // A point value up to balance × 10000, e.g. 15000 at 1.5, enables the button, as the
            // submit check allows the whole balance.
            if (item.getPoint() <= money * 10000) {
                btnWithdraw.setClickable(true);
                btnWithdraw.setBackgroundResource(R.drawable.base_btn_pop_orange_long);
            } else {
                btnWithdraw.setClickable(false);
                btnWithdraw.setBackgroundResource(R.drawable.base_btn_pop_gray_long);
            }
        }
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtils.showShort(this, "提交成功");
        ActivityStack.getInstance().finishActivity(this, true);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // A null user is ignored; otherwise the WeChat tab is selected on every load, including
        // each onResume.
        if (userInfo != null) {
            this.userInfo = userInfo;
            switchPayType(3);
        }
    }

    /**
     * The balance passed here is the unit the activity compares withdrawal amounts against.
     */
    public static void start(Context context, double money) {
        Intent starter = new Intent(context, WithDrawActivity.class);
        starter.putExtra("money", money);
        context.startActivity(starter);
    }
}
