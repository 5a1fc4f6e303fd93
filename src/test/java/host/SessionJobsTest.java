/*
 * Robolectric tests of the session flow: first-launch consent, splash or progress bar, device
 * registration, phone and WeChat login, logout and forced logout after a stale login, and
 * switching the server address. Each test gets a new Host from the field initializer. freshProcess
 * clears the BaseApplication login and config statics beforehand. Tests that change fake-server
 * settings restore them in finally, so later tests see the defaults. The helpers tap, findText,
 * hostOfNextCodeRequest and assertPushTokenOf cover the repeated taps, searches and server checks.
 */
package host;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.above.AboveActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.bindphone.BindPhoneActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.login.LoginActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setup.SetupActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.start.StartActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.api.ApiConfig;
import app.api.ApiConstants;
import app.util.DeviceUuidHelper;
import app.util.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-7: launch, device registration, phone and WeChat login, logout, the server switch, push. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own Host.
     */
    private final Host host = new Host();

    @Before
    public void freshProcess() {
        // what a new process holds (these statics outlive one test in Robolectric)
        BaseApplication.setLoginBean(null);
        BaseApplication.setPackageBean(null);
        BaseApplication.setPackageConfig(null);
    }

    @Test
    public void firstLaunchAsksConsentShowsTheLinksAndOpensLogin() {
        Host.server().set("userlicence", "http://127.0.0.1/licence");
        Host.server().set("wx_appid", "wx0001");
        try {
            StartActivity start = host.launch(StartActivity.class);
            // The consent dialog only appears when the is_show_login_dialog pref has not been set
            // to false.
            AlertDialog privacy = (AlertDialog) Host.dialog();
            assertTrue(host.runUntil(() -> BaseApplication.getPackageConfig() != null));
            assertEquals("wx0001", BaseApplication.getPackageConfig().getWx_appid());

            // Refusing only raises a toast; the dialog stays open.
            privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // "暂不同意"
            assertEquals("请您同意授权，否则将无法打开app", ShadowToast.getTextOfLatestToast());
            assertTrue(privacy.isShowing());

            // The link text is found by searching the dialog's views. Clicking its first
            // ClickableSpan opens WebviewActivity with the server's userlicence URL.
            TextView text = (TextView) findText(privacy.getWindow().getDecorView(), "《服务协议》");
            ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
            links[0].onClick(text);
            Intent web = shadowOf(Host.app()).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://127.0.0.1/licence", web.getStringExtra("url"));

            privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();  // "同意"
            assertTrue(host.runUntil(() -> host.current instanceof LoginActivity));
            assertTrue(start.isFinishing());
        } finally {
            // The two settings are reset to empty strings so later tests get the server defaults.
            Host.server().set("userlicence", "");
            Host.server().set("wx_appid", "");
        }
    }

    @Test
    public void laterLaunchRunsTheBarOrTheSplashThenOpensMainOrLogin() {
        // With the pref false, no consent dialog is shown, and Host.login has already stored a
        // login.
        PrefsUtil.putPref(Host.app(), "is_show_login_dialog", false);
        Host.login("13800000101");
        StartActivity start = host.launch(StartActivity.class);
        assertNull(Host.dialog());
        assertTrue(host.runUntil(() -> BaseApplication.getPackageConfig() != null));
        assertEquals(View.VISIBLE, start.rlProgress.getVisibility());
        // After 1400 ms the progress bar has not opened anything yet; the screen change comes
        // later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity));

        // Logged out and with the splash switched on, the start screen shows a skip text in place
        // of the progress bar, and skipping leads to login.
        PrefsUtil.putPref(Host.app(), "isLogin", false);
        Host.server().set("is_open_splash", 1);
        try {
            StartActivity splash = host.launch(StartActivity.class);
            assertTrue(host.runUntil(() -> findText(splash.rlStart, "跳过") != null));
            assertEquals(View.GONE, splash.rlProgress.getVisibility());
            findText(splash.rlStart, "跳过").performClick();
            assertTrue(host.runUntil(() -> host.current instanceof LoginActivity));
        } finally {
            Host.server().set("is_open_splash", 0);
        }
    }

    @Test
    public void startRegistersTheDeviceWithItsIdsAndTheOaid() {
        host.launch(StartActivity.class);
        // The oaid is read from shared preferences, and the test waits for a device call carrying
        // that value, since an earlier call might not have it yet.
        String oaid = Host.app().getSharedPreferences("miitmdid", 0).getString("oaid", null);
        assertTrue(host.runUntil(() -> Host.server().lastCall("oper/device") != null
                && oaid.equals(Host.server().lastCall("oper/device").get("oaid"))));
        Map<String, String> device = Host.server().lastCall("oper/device");
        assertEquals("5f3a9c1e7b2d4086", device.get("androidid"));
        assertEquals(DeviceUuidHelper.getInstance(Host.app()).getDeviceUuid().toString(), device.get("uuid"));
        // The imei field is filled with manufacturer and model.
        assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, device.get("imei"));
        assertFalse(device.get("openudid").isEmpty());
    }

    @Test
    public void phoneLoginOpensMainAndRegistersThePushToken() {
        LoginActivity login = host.launch(LoginActivity.class);
        String phone = "13800000102";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.btn_code));
        assertTrue(host.runUntil(() -> "获取验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        // After two seconds the code button is disabled and shows a countdown whose first digit is
        // 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(login.btnCode.isEnabled());
        assertTrue(login.btnCode.getText().toString().matches("5\\ds"));

        ((EditText) login.findViewById(R.id.et_code)).setText(Host.server().lastCode(phone));
        tap(login.findViewById(R.id.btn_login));
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity));
        // A successful login stores isLogin and the login bean, and then registers the push token
        // for that user.
        assertTrue((boolean) PrefsUtil.getPref(Host.app(), "isLogin", false));
        LoginBean saved = PrefsUtil.getLoginBean(Host.app(), "loginBean");
        assertEquals(phone, saved.getPhone());
        assertPushTokenOf(saved.getUserid());
    }

    @Test
    public void phoneLoginChecksEachInput() {
        LoginActivity login = host.launch(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        tap(login.findViewById(R.id.btn_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the phone format check; the next step uses eleven.
        phone.setText("1380000010");
        tap(login.findViewById(R.id.btn_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000103");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请勾选同意《用户协议&隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // With every input valid, the server rejects the wrong code, and the screen stays on
        // login.
        tap(login.findViewById(R.id.btn_login));
        assertTrue(host.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.current instanceof LoginActivity);
    }

    @Test
    public void weChatLoginBindsANewUsersPhoneAndLetsAKnownOneStraightIn() {
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = host.launch(LoginActivity.class);
        tap(login.findViewById(R.id.btn_wx));
        // A code the server has not seen leads a new user to BindPhoneActivity and finishes the
        // login screen.
        Host.weChatReplies("code0104", "xiaozhu");
        assertTrue(host.runUntil(() -> host.current instanceof BindPhoneActivity));
        assertTrue(login.isFinishing());
        BindPhoneActivity bind = (BindPhoneActivity) host.current;
        // Half a second later the bind screen is still open.
        host.run(500);
        assertFalse(bind.isFinishing());

        String phone = "13800000104";
        bind.etPhone.setText(phone);
        bind.btnCode.performClick();
        assertTrue(host.runUntil(() -> Host.server().lastCode(phone) != null));
        bind.etCode.setText(Host.server().lastCode(phone));
        bind.findViewById(R.id.btn_login).performClick();
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity));
        LoginBean bound = BaseApplication.getLoginBean();
        // The server derives wxopenid from the WeChat code, prefixed with wx_.
        assertEquals("wx_code0104", bound.getWxopenid());
        assertPushTokenOf(bound.getUserid());

        // With the login cleared, the same WeChat code now logs the known user straight into Main
        // with the same user id.
        BaseApplication.setLoginBean(null);
        login = host.launch(LoginActivity.class);
        tap(login.findViewById(R.id.btn_wx));
        Host.weChatReplies("code0104", "xiaozhu");
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity));
        assertEquals(bound.getUserid(), BaseApplication.getLoginBean().getUserid());
    }

    @Test
    public void settingsExitLogsOutAndAnUnknownLoginIsForcedOut() {
        Host.login("13800000105");
        SetupActivity setup = host.launch(SetupActivity.class);
        tap(setup.findViewById(R.id.btn_exit));
        // The confirm option is the dialog's negative button.
        tap(((AlertDialog) Host.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE));  // "确定"
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.runUntil(() -> host.current instanceof LoginActivity));
        assertTrue(setup.isFinishing());
        assertFalse((boolean) PrefsUtil.getPref(Host.app(), "isLogin", false));
        assertNull(BaseApplication.getLoginBean());

        // a stored login that the server no longer knows (one from before it restarted): code 8002
        LoginBean stale = new LoginBean();
        // A user id the server does not know makes the first request after start get code 8002.
        stale.setUserid(999999);
        PrefsUtil.saveLoginBean(Host.app(), "loginBean", stale);
        PrefsUtil.putPref(Host.app(), "isLogin", true);
        PrefsUtil.putPref(Host.app(), "is_show_login_dialog", false);
        host.launch(StartActivity.class);
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity));
        MainActivity main = (MainActivity) host.current;
        // Main opens first; then the 8002 reply clears isLogin, finishes Main and opens login.
        assertTrue(host.runUntil(() -> host.current instanceof LoginActivity));
        assertTrue(main.isFinishing());
        assertFalse((boolean) PrefsUtil.getPref(Host.app(), "isLogin", true));

        // another 8002 while the login screen is on top leaves that screen as it is
        LoginActivity login = (LoginActivity) host.current;
        // A second 8002 while login is on top must not restart that screen, so the same instance
        // stays and is not finishing.
        main.presenter.loadWallet(main, false);                              // account/get with the stale login
        host.run(2000);
        assertSame(login, host.current);
        assertFalse(login.isFinishing());
    }

    @Test
    public void fiveTapsSwitchTheServerBetweenDebugAndRelease() {
        LoginActivity login = host.launch(LoginActivity.class);
        // Four taps give a toast counting down to the switch, and the fifth switches to the
        // release address.
        for (int i = 0; i < 4; i++) tap(login.ivClick);
        assertEquals("再点击1即可转为release版本", ShadowToast.getTextOfLatestToast());
        tap(login.ivClick);
        assertEquals("已是release版本:" + ApiConfig.RELEASE_HOST, ShadowToast.getTextOfLatestToast());
        // The Host header of the next code request shows which address the client used; the
        // release and debug hosts reach the fake server under different names.
        assertEquals("localhost:" + Host.server().port(), hostOfNextCodeRequest(login, "13800000106"));

        AboveActivity about = host.launch(AboveActivity.class);
        // Five taps on the about screen's icon switch back to debug and rename the app label.
        for (int i = 0; i < 5; i++) tap(about.ivAppIcon);
        assertEquals("已是debug版本:" + ApiConfig.DEBUG_HOST, ShadowToast.getTextOfLatestToast());
        assertEquals("debug", about.tvAppName.getText().toString());
        assertEquals("127.0.0.1:" + Host.server().port(), hostOfNextCodeRequest(login, "13800000107"));
    }

    /** A tap, then what the main looper has due (ButterKnife enables clicks again through it). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String hostOfNextCodeRequest(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.btnCode);
        // Each call uses a new phone, so lastCode is null until this request arrives and an
        // earlier one cannot satisfy the wait.
        assertTrue(host.runUntil(() -> Host.server().lastCode(phone) != null));
        return Host.server().lastCall("comm/code/send").get("Host");
    }

    private void assertPushTokenOf(int userid) {
        // Polls until a token call for this user id arrives, since an earlier user's call may
        // already be recorded.
        assertTrue(host.runUntil(() -> Host.server().lastCall("user/umengtoken/set") != null
                && String.valueOf(userid).equals(Host.server().lastCall("user/umengtoken/set").get("userid"))));
        // The token sent is the utdid value from ApiConstants.
        assertEquals(ApiConstants.utdid, Host.server().lastCall("user/umengtoken/set").get("token"));
    }

    private static View findText(View view, String part) {
        // Depth-first search that returns the first TextView, including buttons, whose text
        // contains part, or null when none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
