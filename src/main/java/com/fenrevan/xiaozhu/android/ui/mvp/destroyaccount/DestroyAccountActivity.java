/*
 * Collects a name, a phone number and a reason for deleting the account, checks them, and passes
 * one combined text to a VerifyPresenter. onCreate binds the views, then creates the presenter,
 * then sets the title. The presenter reports back through this VerifyView. onVerifySuccess shows a
 * toast and closes the screen through ActivityStack, and onMessage only shows the message. The
 * back button closes the screen through the same ActivityStack call.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.destroyaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;

import app.account.verify.VerifyPresenter;
import app.account.verify.VerifyView;
import app.util.ActivityStack;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.ToastUtils;

public class DestroyAccountActivity extends BaseActivity implements VerifyView {


    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_tip)
    public EditText etTip;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;


    /**
     * Created in onCreate after the views are bound; the submit branch of onViewClicked calls it
     * without a null check.
     */
    public VerifyPresenter presenter;

    private void initComponents() {
        tvName.setText("注销申请");

    }

    private void initPresenter() {
        presenter = new VerifyPresenter(this);
    }

    /**
     * Starts the screen with no extras, so the form always opens blank.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DestroyAccountActivity.class));
    }

    @Override
    public void onVerifySuccess() {
        ToastUtils.showShort(this, "提交成功");
        ActivityStack.getInstance().finishActivity(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_account);
        // Must run before initComponents, because tvName stays null until the views are bound.
        ButterKnife.bind(this);
        initPresenter();
        initComponents();
    }

    @OnClick({R.id.btn_submit, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Input is trimmed, so whitespace-only text counts as empty. The checks run in
                // field order and stop at the first failure, so only one toast appears; if both
                // name and phone are empty, only the name prompt shows.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(this, "请输入您的姓名");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "请输入您的手机号");
                    return;
                }
                if (!PhoneUtils.isValid(phone)) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                    return;
                }
                String tip = etTip.getText().toString().trim();
                if (TextUtils.isEmpty(tip)) {
                    ToastUtils.showShort(this, "请输入您的注销理由");
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                // Joins the three trimmed values with their labels in the order name, phone,
                // reason, separated by commas, into one string for the presenter.
                String text = "注销账户提交信息：" + "姓名：" + name + ",手机号：" + phone + ",注销理由：" + tip;
                // Nothing here marks success; the result arrives only through onVerifySuccess or
                // onMessage.
                presenter.verify(this, true, text);
                break;
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(this, message);
    }
}
