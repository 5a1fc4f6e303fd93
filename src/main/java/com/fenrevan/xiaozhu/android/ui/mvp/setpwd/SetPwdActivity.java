/*
 * Sets or resets the user's withdrawal password. On creation it loads the wallet, and showWallet
 * switches label, hint and hasPayPwd depending on whether a password already exists. The code
 * button sends a code to the logged-in phone, and showSuccess starts a 60-second countdown on that
 * button. The sure button validates the three fields and calls setPayPwd. showCompleted toasts,
 * opens WithDrawActivity with the money for a first-time set from the withdraw page, and closes
 * the screen. A watcher on the confirm field warns on mismatch while typing.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.setpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.WalletBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.withdraw.WithDrawActivity;

import app.presenter.wallet.WalletPresenter;
import app.presenter.wallet.WalletView;
import app.util.ActivityStack;
import app.util.CodeCountDownTimer;
import app.util.ToastUtils;

/**
 * desc: 设置/重置提现密码
 */
public class SetPwdActivity extends BaseActivity implements WalletView, TextWatcher {

    @BindView(R.id.ib_back)
    public ImageButton ibBack;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.et_pwd)
    public EditText etPwd; // 第一次输入的密码

    @BindView(R.id.et_sure_pwd)
    public EditText etSurePwd; // 确认的密码

    @BindView(R.id.et_code)
    public EditText etCode; // 验证码

    @BindView(R.id.btn_code)
    public Button btnCode; // 获取验证码

    @BindView(R.id.btn_sure)
    public Button btnSure; // 确定按钮

    @BindView(R.id.tv_set_pwd)
    public TextView tvSetPwd; // 设置/重置 密码tv

    public WalletPresenter presenter;
    /**
     * Stays false until showWallet runs, so until then messages and showCompleted treat the user
     * as setting a new password.
     */
    public boolean hasPayPwd = false; // 是否已经设置过支付密码
    public boolean isWallet; // 是否来自提现页
    public double money; // 提现金额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);

        // initPresenter must run before initComponents, which calls presenter.loadWallet on the
        // presenter it creates.
        initTextWatcher();
        initPresenter();
        initComponents();
    }

    private void initComponents() {
        tvName.setText("提现密码");
        // The wallet request goes out before the extras are read; showWallet only touches the
        // views and hasPayPwd, not isWallet or money.
        presenter.loadWallet(this, true);
        isWallet = getIntent().getBooleanExtra("isWallet", false); // 是否来自提现页
        // Defaults to 0 when the extra is absent.
        money = getIntent().getDoubleExtra("money", 0);
    }

    private void initTextWatcher() {
        // Only the confirm field is watched, so editing the first password does not re-run the
        // mismatch check.
        etSurePwd.addTextChangedListener(this);
    }

    private void initPresenter() {
        presenter = new WalletPresenter(this);
    }

    /**
     * 跳入页面
     * @param context 上下文
     * @param isWallet 是否来自提现界面
     * @param money 提现的钱
     */
    public static void start(Context context, boolean isWallet, double money) {
        Intent i = new Intent(context, SetPwdActivity.class);
        i.putExtra("isWallet", isWallet);
        i.putExtra("money", money);
        context.startActivity(i);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showShort(SetPwdActivity.this, msg);
    }

    @Override
    public void showWallet(WalletBean bean) {
        if (bean.isHavePayPwd()) {
            tvSetPwd.setText("重置密码");
            etPwd.setHint("请重置提现密码");
            hasPayPwd = true; // 已经设置过支付密码
        } else {
            tvSetPwd.setText("设置密码");
            etPwd.setHint("请设置提现密码");
            hasPayPwd = false; // 之前未设置过提现密码
        }
    }

    @Override
    public void showSuccess() {
        ToastUtils.showShort(this, "发送验证码成功，请注意查收");
        // A 60,000 ms countdown ticking every 1,000 ms, tied to btnCode.
        new CodeCountDownTimer(btnCode, 1000*60, 1000).start();
    }

    @Override
    public void showCompleted() {
        if (hasPayPwd) { // 之前已设置过提现密码
            ToastUtils.showShort(this, "重置提现密码成功");
        } else {
            ToastUtils.showShort(this, "设置提现密码成功");
            if (isWallet) {
                WithDrawActivity.start(this, money); // 跳转到提现页
            }
        }
        // Runs in both branches, after WithDrawActivity has been started in the first-time case.
        ActivityStack.getInstance().finishActivity(this, true);
    }

    @OnClick({R.id.ib_back, R.id.btn_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
            case R.id.btn_code:
                String phone = BaseApplication.getLoginBean().getPhone();
                // Passes the logged-in user's phone to presenter.sendCode.
                presenter.sendCode(this, false, phone);
                break;
            case R.id.btn_sure:
                String pwd = etPwd.getText().toString().trim();
                String surePwd = etSurePwd.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Checks run in order on trimmed text, and the first failure toasts and returns:
                // empty password, empty confirm, empty code, fewer than 6 characters, mismatch.
                // "12345" with a matching confirm and a code fails on length, while " 123456 "
                // passes as 123456.
                if (TextUtils.isEmpty(pwd)) {
                    if (hasPayPwd) {
                        ToastUtils.showShort(this, "请重置提现密码");
                    } else {
                        ToastUtils.showShort(this, "请输入提现密码");
                    }
                    return;
                }
                if (TextUtils.isEmpty(surePwd)) {
                    ToastUtils.showShort(this, "请确认提现密码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(this, "请输入验证码");
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtils.showShort(this, "请输入6位及以上提现密码");
                    return;
                }
                if (!TextUtils.equals(pwd, surePwd)) {
                    ToastUtils.showShort(this, "提现密码和确认密码不一致，请修改");
                    return;
                }
                // The trimmed password is sent with the code.
                presenter.setPayPwd(this, true, code, pwd);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int firstLeng = etPwd.getText().toString().trim().length();
        // The check waits until the confirm text is at least as long as the trimmed first
        // password. With "123456", typing "12345" stays silent, "123457" warns, and every
        // keystroke past six characters warns again.
        if (s.length() < firstLeng) {return;}
        if (!TextUtils.equals(etPwd.getText().toString().trim(), s)) {
            if (hasPayPwd) {
                ToastUtils.showShort(this, "确认密码和重置密码不一致");
            } else {
                ToastUtils.showShort(this, "确认密码和设置密码不一致");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
