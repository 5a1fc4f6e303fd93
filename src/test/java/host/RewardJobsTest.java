/*
 * Robolectric tests that drive the main screen through its popups and buttons against the server
 * that Host provides, and check toasts, the saved GameBean, the calls the server recorded and the
 * wallet balance. Each test makes a Host, logs in a phone number of its own and reaches
 * MainActivity through main, start or quietMain, which turn the looper until the coin label fills.
 * Popups are found through their BasePopup fields (showing) or by scanning the window manager's
 * views for an id (window), and taps go through tap so that each lands on a fresh looper turn.
 * Money is compared in yuan from account/get, where 0.01 yuan is 100 coins on screen. Static state
 * such as the package config and the MainPopupManager lists is read between steps, and the package
 * config is cleared after each test.
 */
package host;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.GoalBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.rain.CoinRainView;
import com.fenrevan.xiaozhu.android.ui.mvp.guide.GuideActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.inviteweb.InviteWebViewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.mine.MineActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.playground.PlaygroundActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.rain.RainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.setup.SetupActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.wallet.WalletActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.webview.WebviewActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.work.WorkActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import app.api.ApiService;
import app.ui.popup.MainPopupManager;
import app.ui.popup.PopupManager;
import app.ui.widget.BasePopup;
import app.util.CharShifter;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's rewards, popups and buttons: bag, accelerate, tap button, sign-in, goals, rain, wallet. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /** Some tests change the package config that StartActivity loaded; it is not left to the next class. */
    @After
    public void forgetPackageConfig() {
        // BaseApplication keeps this config statically, so setter calls such as setInvite_url,
        // setIs_open_wallet or setIs_open_mine made in one test would still be in force in the
        // next one without this reset.
        BaseApplication.setPackageConfig(null);
    }

    /** Logs the phone in (no guide) and starts the app, agreeing to the privacy dialog, up to the main screen. */
    private static MainActivity main(Host host, String phone) {
        // setFirstLogin(false) keeps the first-login guide from opening, so start lands on the
        // main screen; the guide test calls login without it to get the guide.
        Host.login(phone).setFirstLogin(false);
        return start(host);
    }

    /** Starts the app of the logged-in user, agreeing to the privacy dialog, up to the main screen. */
    private static MainActivity start(Host host) {
        MainActivity main = host.startMain();
        // A non-empty coin label is taken as the sign that start-up reached the main screen;
        // asserting runUntil's result makes a stalled start fail here rather than at a later, less
        // clear step.
        assertTrue(host.runUntil(() -> main.tvCoin.getText().length() > 0));
        return main;
    }

    /** The main screen of a user who signed in today already, with the goal popup that it opens closed. */
    private static MainActivity quietMain(Host host, String phone) {
        Host.login(phone).setFirstLogin(false);
        // Signing in through the API before the screen starts means the screen's own sign-in on
        // start pays nothing more, so only the goal popup that the start opens has to be dealt
        // with.
        ApiService.getInstance().doSign("0").blockingFirst();
        MainActivity main = start(host);
        // The goal popup is waited for and then closed with ib_cancel, so later taps reach the
        // main screen and later showing checks begin with nothing open.
        assertTrue(host.runUntil(() -> showing(main.bagPanel.goalPopup) != null));
        showing(main.bagPanel.goalPopup).findViewById(R.id.ib_cancel).performClick();
        return main;
    }

    /** The content of the popup while it shows, else null. */
    private static View showing(BasePopup popup) {
        // isShowing is checked, not mere existence, because a popup that was built and then
        // dismissed is still non-null; a popup never built also gives null.
        return popup != null && popup.getPopupWindow().isShowing() ? popup.getContentView() : null;
    }

    /** The newest popup window on screen that holds a view with this id, or null. */
    private static View window(int id) {
        // The Robolectric window manager shadow lists each view added as a window in the order
        // added, which is how popups that no field holds can still be found.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(Host.app().getSystemService(android.view.WindowManager.class))).getViews();
        // Walking from the end returns the most recently added match, so if an older popup holding
        // the same id is still attached, the new one wins.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if no view under root has the id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row's view, scrolled to as a finger would. */
    private static View row(RecyclerView list, int position, int id) {
        // Scrolling and then idling the looper lets the RecyclerView lay the row out; without
        // that, findViewHolderForAdapterPosition gives null for an off-screen row and the chained
        // call throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static GameBean game() {
        // Each call reads the saved game again, so a GameBean read earlier in a test does not
        // reflect later saves by the app.
        return PrefsUtil.getGameBean(Host.app());
    }

    /** The wallet the server keeps (account/get), in yuan. */
    private static double money() {
        // The account data is turned back into JSON and read as a JsonObject, so moneyCanCash is
        // fetched by key whatever type getData returns; blockingFirst waits for the reply on the
        // test thread.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(ApiService.getInstance().getAccount().blockingFirst().getData()), JsonObject.class)
                .get("moneyCanCash").getAsDouble();
    }

    private static String coins(double money) {
        // Yuan to on-screen coins: 0.05 gives 500 and 0.51 gives 5100 before abbreviateInt formats
        // them; Math.round keeps a product that lands a hair off a whole number in double
        // arithmetic from being cut to one less.
        return NumberFormatUtils.abbreviateInt((int) Math.round(money * 10000));
    }

    /** A tap on a button bound by ButterKnife, which takes one tap per turn of the main looper. */
    private static void tap(View button) {
        // Idling first runs whatever the previous tap posted, so in a loop of taps, as in
        // tapToJoyReward, each tap is counted instead of swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
    }

    private static Intent started() {
        // getNextStartedActivity removes and returns the oldest start not yet read, or null when
        // there is none, so assertNull(started()) means nothing was started since the last read.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock on by the given seconds and runs each task that falls due,
        // which drives the app's per-second timers and countdowns without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The most ticks of the per-second income (MainActivity.startJoyTimer) since the looper time start: the
     * looper's clock runs on while a test waits for the server, the longer the slower the machine.
     */
    private static BigDecimal ticksSince(long start) {
        // Integer division drops the partial second and the + 1 allows for a tick at each end: a
        // start at 0 ms and a now of 2500 ms give 2500 / 1000 + 1 = 3 ticks.
        return BigDecimal.valueOf((SystemClock.uptimeMillis() - start) / 1000 + 1);
    }

    /** Taps ib_joy_get until its reward popup shows (the target is 40 to 59 taps). */
    private static View tapToJoyReward(MainActivity main) {
        // The loop stops as soon as the reward popup shows; 61 taps is more than the highest
        // target of 59, so if the loop ends with no popup the caller gets null and fails on it.
        for (int i = 0; i < 61 && showing(PopupManager.getJoyGetPopup(main.dialog)) == null; i++) {
            tap(main.ibJoyGet);
        }
        return showing(PopupManager.getJoyGetPopup(main.dialog));
    }

    // ---- 19. bag ----

    @Test
    public void bagUnlocksACellByPayingAndOneByVideoAndTakesAPigOut() {
        String phone = "13900600101";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        // One yuan on the server pays for the 0.05 yuan unlock below.
        Host.server().credit(phone, 1);
        GameBean game = game();
        // The first pig goes into the bag at location 0 and rebuildSlots redraws the board from
        // the saved game, so ivCarOne starts empty and can show later that the pig came back out.
        game.getMyPigList().get(0).setIsBag(1);   // as a drag onto ib_bag leaves it
        game.getMyPigList().get(0).setLocation(0);
        PrefsUtil.saveGameBean(Host.app(), game);
        main.rebuildSlots();
        assertNull(main.ivCarOne.getDrawable());

        tap(main.findViewById(R.id.ib_bag));                 // pig/money/bag/init
        assertTrue(host.runUntil(() -> showing(main.bagPanel.bagPopup) != null));
        RecyclerView cells = showing(main.bagPanel.bagPopup).findViewById(R.id.rv_bag);
        // Twelve cells, of which the first four are open, so position 4 is the first locked one
        // and getBagCount goes from 4 to 5 after it.
        assertEquals(12, cells.getAdapter().getItemCount());
        double before = money();
        row(cells, 4, R.id.fl_bag).performClick();                     // the first locked cell
        // 500 coins is 0.05 yuan by coins(), the same amount checked against the server below.
        assertEquals("500猪币", text(window(R.id.ll_coin), R.id.tv_money));
        window(R.id.ll_coin).findViewById(R.id.ll_coin).performClick(); // pay: pig/money/bag/start
        assertTrue(host.runUntil(() -> game().getBagCount() == 5 && showing(main.bagPanel.bagPopup) != null));
        assertEquals("成功解锁一个背包", ShadowToast.getTextOfLatestToast());
        // videoId 0 marks an unlock paid with money; an unlock by video sends a non-zero id, as
        // checked after the second unlock.
        assertEquals("0", Host.server().lastCall("pig/money/bag/start").get("videoId"));
        double paid = money();
        // The 1e-9 tolerance absorbs double rounding in the subtraction.
        assertEquals(before - 0.05, paid, 1e-9);
        assertTrue(host.runUntil(() -> coins(paid).equals(main.tvCoin.getText().toString())));

        // The list is read again from the popup now showing instead of reusing cells, so the row
        // clicked belongs to what is on screen after the unlock.
        RecyclerView cells2 = showing(main.bagPanel.bagPopup).findViewById(R.id.rv_bag);
        row(cells2, 5, R.id.fl_bag).performClick();
        window(R.id.ll_video).findViewById(R.id.ll_video).performClick(); // video 9, then pig/money/bag/start
        assertTrue(host.runUntil(() -> game().getBagCount() == 6 && showing(main.bagPanel.bagPopup) != null));
        assertEquals("9", Host.server().lastCall("pig/money/video").get("videoType"));
        assertNotEquals("0", Host.server().lastCall("pig/money/bag/start").get("videoId"));
        RecyclerView cells3 = showing(main.bagPanel.bagPopup).findViewById(R.id.rv_bag);
        // Still twelve cells after two unlocks: an unlock changes a cell's state, not how many
        // cells there are.
        assertEquals(12, cells3.getAdapter().getItemCount());          // six open, six locked

        // Using the pig clears its bag flag and gives it location 1, whose slot is ivCarOne, so a
        // drawable there shows the board was redrawn.
        row(cells3, 0, R.id.fl_bag).performClick();                    // the pig
        showing(main.bagPanel.bagPopup).findViewById(R.id.btn_use).performClick();
        assertEquals(0, game().getMyPigList().get(0).getIsBag());
        assertEquals(1, game().getMyPigList().get(0).getLocation());
        assertTrue(main.ivCarOne.getDrawable() != null);
    }

    /**
     * Three refusals, each shown only as a toast: a locked cell that is not the next one, an
     * unlock after the day's allowance, and taking a pig out of the bag onto a full board.
     */
    @Test
    public void bagRefusesOtherLockedCellsUsedUpUnlocksAndAFullBoard() {
        String phone = "13900600102";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        tap(main.findViewById(R.id.ib_bag));
        assertTrue(host.runUntil(() -> showing(main.bagPanel.bagPopup) != null));
        // Position 7 is locked but is not the next cell to unlock (4 is), so only a toast follows.
        row(showing(main.bagPanel.bagPopup).findViewById(R.id.rv_bag), 7, R.id.fl_bag).performClick();
        assertEquals("暂不可解锁该区域", ShadowToast.getTextOfLatestToast());

        showing(main.bagPanel.bagPopup).findViewById(R.id.ib_cancel).performClick();
        Host.server().credit(phone, 1);
        // Three paid unlocks through the API use up the day's allowance, after which even the next
        // locked cell, position 4, is refused.
        for (int i = 0; i < 3; i++) {
            ApiService.getInstance().startBagMoney("0").blockingFirst();  // today's three unlocks
        }
        tap(main.findViewById(R.id.ib_bag));
        assertTrue(host.runUntil(() -> showing(main.bagPanel.bagPopup) != null));
        row(showing(main.bagPanel.bagPopup).findViewById(R.id.rv_bag), 4, R.id.fl_bag).performClick();
        assertEquals("今天已经解锁过了哟", ShadowToast.getTextOfLatestToast());

        // twelve pigs on the board and one in the bag
        GameBean game = game();
        // Each extra pig is a Gson deep copy of the first, so changing the copy leaves the first
        // untouched; insTime is offset by the loop value so no two pigs share it.
        MyPigListBean first = game.getMyPigList().get(0);
        for (int location = 2; location <= 13; location++) {   // 2 to 12 on the board, the last in the bag
            MyPigListBean pig = new Gson().fromJson(new Gson().toJson(first), MyPigListBean.class);
            pig.setInsTime(first.getInsTime() + location);
            // Locations 2 to 12 add eleven pigs on the board to the first, twelve in all; the pass
            // with location 13 is stored at location 0 with isBag 1, and sits at list index 12.
            pig.setLocation(location == 13 ? 0 : location);
            pig.setIsBag(location == 13 ? 1 : 0);
            game.getMyPigList().add(pig);
        }
        PrefsUtil.saveGameBean(Host.app(), game);
        main.rebuildSlots();
        // Closing and reopening the bag makes it list the pig just put in the bag.
        showing(main.bagPanel.bagPopup).findViewById(R.id.ib_cancel).performClick();
        tap(main.findViewById(R.id.ib_bag));
        assertTrue(host.runUntil(() -> showing(main.bagPanel.bagPopup) != null));
        row(showing(main.bagPanel.bagPopup).findViewById(R.id.rv_bag), 0, R.id.fl_bag).performClick();
        showing(main.bagPanel.bagPopup).findViewById(R.id.btn_use).performClick();
        // With all twelve board places taken, btn_use only toasts, and the pig at index 12 keeps
        // isBag 1.
        assertEquals("坑位已满，无法释放背包的小猪", ShadowToast.getTextOfLatestToast());
        assertEquals(1, game().getMyPigList().get(12).getIsBag());
    }

    // ---- 20. accelerate ----

    @Test
    public void accelerateIsPaidCountsDownAndGoesOnAfterARestart() {
        String phone = "13900600201";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        // One yuan pays for the 100-coin boost, 0.01 yuan.
        Host.server().credit(phone, 1);
        tap(main.findViewById(R.id.ib_accelerate));          // pig/money/speed/init
        assertTrue(host.runUntil(() -> window(R.id.ll_one) != null));
        View popup = window(R.id.ll_one);
        assertEquals("加速120秒", text(popup, R.id.tv_one_time));
        assertEquals("100猪币", text(popup, R.id.tv_money));
        popup.findViewById(R.id.ll_one).performClick();                // pay: pig/money/speed/start
        assertTrue(host.runUntil(() -> main.tvAccelerate.getVisibility() == View.VISIBLE));
        assertEquals("0", Host.server().lastCall("pig/money/speed/start").get("videoId"));
        // Ten seconds into a 120-second boost the counter shows at most 110; the lower bound of
        // 101 allows for the looper clock running on while the test waited for the server.
        idle(10);
        int left = Integer.parseInt(main.tvAccelerate.getText().toString().replace("s", ""));
        assertTrue(left <= 110 && left > 100);
        // tvTime starts with 2 because the income of 1 per second is doubled while the boost runs.
        assertTrue(main.tvTime.getText().toString().startsWith("2"));  // twice the 1/秒 while accelerating

        tap(main.findViewById(R.id.ib_accelerate));
        assertTrue(host.runUntil(() -> "正在加速中".equals(ShadowToast.getTextOfLatestToast())));

        // The new screen must still show the boost, with no more seconds left than the earlier
        // reading and more than 90, so the countdown went on instead of starting again at 120.
        MainActivity again = host.launch(MainActivity.class);          // the app started again
        assertEquals(View.VISIBLE, again.tvAccelerate.getVisibility());
        int resumed = Integer.parseInt(again.tvAccelerate.getText().toString().replace("s", ""));
        assertTrue(resumed <= left && resumed > 90);
    }

    @Test
    public void accelerateByVideoAndWhenTodaysChancesAreUsedUp() {
        String phone = "13900600202";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        tap(main.findViewById(R.id.ib_accelerate));
        assertTrue(host.runUntil(() -> window(R.id.ll_two) != null));
        assertEquals("加速300秒", text(window(R.id.ll_two), R.id.tv_two_time));
        // The video choice gives 300 seconds; videoType 11 is sent first, then speed/start with a
        // non-zero videoId.
        window(R.id.ll_two).findViewById(R.id.ll_two).performClick();  // video 11, then pig/money/speed/start
        assertTrue(host.runUntil(() -> main.tvAccelerate.getVisibility() == View.VISIBLE));
        assertEquals("11", Host.server().lastCall("pig/money/video").get("videoType"));
        assertNotEquals("0", Host.server().lastCall("pig/money/speed/start").get("videoId"));
        assertTrue(Integer.parseInt(main.tvAccelerate.getText().toString().replace("s", "")) > 200);

        // 301 seconds runs the 300-second boost to its end, which hides the counter.
        idle(301);
        assertEquals(View.GONE, main.tvAccelerate.getVisibility());
        Host.server().credit(phone, 1);
        // One boost by video and four paid ones make five; the next tap gives the used-up toast
        // and opens no choice popup, so ll_one is not found.
        for (int i = 0; i < 4; i++) {
            ApiService.getInstance().startSpeedMoney("0").blockingFirst();  // the rest of today's five
        }
        tap(main.findViewById(R.id.ib_accelerate));
        assertTrue(host.runUntil(() -> "今日加速机会已用完".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(window(R.id.ll_one));
    }

    // ---- 21. the tap button ----

    @Test
    public void tapButtonGivesHappyValueAtItsTargetThenCoolsDown() {
        String phone = "13900600301";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        // The tap reward is worked out from the point speed, so the taps wait until that speed is
        // known.
        assertTrue(host.runUntil(() -> MainActivity.getPointSpeed(main) != null));
        View reward = tapToJoyReward(main);
        // 30 is thirty seconds of income at 1 per second.
        assertEquals("恭喜获得+30欢乐值", text(reward, R.id.tv_tip));   // 30 s of the 1/秒 rate
        assertEquals(View.VISIBLE, reward.findViewById(R.id.btn_twice).getVisibility());  // is_open_joy_video 1
        // The saved remains string ends in |5 after this round; a value ending in |0 makes the
        // button refuse, as the next test shows.
        assertTrue(game().getGetPointRemains().endsWith("|5"));

        BigDecimal before = game().getPointBalance();
        reward.findViewById(R.id.btn_general).performClick();
        // btn_general pays the plain reward, exactly 30; compareTo is used so a difference in
        // BigDecimal scale does not fail the check.
        assertEquals(0, before.add(new BigDecimal(30)).compareTo(game().getPointBalance()));
        assertEquals("恭喜获得+30欢乐值", text(showing(PopupManager.getJoyPopup(main.dialog)), R.id.tv_tip));
        // task/box must be called for the logged-in user; those calls count toward the goal that
        // needs five of them, as the goals test shows.
        assertTrue(host.runUntil(() -> Host.server().lastCall("pig/task/box") != null
                && ofThisUser(Host.server().lastCall("pig/task/box"))));
        // One second on, the cooldown counter shows and the button takes no taps; 301 seconds
        // later both are back, so the cooldown ends within that time.
        idle(1);
        assertEquals(View.VISIBLE, main.tvJoyTime.getVisibility());     // the cooldown
        assertFalse(main.ibJoyGet.isClickable());
        idle(301);
        assertEquals(View.GONE, main.tvJoyTime.getVisibility());
        assertTrue(main.ibJoyGet.isClickable());
    }

    private static boolean ofThisUser(java.util.Map<String, String> call) {
        // userid is compared as text because the server records call parameters as strings.
        return String.valueOf(BaseApplication.getLoginBean().getUserid()).equals(call.get("userid"));
    }

    @Test
    public void tapButtonSaysWhenTodaysRoundsAreUsedUp() {
        Host host = new Host();
        MainActivity main = quietMain(host, "13900600302");
        GameBean game = game();
        // Today's date with |0 marks all rounds as used; the date is formatted by DateUtils from
        // currentMillis so it matches the app's own value for today.
        game.setGetPointRemains(DateUtils.formatDate(DateUtils.currentMillis()) + "|0");
        PrefsUtil.saveGameBean(Host.app(), game);
        tap(main.ibJoyGet);
        assertEquals("今日领欢乐值次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(showing(PopupManager.getJoyGetPopup(main.dialog)));
    }

    // ---- 22. offline earnings ----

    @Test
    public void offlineEarningsAreCreditedOnTheNextStartAndDoubledByAVideo() {
        String phone = "13900600401";
        Host host = new Host();
        MainActivity first = quietMain(host, phone);
        // 61 seconds lets at least one 60-second upload run after the screen learned its rate.
        idle(61);                                                      // the next 60-second upload carries the rate
        // The uploaded data is shifted by the user's ascStep, so the plain text is shifted the
        // same way before it is searched for; the wait ends when an upload no longer carries a
        // null pointSpeed.
        String noRate = CharShifter.shift("\"pointSpeed\":null", BaseApplication.getLoginBean().getAscStep());
        assertTrue(host.runUntil(() -> !Host.server().lastCall("pig/data/set").get("dataStr").contains(noRate)));
        // The server is told the phone was away for 3600 seconds, an hour.
        Host.server().away(phone, 3600);

        BigDecimal before = game().getPointBalance();
        MainActivity again = host.launch(MainActivity.class);          // started again an hour later
        assertTrue(host.runUntil(() -> MainActivity.getOfflineBalance(again) != null));
        BigDecimal offline = MainActivity.getOfflineBalance(again);
        // At 1 per second an hour gives at least 3600, and the balance must already have risen by
        // at least that much before any popup is answered.
        assertTrue(offline.compareTo(new BigDecimal(3600)) >= 0);      // 1/秒 for the hour
        assertTrue(game().getPointBalance().subtract(before).compareTo(offline) >= 0);  // credited at once
        // the popup waits for the goal popup that the start opens
        assertTrue(host.runUntil(() -> showing(again.bagPanel.goalPopup) != null || window(R.id.tv_last_times) != null));
        // The goal popup may be showing first; it is closed only if it is there, and then the
        // offline popup is waited for.
        if (showing(again.bagPanel.goalPopup) != null) {
            showing(again.bagPanel.goalPopup).findViewById(R.id.ib_cancel).performClick();
        }
        assertTrue(host.runUntil(() -> window(R.id.tv_last_times) != null));
        View popup = window(R.id.tv_last_times);
        assertEquals("+" + NumberFormatUtils.abbreviateDecimal(offline), text(popup, R.id.tv_joy_num));

        BigDecimal credited = game().getPointBalance();
        // start is taken just before the video, so ticksSince bounds the income earned from here
        // on.
        long start = SystemClock.uptimeMillis();
        popup.findViewById(R.id.btn_video).performClick();             // video 8, pig/money/video
        assertTrue(host.runUntil(() -> showing(PopupManager.getJoyPopup(again.dialog)) != null));
        assertEquals("8", Host.server().lastCall("pig/money/video").get("videoType"));
        // The popup shows twice the offline sum, yet the balance gains only one more offline sum,
        // since the first was credited on start; the upper bound adds the income of both screens.
        assertEquals("恭喜获得+" + NumberFormatUtils.abbreviateDecimal(offline.multiply(new BigDecimal(2))) + "欢乐值",
                text(showing(PopupManager.getJoyPopup(again.dialog)), R.id.tv_tip));
        BigDecimal gained = game().getPointBalance().subtract(credited);
        // the income of both main screens (the first one runs on) comes on top
        BigDecimal income = MainActivity.getPointSpeed(first).multiply(new BigDecimal(2)).multiply(ticksSince(start));
        assertTrue(gained.compareTo(offline) >= 0 && gained.compareTo(offline.add(income)) <= 0);
        // The offline balance is null once taken.
        assertNull(MainActivity.getOfflineBalance(again));
    }

    // ---- 23. daily sign-in ----

    @Test
    public void signInOpensWithTheWeekAndIsDoubledByAVideo() {
        String phone = "13900600501";
        Host host = new Host();
        // main, not quietMain: no sign-in happened today, so the start signs in and opens the sign
        // popup over the goal popup, whose grid shows the week's seven days.
        MainActivity main = main(host, phone);
        assertTrue(host.runUntil(() -> showing(PopupManager.getSignPopup(main.dialog)) != null));  // pig/sign/do
        View grid = showing(main.bagPanel.goalPopup);
        assertEquals(7, ((RecyclerView) grid.findViewById(R.id.rv_sign)).getAdapter().getItemCount());
        View sign = showing(PopupManager.getSignPopup(main.dialog));
        assertEquals("签到成功+100猪币", text(sign, R.id.tv_tip));
        double before = money();

        // btn_twice pays again by video 3 and a second sign/do with a non-zero videoId; the extra
        // 100 coins are 0.01 yuan.
        sign.findViewById(R.id.btn_twice).performClick();              // video 3, then pig/sign/do again
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(main.dialog)) != null));
        assertEquals("3", Host.server().lastCall("pig/money/video").get("videoType"));
        assertNotEquals("0", Host.server().lastCall("pig/sign/do").get("videoId"));
        assertEquals("恭喜获得100猪币", text(showing(PopupManager.getCoinPopup(main.dialog)), R.id.tv_tip));
        showing(PopupManager.getCoinPopup(main.dialog)).findViewById(R.id.btn_sure).performClick();
        // signList is static in MainPopupManager; day 0's isDouble becomes 1 after doubling.
        assertEquals(1, MainPopupManager.signList.get(0).getIsDouble());
        assertEquals(before + 0.01, money(), 1e-9);
        RecyclerView days = grid.findViewById(R.id.rv_sign);
        // host.run(200) lets the grid rebind before day 0 is read as taken.
        host.run(200);
        assertEquals("已领", text(days.findViewHolderForAdapterPosition(0).itemView, R.id.tv_day));
    }

    @Test
    public void aSignedDayOfTheWeekIsDoubledFromTheGrid() {
        String phone = "13900600502";
        Host host = new Host();
        MainActivity main = main(host, phone);
        assertTrue(host.runUntil(() -> showing(PopupManager.getSignPopup(main.dialog)) != null));
        showing(PopupManager.getSignPopup(main.dialog)).findViewById(R.id.ib_cancel).performClick();
        RecyclerView days = showing(main.bagPanel.goalPopup).findViewById(R.id.rv_sign);
        host.run(200);
        // Closing the sign popup without doubling leaves day 0 offering doubling from the grid.
        assertEquals("可翻倍", text(days.findViewHolderForAdapterPosition(0).itemView, R.id.tv_day));
        days.findViewHolderForAdapterPosition(1).itemView.performClick();   // tomorrow: nothing
        days.findViewHolderForAdapterPosition(0).itemView.performClick();   // video 3
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(main.dialog)) != null));
        assertEquals("恭喜获得100猪币", text(showing(PopupManager.getCoinPopup(main.dialog)), R.id.tv_tip));
        assertNotEquals("0", Host.server().lastCall("pig/sign/do").get("videoId"));
    }

    // ---- 24. goals ----

    @Test
    public void goalsAreClaimedPlainOrDoubledByVideo() {
        String phone = "13900600601";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        // Five task/box calls and three recycleTasks calls through the API finish two goals before
        // the list loads.
        for (int i = 0; i < 5; i++) {
            ApiService.getInstance().getTaskBox().blockingFirst();     // "领取欢乐值5次" done
        }
        for (int i = 0; i < 3; i++) {
            ApiService.getInstance().recycleTasks().blockingFirst();   // "回收小猪3次" done
        }
        double before = money();
        tap(main.findViewById(R.id.ib_goal));                // pig/sign/list7 + pig/task/list
        // The list size is waited on as well, so rows are read only once the four goals have
        // arrived.
        assertTrue(host.runUntil(() -> showing(main.bagPanel.goalPopup) != null && MainPopupManager.goalList.size() == 4));
        RecyclerView goals = showing(main.bagPanel.goalPopup).findViewById(R.id.rv_goal);
        host.run(200);
        // Row 1 shows 5 of 5 and a claim button.
        assertEquals("领取欢乐值5次(5/5)", text(goals.findViewHolderForAdapterPosition(1).itemView, R.id.tv_tip));
        assertEquals("领取", ((Button) row(goals, 1, R.id.btn_goal)).getText().toString());

        row(goals, 1, R.id.btn_goal).performClick();
        View get = showing(PopupManager.getCoinGetPopup(main.dialog));
        assertEquals("恭喜获得100猪币", text(get, R.id.tv_tip));
        // The plain claim pays 100 coins, 0.01 yuan, and sets the goal's status to 1.
        get.findViewById(R.id.btn_general).performClick();             // pig/money/receive
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(main.dialog)) != null));
        assertEquals("恭喜获得100猪币", text(showing(PopupManager.getCoinPopup(main.dialog)), R.id.tv_tip));
        showing(PopupManager.getCoinPopup(main.dialog)).findViewById(R.id.btn_sure).performClick();
        assertEquals(1, MainPopupManager.goalList.get(1).getStatus());
        assertEquals(before + 0.01, money(), 1e-9);
        host.run(200);
        assertFalse(row(goals, 1, R.id.btn_goal).isClickable());        // 已完成 takes no taps

        row(goals, 2, R.id.btn_goal).performClick();                   // "回收小猪3次"
        // Doubling by video 12 pays 200 coins, so the total is 0.01 + 0.02 = 0.03 yuan, both on
        // the server and in the screen's own wallet object.
        showing(PopupManager.getCoinGetPopup(main.dialog)).findViewById(R.id.btn_twice).performClick();  // video 12
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(main.dialog)) != null));
        assertEquals("12", Host.server().lastCall("pig/money/video").get("videoType"));
        assertEquals("恭喜获得200猪币", text(showing(PopupManager.getCoinPopup(main.dialog)), R.id.tv_tip));
        showing(PopupManager.getCoinPopup(main.dialog)).findViewById(R.id.btn_sure).performClick();
        assertEquals(1, MainPopupManager.goalList.get(2).getStatus());
        assertEquals(before + 0.03, money(), 1e-9);
        assertEquals(before + 0.03, MainActivity.getWallet(main).getMoneyCanCash(), 1e-9);
    }

    @Test
    public void goalTabsAndTheirGoButtonsRoute() {
        Host host = new Host();
        MainActivity main = quietMain(host, "13900600602");
        // The invite page comes from the package config set here; forgetPackageConfig clears it
        // after the test.
        BaseApplication.getPackageConfig().setInvite_url("https://invite.example/page");
        tap(main.findViewById(R.id.ib_goal));
        assertTrue(host.runUntil(() -> showing(main.bagPanel.goalPopup) != null && MainPopupManager.goalList.size() == 4));
        View popup = showing(main.bagPanel.goalPopup);
        // The play tab holds three goals; row 0 has tType 3, and its button closes the popup and
        // starts the playground.
        popup.findViewById(R.id.btn_play).performClick();              // the play goals
        assertEquals(3, MainPopupManager.goalList.size());
        RecyclerView goals = popup.findViewById(R.id.rv_goal);
        host.run(200);
        assertEquals(3, MainPopupManager.goalList.get(0).getTType());
        row(goals, 0, R.id.btn_goal).performClick();                   // 去完成: the playground
        assertNull(showing(main.bagPanel.goalPopup));
        assertEquals(PlaygroundActivity.class.getName(), started().getComponent().getClassName());

        // The goal popup is opened again for each route because the route before it closed the
        // popup.
        tap(main.findViewById(R.id.ib_goal));
        assertTrue(host.runUntil(() -> showing(main.bagPanel.goalPopup) != null && MainPopupManager.goalList.size() == 4));
        showing(main.bagPanel.goalPopup).findViewById(R.id.btn_play).performClick();
        host.run(200);
        // tType 7 starts the invite page with the configured url as its extra.
        assertEquals(7, MainPopupManager.goalList.get(1).getTType());
        row(showing(main.bagPanel.goalPopup).findViewById(R.id.rv_goal), 1, R.id.btn_goal).performClick();  // the invite page
        Intent invite = started();
        assertEquals(InviteWebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("https://invite.example/page", invite.getStringExtra("url"));

        tap(main.findViewById(R.id.ib_goal));
        assertTrue(host.runUntil(() -> showing(main.bagPanel.goalPopup) != null && MainPopupManager.goalList.size() == 4));
        showing(main.bagPanel.goalPopup).findViewById(R.id.btn_day).performClick();
        host.run(200);
        // Day tab row 3 is tType 6; its button plays video 1, after which the list reloads with
        // finishCount 1 and a video_countdown pref above 0.
        GoalBean video = MainPopupManager.goalList.get(3);
        assertEquals(6, video.getTType());
        row(showing(main.bagPanel.goalPopup).findViewById(R.id.rv_goal), 3, R.id.btn_goal).performClick();  // video 1
        assertTrue(host.runUntil(() -> showing(main.bagPanel.goalPopup) != null && MainPopupManager.goalList.size() == 4
                && MainPopupManager.goalList.get(3).getFinishCount() == 1));   // reloaded
        assertEquals("1", Host.server().lastCall("pig/money/video").get("videoType"));
        assertTrue((Long) PrefsUtil.getPref(Host.app(), "video_countdown", 0L) > 0);
        RecyclerView days = showing(main.bagPanel.goalPopup).findViewById(R.id.rv_goal);
        host.run(200);
        // row() is called here only to scroll row 3 into view so that its holder exists.
        row(days, 3, R.id.btn_goal);
        RecyclerView.ViewHolder counting = days.findViewHolderForAdapterPosition(3);
        // 1.5 seconds after the holder is rebound to row 0 its button text is unchanged, so row
        // 3's countdown no longer writes into a holder that now shows another row.
        days.getAdapter().bindViewHolder(counting, 0);                 // its holder taken for another row, as in a scroll
        String bound = text(counting.itemView, R.id.btn_goal);
        host.run(1500);
        assertEquals(bound, text(counting.itemView, R.id.btn_goal));   // the countdown went with its row
    }

    // ---- 25. new-user reward ----

    @Test
    public void newUserGiftOpensAfterTheGuideAndIsTakenByAVideo() {
        String phone = "13900600702";
        Host host = new Host();
        // login without setFirstLogin(false) keeps the first-login flag, so the guide opens after
        // the main screen.
        Host.login(phone);                                             // a first login: the guide follows
        ApiService.getInstance().doSign("0").blockingFirst();         // so that the screen's own sign-in pays nothing later
        MainActivity main = start(host);
        assertTrue(host.runUntil(() -> host.current instanceof GuideActivity));
        GuideActivity guide = (GuideActivity) host.current;
        // The taps walk through the guide's steps to its end.
        tap(guide.findViewById(R.id.iv_one));
        tap(guide.findViewById(R.id.rl_three));
        tap(guide.findViewById(R.id.rl_four));
        tap(guide.findViewById(R.id.rl_five));
        // Robolectric does not pass a finished activity's result back by itself, so the guide's
        // result is handed to the main screen by hand.
        shadowOf(main).receiveResult(guide.getIntent(), shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        assertTrue(host.runUntil(() -> window(R.id.ib_video) != null));  // pig/task/list: the type-8 goal
        // The gift shows 500 coins; taking it by video 7 must pay 0.05 yuan.
        assertEquals("500", text(window(R.id.ib_video), R.id.tv_num));
        double before = money();
        window(R.id.ib_video).findViewById(R.id.ib_video).performClick();  // video 7, pig/money/receive
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(main.dialog)) != null));
        assertEquals("7", Host.server().lastCall("pig/money/video").get("videoType"));
        assertEquals("恭喜获得500猪币", text(showing(PopupManager.getCoinPopup(main.dialog)), R.id.tv_tip));
        showing(PopupManager.getCoinPopup(main.dialog)).findViewById(R.id.btn_sure).performClick();
        assertEquals(before + 0.05, money(), 1e-9);                    // paid what it showed
    }

    @Test
    public void newUserGiftOfThePlayGoalsIsLeftOrTaken() {
        String phone = "13900600701";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        tap(main.findViewById(R.id.ib_goal));
        assertTrue(host.runUntil(() -> showing(main.bagPanel.goalPopup) != null && MainPopupManager.goalList.size() == 4));
        showing(main.bagPanel.goalPopup).findViewById(R.id.btn_play).performClick();
        host.run(200);
        // Row 2 of the play tab is the tType 8 gift.
        assertEquals(8, MainPopupManager.goalList.get(2).getTType());
        RecyclerView goals = showing(main.bagPanel.goalPopup).findViewById(R.id.rv_goal);
        row(goals, 2, R.id.btn_goal).performClick();                   // 领取
        View gift = window(R.id.ib_video);
        assertEquals("500", text(gift, R.id.tv_num));
        // Cancelling leaves the gift at status 3, and the same row opens it again below.
        gift.findViewById(R.id.ib_cancel).performClick();              // left
        assertEquals(3, MainPopupManager.goalList.get(2).getStatus());

        double before = money();
        row(goals, 2, R.id.btn_goal).performClick();
        window(R.id.ib_video).findViewById(R.id.ib_video).performClick();  // video 7, pig/money/receive
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(main.dialog)) != null));
        assertEquals("7", Host.server().lastCall("pig/money/video").get("videoType"));
        assertEquals("恭喜获得500猪币", text(showing(PopupManager.getCoinPopup(main.dialog)), R.id.tv_tip));
        showing(PopupManager.getCoinPopup(main.dialog)).findViewById(R.id.btn_sure).performClick();
        // Taking the gift sets status 1.
        assertEquals(1, MainPopupManager.goalList.get(2).getStatus());
        assertEquals(before + 0.05, money(), 1e-9);                    // paid what it showed
    }

    // ---- 26. coin rain ----

    @Test
    public void coinRainPaysTheCatchAndStartsTheCooldown() {
        String phone = "13900600801";
        Host host = new Host();
        MainActivity main = quietMain(host, phone);
        // before is read on the server, so the catch can be checked to the cent after the rain.
        double before = money();
        // frames come only as the test runs the clock: by default each frame of the falling coins moves the clock on
        // by itself, so that one turn of the looper would run the whole rain to its end before a coin can be caught
        ShadowChoreographer.setPaused(true);
        tap(main.ibRain);
        assertTrue(host.runUntil(() -> host.current instanceof RainActivity));
        RainActivity left = (RainActivity) host.current;
        Object started = Host.server().lastCall("pig/money/rain/start");
        // The first rain screen is taken down during its countdown; after five more seconds
        // lastCall still returns the very same object, so no rain/start was made.
        host.started.pause().stop().destroy();                         // left during the countdown: no rain starts
        idle(5);
        host.run(300);
        assertSame(started, Host.server().lastCall("pig/money/rain/start"));
        tap(main.ibRain);                                    // pig/money/rain/init, video 14
        assertTrue(host.runUntil(() -> host.current instanceof RainActivity && host.current != left));
        RainActivity rain = (RainActivity) host.current;
        assertEquals("14", Host.server().lastCall("pig/money/video").get("videoType"));
        CoinRainView crv = rain.crv;
        // At least five coins on screen means the rain has started.
        assertTrue(host.runUntil(() -> crv.getChildCount() >= 5));     // after the countdown, pig/money/rain/start
        assertTrue(rain.progressUp.getLayoutParams().width <= rain.progressBottom.getWidth());   // the time bar within its track
        // Each of the first five coins is clicked twice, so only five catches may count.
        for (int i = 0; i < 5; i++) {
            crv.getChildAt(i).performClick();
            crv.getChildAt(i).performClick();                          // a coin counts once
        }
        idle(21);                                                      // the rain ends
        // 0.05 × (5 / 60 to ten places) = 0.05 × 0.0833333333 ≈ 0.0041666667, which is 0.0042 at
        // four places, times 10000 gives 42 coins.
        int caught = (int) (10000 * new BigDecimal(0.05).multiply(new BigDecimal(5).divide(new BigDecimal(60), 10, BigDecimal.ROUND_HALF_UP))
                .setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
        assertTrue(host.runUntil(() -> showing(PopupManager.getCoinPopup(rain.coinDialog)) != null));
        assertEquals("恭喜获得" + caught + "猪币", text(showing(PopupManager.getCoinPopup(rain.coinDialog)), R.id.tv_tip));
        double after = money();
        // The server gains 42 / 10000 = 0.0042 yuan.
        assertEquals(before + caught / 10000.0, after, 1e-9);
        showing(PopupManager.getCoinPopup(rain.coinDialog)).findViewById(R.id.btn_sure).performClick();
        // The rain screen ends with RESULT_CODE, handed to the main screen by hand; the main
        // screen then shows the new balance and starts the rain cooldown.
        assertEquals(RainActivity.RESULT_CODE, shadowOf(rain).getResultCode());
        shadowOf(main).receiveResult(rain.getIntent(), shadowOf(rain).getResultCode(), shadowOf(rain).getResultIntent());
        assertTrue(host.runUntil(() -> coins(after).equals(main.tvCoin.getText().toString())));
        assertEquals(View.VISIBLE, main.tvRainTime.getVisibility());   // the cooldown
        assertFalse(main.ibRain.isClickable());

        // host.current must become a new rain screen even though start is called directly.
        RainActivity.start(main);                                      // no rain given: the screen waits
        assertTrue(host.runUntil(() -> host.current instanceof RainActivity && host.current != rain));
    }

    @Test
    public void coinRainSaysWhenTodaysGamesAreUsedUp() {
        Host host = new Host();
        MainActivity main = quietMain(host, "13900600802");
        // Three rain/start calls use up the day's games, so the tap only toasts and starts no
        // screen.
        for (int i = 0; i < 3; i++) {
            ApiService.getInstance().startRainMoney().blockingFirst();
        }
        tap(main.ibRain);
        assertTrue(host.runUntil(() -> "今日猪币雨游戏次数已用完，请明天再来哦~".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(started());
    }

    // ---- 27. wallet ----

    @Test
    public void walletShowsTheBalanceAndOpensTheWalletScreen() {
        String phone = "13900600901";
        Host host = new Host();
        Host.login(phone);
        // 0.5 yuan credited plus 0.01 from today's sign-in is 0.51, shown as coins(0.51), 5100
        // before formatting.
        Host.server().credit(phone, 0.5);
        MainActivity main = quietMain(host, phone);                    // signed in today: 0.51
        assertTrue(host.runUntil(() -> coins(0.51).equals(main.tvCoin.getText().toString())));  // account/get
        tap(main.findViewById(R.id.fl_coin));
        assertEquals(WalletActivity.class.getName(), started().getComponent().getClassName());
        // started() only reads the intent; host.launch creates the wallet screen so its label and
        // list can be checked.
        WalletActivity wallet = host.launch(WalletActivity.class);
        assertTrue(host.runUntil(() -> coins(0.51).equals(wallet.tvCoin.getText().toString())
                && wallet.adapter.getItemCount() == 2));               // account/list: the credit and 签到奖励

        // With is_open_wallet set to 0 the same tap starts nothing.
        BaseApplication.getPackageConfig().setIs_open_wallet(0);
        tap(main.findViewById(R.id.fl_coin));
        assertNull(started());
    }

    // ---- 28. notices, 29. dividend pig ----

    @Test
    public void noticesScrollAndOpenTheirPage() {
        // The notice is set on the server before the Host and the screen start.
        Host.server().notice("恭喜用户138****0009提现1元", "https://notice.example/1");
        Host host = new Host();
        MainActivity main = quietMain(host, "13900601001");
        assertTrue(host.runUntil(() -> main.llTip.getVisibility() == View.VISIBLE));
        assertEquals("恭喜用户138****0009提现1元", main.stvMsg.tipList.get(0));
        // Tapping the scrolling text opens WebviewActivity with the notice's link.
        main.stvMsg.performClick();
        Intent page = started();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://notice.example/1", page.getStringExtra("url"));
    }

    @Test
    public void dividendLabelShowsTodaysShareAndOpensTheDividendPage() {
        Host host = new Host();
        MainActivity main = quietMain(host, "13900601101");
        // The label shows today's share from pig/data/lv39.
        assertTrue(host.runUntil(() -> "2元".equals(main.tvRed.getText().toString())));   // pig/data/lv39
        BaseApplication.getPackageConfig().setRed_pig("https://red.example/pig");
        tap(main.findViewById(R.id.iv_red));
        Intent page = started();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The configured link gets the user's id appended as a userId query, and the intent
        // carries a title extra.
        assertEquals("https://red.example/pig?userId=" + BaseApplication.getLoginBean().getUserid(), page.getStringExtra("url"));
        assertEquals("今日分红", page.getStringExtra("title"));
    }

    // ---- 30. reward videos of types 15 and 8 ----

    @Test
    public void tapRewardVideoPaysTwiceTheTapReward() {
        Host host = new Host();
        MainActivity main = quietMain(host, "13900601201");
        assertTrue(host.runUntil(() -> MainActivity.getPointSpeed(main) != null));
        View reward = tapToJoyReward(main);
        BigDecimal before = game().getPointBalance();
        long start = SystemClock.uptimeMillis();
        // Video 15 doubles 30 to 60; the gain is at least 60 and at most 60 plus the income earned
        // since start.
        reward.findViewById(R.id.btn_twice).performClick();            // video 15, pig/money/video
        assertTrue(host.runUntil(() -> showing(PopupManager.getJoyPopup(main.dialog)) != null));
        assertEquals("15", Host.server().lastCall("pig/money/video").get("videoType"));
        assertEquals("恭喜获得+60欢乐值", text(showing(PopupManager.getJoyPopup(main.dialog)), R.id.tv_tip));
        BigDecimal gained = game().getPointBalance().subtract(before);
        BigDecimal income = MainActivity.getPointSpeed(main).multiply(ticksSince(start));
        assertTrue(gained.compareTo(new BigDecimal(60)) >= 0 && gained.compareTo(new BigDecimal(60).add(income)) <= 0);
        // The cooldown starts after the doubled reward just as after a plain one.
        assertEquals(View.VISIBLE, main.tvJoyTime.getVisibility());
    }

    @Test
    public void flyingGiftVideoPaysTwiceTheGift() {
        Host host = new Host();
        MainActivity main = quietMain(host, "13900601202");
        // At most five minutes of uploads are run, stopping once the flying gift shows.
        for (int i = 0; i < 5 && main.flFly.getVisibility() != View.VISIBLE; i++) {
            idle(60);                                                  // every fifth upload brings a gift
            host.run(300);
        }
        assertEquals(View.VISIBLE, main.flFly.getVisibility());
        tap(main.ivFly);
        // The gift uses the JoyGet popup and offers 60; doubling gives 120 and hides the flying
        // gift.
        View gift = showing(PopupManager.getJoyGetPopup(main.dialog));
        assertEquals("恭喜获得+60欢乐值", text(gift, R.id.tv_tip));
        BigDecimal before = game().getPointBalance();
        long start = SystemClock.uptimeMillis();
        gift.findViewById(R.id.btn_twice).performClick();              // video 8, then pig/data/giftPoint/receive
        assertTrue(host.runUntil(() -> showing(PopupManager.getJoyPopup(main.dialog)) != null));
        assertEquals("8", Host.server().lastCall("pig/money/video").get("videoType"));
        assertEquals("恭喜获得+120欢乐值", text(showing(PopupManager.getJoyPopup(main.dialog)), R.id.tv_tip));
        BigDecimal gained = game().getPointBalance().subtract(before);
        BigDecimal income = MainActivity.getPointSpeed(main).multiply(ticksSince(start));
        assertTrue(gained.compareTo(new BigDecimal(120)) >= 0 && gained.compareTo(new BigDecimal(120).add(income)) <= 0);
        assertEquals(View.GONE, main.flFly.getVisibility());
    }

    // ---- 31. other buttons ----

    @Test
    public void otherButtonsOpenTheirScreensAndPopups() {
        Host host = new Host();
        MainActivity main = quietMain(host, "13900601301");
        tap(main.findViewById(R.id.ib_play));
        // ib_play opens a popup holding the vb view, found among the windows.
        assertTrue(window(R.id.vb) != null);
        tap(main.findViewById(R.id.ib_work));
        assertEquals(WorkActivity.class.getName(), started().getComponent().getClassName());
        tap(main.findViewById(R.id.ib_playground));
        assertEquals(PlaygroundActivity.class.getName(), started().getComponent().getClassName());
        tap(main.findViewById(R.id.fl_mine));
        Intent mine = started();
        assertEquals(MineActivity.class.getName(), mine.getComponent().getClassName());
        // The mine screen gets a level extra of 1 here.
        assertEquals(1, mine.getIntExtra("level", 0));
        tap(main.findViewById(R.id.ib_invite));
        assertNull(started());                                         // no invite_url
        BaseApplication.getPackageConfig().setInvite_url("https://invite.example/page");
        tap(main.findViewById(R.id.ib_invite));
        assertEquals(InviteWebViewActivity.class.getName(), started().getComponent().getClassName());
        // is_open_mine 0 keeps the mine screen from opening.
        BaseApplication.getPackageConfig().setIs_open_mine(0);
        tap(main.findViewById(R.id.fl_mine));
        assertNull(started());

        // Each tap flips is_open_music; the default passed to getPref is true, so reading false
        // shows the first tap stored it.
        main.ivMusic.performClick();
        assertEquals(false, PrefsUtil.getPref(Host.app(), "is_open_music", true));
        main.ivMusic.performClick();
        assertEquals(true, PrefsUtil.getPref(Host.app(), "is_open_music", true));

        // A first back press only toasts and leaves the screen open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    // ---- 32. update check ----

    @Test
    public void updateCheckSaysNoNewVersionOrOffersTheNewOne() {
        Host host = new Host();
        Host.login("13900601401");
        SetupActivity setup = host.launch(SetupActivity.class);
        // Without the storage permission the check stops at a toast.
        tap(setup.findViewById(R.id.fl_update));
        assertEquals("您未开启所需权限，部分功能将不可用哦", ShadowToast.getTextOfLatestToast());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(setup.findViewById(R.id.fl_update));            // version/get
        assertTrue(host.runUntil(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast())));

        // With app_version and app_url set, the check offers an update in an AlertDialog whose
        // positive button opens the url with ACTION_VIEW.
        Host.server().set("app_version", 101);
        Host.server().set("app_url", "https://update.example/app.apk");
        try {
            tap(setup.findViewById(R.id.fl_update));
            assertTrue(host.runUntil(() -> Host.dialog() != null));
            AlertDialog update = (AlertDialog) Host.dialog();
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = started();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("https://update.example/app.apk", download.getDataString());
        } finally {
            // Host.server() is shared, so app_version is put back to 0 in finally, even when an
            // assertion fails, and later update checks see no new version.
            Host.server().set("app_version", 0);
        }
    }
}
