/*
 * Shows a settings screen with the phone number and level passed in by start, the current cache
 * size and a version label, plus rows that open other screens, clear the cache, check for updates
 * or log out. onCreate first inflates the layout and binds views with ButterKnife. It then creates
 * the version presenter and permission helper, and only then fills the views, since initComponents
 * writes into the bound fields. Every tap arrives in onViewClicked, which dispatches on the view
 * id. The update row asks for storage write permission before calling
 * VersionPresenter.loadVersion, whose outcome comes back through the VersionView callbacks
 * showVersion and onMessage.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.setup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.VersionBean;
import com.fenrevan.xiaozhu.android.bean.eb.EventMsgBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.above.AboveActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.destroyaccount.DestroyAccountActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.feedback.FeedbackActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.login.LoginActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setpwd.SetPwdActivity;

import app.version.VersionView;
import app.version.VersionPresenter;
import app.util.PrefsUtil;
import app.util.PhoneUtils;
import app.util.ToastUtils;
import app.util.ActivityStack;
import app.util.CacheUtils;
import app.util.UpdateManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public class SetupActivity extends BaseActivity implements VersionView {
    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.fl_clear)
    public FrameLayout flClear;
    @BindView(R.id.fl_pwd)
    public FrameLayout flPwd;
    @BindView(R.id.fl_above)
    public FrameLayout flAbove;
    @BindView(R.id.fl_destroy_account)
    public FrameLayout flDestroyAccount;
    @BindView(R.id.fl_feedback)
    public FrameLayout flFeedback;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.fl_update)
    public FrameLayout flUpdate;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.btn_exit)
    public Button btnExit;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    /**
     * Created in onCreate and used only by the update row, to ask for the storage write permission
     * before checking versions.
     */
    public RxPermissions rxPermissions;
    /**
     * Built with this activity as its VersionView, so its results return through showVersion and
     * onMessage.
     */
    public VersionPresenter versionPresenter;

    /**
     * Runs after ButterKnife.bind in onCreate; called earlier, every bound field would still be
     * null.
     */
    private void initComponents() {
        tvName.setText("设置");
        try {
            // getCacheSize can throw; the catch only logs, so the label then keeps whatever text
            // the layout gave it.
            tvClear.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText("1.0.2");
        String phone = getIntent().getStringExtra("phone");
        // When the extra is absent the level falls back to 1, so an intent without "level" shows
        // "LV.1".
        int level = getIntent().getIntExtra("level", 1);
        tvPhone.setText(PhoneUtils.formatPhone(phone));
        tvLevel.setText("等级: LV." + level);
        //判断是否开启注销账号
        if (BaseApplication.getPackageConfig() != null && BaseApplication.getPackageConfig().getIs_open_destroy() == 1) {
            flDestroyAccount.setVisibility(View.VISIBLE);
        }
    }


    private void initPresenter() {
        versionPresenter = new VersionPresenter(this);
    }


    /**
     * The extra keys "phone" and "level" must match the keys read back in initComponents.
     */
    public static void start(Context context, String phone, int level) {
        Intent intent = new Intent(context, SetupActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("level", level);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        initPresenter();
        initRxPermissions();
        initComponents();
    }

    private void initRxPermissions() {
        rxPermissions = new RxPermissions(this);

    }

    /**
     * Each id listed here gets its own click listener from the binding class, and every listener
     * forwards to this method.
     */
    @OnClick({R.id.ib_back, R.id.fl_clear, R.id.fl_pwd, R.id.fl_above, R.id.fl_destroy_account, R.id.fl_feedback, R.id.fl_update, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
            case R.id.fl_clear:
                showClearCacheDialog();
                break;
            case R.id.fl_pwd:
                SetPwdActivity.start(this, false, 0.0);
                break;
            case R.id.fl_above:
                AboveActivity.start(this);
                break;
            case R.id.fl_destroy_account: //注销账号
                DestroyAccountActivity.start(this);
                break;
            case R.id.fl_feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.fl_update:
                // The request is asynchronous: the subscriber gets a granted flag, loadVersion
                // runs only when it is true, and a denial only shows a toast.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                versionPresenter.loadVersion(this, false, "0");
                            } else {
                                ToastUtils.showShort(SetupActivity.this, "您未开启所需权限，部分功能将不可用哦");
                            }
                        });

                break;
            case R.id.btn_exit:
                showLogoutDialog();

                break;
        }
    }


    /**
     * The negative button does the clearing and the positive one only dismisses. After clearing,
     * the size is read again so the label shows the new value.
     */
    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("清理缓存");
        builder.setPositiveButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton("确定", (dialog, which) -> {
            ToastUtils.showShort(SetupActivity.this, "正在清理缓存");
            CacheUtils.clearCache(this);
            try {
                tvClear.setText(CacheUtils.getCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.showShort(SetupActivity.this, "清理缓存完成");
        });
        AlertDialog dialog = builder.create();
        //显示MessageDialog
        dialog.show();

        // The window is resized after show(). Its width becomes 95% of the display width, cast
        // down to int, so a 1080-pixel-wide display gives 1026.
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); //宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

    }


    /**
     * A null bean is read as "no new version"; any other bean goes to UpdateManager, with this
     * activity passed as both of its first two arguments.
     */
    @Override
    public void showVersion(VersionBean bean) {
        if (bean != null) {
            UpdateManager.getInstance().checkUpdateWithToast(this, this, bean);
        } else {
            ToastUtils.showShort(SetupActivity.this, "暂无新版本");
        }
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showShort(SetupActivity.this, msg);
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("退出登录");
        builder.setPositiveButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        // Logging out clears the stored login flag and the in-memory login bean, opens
        // LoginActivity and posts EventMsgBean(false) to EventBus subscribers. Only then does it
        // finish every activity on ActivityStack, so the login screen is started before the old
        // stack is closed.
        builder.setNegativeButton("确定", (dialog, which) -> {
            PrefsUtil.putPref(SetupActivity.this, "isLogin", false);
            BaseApplication.setLoginBean(null);
            ToastUtils.showShort(SetupActivity.this, "退出成功");
            LoginActivity.start(this, 0);
            EventBus.getDefault().post(new EventMsgBean(false));
            ActivityStack.getInstance().finishAll();
        });
        AlertDialog dialog = builder.create();
        //显示MessageDialog
        dialog.show();

        // The same sizing as in the clear-cache dialog: 95% of the display width, centered.
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); //宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

    }
}
