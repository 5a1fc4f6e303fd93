/*
 * An about screen that shows the app icon, name and a fixed version, and opens the service
 * agreement or privacy policy in WebviewActivity when BaseApplication's package bean holds those
 * URLs. Tapping the icon five times switches ApiConfig.baseUrl between the debug and release
 * hosts, stores an "isDebug" preference and resets the API layer so later requests use the new
 * host. The stored flag is written true when switching to the release host, and initComponents
 * shows the app name when it is true and "debug" otherwise.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.above;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;

import app.api.ApiConfig;
import app.api.ApiService;
import app.network.ApiClient;
import app.util.ActivityStack;
import app.util.PrefsUtil;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AboveActivity extends BaseActivity {

    @BindView(R.id.iv_app_icon)
    public ImageView ivAppIcon;
    @BindView(R.id.tv_app_name)
    public TextView tvAppName;
    @BindView(R.id.tv_app_version)
    public TextView tvAppVersion;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.tv_secret)
    public TextView tvSecret;
    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    public int clickCount = 0;

    private void initComponents() {
        tvName.setText("关于我们");
        // false is passed as the default, so before any switch the name reads "debug".
        boolean isDebug = (boolean) PrefsUtil.getPref(this, "isDebug",false);
        if (isDebug) {
            tvAppName.setText(R.string.app_name);
            ivAppIcon.setClickable(true);
        } else {
            tvAppName.setText("debug");
            ivAppIcon.setClickable(true);
        }

        // The version text is a literal, not read from the installed package.
        tvAppVersion.setText("版本号 1.0.2");

        // Circle crop is set as the default options of this request manager, so the launcher icon
        // is drawn round.
        RequestOptions iconSource = RequestOptions.circleCropTransform();
        Glide.with(this)
                .applyDefaultRequestOptions(iconSource)
                .load(R.mipmap.ic_launcher)
                .into(ivAppIcon);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AboveActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before binding, and binding before initComponents
        // touches the bound views.
        setContentView(R.layout.activity_above);
        ButterKnife.bind(this);
        initComponents();
    }

    @OnClick({R.id.ib_back, R.id.tv_service, R.id.tv_secret})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                // With no package bean or an empty URL the tap does nothing and shows no message.
                if (BaseApplication.getPackageBean() != null) {
                    if (!TextUtils.isEmpty(BaseApplication.getPackageBean().getUserlicence())) {
                        WebviewActivity.start(this, BaseApplication.getPackageBean().getUserlicence(), "服务协议");
                    }
                }
                break;
            case R.id.tv_secret:
                if (BaseApplication.getPackageBean() != null) {
                    if (!TextUtils.isEmpty(BaseApplication.getPackageBean().getPrivacyurl())) {
                        WebviewActivity.start(this, BaseApplication.getPackageBean().getPrivacyurl(), "隐私政策");
                    }
                }
                break;
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
        }
    }

    /**
     * Each tap below five shows how many remain, e.g. after two taps the toast asks for 3 more.
     */
    @OnClick(R.id.iv_app_icon)
    public void onViewClicked() {
        // The count starts again after each switch.
        clickCount++;
        if (clickCount >= 5) {
            // The direction is chosen from the current host, not from the stored preference.
            if (TextUtils.equals(ApiConfig.baseUrl, ApiConfig.DEBUG_HOST)) {
                ApiConfig.baseUrl = ApiConfig.RELEASE_HOST;
                tvAppName.setText(R.string.app_name);
                PrefsUtil.putPref(this, "isDebug", true);
                ToastUtils.showShort(this, "已是release版本:" + ApiConfig.baseUrl);
            } else {
                ApiConfig.baseUrl = ApiConfig.DEBUG_HOST;
                tvAppName.setText("debug");
                PrefsUtil.putPref(this, "isDebug", false);
                ToastUtils.showShort(this, "已是debug版本:" + ApiConfig.baseUrl);
            }
            clickCount = 0;
            // reset api
            ApiClient.release();
            ApiService.reset();
        } else {
            if (TextUtils.equals(ApiConfig.baseUrl, ApiConfig.DEBUG_HOST)) {
                ToastUtils.showShort(this, "再点击" + (5 - clickCount) + "即可转为release版本");
            } else {
                ToastUtils.showShort(this, "再点击" + (5 - clickCount) + "即可转为debug版本");
            }
        }
    }
}
