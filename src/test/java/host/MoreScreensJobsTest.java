/*
 * Drives the app's screens in Robolectric against the shared stub GameServer through Host. Each
 * test logs in its own phone number, so the records it seeds or sends stay apart from those of
 * other tests on the same server. A test seeds server data, launches an activity, clicks its views
 * and steps the main looper with host.run or host.runUntil. It then checks activity fields,
 * toasts, dialogs and the requests the server recorded. Tests that change shared server settings
 * set them back in a finally block, and the package info that loadPackage sets is restored after
 * each test.
 */
package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.AccountBean;
import com.fenrevan.xiaozhu.android.bean.PackageBean;
import com.fenrevan.xiaozhu.android.bean.PackageConfigBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.above.AboveActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.destroyaccount.DestroyAccountActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.feedback.FeedbackActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.feedbackdetail.FeedbackDetailActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.feedbackhistory.FeedbackHistoryActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.guide.CoinPopup;
import com.fenrevan.xiaozhu.android.ui.mvp.guide.GuideActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.mine.MineActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.mybill.MyBillActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setpwd.SetPwdActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setup.SetupActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.withdraw.WithDrawActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.withdrawhistory.WithdrawHistoryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvarix.sys.ces.b_2;
import com.welvarix.sys.ces.c_2;
import com.welvarix.sys.ces.d_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ad.FlowAdManager;
import ad.PangleAdLoader;

import app.api.ApiConfig;
import app.api.ApiService;
import app.network.ApiClient;
import app.util.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawal history, coin statement, settings, account deletion, feedback, the tutorial, ad events, com.welvarix. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensJobsTest {

    /**
     * The package info as the test found it; restorePackage puts it back.
     */
    private PackageBean packageBefore;
    private PackageConfigBean configBefore;

    /** loadPackage sets the app's package info for the test only: other tests find what they left. */
    @Before
    public void keepPackage() {
        // Read before the test body runs, so these are the values present when the test starts,
        // before any loadPackage call.
        packageBefore = BaseApplication.getPackageBean();
        configBefore = BaseApplication.getPackageConfig();
    }

    @After
    public void restorePackage() {
        BaseApplication.setPackageBean(packageBefore);
        BaseApplication.setPackageConfig(configBefore);
    }

    /** 10:00 on the first day of this month, moved by the given months and minutes. */
    private static long monthStart(int months, int minutes) {
        // monthStart(0, 20) is 10:20 on the 1st of this month in local time. monthStart(-13, 0) is
        // 10:00 on the 1st, thirteen months back. Rows of the same month differ only in minute,
        // which fixes their order in the lists.
        return LocalDate.now().withDayOfMonth(1).plusMonths(months).atTime(10, minutes)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** What StartActivity.showPackage keeps of package/info. */
    private static void loadPackage() {
        // getData() comes back as a plain Object, so it is written out as JSON and parsed again to
        // get a typed PackageBean.
        Gson gson = new Gson();
        PackageBean bean = gson.fromJson(gson.toJson(ApiService.getInstance().getPackageInfo().blockingFirst().getData()), PackageBean.class);
        BaseApplication.setPackageBean(bean);
        // The config is held as a JSON string inside the bean and is parsed on its own.
        BaseApplication.setPackageConfig(gson.fromJson(bean.getConfig(), PackageConfigBean.class));
    }

    /** How many questions the logged-in user has sent (comm/suggest/list/mine). */
    private static int myFeedback() {
        // Reads one page of up to 100 entries and casts it to a List; the tests only compare the
        // count with zero.
        return ((List<?>) ApiService.getInstance().getMySuggestions("1", "100").blockingFirst().getData()).size();
    }

    /**
     * A holder exists only for positions that have been laid out, so callers measure and lay out
     * the list first, tall enough to reach the row; otherwise this throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * findViewById returns null for an absent id, so a wrong id fails here with a
     * NullPointerException rather than an assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The month header of another year (13 months ago): the year, then the month. */
    private static String yearAgo() {
        // Thirteen months back always falls in an earlier calendar year, so the month header shows
        // a year.
        LocalDate month = LocalDate.now().minusMonths(13);
        // Concatenated with no separator or zero padding: year Y with month 7 gives Y followed by
        // "7".
        return month.getYear() + "" + month.getMonthValue();
    }

    @Test
    public void withdrawHistoryPagesWithMonthHeadersAndARowOpensItsTips() throws IOException {
        // Each test's phone number is unique, because the server is started once and keeps every
        // test's records.
        String phone = "13700000901";
        Host host = new Host();
        Host.login(phone);
        // The only entry with a reason. At 10:20 it is the newest, so it is expected at row 1
        // under the month header, and its tip shows this reason.
        Host.server().addCash(phone, monthStart(0, 20), 0.3, 2, "支付宝账号与姓名不符");
        // Nine more entries this month, at 10:10 down to 10:02, make ten rows this month and fill
        // page 1.
        for (int k = 0; k < 9; k++) {
            Host.server().addCash(phone, monthStart(0, 10 - k), 1, 0, "审核中");
        }
        // The eleventh entry, thirteen months back, comes only with page 2 and brings its own
        // month header.
        Host.server().addCash(phone, monthStart(-13, 0), 5, 1, "");
        // launch(Intent) builds the activity named by the intent's component, so the extra reaches
        // the activity.
        WithDrawActivity withdraw = (WithDrawActivity) host.launch(new Intent(Host.app(), WithDrawActivity.class).putExtra("money", 0.5));
        withdraw.findViewById(R.id.btn_withdraw_history).performClick();
        // The click only records a start intent; runUntil's steps build that activity and make it
        // host.current.
        assertTrue(host.runUntil(() -> host.current instanceof WithdrawHistoryActivity));

        WithdrawHistoryActivity history = (WithdrawHistoryActivity) host.current;
        assertTrue(host.runUntil(() -> history.withdrawHistoryList.size() == 11));   // page 1: a header and 10 rows
        assertTrue(history.withdrawHistoryList.get(0).isMonth());
        // Without measure and layout the RecyclerView has no view holders, and row() would find
        // none.
        history.rvWithdrawHistory.measure(0, 0);
        history.rvWithdrawHistory.layout(0, 0, 1080, 4000);
        View tip = row(history.rvWithdrawHistory, 1).findViewById(R.id.iv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Row 2 has no reason, so its tip icon stays hidden.
        assertEquals(View.GONE, row(history.rvWithdrawHistory, 2).findViewById(R.id.iv_tip).getVisibility());
        RecyclerView.ViewHolder failed = history.rvWithdrawHistory.findViewHolderForAdapterPosition(1);
        // Rebinding a plain row into the holder that showed row 1 must set the title colour to
        // text_dark rather than keep what row 1 set.
        history.adapter.bindViewHolder(failed, 2);                                    // its holder taken for another row
        assertEquals(Host.app().getColor(R.color.text_dark), ((TextView) failed.itemView.findViewById(R.id.tv_title)).getCurrentTextColor());
        // Bound back to row 1, so the tip view taken from this holder belongs to the row with a
        // reason again before it is clicked.
        history.adapter.bindViewHolder(failed, 1);
        tip.performClick();
        AlertDialog dialog = (AlertDialog) Host.dialog();
        assertEquals("支付宝账号与姓名不符", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Closes the dialog; Host.dialog returns only a dialog that is showing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        int down;
        // Port 0 gives a free port, and the socket closes when the try block ends, so requests to
        // that port find nothing listening.
        try (ServerSocket port = new ServerSocket(0)) {
            down = port.getLocalPort();
        }
        ApiConfig.baseUrl = "http://127.0.0.1:" + down + "/";                         // no server there: page 2 fails
        // The client and service are dropped and rebuilt, as Host.fresh does, so the next request
        // uses the changed baseUrl.
        ApiClient.release();
        ApiService.reset();
        history.srlWithdrawHistory.autoLoadMore();
        // A second of looping lets the failed page 2 request come back before the address is
        // restored.
        host.run(1000);
        // Back to HOST_ONE, the address Host.fresh sets at the start of each test.
        ApiConfig.baseUrl = ApiConfig.HOST_ONE;
        ApiClient.release();
        ApiService.reset();
        // Ends the load-more state that the failed page left, so that the next autoLoadMore starts
        // another load.
        history.srlWithdrawHistory.finishLoadMore();
        history.srlWithdrawHistory.autoLoadMore();                                    // page 2 again: a row of 13 months ago
        // 13 is 11 + a month header + one row. The retry must ask for page 2 again, so the failed
        // load must not have moved the page on.
        assertTrue(host.runUntil(() -> history.withdrawHistoryList.size() == 13));
        assertTrue(history.withdrawHistoryList.get(11).isMonth());
        // The taller layout lets row 11 get a view holder.
        history.rvWithdrawHistory.layout(0, 0, 1080, 40000);
        assertEquals(yearAgo(), text(row(history.rvWithdrawHistory, 11), R.id.tv_month));
        // A delta of 0 compares the double exactly.
        assertEquals(5, history.withdrawHistoryList.get(12).getMoney(), 0);
    }

    @Test
    public void theHistoryListsShowTheirEmptyViewWhenThereIsNothing() {
        Host host = new Host();
        Host.login("13700000912");
        // Each launch replaces host.current, but all three activities stay alive and their list
        // requests all run.
        WithdrawHistoryActivity withdrawals = host.launch(WithdrawHistoryActivity.class);
        MyBillActivity bill = host.launch(MyBillActivity.class);
        FeedbackHistoryActivity feedback = host.launch(FeedbackHistoryActivity.class);
        // The three replies come back on the main looper in no fixed order, so the wait covers all
        // three empty views at once.
        assertTrue(host.runUntil(() -> withdrawals.llWithdrawHistoryEmpty.getVisibility() == View.VISIBLE
                && bill.llBillEmpty.getVisibility() == View.VISIBLE && feedback.llFeedbackEmpty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, withdrawals.rvWithdrawHistory.getVisibility());
        assertEquals(View.GONE, bill.rvBill.getVisibility());
        assertEquals(View.GONE, feedback.rvFeedback.getVisibility());
    }

    @Test
    public void theCoinCardOfMineOpensTheCoinStatementWhichPagesAndOpensARowsTips() {
        String phone = "13700000902";
        Host host = new Host();
        Host.login(phone);
        // Newest this month at 10:20, so it is expected at row 1. Its amount of 0.1 shows as
        // "+1,000", that is 0.1 × 10000 with grouping.
        Host.server().addLedger(phone, monthStart(0, 20), 0.1, "客服补发", "补发3月12日的提现", 7);
        for (int k = 0; k < 9; k++) {
            Host.server().addLedger(phone, monthStart(0, 10 - k), 0.01, "签到奖励", "", 1);
        }
        // A negative entry thirteen months back. It arrives with page 2 at index 12, under its own
        // header at index 11.
        Host.server().addLedger(phone, monthStart(-13, 0), -0.02, "加速", "", 2);
        MineActivity mine = (MineActivity) host.launch(new Intent(Host.app(), MineActivity.class).putExtra("level", 3));
        mine.findViewById(R.id.ll_wallet).performClick();
        assertTrue(host.runUntil(() -> host.current instanceof MyBillActivity));

        MyBillActivity bill = (MyBillActivity) host.current;
        assertEquals("猪币明细", bill.tvName.getText().toString());
        // Page 1 holds a header and ten rows, as in the withdrawal history.
        assertTrue(host.runUntil(() -> bill.bills.size() == 11));
        assertTrue(bill.bills.get(0).isMonth());
        bill.rvBill.measure(0, 0);
        bill.rvBill.layout(0, 0, 1080, 4000);
        assertEquals("+1,000", ((TextView) row(bill.rvBill, 1).findViewById(R.id.tv_money)).getText().toString());
        View tip = row(bill.rvBill, 1).findViewById(R.id.iv_tip);
        assertEquals(View.GONE, row(bill.rvBill, 2).findViewById(R.id.iv_tip).getVisibility());
        tip.performClick();
        AlertDialog dialog = (AlertDialog) Host.dialog();
        assertEquals("补发3月12日的提现", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // No finishLoadMore is needed first, since no earlier load-more has run on this list.
        bill.srlBill.autoLoadMore();
        assertTrue(host.runUntil(() -> bill.bills.size() == 13));
        assertTrue(bill.bills.get(11).isMonth());
        bill.rvBill.layout(0, 0, 1080, 40000);
        assertEquals(yearAgo(), text(row(bill.rvBill, 11), R.id.tv_month));
        assertEquals("加速", bill.bills.get(12).getTips());
    }

    @Test
    public void settingsShowTheAccountAndRouteEachRow() throws IOException {
        String phone = "13700000903";
        Host host = new Host();
        Host.login(phone);
        loadPackage();
        MineActivity mine = (MineActivity) host.launch(new Intent(Host.app(), MineActivity.class).putExtra("level", 4));
        // The settings screen shows the phone it is handed (see the "phone" extra at the
        // SetupActivity launch below), so the click waits until MineActivity has loaded it.
        assertTrue(host.runUntil(() -> phone.equals(mine.phone)));
        mine.findViewById(R.id.ib_setup).performClick();
        assertTrue(host.runUntil(() -> host.current instanceof SetupActivity));
        SetupActivity setup = (SetupActivity) host.current;
        // The number is shown in groups of 3, 4 and 4 digits.
        assertEquals("137 0000 0903", text(setup, R.id.tv_phone));
        // The level comes from the "level" extra of 4 given to MineActivity.
        assertEquals("等级: LV.4", text(setup, R.id.tv_level));
        assertEquals("1.0.2", text(setup, R.id.tv_version));
        // Shown because the server's is_open_destroy switch is 1, the value the next test
        // restores.
        assertEquals(View.VISIBLE, setup.flDestroyAccount.getVisibility());

        // clear the cache
        try (FileOutputStream out = new FileOutputStream(new File(setup.getCacheDir(), "img.cache"))) {
            // A 2048-byte file makes the cache non-empty, so the clear has something to remove and
            // the size visibly drops to "0B".
            out.write(new byte[2048]);
        }
        setup.flClear.performClick();
        AlertDialog clear = (AlertDialog) Host.dialog();
        clear.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();                  // "确定"
        // The toast and the new cache size appear only once the looper has run.
        host.run(100);
        assertEquals("清理缓存完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", setup.tvClear.getText().toString());
        assertFalse(new File(setup.getCacheDir(), "img.cache").exists());

        // each row opens its screen
        int[] rows = {R.id.fl_pwd, R.id.fl_above, R.id.fl_destroy_account, R.id.fl_feedback};
        // Parallel to rows: clicking rows[k] on the settings screen must open screens[k]. The
        // settings activity stays alive while each screen opens over it.
        Class<?>[] screens = {SetPwdActivity.class, AboveActivity.class, DestroyAccountActivity.class, FeedbackActivity.class};
        for (int k = 0; k < rows.length; k++) {
            Class<?> screen = screens[k];
            setup.findViewById(rows[k]).performClick();
            // The screen name is the failure message, so a failing assertion names the row that
            // failed.
            assertTrue(screen.getSimpleName(), host.runUntil(() -> screen.isInstance(host.current)));
            if (k == 0) {
                // The default of true means this passes only if the extra is present and false.
                assertFalse(host.current.getIntent().getBooleanExtra("isWallet", true));
            }
        }

        // update asks the server for a version (storage granted); exit asks to confirm the logout
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setup.flUpdate.performClick();
        // The toast means the server's version/get reply has been handled.
        assertTrue(host.runUntil(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast())));   // version/get answered
        setup.btnExit.performClick();
        // Only the confirmation dialog is checked. It is not answered, so the login stays.
        assertEquals("退出登录", ((TextView) Host.dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void settingsHideAccountDeletionUnlessTheServerOpensIt() {
        Host host = new Host();
        Host.login("13700000904");
        // The server is shared by every test, so the finally block sets the switch back to 1.
        Host.server().set("is_open_destroy", 0);
        try {
            // Loaded after the switch is changed, so the package info carries the closed switch.
            loadPackage();
            SetupActivity setup = (SetupActivity) host.launch(new Intent(Host.app(), SetupActivity.class).putExtra("phone", "13700000904"));
            assertEquals(View.GONE, setup.flDestroyAccount.getVisibility());
            // Launched without a "level" extra, the level row shows LV.1.
            assertEquals("等级: LV.1", text(setup, R.id.tv_level));
        } finally {
            Host.server().set("is_open_destroy", 1);
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheServiceAndPrivacyPages() {
        Host host = new Host();
        Host.login("13700000905");
        // The stub server's own address; the two pages are only passed on as WebviewActivity's
        // "url" extra.
        String base = "http://127.0.0.1:" + Host.server().port() + "/";
        Host.server().set("userlicence", base + "licence.html");
        Host.server().set("privacyurl", base + "privacy.html");
        try {
            loadPackage();
            AboveActivity above = host.launch(AboveActivity.class);
            assertEquals("关于我们", text(above, R.id.tv_name));
            assertEquals("版本号 1.0.2", text(above, R.id.tv_app_version));
            above.tvService.performClick();
            assertTrue(host.runUntil(() -> host.current instanceof WebviewActivity));
            assertEquals(base + "licence.html", host.current.getIntent().getStringExtra("url"));
            assertEquals("服务协议", host.current.getIntent().getStringExtra("title"));
            above.tvSecret.performClick();
            // host.current is already a WebviewActivity from the first click, so the wait also
            // matches the new title.
            assertTrue(host.runUntil(() -> host.current instanceof WebviewActivity
                    && "隐私政策".equals(host.current.getIntent().getStringExtra("title"))));
            assertEquals(base + "privacy.html", host.current.getIntent().getStringExtra("url"));
        } finally {
            // Cleared in finally so that later tests on the shared server see empty links.
            Host.server().set("userlicence", "");
            Host.server().set("privacyurl", "");
        }
    }

    @Test
    public void accountDeletionSendsNamePhoneAndReasonAndCloses() {
        Host host = new Host();
        Host.login("13700000906");
        DestroyAccountActivity destroy = host.launch(DestroyAccountActivity.class);
        assertEquals("注销申请", destroy.tvName.getText().toString());
        // The spaces around the name are expected trimmed in the text the server receives.
        destroy.etName.setText(" 王小明 ");
        destroy.etPhone.setText("13700000906");
        destroy.etTip.setText("不玩了");
        destroy.btnSubmit.performClick();
        // Closing the screen is the sign that the submission was answered.
        assertTrue(host.runUntil(destroy::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The deletion request goes out as a feedback entry through comm/suggest/add. Its "cont"
        // joins labelled name, phone and reason.
        assertEquals("注销账户提交信息：姓名：王小明,手机号：13700000906,注销理由：不玩了",
                Host.server().lastCall("comm/suggest/add").get("cont"));
    }

    @Test
    public void accountDeletionChecksEachFieldInTurn() {
        Host host = new Host();
        Host.login("13700000907");
        DestroyAccountActivity destroy = host.launch(DestroyAccountActivity.class);
        // Each row gives name, phone, reason and the toast expected. The fields are checked in
        // order: name, phone present, phone format, reason.
        String[][] cases = {
                {"", "13700000907", "不玩了", "请输入您的姓名"},
                {"王小明", " ", "不玩了", "请输入您的手机号"},
                {"王小明", "1370000090", "不玩了", "请输入正确的手机号"},
                {"王小明", "13700000907", "", "请输入您的注销理由"}};
        for (String[] c : cases) {
            destroy.etName.setText(c[0]);
            destroy.etPhone.setText(c[1]);
            destroy.etTip.setText(c[2]);
            destroy.btnSubmit.performClick();
            // The toast is expected once the looper has run.
            host.run(100);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // The screen stays open after every refusal.
            assertFalse(destroy.isFinishing());
        }
        // A deletion would have been sent as a feedback entry, so zero entries proves nothing was
        // submitted.
        assertEquals(0, myFeedback());
    }

    @Test
    public void feedbackSendsAQuestionListsOnesOwnAndOpensTheHistoryAndADetail() {
        String phone = "13700000908";
        Host host = new Host();
        Host.login(phone);
        // Eleven questions are sent before the screen opens, so page 1 is full at 10 and one is
        // left for page 2.
        for (int k = 1; k <= 11; k++) {
            ApiService.getInstance().addSuggestion("问题" + k).blockingFirst();
        }
        FeedbackActivity feedback = host.launch(FeedbackActivity.class);
        assertTrue(host.runUntil(() -> feedback.feedbackList.size() == 10));

        StringBuilder longText = new StringBuilder();
        for (int k = 0; k < 150; k++) {
            longText.append('字');
        }
        // 150 characters are typed; the field keeps 140, as the counter shows.
        feedback.etContent.setText(longText);
        assertEquals("140/140", feedback.tvNum.getText().toString());
        feedback.etContent.setText("提现多久到账？");
        feedback.btnSubmit.performClick();
        assertTrue(host.runUntil(() -> "提交问题成功".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful submit the field is cleared and the counter goes back to 0.
        assertEquals("0/140", feedback.tvNum.getText().toString());
        // The list reloads with the newest question first, still ten rows on page 1.
        assertTrue(host.runUntil(() -> feedback.feedbackList.size() == 10 && "提现多久到账？".equals(feedback.feedbackList.get(0).getCont())));
        feedback.srlFeedback.autoLoadMore();
        // 12 questions in all (11 sent before plus this one): 10 on page 1 and 2 on page 2.
        assertTrue(host.runUntil(() -> feedback.feedbackList.size() == 12));
        // Newest first, so the first question sent is last.
        assertEquals("问题1", feedback.feedbackList.get(11).getCont());

        feedback.btnMore.performClick();
        assertTrue(host.runUntil(() -> host.current instanceof FeedbackHistoryActivity));
        FeedbackHistoryActivity history = (FeedbackHistoryActivity) host.current;
        assertTrue(host.runUntil(() -> history.feedbackList.size() == 10));
        history.rvFeedback.measure(0, 0);
        history.rvFeedback.layout(0, 0, 1080, 4000);
        assertEquals("暂无回复", ((TextView) row(history.rvFeedback, 0).findViewById(R.id.tv_feedback)).getText().toString());
        row(history.rvFeedback, 0).performClick();
        assertTrue(host.runUntil(() -> host.current instanceof FeedbackDetailActivity));
        assertEquals("提现多久到账？", text(host.current, R.id.tv_content));
        // The detail screen shows the time exactly as the list entry carries it.
        assertEquals(history.feedbackList.get(0).getInstime(), text(host.current, R.id.tv_time));
        assertEquals("亲亲，还没有回复哦，请耐心等待～", text(host.current, R.id.tv_feedback));
    }

    @Test
    public void feedbackRefusesAnEmptyQuestion() {
        Host host = new Host();
        Host.login("13700000909");
        FeedbackActivity feedback = host.launch(FeedbackActivity.class);
        host.run(300);
        // A question of only spaces counts as empty.
        feedback.etContent.setText("   ");
        feedback.btnSubmit.performClick();
        // The refusal toast appears at once, without running the looper.
        assertEquals("请输入问题后再提交哦", ShadowToast.getTextOfLatestToast());
        // The looper runs so that any request sent by mistake would reach the server before the
        // count.
        host.run(300);
        assertEquals(0, myFeedback());
    }

    /** The clip that GuideActivity.onTouch starts dragging the pig of this tag with. */
    private static ClipData dragOf(String tag) {
        // The label, the plain-text MIME type and the "tag" extra all carry the tag. Drop events
        // below take both the description and the clip from this one.
        return new ClipData(tag, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(new Intent().putExtra("tag", tag)));
    }

    @Test
    public void aFirstLoginRunsTheTutorialFromBuyingToTheCoinClaimAndBackToMain() {
        String phone = "13700000910";
        Host host = new Host();
        // A number that has never logged in gets a first login, which sends MainActivity on to the
        // tutorial.
        assertTrue(Host.login(phone).isFirstLogin());
        MainActivity main = host.launch(MainActivity.class);
        assertTrue(host.runUntil(() -> host.current instanceof GuideActivity));
        GuideActivity guide = (GuideActivity) host.current;
        // The tutorial is ready once the game state is stored and the goals have been requested.
        assertTrue(host.runUntil(() -> PrefsUtil.getGameBean(guide) != null && Host.server().lastCall("pig/task/list") != null));
        host.current = guide;
        // The balance and pig count before buying are kept to compare with after.
        BigDecimal balance = PrefsUtil.getGameBean(guide).getPointBalance();
        int pigs = PrefsUtil.getGameBean(guide).getMyPigList().size();

        guide.ivOne.performClick();                                                   // buy a level-1 pig
        assertEquals(View.VISIBLE, guide.rlTwo.getVisibility());
        GameBean bought = PrefsUtil.getGameBean(guide);
        assertEquals(pigs + 1, bought.getMyPigList().size());
        // The bought pig is added at the end of the list.
        assertEquals(1, bought.getMyPigList().get(pigs).getLevel());
        assertTrue(bought.getPointBalance().compareTo(balance) < 0);

        // a pig dropped on itself stays as it is; pig two dropped on pig one makes level 2, uploaded with pig/data/set
        assertTrue(guide.ivPigOne.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(dragOf(guide.oneTag).getDescription()).build()));
        guide.ivPigOne.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(dragOf(guide.oneTag).getDescription()).setClipData(dragOf(guide.oneTag)).build());
        // A pig dropped on itself changes nothing, so the count stays at pigs + 1.
        assertEquals(pigs + 1, PrefsUtil.getGameBean(guide).getMyPigList().size());
        guide.ivPigOne.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(dragOf(guide.twoTag).getDescription()).setClipData(dragOf(guide.twoTag)).build());
        GameBean merged = PrefsUtil.getGameBean(guide);
        assertEquals(2, merged.getCurrentLevel());
        // The merge turns two pigs into one. Since the count before was pigs + 1 and is now 1, the
        // new user started with one pig.
        assertEquals(1, merged.getMyPigList().size());
        assertEquals(2, merged.getMyPigList().get(0).getLevel());
        // The upload must carry myVersion one above the version in the stored merged state.
        assertTrue(host.runUntil(() -> Host.server().lastCall("pig/data/set") != null
                && String.valueOf(merged.getMyVersion() + 1).equals(Host.server().lastCall("pig/data/set").get("myVersion"))));

        // the coin popup of level 2 and its claim
        assertTrue(host.runUntil(() -> guide.coinPopup != null && guide.coinPopup.getPopupWindow().isShowing()));
        // The new level, 2, is sent to ask for its reward.
        assertEquals("2", Host.server().lastCall("pig/money/newUpgrade/init").get("level"));
        View popup = guide.coinPopup.getPopupWindow().getContentView();
        assertEquals("恭喜获得+200猪币", ((TextView) popup.findViewById(R.id.tv_coin_num)).getText().toString());
        popup.findViewById(R.id.btn_general).performClick();
        assertFalse(guide.coinPopup.getPopupWindow().isShowing());
        assertTrue(host.runUntil(() -> guide.rlThree.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, guide.rlTwo.getVisibility());
        // The claim sends the id of the coin info that the popup showed.
        assertEquals(String.valueOf(((CoinPopup) guide.coinPopup).coinInfo.getId()), Host.server().lastCall("pig/money/receive").get("moneyId"));
        Gson gson = new Gson();
        List<AccountBean> ledger = gson.fromJson(gson.toJson(ApiService.getInstance().getAccountList("-1", "10", "1", "")
                .blockingFirst().getData()), new TypeToken<List<AccountBean>>() { }.getType());
        // 0.02 is the "+200猪币" of the popup at the statement's rate of 0.02 × 10000 = 200. It is
        // compared with a tolerance because it is a double.
        assertTrue(ledger.stream().anyMatch(a -> "解锁新等级奖励".equals(a.getTips()) && Math.abs(a.getMoney() - 0.02) < 1e-9));

        // the last panels, then the result 13 that makes the main screen reload its goals
        guide.rlThree.performClick();
        host.run(100);                                                                // clicks are debounced per frame
        assertEquals(View.VISIBLE, guide.rlFour.getVisibility());
        guide.rlFour.performClick();
        host.run(100);
        assertEquals(View.VISIBLE, guide.rlFive.getVisibility());
        // The timestamp of the last goals request, to tell when a newer one arrives.
        String goalsBefore = Host.server().lastCall("pig/task/list").get("timestamp");
        guide.rlFive.performClick();
        assertTrue(guide.isFinishing());
        // The guide finishes with its own result code.
        assertEquals(GuideActivity.RESULT_CODE, shadowOf(guide).getResultCode());
        // Robolectric does not hand a finished activity's result to its caller, so the test passes
        // it to main itself.
        shadowOf(main).receiveResult(new Intent(main, GuideActivity.class), shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        // A new timestamp shows that main asked for its goals again after the result.
        assertTrue(host.runUntil(() -> !goalsBefore.equals(Host.server().lastCall("pig/task/list").get("timestamp"))));
    }

    /**
     * Four places times eleven events give 44 "place event" keys that adReports reads.
     */
    private static final String[] AD_PLACES = {"YOUR_BANNER_CODE_ID", "YOUR_SPLASH_CODE_ID", "YOUR_REWARD_CODE_ID", "YOUR_FLOW_CODE_ID"};
    private static final String[] AD_EVENTS = {"try", "show", "click", "close", "complete", "skip", "reward", "error",
            "downloadFinish", "install", "timeOver"};

    /** outerAdv/oper/add's count of each ad place and event. */
    private static Map<String, Integer> adReports() {
        // The counts are totals on the shared server, so the test compares differences against a
        // count taken before.
        Map<String, Integer> counts = new HashMap<>();
        for (String place : AD_PLACES) {
            for (String event : AD_EVENTS) {
                counts.put(place + " " + event, Host.server().advReports(place, event));
            }
        }
        return counts;
    }

    @Test
    public void everyAdEventOfTheLoadersAndTheFlowPoolIsReportedToOuterAdv() {
        Host host = new Host();
        Host.login("13700000911");
        // Any launched screen can hold the ad views; this one is used only as their parent and
        // context.
        Activity screen = host.launch(FeedbackDetailActivity.class);
        // Earlier tests may have reported ad events already, so only the change from here on
        // counts.
        Map<String, Integer> before = adReports();
        List<View> shown = new ArrayList<>();
        PangleAdLoader loader = new PangleAdLoader.PangleAdLoaderBuilder(screen).build();
        loader.initAds();

        loader.setBannerListener(new PangleAdLoader.AdListener() {
            public void onError() { }
            public void onSuccess(View view) { screen.addContentView(view, new ViewGroup.LayoutParams(-2, -2)); shown.add(view); }
            public void onClose() { }
        });
        loader.loadBannerAd();                                                        // try, show, click
        assertTrue(host.runUntil(() -> shown.size() == 1));
        host.run(100);
        shown.get(0).performClick();

        loader.setRewardListener(new PangleAdLoader.RewardVideoListener() {
            public void onError() { }
            public void onClose() { }
            public void start() { }
        });
        loader.loadRewardVideoAd();                                                   // try, show, complete, reward, close
        host.run(200);
        // The SDK ad keeps its listener in a private field. Reading it by reflection lets the test
        // fire the click, skip, error, download and install events that playing does not reach.
        TTRewardVideoAd.RewardAdInteractionListener video = ReflectionHelpers.getField(loader.rewardVideoAd, "listener");
        video.onAdVideoBarClick();
        video.onSkippedVideo();
        video.onVideoError();
        TTAppDownloadListener videoDownload = ReflectionHelpers.getField(loader.rewardVideoAd, "downloadListener");
        videoDownload.onDownloadFinished(100, "game.apk", "游戏");
        videoDownload.onInstalled("game.apk", "游戏");

        loader.setSplashListener(new PangleAdLoader.SplashAdListener() {
            public void onError() { }
            public void onShow(View view) { screen.addContentView(view, new ViewGroup.LayoutParams(-1, -1)); shown.add(view); }
            public void onClose() { }
        });
        loader.loadSplashAd();                                                        // try, show, click, skip
        assertTrue(host.runUntil(() -> shown.size() == 2));
        host.run(100);
        shown.get(1).performClick();
        ((ViewGroup) shown.get(1)).getChildAt(1).performClick();
        loader.loadSplashAd();                                                        // try, show, complete after its time
        assertTrue(host.runUntil(() -> shown.size() == 3));
        host.run(100);
        // Idling the main looper for the splash's show time lets its timer run out, which counts
        // as a complete; the second splash also adds a second try and show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.SHOW_MS));

        loader.setFlowListener(new PangleAdLoader.FlowAdListener() {
            public void onError() { }
            public void onSuccess(View view) { screen.addContentView(view, new ViewGroup.LayoutParams(-2, -2)); shown.add(view); }
            public void onClose() { }
        });
        loader.loadFlowAd(false);                                                     // show, click, download, install
        assertTrue(host.runUntil(() -> shown.size() == 4));
        host.run(100);
        shown.get(3).performClick();
        TTAppDownloadListener flowDownload = ReflectionHelpers.getField(loader.nativeExpressAd, "downloadListener");
        flowDownload.onDownloadFinished(100, "game.apk", "游戏");
        flowDownload.onInstalled("game.apk", "游戏");

        FlowAdManager.adNative = null;                                                // static: it keeps the first screen it served
        FlowAdManager.cachedAds = null;
        RelativeLayout flu = new RelativeLayout(screen);
        screen.addContentView(flu, new ViewGroup.LayoutParams(-1, -2));
        // Counts as flow show and click, with the two shows from the pool making the flow totals 3
        // shows and 2 clicks.
        FlowAdManager.showFlowAd(screen, flu);                                        // show, click
        assertTrue(host.runUntil(() -> flu.getChildCount() == 1));
        host.run(100);
        flu.getChildAt(0).performClick();
        // The pool's first cached ad is the next to show, so the render failure is fired on it
        // after it is shown.
        TTNativeExpressAd next = FlowAdManager.cachedAds.get(0);
        FlowAdManager.showFlowAd(screen, flu);                                        // show, and error when it fails to render
        ReflectionHelpers.<TTNativeExpressAd.ExpressAdInteractionListener>getField(next, "listener").onRenderFail(null, "render", 1);
        host.run(100);

        Map<String, Integer> expected = new HashMap<>();
        // Flattened key and count pairs: even indexes hold the key, odd ones the count.
        Object[] counts = {
                "YOUR_BANNER_CODE_ID try", 1, "YOUR_BANNER_CODE_ID show", 1, "YOUR_BANNER_CODE_ID click", 1,
                "YOUR_REWARD_CODE_ID try", 1, "YOUR_REWARD_CODE_ID show", 1, "YOUR_REWARD_CODE_ID complete", 1,
                "YOUR_REWARD_CODE_ID reward", 1, "YOUR_REWARD_CODE_ID close", 1, "YOUR_REWARD_CODE_ID click", 1,
                "YOUR_REWARD_CODE_ID skip", 1, "YOUR_REWARD_CODE_ID error", 1, "YOUR_REWARD_CODE_ID downloadFinish", 1,
                "YOUR_REWARD_CODE_ID install", 1,
                "YOUR_SPLASH_CODE_ID try", 2, "YOUR_SPLASH_CODE_ID show", 2, "YOUR_SPLASH_CODE_ID click", 1,
                "YOUR_SPLASH_CODE_ID skip", 1, "YOUR_SPLASH_CODE_ID complete", 1,
                "YOUR_FLOW_CODE_ID show", 3, "YOUR_FLOW_CODE_ID click", 2, "YOUR_FLOW_CODE_ID downloadFinish", 1,
                "YOUR_FLOW_CODE_ID install", 1, "YOUR_FLOW_CODE_ID error", 1};
        for (int k = 0; k < counts.length; k += 2) {
            expected.put((String) counts[k], (Integer) counts[k + 1]);
        }
        Map<String, Integer> reported = new HashMap<>();
        // The result is ignored because the assertEquals below reports any difference. The loop
        // waits while the reports are still coming in.
        host.runUntil(() -> {
            Map<String, Integer> now = adReports();
            for (String key : now.keySet()) {
                reported.put(key, now.get(key) - before.get(key));
            }
            // Events with no new reports are dropped, so the expected map lists only the events
            // that happened.
            reported.values().removeIf(n -> n == 0);
            return reported.equals(expected);
        });
        // TreeMaps print their keys sorted, so a failure shows the two maps in the same order.
        assertEquals(new TreeMap<>(expected), new TreeMap<>(reported));
    }

    @Test
    public void theSigningCertificatesSha1OrItsAllZeroFallback() throws Exception {
        Context app = Host.app();
        // Robolectric's package manager returns this same PackageInfo object, so changing its
        // signatures changes what the app reads.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = null;
        assertEquals("0000000000000000000000000000000000000000", c_2.a());
        // Any bytes are accepted as a Signature; these are plain text.
        byte[] cert = "the app's signing certificate".getBytes(StandardCharsets.UTF_8);
        info.signatures = new Signature[]{new Signature(cert)};
        // The expected value is the SHA-1 digest of the same bytes in upper-case hex from hex().
        assertEquals(hex(MessageDigest.getInstance("SHA-1").digest(cert)), c_2.a());
    }

    @Test
    public void theSignedTokenSignsDataDeviceClickIdAndTime() throws Exception {
        Context app = Host.app();
        // A known Android ID replaces the one that Host.device sets, so the expected input can be
        // built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9a8b7c6d5e4f3021");
        // The seconds before and after the call bracket the time used. The expected list covers
        // each second in between, because the call may cross a second boundary.
        long from = System.currentTimeMillis() / 1000;
        String token = c_2.a("order42");
        long to = System.currentTimeMillis() / 1000;
        String clickId = app.getSharedPreferences("welvarix", Context.MODE_PRIVATE).getString("click_id", null);
        assertTrue(clickId != null && !clickId.isEmpty());
        List<String> expected = new ArrayList<>();
        for (long t = from; t <= to; t++) {
            byte[] signed = MessageDigest.getInstance("SHA-256").digest(
                    ("order42_9a8b7c6d5e4f3021_" + clickId + "_" + t).getBytes(StandardCharsets.UTF_8));
            // hex() writes upper case, so the expected values are lowered.
            expected.add(hex(signed).toLowerCase());
        }
        assertTrue(token, expected.contains(token));
    }

    @Test
    public void theTimedReportRunsOnceAnHourAndRetriesThreeTimesWhileItFails() {
        Context app = Host.app();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the finally block can put the network back.
        NetworkInfo online = network.getActiveNetworkInfo();
        d_2.c = 0;
        // Under Robolectric's paused looper, uptimeMillis moves only as the code sleeps or the
        // looper idles, so the waits can be checked as exact sums.
        long start = SystemClock.uptimeMillis();
        d_2.a(app);                                                                   // sent at once: one wait of 5 s
        assertTrue(b_2.h);
        assertEquals(1, d_2.a);
        assertEquals(5000, SystemClock.uptimeMillis() - start);
        // No active network from here on.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            d_2.a(app);                                                               // within the hour: nothing
            assertTrue(b_2.h);
            assertEquals(5000, SystemClock.uptimeMillis() - start);

            d_2.c -= d_2.b;                                                           // an hour later, offline
            d_2.a(app);
            assertFalse(b_2.h);
            assertEquals(3, d_2.a);
            // The waits add up to 5000 + 5000 + 10000 + 15000 = 35000 ms.
            assertEquals(5000 + 5000 + 10000 + 15000, SystemClock.uptimeMillis() - start);
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // Two upper-case digits per byte; Formatter treats a negative byte as unsigned, so -1
            // gives "FF" and 10 gives "0A".
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }
}
