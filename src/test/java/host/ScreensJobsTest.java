/*
 * Robolectric tests that drive the work, playground, mine, invite, withdrawal-PIN, withdraw and
 * payout-account screens through Host, a harness with a fake server. Each test logs a phone in
 * before launching a screen, then taps views and advances the main looper. It checks on-screen
 * text, toasts, started intents and popups, and then the server-side result, read back through
 * ApiService (balance, havePin) or Host.server().lastCall. The helpers doneWork and wonRound each
 * bring a screen to a claimable reward, and two tests apply each one. Each test uses its own phone
 * number so server-side accounts never overlap.
 */
package host;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.PackageConfigBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.bindalipay.BindAlipayActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.feedback.FeedbackActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.invite.InviteActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.inviteweb.InviteWebViewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.mine.MineActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setpwd.SetPwdActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setup.SetupActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.wallet.WalletActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.withdraw.WithDrawActivity;
import com.fenrevan.xiaozhu.android.ui.customview.pt.GamePTLayout;
import com.fenrevan.xiaozhu.android.ui.mvp.playground.PlaygroundActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.work.WorkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;

import app.api.ApiService;
import app.util.PictureSaver;
import app.ui.popup.PopupManager;
import app.ui.widget.BasePopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other screens: work, playground, mine, invite, PIN, withdraw and the payout accounts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    /**
     * Some tests put a PackageConfigBean into the BaseApplication static (banner switch, invite
     * URL); clearing it after each test keeps that setting from reaching later tests in the same
     * process.
     */
    @After
    public void noPackageConfig() {
        BaseApplication.setPackageConfig(null);
    }

    /** A tap: the click, then what it posts (ButterKnife enables the next click through the looper). */
    private static void tap(View view) {
        view.performClick();
        // idle() runs only tasks already due on the main looper; countdowns and other delayed work
        // need idleFor or host.run instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the newest toast is visible here, so each check must follow the tap that raised it; an
     * earlier toast is replaced.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * getNextStartedActivity consumes one queued intent per call and returns null when none is
     * queued, which pinResetSaysSoAndGoesBack relies on.
     */
    private static Intent started() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /**
     * Reads the first item of the primary clip; if nothing was copied, getPrimaryClip gives null
     * and this throws.
     */
    private static String clipboard() {
        return ((ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Sets the logged-in user's withdrawal PIN through the app's API (comm/code/send, account/payPwd/set). */
    private static void setPin(String phone, String pin) {
        // The fake server only records a code once one has been sent, so sendCode must come first;
        // blockingFirst makes each Rx call finish before the next line.
        ApiService.getInstance().sendCode(phone).blockingFirst();
        // The code is fetched from the server's record for this phone, and a 200 reply means the
        // PIN was stored.
        assertEquals(200, ApiService.getInstance().setPayPwd(Host.server().lastCode(phone), pin).blockingFirst().getCode());
    }

    private static boolean havePin() {
        // The cast to Boolean unboxes, so a reply without the havePayPwd key would throw rather
        // than read as false.
        return (Boolean) ((Map<?, ?>) ApiService.getInstance().getAccount().blockingFirst().getData()).get("havePayPwd");
    }

    private static Button rowButton(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null for rows not yet laid out, so callers first
        // wait for the list to have children.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_go);
    }

    private static boolean showing(BasePopup popup) {
        // Null-tolerant so runUntil can poll it before the popup object exists.
        return popup != null && popup.getPopupWindow().isShowing();
    }

    private static View content(BasePopup popup) {
        return popup.getPopupWindow().getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The logged-in user's balance in yuan, as account/get tells it. */
    private static double balance() {
        // Cast to Number rather than Double so both an integer and a decimal reply work; tests
        // compare it with a 1e-9 tolerance.
        return ((Number) ((Map<?, ?>) ApiService.getInstance().getAccount().blockingFirst().getData()).get("moneyCanCash")).doubleValue();
    }

    /** Logs the phone in, opens Work, starts the first job (wash) and lets it end; returns the screen. */
    private static WorkActivity doneWork(Host host, String phone) {
        Host.login(phone);
        WorkActivity work = host.launch(WorkActivity.class);
        // Waits for two rows because the steps below tap both row 0 and row 1.
        assertTrue(host.runUntil(() -> work.rvWork.getChildCount() >= 2));
        assertEquals("去打工", rowButton(work.rvWork, 0).getText().toString());
        rowButton(work.rvWork, 0).performClick();                      // pig/work/start
        assertTrue(host.runUntil(() -> work.llWash.getVisibility() == View.VISIBLE));
        assertEquals("打工中", rowButton(work.rvWork, 0).getText().toString());
        assertTrue(work.tvWash.getText().length() > 0);                // the countdown
        // Tapping a second job while the first runs is refused with a toast, so only one job can
        // run at a time.
        rowButton(work.rvWork, 1).performClick();
        assertEquals("正在打工中", toast());

        // The server marks the job done first; the 61-second idle then lets the client countdown
        // run out, and the list reloads with the claim label.
        Host.server().endWorks(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the countdown ends, the list reloads
        assertTrue(host.runUntil(() -> "领奖励".equals(rowButton(work.rvWork, 0).getText().toString())));
        assertEquals(View.VISIBLE, work.llIdle.getVisibility());
        rowButton(work.rvWork, 0).performClick();
        // The plain claim popup offers 50 coins before the user chooses plain or doubled.
        assertEquals("恭喜获得50猪币", text(content(PopupManager.getCoinGetPopup(work.coinDialog)), R.id.tv_tip));
        return work;
    }

    @Test
    public void workStartsAFreeJobAndPaysTheDoneJobTwiceAfterAVideo() {
        Host host = new Host();
        WorkActivity work = doneWork(host, "13900000701");
        // The doubled claim plays a video and then shows a confirmation popup with twice the
        // coins.
        content(PopupManager.getCoinGetPopup(work.coinDialog)).findViewById(R.id.btn_twice).performClick();
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(work.coinDialog))));   // video, pig/money/receive
        View coin = content(PopupManager.getCoinPopup(work.coinDialog));
        assertEquals("恭喜获得100猪币", text(coin, R.id.tv_tip));
        coin.findViewById(R.id.btn_sure).performClick();
        host.run(200);
        // After confirming, the row's button shows the finished label, so the job cannot be
        // claimed again.
        assertEquals("已完成", rowButton(work.rvWork, 0).getText().toString());
        // 100 coins is 0.01 yuan, at the 10,000 coins per yuan seen elsewhere (1.0 yuan is shown
        // as "10,000").
        assertEquals(0.01, balance(), 1e-9);
    }

    @Test
    public void workPaysThePlainClaimOnce() {
        Host host = new Host();
        WorkActivity work = doneWork(host, "13900000702");
        content(PopupManager.getCoinGetPopup(work.coinDialog)).findViewById(R.id.btn_general).performClick();
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(work.coinDialog))));
        assertEquals("恭喜获得50猪币", text(content(PopupManager.getCoinPopup(work.coinDialog)), R.id.tv_tip));
        // Only 50 coins are paid on the plain path: 50 / 10,000 = 0.005 yuan.
        assertEquals(0.005, balance(), 1e-9);
    }

    /** Puts every piece in its place by tapping pairs of cells, as a player does. */
    private static void solve(GamePTLayout board) {
        // Works like a selection sort. For slot i it scans forward to the cell j whose piece has
        // index i, then taps i and j. The scan can start at i because every earlier slot already
        // holds its own piece. For example, indices [2,0,1]: i=0 finds j=1, giving [0,2,1]; i=1
        // finds j=2, giving [0,1,2]; i=2 needs no tap.
        for (int i = 0; i < board.pieces.size(); i++) {
            int j = i;
            while (board.pieces.get(j).getIndex() != i) {
                j++;
            }
            if (j != i) {
                board.getChildAt(i).performClick();
                board.getChildAt(j).performClick();
            }
        }
    }

    /** Logs the phone in, opens the playground, starts a round and solves it; returns the screen. */
    private static PlaygroundActivity wonRound(Host host, String phone) {
        Host.login(phone);
        PlaygroundActivity play = host.launch(PlaygroundActivity.class);
        // The tries counter reads 3 once the round data has loaded, so a fresh account starts with
        // three tries.
        assertTrue(host.runUntil(() -> "3".equals(play.tvTimes.getText().toString())));   // pig/money/picture/init
        assertEquals("开始游戏", play.btnStart.getText().toString());
        assertTrue(play.tvTip.getText().toString().contains("最高400猪币"));
        play.btnStart.performClick();                                   // pig/money/picture/start
        // Waits for the board's playing flag, which is set once the start request returns.
        assertTrue(host.runUntil(() -> play.gp.playing));
        assertEquals(View.GONE, play.vBlack.getVisibility());
        host.run(100);
        // After 100 ms the start button has become the round's countdown and shows 60s.
        assertEquals("60s", play.btnStart.getText().toString());
        solve(play.gp);
        // The success popup is already showing right after the last swap, without any looper idle
        // in between.
        assertTrue(showing(PopupManager.getSuccessPopup(play.gameDialog)));
        assertEquals("挑战成功！恭喜获得+200猪币", text(content(PopupManager.getSuccessPopup(play.gameDialog)), R.id.tv_tip));
        return play;
    }

    @Test
    public void playgroundPaysASolvedPuzzleTwiceAfterAVideo() {
        Host host = new Host();
        PlaygroundActivity play = wonRound(host, "13900000711");
        content(PopupManager.getSuccessPopup(play.gameDialog)).findViewById(R.id.btn_twice).performClick();
        // The doubled reward goes through a video and then shows its result in the video popup.
        assertTrue(host.runUntil(() -> showing(PopupManager.getVideoPopup(play.gameDialog))));   // video "5", pig/money/receive
        assertEquals("恭喜获得+400猪币", text(content(PopupManager.getVideoPopup(play.gameDialog)), R.id.tv_tip));
        // 400 coins is 0.04 yuan, double the 200 offered by the success popup.
        assertEquals(0.04, balance(), 1e-9);
        content(PopupManager.getVideoPopup(play.gameDialog)).findViewById(R.id.btn_sure).performClick();
        // Confirming the popup reloads the round data, and one try has been used, so the counter
        // drops from 3 to 2.
        assertTrue(host.runUntil(() -> "2".equals(play.tvTimes.getText().toString())));
    }

    @Test
    public void playgroundPaysThePlainClaim() {
        Host host = new Host();
        PlaygroundActivity play = wonRound(host, "13900000712");
        content(PopupManager.getSuccessPopup(play.gameDialog)).findViewById(R.id.btn_general).performClick();
        assertTrue(host.runUntil(() -> showing(PopupManager.getVideoPopup(play.gameDialog))));
        assertEquals("恭喜获得+200猪币", text(content(PopupManager.getVideoPopup(play.gameDialog)), R.id.tv_tip));
        // The plain claim pays the 200 coins shown: 200 / 10,000 = 0.02 yuan.
        assertEquals(0.02, balance(), 1e-9);
    }

    @Test
    public void playgroundTimeOutsShowTheOvertimePopupsUntilNoTryIsLeft() {
        Host host = new Host();
        Host.login("13900000713");
        PlaygroundActivity play = host.launch(PlaygroundActivity.class);
        // Each pass waits for the expected tries count, starts a round and lets its 60-second
        // countdown run out. The lambda can capture tries because the loop variable is effectively
        // final.
        for (String tries : new String[]{"3", "2", "1"}) {
            assertTrue(host.runUntil(() -> tries.equals(play.tvTimes.getText().toString())));
            play.btnStart.performClick();
            assertTrue(host.runUntil(() -> play.gp.playing));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals("0s", play.btnStart.getText().toString());
            // With tries left, the overtime popup offers another round. On the last try a
            // different popup appears, and its button closes the day's play.
            if (!tries.equals("1")) {
                assertTrue(showing(PopupManager.getOvertimePopup(play.gameDialog)));       // another try
                content(PopupManager.getOvertimePopup(play.gameDialog)).findViewById(R.id.btn_again).performClick();
            } else {
                assertTrue(showing(PopupManager.getOvertimeNextPopup(play.gameDialog)));   // come back tomorrow
                content(PopupManager.getOvertimeNextPopup(play.gameDialog)).findViewById(R.id.btn_tomorrow).performClick();
            }
        }
        // With no tries left, the counter reads 0 and the start button shows a different label.
        assertTrue(host.runUntil(() -> "0".equals(play.tvTimes.getText().toString())));
        assertEquals("明天再来", play.btnStart.getText().toString());
    }

    // ---- Mine ----

    @Test
    public void mineShowsTheUserAndWalletCopiesTheIdAndTakesTheInvitersCode() {
        Host host = new Host();
        // The second login is the one the screen shows, since the invite number matches me;
        // inviter only supplies a user id to enter as a code.
        LoginBean inviter = Host.login("13900000721");
        LoginBean me = Host.login("13900000722");
        MineActivity mine = host.launch(MineActivity.class);
        assertTrue(host.runUntil(() -> String.valueOf(me.getUserid()).equals(mine.tvInviteNum.getText().toString())
                && "0".equals(mine.tvMoney.getText().toString())));          // user/info, account/get
        // The phone is shown with its middle four digits masked.
        assertEquals("139****0722", mine.tvPhone.getText().toString());
        assertEquals(0, mine.rlBanner.getChildCount());                      // no is_open_banner, no banner

        tap(mine.btnCopy);
        // The copy button puts the user's own id on the clipboard as the invite code to share.
        assertEquals(String.valueOf(me.getUserid()), clipboard());
        assertEquals("已复制", toast());

        // ivGetCoin opens the invite popup where another user's id is entered.
        tap(mine.ivGetCoin);
        View popup = content(PopupManager.getInvitePopup(mine.invitePopup));
        ((EditText) popup.findViewById(R.id.et_code)).setText(String.valueOf(inviter.getUserid()));
        tap(popup.findViewById(R.id.btn_submit));                            // user/recom/set
        assertTrue(host.runUntil(() -> "恭喜你获得猪币奖励".equals(toast())));
        // Once a valid code is accepted, the get-coin icon is hidden and 500 coins (0.05 yuan) are
        // credited.
        assertEquals(View.GONE, mine.ivGetCoin.getVisibility());
        assertEquals(0.05, balance(), 1e-9);
    }

    @Test
    public void mineRefusesAnEmptyOrOwnInviteCodeAndShowsTheBannerWhenSwitchedOn() {
        Host host = new Host();
        LoginBean me = Host.login("13900000723");
        PackageConfigBean config = new PackageConfigBean();
        // Switching the banner on makes the Mine screen add one child to rlBanner.
        config.setIs_open_banner(1);
        BaseApplication.setPackageConfig(config);
        MineActivity mine = host.launch(MineActivity.class);
        assertTrue(host.runUntil(() -> mine.rlBanner.getChildCount() == 1));
        assertEquals(View.VISIBLE, mine.rlBanner.getVisibility());

        tap(mine.ivGetCoin);
        View popup = content(PopupManager.getInvitePopup(mine.invitePopup));
        // The first submit has an empty code field and only raises a toast.
        tap(popup.findViewById(R.id.btn_submit));
        assertEquals("请填写邀请人的邀请码", toast());
        ((EditText) popup.findViewById(R.id.et_code)).setText(String.valueOf(me.getUserid()));
        tap(popup.findViewById(R.id.btn_submit));
        assertEquals("不可以邀请自己哦", toast());
        // Gives any request time to land before checking that nothing was paid and the icon is
        // still shown.
        host.run(300);
        assertEquals(View.VISIBLE, mine.ivGetCoin.getVisibility());
        assertEquals(0, balance(), 1e-9);
    }

    @Test
    public void mineButtonsOpenTheirScreensAndWithdrawingAsksForAPinFirst() {
        Host host = new Host();
        String phone = "13900000724";
        Host.login(phone);
        Host.server().credit(phone, 0.29);
        MineActivity mine = host.launch(MineActivity.class);
        // Exact double comparison is enough because the screen's value comes from the same 0.29
        // credited above.
        assertTrue(host.runUntil(() -> mine.money == 0.29 && mine.phone != null));
        // 0.29 yuan is shown as 2,900 coins with a thousands separator.
        assertEquals("2,900", mine.tvCoinNum.getText().toString());
        assertEquals("0.29", mine.tvMoney.getText().toString());

        // Without a PIN, the withdraw button opens the PIN screen and passes isWallet and the
        // balance along.
        tap(mine.ibRedWithdraw);
        Intent next = started();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isWallet", false));
        assertEquals(0.29, next.getDoubleExtra("money", 0), 0);

        // The PIN is set behind the screen's back; only the pause and resume make the screen
        // reload and learn of it.
        setPin(phone, "123456");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mine);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);    // reloads the wallet
        assertTrue(host.runUntil(() -> mine.havePayPwd));
        // Now that havePayPwd is true, the same button goes straight to the withdraw screen with
        // the balance.
        tap(mine.ibRedWithdraw);
        next = started();
        assertEquals(WithDrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0.29, next.getDoubleExtra("money", 0), 0);

        tap(mine.ibWallet);
        assertEquals(WalletActivity.class.getName(), started().getComponent().getClassName());
        tap(mine.ibSetup);
        next = started();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen receives the phone and level as extras; a fresh user is level 1.
        assertEquals(phone, next.getStringExtra("phone"));
        assertEquals(1, next.getIntExtra("level", 0));
        tap(mine.ibMsg);
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
    }

    // ---- Invite ----

    @Test
    public void inviteOpensThePageThenSharesSavesAndCopiesThePosters() throws Exception {
        Host host = new Host();
        LoginBean me = Host.login("13900000731");
        // Two poster files are copied from an app drawable into a temp directory and served as
        // file URIs, so loading them needs no network.
        Path dir = Files.createTempDirectory("posters");
        String[] posters = new String[2];
        for (int i = 0; i < 2; i++) {
            Path poster = dir.resolve("poster" + i + ".png");
            Files.copy(new File("src/main/res/drawable/playground_pt_1.png").toPath(), poster);
            posters[i] = poster.toUri().toString();
        }
        // The server returns the poster list comma-joined, and the invite screen builds one pager
        // page for each.
        Host.server().set("posters", posters[0] + "," + posters[1]);
        Host.server().set("share_url", "https://invite.example/share");
        PackageConfigBean config = new PackageConfigBean();
        config.setInvite_url("https://invite.example/page");
        BaseApplication.setPackageConfig(config);

        MineActivity mine = host.launch(MineActivity.class);
        tap(mine.ibInvite);
        assertTrue(host.runUntil(() -> host.current instanceof InviteWebViewActivity));
        InviteWebViewActivity page = (InviteWebViewActivity) host.current;
        assertEquals("邀请好友", page.tvName.getText().toString());
        // The invite page loads the configured URL with the user's id appended as userId.
        assertEquals("https://invite.example/page?userId=" + me.getUserid(), shadowOf(page.wv).getLastLoadedUrl());

        page.btnInvite.performClick();
        assertTrue(host.runUntil(() -> host.current instanceof InviteActivity));
        InviteActivity invite = (InviteActivity) host.current;
        assertTrue(host.runUntil(() -> invite.vpPic.getAdapter() != null));   // share/info
        assertEquals(2, invite.vpPic.getAdapter().getCount());
        // Moving the pager updates currentPoster, and the save and share actions below use the
        // poster on that page.
        invite.vpPic.setCurrentItem(1);
        assertEquals(posters[1], invite.currentPoster.getImgurl());

        // Saving needs write permission, and the camera folder is created so the saved file has a
        // destination whose count can be checked.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        tap(invite.llShareTwo);                                              // save
        assertTrue(host.runUntil(() -> "图片保存成功！".equals(toast())));
        assertEquals(1, camera.list().length);

        // Sharing saves the poster first and then starts a chooser wrapping ACTION_SEND, with the
        // saved file as its stream.
        tap(invite.llShareOne);                                              // share: save, then the share sheet
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().startsWith(camera.getPath() + "/"));
        // saved once the save's progress dialog is gone (its toast comes then)
        assertTrue(host.runUntil(() -> new File(stream.getPath()).exists() && !PictureSaver.getProgressDialog().isShowing()));

        tap(invite.llShareThree);                                            // copy the link
        // The copied link is the server's share_url with the user's id as recom.
        assertEquals("https://invite.example/share?recom=" + me.getUserid(), clipboard());
        assertEquals("复制链接成功", toast());
    }

    // ---- Withdrawal PIN ----

    private static SetPwdActivity pinScreen(Host host, boolean isWallet, double money) {
        // isWallet true sends a first PIN setting on to the withdraw screen with money; false just
        // closes the screen.
        Intent intent = new Intent(Host.app(), SetPwdActivity.class).putExtra("isWallet", isWallet).putExtra("money", money);
        return (SetPwdActivity) host.launch(intent);
    }

    @Test
    public void pinIsSetWithTheSentCodeAndAFirstSetGoesOnToWithdrawing() {
        Host host = new Host();
        String phone = "13900000741";
        Host.login(phone);
        SetPwdActivity pin = pinScreen(host, true, 0.5);
        // The title is filled after the account reply; with no PIN yet, it shows the set-PIN mode.
        assertTrue(host.runUntil(() -> "设置密码".equals(pin.tvSetPwd.getText().toString())));   // account/get
        tap(pin.btnCode);                                                    // comm/code/send
        assertTrue(host.runUntil(() -> "发送验证码成功，请注意查收".equals(toast())));
        pin.etPwd.setText("123456");
        pin.etSurePwd.setText("123456");
        pin.etCode.setText(Host.server().lastCode(phone));
        tap(pin.btnSure);                                                    // account/payPwd/set
        // The first set ends on WithDrawActivity, carrying the 0.5 that was passed in as money.
        assertTrue(host.runUntil(() -> host.current instanceof WithDrawActivity));
        assertEquals("设置提现密码成功", toast());
        assertEquals(0.5, host.current.getIntent().getDoubleExtra("money", 0), 0);
        assertTrue(pin.isFinishing());
        assertTrue(havePin());
    }

    @Test
    public void pinResetSaysSoAndGoesBack() {
        Host host = new Host();
        String phone = "13900000742";
        Host.login(phone);
        setPin(phone, "123456");
        SetPwdActivity pin = pinScreen(host, false, 0);
        // With a PIN already set, the same screen shows its reset title.
        assertTrue(host.runUntil(() -> "重置密码".equals(pin.tvSetPwd.getText().toString())));
        tap(pin.btnCode);                                                    // comm/code/send, its toast before the next
        assertTrue(host.runUntil(() -> "发送验证码成功，请注意查收".equals(toast())));
        // An eight-digit PIN passes the length check, which requires at least six digits.
        pin.etPwd.setText("20261217");
        pin.etSurePwd.setText("20261217");
        pin.etCode.setText(Host.server().lastCode(phone));
        tap(pin.btnSure);
        assertTrue(host.runUntil(() -> "重置提现密码成功".equals(toast())));
        assertTrue(pin.isFinishing());
        // A reset starts no activity; the screen just closes.
        assertNull(started());
        assertEquals("20261217", Host.server().lastCall("account/payPwd/set").get("payPwd"));
    }

    @Test
    public void pinChecksEachEntryWithItsToast() {
        Host host = new Host();
        Host.login("13900000743");
        SetPwdActivity pin = pinScreen(host, false, 0);
        assertTrue(host.runUntil(() -> "设置密码".equals(pin.tvSetPwd.getText().toString())));
        // Each empty field is rejected in turn: PIN, then confirmation, then code.
        tap(pin.btnSure);
        assertEquals("请输入提现密码", toast());
        pin.etPwd.setText("123456");
        tap(pin.btnSure);
        assertEquals("请确认提现密码", toast());
        pin.etSurePwd.setText("123457");
        // The confirmation is compared while it is typed, so this toast comes with no tap.
        assertEquals("确认密码和设置密码不一致", toast());                    // checked as it is typed
        tap(pin.btnSure);
        assertEquals("请输入验证码", toast());
        pin.etCode.setText("000000");
        // Five digits fail the length check, which is applied before the two entries are compared.
        pin.etPwd.setText("12345");
        pin.etSurePwd.setText("12345");
        tap(pin.btnSure);
        assertEquals("请输入6位及以上提现密码", toast());
        pin.etPwd.setText("123456");
        // Six digits pass the length check, but the mismatch is still caught when submitting.
        pin.etSurePwd.setText("123457");
        tap(pin.btnSure);
        assertEquals("提现密码和确认密码不一致，请修改", toast());
        host.run(300);
        // None of the failed submits set a PIN on the server.
        assertFalse(havePin());
    }

    // ---- Withdraw and the payout accounts ----

    private static WithDrawActivity withdrawScreen(Host host, double money) {
        WithDrawActivity screen = (WithDrawActivity) host.launch(new Intent(Host.app(), WithDrawActivity.class).putExtra("money", money));
        // Waits for both the six amount options and the user info, then runs 100 ms more so the
        // amount rows are laid out and amount() can find them.
        assertTrue(host.runUntil(() -> screen.withdrawList.size() == 6 && screen.userInfo != null));   // account/cash/choise, user/info
        host.run(100);
        return screen;
    }

    private static View amount(WithDrawActivity screen, int position) {
        // Returns null for rows that are not laid out; withdrawScreen's extra 100 ms makes sure
        // they are.
        return screen.rvWithdrawList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withdrawSendsTheChosenAmountWithThePin() {
        Host host = new Host();
        String phone = "13900000751";
        Host.login(phone);
        Host.server().credit(phone, 1.0);
        setPin(phone, "20261217");
        // The Alipay account is bound through the API directly, so the screen finds it in its user
        // info.
        ApiService.getInstance().bindAlipay("alipay751@example.com", "张三").blockingFirst();
        WithDrawActivity screen = withdrawScreen(host, 1.0);
        // 1.0 yuan shown as 10,000 coins.
        assertEquals("10,000", screen.tvCoin.getText().toString());
        // The WeChat tab is selected first, and its account is unbound, so the Alipay tab must be
        // tapped.
        assertEquals("未绑定收款账户", screen.tvWx.getText().toString());       // WeChat is shown first
        tap(screen.flTypeAli);
        assertEquals("账号：alipay751@example.com，姓名：张三", screen.tvAli.getText().toString());

        tap(amount(screen, 1));                                              // 1, the whole balance
        // Choosing 1 of a 1.0 balance keeps the button clickable, since the amount equals the
        // balance.
        assertTrue(screen.btnWithdraw.isClickable());
        tap(amount(screen, 0));                                              // 0.3, for new users
        assertTrue(screen.btnWithdraw.isClickable());
        tap(screen.btnWithdraw);                                             // the PIN popup
        screen.pwdInput.setText("20261217");
        // The PIN goes into pwdInput before the pay button in the popup is tapped.
        tap(content(screen.payPopup).findViewById(R.id.btn_account_pay));   // account/cash/add
        assertTrue(host.runUntil(() -> "提交成功".equals(toast())));
        assertTrue(screen.isFinishing());
        // 1.0 minus the chosen 0.3 leaves 0.7.
        assertEquals(0.7, balance(), 1e-9);
        // Checks the way field that account/cash/add carried with the Alipay tab chosen.
        assertEquals("2", Host.server().lastCall("account/cash/add").get("way"));
    }

    @Test
    public void withdrawChecksTheAccountTheAmountAndTheBalance() {
        Host host = new Host();
        String phone = "13900000752";
        Host.login(phone);
        Host.server().credit(phone, 0.5);
        setPin(phone, "123456");
        ApiService.getInstance().bindAlipay("alipay752@example.com", "王五").blockingFirst();
        WithDrawActivity screen = withdrawScreen(host, 0.5);
        // The popup opens before any checks run, so the checks below are reached through its pay
        // button.
        tap(screen.btnWithdraw);          // (the button is not clickable before an amount is chosen; performClick reaches it)
        screen.pwdInput.setText("123456");
        View pay = content(screen.payPopup).findViewById(R.id.btn_account_pay);
        // The checks run in a fixed order: the payout account for the selected tab, then a chosen
        // amount, then the amount against the balance.
        tap(pay);
        assertEquals("请先绑定收款账号", toast());                             // WeChat, not bound
        tap(screen.flTypeAli);
        tap(pay);
        assertEquals("请选择提现的金额", toast());
        tap(amount(screen, 0));                                              // 0.3
        tap(amount(screen, 1));                                              // 1, more than 0.5
        // Choosing 1 with only 0.5 available makes the withdraw button unclickable.
        assertFalse(screen.btnWithdraw.isClickable());
        tap(pay);
        assertEquals("提现金额不能大于余额", toast());
        host.run(300);
        // None of the refused attempts changed the balance.
        assertEquals(0.5, balance(), 1e-9);
    }

    @Test
    public void weChatPayoutAccountIsBoundThroughTheAuthReply() {
        Host host = new Host();
        Host.login("13900000761");
        WithDrawActivity screen = withdrawScreen(host, 0);
        assertEquals(View.VISIBLE, screen.flWx.getVisibility());
        // Tapping flWx needs READ_PHONE_STATE granted.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tap(screen.flWx);                                                    // SendAuth, state xiaozhu_bind
        // Host.weChatReplies delivers the auth code with the bind state, and the screen sends that
        // code to the bind endpoint.
        Host.weChatReplies("code761", "xiaozhu_bind");                            // WXEntryActivity, "bindWX2"
        assertTrue(host.runUntil(() -> "收款账号：用户0761".equals(screen.tvWx.getText().toString())));   // user/wx/bind/code
        // Once bound, the bind row is hidden and accountBound is set.
        assertEquals(View.GONE, screen.flWx.getVisibility());
        assertTrue(screen.accountBound);
        assertEquals("code761", Host.server().lastCall("user/wx/bind/code").get("code"));
    }

    @Test
    public void alipayAccountIsBoundAndShownBackOnTheWithdrawScreen() {
        Host host = new Host();
        Host.login("13900000771");
        WithDrawActivity screen = withdrawScreen(host, 0);
        tap(screen.flTypeAli);
        // With no Alipay account, the Alipay text shows the setup prompt.
        assertEquals("设置支付宝账户", screen.tvAli.getText().toString());
        tap(screen.flAli);
        assertTrue(host.runUntil(() -> host.current instanceof BindAlipayActivity));
        BindAlipayActivity bind = (BindAlipayActivity) host.current;
        // The withdraw screen is paused by hand so the resume below triggers its reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        bind.etAccount.setText("alipay771@example.com");
        bind.etName.setText("李四");
        tap(bind.findViewById(R.id.btn_sure));                               // user/alipay/bind
        assertTrue(host.runUntil(() -> "绑定成功".equals(toast())));
        assertTrue(bind.isFinishing());

        // Resuming fetches the user info again, which now holds the new account; the screen then
        // shows it and hides the bind row.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);   // back: user/info again
        assertTrue(host.runUntil(() -> "alipay771@example.com".equals(screen.userInfo.getAlipayId())));
        tap(screen.flTypeAli);
        assertEquals("账号：alipay771@example.com，姓名：李四", screen.tvAli.getText().toString());
        assertEquals(View.GONE, screen.flAli.getVisibility());
    }
}
