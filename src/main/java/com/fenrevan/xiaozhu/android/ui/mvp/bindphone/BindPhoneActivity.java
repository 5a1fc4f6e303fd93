/*
 * Collects a phone number and SMS code and logs in through LoginPresenter, passing along the open
 * id from the wxOpenId extra. The code button and the login button both run the same phone checks,
 * empty first and then format, and login also requires a code. A failed check shows a toast and
 * sends nothing. onCodeSent locks the code button into a 60-second countdown, and onLoginSuccess
 * stores the login and opens the main screen. Back reopens LoginActivity before closing.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.login.LoginActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;

import app.account.login.LoginPresenter;
import app.account.login.LoginView;
import app.util.ActivityStack;
import app.util.CodeCountDownTimer;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.PrefsUtil;
import app.util.ToastUtils;

/**
 * A WeChat login whose account has no phone yet: phone and SMS code log in with the WeChat open id,
 * which binds the phone to it.
 */
public class BindPhoneActivity extends BaseActivity implements LoginView {

    public EditText etPhone;
    public EditText etCode;
    public Button btnCode;
    public LoginPresenter presenter;
    public String wxOpenId;

    public static void start(Context context, String wxOpenId) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("wxOpenId", wxOpenId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ((TextView) findViewById(R.id.tv_name)).setText("绑定手机号");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btnCode = findViewById(R.id.btn_code);
        // Null when the screen was started without the extra; the value is passed to login
        // unchanged.
        wxOpenId = getIntent().getStringExtra("wxOpenId");
        presenter = new LoginPresenter(this);
        // LoginActivity finished itself when it opened this screen, so back returns to it.
        findViewById(R.id.ib_back).setOnClickListener(view -> {
            LoginActivity.start(this, 0);
            ActivityStack.getInstance().finishActivity(this, true);
        });
        btnCode.setOnClickListener(view -> {
            String phone = etPhone.getText().toString().trim();
            // Emptiness is checked before format so the user gets the more specific message.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(this, "请输入手机号");
                return;
            }
            if (!PhoneUtils.isValidPhone(phone)) {
                ToastUtils.showShort(this, "请输入正确的手机号");
                return;
            }
            presenter.sendCode(this, true, phone);
        });
        findViewById(R.id.btn_login).setOnClickListener(view -> {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(this, "请输入手机号");
                return;
            }
            if (!PhoneUtils.isValidPhone(phone)) {
                ToastUtils.showShort(this, "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(this, "请输入验证码");
                return;
            }
            KeyboardUtils.hideKeyboard(this);
            presenter.login(this, true, phone, code, wxOpenId);
        });
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showShort(this, "获取验证码成功，请注意查收");
        // Runs 60000 ms in 1000 ms ticks on btnCode itself; each successful send starts a fresh
        // timer.
        new CodeCountDownTimer(btnCode, 60000, 1000).start();
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        // A null bean is ignored: nothing is saved and the screen stays open.
        if (bean != null) {
            // The flag, the stored bean and the in-memory copy in BaseApplication are all set
            // before MainActivity starts, so the main screen finds the user logged in. Push setup
            // comes last, once the login bean is in place.
            PrefsUtil.putPref(this, "isLogin", true);
            ToastUtils.showShort(this, "登录成功");
            PrefsUtil.saveLoginBean(this, "loginBean", bean);
            BaseApplication.setLoginBean(bean);
            ActivityStack.getInstance().finishActivity(this, true);
            MainActivity.launch(this);
            BaseApplication.initPush();
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }
}
