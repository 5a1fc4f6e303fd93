/*
 * Runs the launch screen: it restores a saved login, starts the device-identifier SDK, shows the
 * privacy dialog until it is accepted, and asks PackagePresenter for package data. showPackage
 * stores that data, and its parsed config chooses between a splash ad and a timed fake progress
 * bar. Each finishing path (missing config, presenter message, ad closed or failed, timer done,
 * dialog accepted) increments loadCount and calls goNext. goNext leaves the screen only when
 * loadCount is exactly 1, so the first path to finish decides. While showLoginDialog is true,
 * every path except the dialog's accept button is held back.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.start;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.supplier.IdSupplier;
import com.google.gson.Gson;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.ConfigBean;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.PackageBean;
import com.fenrevan.xiaozhu.android.bean.PackageConfigBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.progress.ProgressCornerImageView;
import com.fenrevan.xiaozhu.android.ui.mvp.login.LoginActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;

import ad.PangleAdLoader;
import app.packages.PackagePresenter;
import app.packages.PackageView;
import app.util.ActivityStack;
import app.util.DeviceInfoUtils;
import app.util.DeviceUuidHelper;
import app.util.LogUtils;
import app.util.PrefsUtil;
import app.util.SystemUtils;
import app.util.ToastUtils;

import java.util.List;
import java.util.UUID;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity implements PackageView, IIdentifierListener {


    /**
     * Bound by StartActivity_ViewBinding. progressStart is the filled bar, and updateProgress
     * sizes its width against progressBottom's width.
     */
    @BindView(R.id.progress_start)
    public ProgressCornerImageView progressStart;
    @BindView(R.id.progress_bottom)
    public ImageView progressBottom;
    @BindView(R.id.rl_start)
    public RelativeLayout rlStart;
    @BindView(R.id.rl_progress)
    public RelativeLayout rlProgress;
    /**
     * Created in onCreate before initData, which needs it for loadPackages. It also reports back
     * through showPackage, onMessage and OnSupport.
     */
    public PackagePresenter presenter;
    //虚拟进度值
    public int progress = 0;
    /**
     * Set only in the timer branch of setPackageConfig, so it stays null when the splash ad is
     * used.
     */
    public Handler handler;
    public Runnable progressTask;
    /**
     * Read once in initData and never reset in this class, so after the user accepts on a first
     * launch, all later finish paths stay held back and only the accept button navigates.
     */
    public boolean showLoginDialog;
    /**
     * Counts finished paths. Only the call that takes it to 1 navigates, and later increments only
     * redraw the bar.
     */
    public int loadCount = 0;

    public PangleAdLoader mPangleAdLoader;


    @Override
    public void showPackage(PackageBean item) {
        if (item != null) {
            BaseApplication.setPackageBean(item);
            if (!TextUtils.isEmpty(item.getConfig())) {
                // The regex matches one literal backslash, so escaped JSON such as
                // {\"is_open_splash\":1} becomes {"is_open_splash":1} before Gson parses it.
                String configString = item.getConfig().replaceAll("\\\\", "");
                if (!TextUtils.isEmpty(configString)) {
                    Gson gson = new Gson();
                    PackageConfigBean packageConfigBean = gson.fromJson(configString, PackageConfigBean.class);
                    if (packageConfigBean != null) {
                        BaseApplication.setPackageConfig(packageConfigBean);
                        // The config is stored even while the dialog shows, but the ad or timer
                        // only starts when no dialog is waiting.
                        if (!showLoginDialog) {
                            setPackageConfig(packageConfigBean);
                        }
                    } else {
                        if (!showLoginDialog) {
                            loadCount++;
                            goNext();
                        }

                    }


                } else {
                    if (!showLoginDialog) {
                        loadCount++;
                        goNext();
                    }

                }
            } else {
                if (!showLoginDialog) {
                    loadCount++;
                    goNext();
                }

            }

        } else {
            if (!showLoginDialog) {
                loadCount++;
                goNext();
            }

        }
    }


    @Override
    public void showConfigs(List<ConfigBean> data) {

    }

    /**
     * The presenter's error path: a failed load still counts as finished so the user is not stuck
     * on this screen.
     */
    @Override
    public void onMessage(String message) {
        if (!showLoginDialog) {
            loadCount++;
            goNext();
        }

        ToastUtils.showLong(this, message);
    }

    //传入是否支持的回调，判断获取设备信息
    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        // Callback from MdidSdk after initMdidSdk. OAID stays empty when the SDK gives no
        // supplier.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        String oaid = "";
        DeviceUuidHelper deviceUuidHelper = DeviceUuidHelper.getInstance(this);
        UUID uuid = deviceUuidHelper.getDeviceUuid();
        if (idSupplier != null) {
            oaid = idSupplier.getOAID();
        }
        // The MAC address is sent twice, once with its colons stripped and once as returned.
        presenter.addDevice(
                DeviceInfoUtils.getDeviceId(this),
                DeviceInfoUtils.getMacAddress(this).replace(":", ""),
                DeviceInfoUtils.getMacAddress(this),
                DeviceInfoUtils.getDeviceName(this),
                oaid,
                uuid.toString(),
                androidId,
                SystemUtils.getSystemInfo());

    }

    /**
     * Binds views before anything touches them, then creates the presenter that initData
     * needs for loadPackages.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        SystemUtils.init(this);
        createPresenter();
        initData();

    }


    /**
     * Restores a login saved in prefs only when none is held in memory yet.
     */
    private void initData() {
        if (BaseApplication.getLoginBean() == null) {
            LoginBean loginBean = PrefsUtil.getLoginBean(this, "loginBean");
            if (loginBean != null)
                BaseApplication.setLoginBean(loginBean);
        }
        //获取设备信息
        initMdidSdk();
        // Defaults to true, so the privacy dialog appears on first launch. The flag is written
        // false when the user agrees, so later launches skip it.
        showLoginDialog = (boolean) PrefsUtil.getPref(this, "is_show_login_dialog", true);
        if (showLoginDialog) {
            showPrivacyDialog();
        }

        // Runs whether or not the dialog shows, so the agreement links can open once the package
        // URLs arrive.
        presenter.loadPackages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting progress task and the 1500 ms step so they do not outlive the
        // activity.
        if (handler != null && progressTask != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void createPresenter() {
        presenter = new PackagePresenter(this);
    }

    private void initAdLoader() {
        mPangleAdLoader = new PangleAdLoader.PangleAdLoaderBuilder(this).build();
        mPangleAdLoader.initAds();
        mPangleAdLoader.requestPermission();
    }


    /**
     * The listener is set after the load is requested. onShow puts the ad view in place of the
     * start layout.
     */
    private void loadSplashAd() {
        mPangleAdLoader.loadSplashAd();
        mPangleAdLoader.setSplashListener(new PangleAdLoader.SplashAdListener() {
            @Override
            public void onShow(View view) {
                // rlStart is null after unbind, so a late ad callback is ignored then.
                if (rlStart != null) {
                    rlStart.removeAllViews();
                    rlStart.addView(view);
                }

            }

            @Override
            public void onClose() {

                if (!showLoginDialog) {
                    loadCount++;
                    goNext();


                }


            }

            @Override
            public void onError() {
                ToastUtils.showShort(StartActivity.this, "广告加载失败");
                // A failed ad ends the wait as its close does.
                if (!showLoginDialog) {
                    loadCount++;
                    goNext();
                }
            }
        });

    }

    /**
     * 显示用户协议和隐私政策弹窗
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请你认真阅读并充分理解服务协议和隐私政策，你可以阅读《服务协议》和《隐私政策》了解详情。如你同意，请点击“同意”开始接受我们的服务。");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Until showPackage has stored package data with a licence URL, tapping the link
                // does nothing.
                if (BaseApplication.getPackageBean() != null && !TextUtils.isEmpty(BaseApplication.getPackageBean().getUserlicence())) {
                    WebviewActivity.start(StartActivity.this, BaseApplication.getPackageBean().getUserlicence(), "《服务协议》");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.bgColor = Color.WHITE;
            }
        }, 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (BaseApplication.getPackageBean() != null && !TextUtils.isEmpty(BaseApplication.getPackageBean().getPrivacyurl())) {
                    WebviewActivity.start(StartActivity.this, BaseApplication.getPackageBean().getPrivacyurl(), "《隐私政策》");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.bgColor = Color.WHITE;
            }
        }, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = new TextView(this);
        textView.setTextSize(16);
        textView.setPadding(60, 50, 60, 40);
        // Without LinkMovementMethod the ClickableSpans would draw but not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
        dialog.setView(textView);
        dialog.setTitle("服务协议和隐私政策");
        // The positive button is the decline button and the negative one accepts. Accepting saves
        // the flag and finishes the wait.
        dialog.setPositiveButton("暂不同意", (dialogInterface, which) -> ToastUtils.showShort(StartActivity.this, "请您同意授权，否则将无法打开app"));

        dialog.setNegativeButton("同意", (dialogInterface, which) -> {
            PrefsUtil.putPref(this, "is_show_login_dialog", false);
            loadCount++;
            goNext();
        });
        // Back and taps outside don't close it: only an answer can.
        dialog.setCancelable(false);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.GRAY);
        // This listener replaces the builder's one after show(), so pressing decline only shows
        // the toast and the dialog stays open.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(StartActivity.this, "请您同意授权，否则将无法打开app");
            }
        });

        Window dialogWindow = alertDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // For a 1080 px wide display this gives 1026 px.
        p.width = (int) (d.getWidth() * 0.95);//使用这种方式更改了dialog的宽度
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);


    }

    /**
     * Stops the fake progress first so the bar jumps to full. Each call redraws at 100, but
     * navigation happens only on the first.
     */
    private void goNext() {
        if (handler != null && progressTask != null) {
            handler.removeCallbacks(progressTask);
        }
        updateProgress(100);
        if (loadCount == 1) {
            LogUtils.log("isLogin++++start", "" + (boolean) PrefsUtil.getPref(StartActivity.this, "isLogin", false));
            // A stored isLogin of true goes to MainActivity, and anything else goes to
            // LoginActivity with argument 0. This screen is finished in both cases.
            if ((boolean) PrefsUtil.getPref(StartActivity.this, "isLogin", false)) {
                MainActivity.launch(StartActivity.this);
                ActivityStack.getInstance().finishActivity(StartActivity.this, true);

            } else {
                LoginActivity.start(StartActivity.this, 0);
                ActivityStack.getInstance().finishActivity(StartActivity.this, true);
            }
        }


    }

    private void setPackageConfig(PackageConfigBean packageConfigBean) {
        // A value of 1 uses the splash ad and hides the bar. Any other value shows the bar and
        // finishes after a fixed 1500 ms.
        if (packageConfigBean.getIs_open_splash() == 1) {
            //开屏广告
            rlProgress.setVisibility(View.GONE);
            initAdLoader();
            loadSplashAd();
        } else {
            rlProgress.setVisibility(View.VISIBLE);
            handler = new Handler();
            progressTask = new Runnable() {
                @Override
                public void run() {
                    //虚拟进度值
                    progress++;
                    LogUtils.log("progress+++", "" + progress);
                    // The task adds 1 every 150 ms, so by the 1500 ms step it has reached about
                    // 10. The cap at 95 keeps the bar short of full until goNext sets 100.
                    if (progress <= 95) {
                        updateProgress(progress);
                    }
                    // Reposts itself without end. goNext or onDestroy removes it.
                    handler.postDelayed(this, 150);
                }
            };
            handler.postDelayed(progressTask, 150);
            // Fixed timer that ends the wait whatever the progress value is.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //虚拟进度值
                    updateProgress(100);
                    if (!showLoginDialog) {
                        loadCount++;
                        goNext();
                    }

                }
            }, 1500);
        }
    }

    /**
     * Width is progressBottom's width times progress/100. For width 600 and progress 40: remaining
     * 0.6, 600 - 360 = 240. At 100 the bar fills, and if the bottom view is not laid out yet the
     * width is 0.
     */
    private void updateProgress(int progress) {
        int width = progressBottom.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressStart.getLayoutParams();
        float remaining = 1f - (float) progress / 100f;
        layoutParams.width = width - (int) (width * remaining);
        LogUtils.log("progress++width+++", "" + layoutParams.width);
        progressStart.setLayoutParams(layoutParams);
        progressStart.postInvalidate();
    }

    /**
     * 初始化配置
     */
    public int initMdidSdk() {
        // Starts the identifier SDK, which answers through OnSupport. initData ignores the
        // returned code.
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(this, this);
    }
}
