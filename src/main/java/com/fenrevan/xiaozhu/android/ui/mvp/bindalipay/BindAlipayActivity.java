/*
 * Reads an account and a real name, trims both, and hands them to BindPresenter, which answers
 * through onBindSuccess or onMessage. On success the screen shows a toast and closes, and the back
 * button closes it without binding. No field is checked here, so empty input reaches the presenter
 * as empty strings.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.bindalipay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;

import app.account.bind.BindPresenter;
import app.account.bind.BindAlipayView;
import app.util.ActivityStack;
import app.util.KeyboardUtils;
import app.util.ToastUtils;

/**
 * Binds an Alipay account (account and real name) for withdrawals, then returns to the withdraw
 * screen, which reloads the user info on resume.
 */
public class BindAlipayActivity extends BaseActivity implements BindAlipayView {

    public EditText etAccount;
    public EditText etName;
    /**
     * Its bindAlipay request goes to user/alipay/bind with the two values as alipayId and alipayName.
     */
    public BindPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindAlipayActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        ((TextView) findViewById(R.id.tv_name)).setText("绑定支付宝");
        etAccount = findViewById(R.id.et_account);
        etName = findViewById(R.id.et_name);
        // The activity is the presenter's view; the request's outcome comes back through the
        // BindAlipayView methods below.
        presenter = new BindPresenter(this);
        findViewById(R.id.ib_back).setOnClickListener(view -> ActivityStack.getInstance().finishActivity(this, true));
        findViewById(R.id.btn_sure).setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(this);
            presenter.bindAlipay(this, true, etAccount.getText().toString().trim(), etName.getText().toString().trim());
        });
    }

    @Override
    public void onBindSuccess() {
        ToastUtils.showShort(this, "绑定成功");
        // Finishing returns to whichever screen opened this one.
        ActivityStack.getInstance().finishActivity(this, true);
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }
}
