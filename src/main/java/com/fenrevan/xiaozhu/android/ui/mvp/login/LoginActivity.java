/*
 * Drives a login screen with two paths: a phone number plus an SMS code, and a WeChat
 * authorization whose result comes back as a broadcast with action bindWX. onViewClicked validates
 * the input and hands each request to an AuthPresenter, which reports back through the AuthView
 * callbacks onSendSuccess, onAuthSuccess, onTokenLoginSuccess and onMessage. On success the
 * returned LoginBean is stored in preferences and in BaseApplication, and MainActivity is
 * launched. The presenter and receiver are set up in onCreate and must exist before any click or
 * broadcast arrives, since both are used without null checks.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.bindphone.BindPhoneActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.auth.AuthPresenter;
import app.account.auth.AuthView;
import app.api.ApiConfig;
import app.api.ApiService;
import app.network.ApiClient;
import app.util.ActivityStack;
import app.util.CodeCountDownTimer;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.PrefsUtil;
import app.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LoginActivity extends BaseActivity implements AuthView {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_code)
    public Button btnCode;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.tv_user_service)
    public TextView tvUserService;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.btn_wx)
    public ImageButton btnWx;
    @BindView(R.id.iv_click)
    public ImageView ivClick;
    @BindView(R.id.fl_code)
    public FrameLayout flCode;
    @BindView(R.id.ll_service)
    public LinearLayout llService;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    /**
     * Created in onCreate before any click can reach it. Sending codes and both login paths all go
     * through it.
     */
    public AuthPresenter presenter;

    public RxPermissions rxPermissions;
    /**
     * Counts taps on ivClick toward the fifth tap, which swaps the API host. It is reset to 0 only
     * after a swap and is not saved, so each new instance of the screen starts again from 0.
     */
    public int clickCount = 0;

    private void initComponents() {
        // The bindWX action carries the WeChat result. RECEIVER_NOT_EXPORTED means only broadcasts
        // sent from within this app reach wxReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bindWX");
        ContextCompat.registerReceiver(this, wxReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initAgreement() {
        // The box starts checked, so the agreement check in btn_login passes unless the user
        // unticks it.
        cbAgree.setChecked(true);
    }

    private void initPresenter() {
        presenter = new AuthPresenter(this);
    }

    private void initRxPermissions() {
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before the init calls, because initAgreement touches cbAgree, which stays null
        // until bind fills it.
        ButterKnife.bind(this);
        initPresenter();
        initRxPermissions();
        initComponents();
        initAgreement();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initComponents. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(wxReceiver);
    }

    @OnClick({R.id.btn_code, R.id.tv_user_service, R.id.btn_login, R.id.btn_wx,R.id.iv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // Trimmed, so input made only of spaces counts as empty and gets the first toast
                // instead of the format check.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "请输入手机号");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                    return;
                }
                // The btnCode countdown starts only when the presenter calls back onSendSuccess,
                // not here.
                presenter.sendCode(this, true, phone);
                break;
            case R.id.tv_user_service:
                // Returns quietly when no package config has been loaded yet. An empty licence URL
                // also does nothing.
                if (BaseApplication.getPackageBean() == null) return;
                if (!TextUtils.isEmpty(BaseApplication.getPackageBean().getUserlicence())) {
                    WebviewActivity.start(this, BaseApplication.getPackageBean().getUserlicence(), "《服务协议&隐私政策》");
                }
                break;
            case R.id.btn_login:
                String phone1 = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showShort(this, "请输入手机号");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone1)) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(this, "请输入验证码");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtils.showShort(this, "请勾选同意《用户协议&隐私政策》");
                    return;
                }

                // The keyboard is hidden only once every check has passed, so it stays open while
                // the user fixes a rejected field.
                KeyboardUtils.hideKeyboard(this);
                presenter.authenticate(this, true, phone1, code, "");
                break;
            case R.id.btn_wx:
                // READ_PHONE_STATE must be granted before WeChat authorization is requested. A
                // denial only shows a toast, and the next tap asks again.
                rxPermissions
                        .request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(granted -> {
                            if (granted) {
                                requestWxLogin();
                            } else {
                                ToastUtils.showShort(this, "您未开启所需权限，部分功能将不可用哦");
                            }
                        });
                break;
            case R.id.iv_click:
                // Worked example starting on DEBUG_HOST: taps 1 to 4 show 4, 3, 2 and 1 taps
                // remaining. Tap 5 sets baseUrl to RELEASE_HOST, toasts the new host and resets
                // the count to 0.
                clickCount++;
                if (clickCount >= 5){
                    if(TextUtils.equals(ApiConfig.baseUrl, ApiConfig.DEBUG_HOST)){
                        ApiConfig.baseUrl = ApiConfig.RELEASE_HOST;
                        PrefsUtil.putPref(this, "isDebug", true);
                        ToastUtils.showShort(this,"已是release版本:" +ApiConfig.baseUrl);
                        clickCount = 0;
                    }else{
                        ApiConfig.baseUrl = ApiConfig.DEBUG_HOST;
                        PrefsUtil.putPref(this, "isDebug", false);
                        ToastUtils.showShort(this,"已是debug版本:" + ApiConfig.baseUrl);
                        clickCount = 0;
                    }
                    // Runs after every host swap, right after baseUrl has changed, whichever
                    // direction the swap went.
                    ApiClient.release();
                    ApiService.reset();
                }else{
                    if(TextUtils.equals(ApiConfig.baseUrl, ApiConfig.DEBUG_HOST)){
                        ToastUtils.showShort(this,"再点击" + (5 - clickCount) + "即可转为release版本");
                    }else{
                        ToastUtils.showShort(this,"再点击" + (5 - clickCount) + "即可转为debug版本");
                    }
                }

                break;
        }
    }

    /**
     * Asks the WeChat app for authorization with scope snsapi_userinfo. Nothing is returned here;
     * per the comment on wxReceiver, the login result arrives later as a broadcast.
     */
    private void requestWxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xiaozhu";
        // Falls back to an empty app id when no package config is loaded. The same id is used both
        // to create the API and to register it.
        String wx_appid = "";
        if(BaseApplication.getPackageConfig() != null){
            wx_appid = BaseApplication.getPackageConfig().getWx_appid();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), wx_appid);
        api.registerApp(wx_appid);
        api.sendReq(req);
    }

    /**
     * Clears the isLogin flag before opening the screen. FLAG_ACTIVITY_NEW_TASK lets this be
     * called with a context that is not an activity.
     */
    public static void start(Context context, int type) {
        PrefsUtil.putPref(context, "isLogin", false);
        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("type", type);
        context.startActivity(starter);

    }

    /**
     * 微信登录广播
     */
    public BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context content, Intent intent) {
            // getStringExtra returns null when DataWX is absent, and that null is passed on to
            // loginWithToken as is.
            String wxdata = intent.getStringExtra("DataWX");
            presenter.loginWithToken(wxdata);
        }
    };

    @Override
    public void onSendSuccess() {
        ToastUtils.showShort(this,"获取验证码成功，请注意查收");
        // Counts down 60000 ms with 1000 ms ticks on btnCode, which gives sixty ticks. Each
        // successful send starts a new timer.
        new CodeCountDownTimer(btnCode, 60000, 1000).start();
    }

    @Override
    public void onAuthSuccess(LoginBean userBean) {
        // A null bean is ignored: no flag is set, no toast is shown and the screen stays open.
        if (userBean != null) {
            PrefsUtil.putPref(this, "isLogin", true);
            ToastUtils.showShort(this, "登录成功");
            PrefsUtil.saveLoginBean(this, "loginBean", userBean);
            BaseApplication.setLoginBean(userBean);
            ActivityStack.getInstance().finishActivity(this, true);
            MainActivity.launch(this);
            // Push is started only after the login bean has been saved and set in BaseApplication.
            BaseApplication.initPush();
            finish();

        }
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showShort(this, msg);
    }

    /**
     * 微信登录结果
     *
     * @param loginBean 登录返回的用户信息
     */
    @Override
    public void onTokenLoginSuccess(LoginBean loginBean) {
        if (loginBean != null) {
            // A userid of 0 sends the user to BindPhoneActivity with the WeChat openid instead of
            // logging in. Nothing is saved in that branch.
            if (loginBean.getUserid() == 0) {
                BindPhoneActivity.start(this, loginBean.getWxopenid());//绑定手机号
                ActivityStack.getInstance().finishActivity(this, true);
            } else {
                if (loginBean.getUserid() != 0) {
                    ToastUtils.showShort(this, "登录成功");
                    PrefsUtil.putPref(this, "isLogin", true);
                    PrefsUtil.saveLoginBean(this, "loginBean", loginBean);//保存登录的用户信息
                    BaseApplication.setLoginBean(loginBean);
                    ActivityStack.getInstance().finishActivity(this, true);
                    MainActivity.launch(this);

                }
            }
            // Runs whenever the bean is non-null, in the bind-phone branch as well as the
            // logged-in one.
            BaseApplication.initPush();
        }

    }
}
