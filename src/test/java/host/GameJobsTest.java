/*
 * Drives the main screen against the server that Host gives, one fresh phone number per test so
 * that the players' games stay apart. Each test calls player to log in and to rewrite that
 * player's game on the server before main opens the screen, because the screen reads the game when
 * it starts. Assertions then read three sources: the slot images through board and slots, the
 * stored copy through local and PrefsUtil, and the requests the server received through lastCall.
 * Popups are found in the window manager's views, and drag acts out Android's touch and drag
 * events by hand.
 */
package host;

import android.content.ClipData;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BagInfoBean;
import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.bean.game.MyPigListBean;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;
import com.fenrevan.xiaozhu.android.bean.local.AccelerateTimeBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.api.ApiService;
import app.util.CharShifter;
import app.util.NumberFormatUtils;
import app.util.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's game (jobs 8-18 of the survey): state, income, buying, dragging, merging and levels. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    // ---- the player, the game on the server, the screen ----

    /** Logs the phone in and stores its game on the server, changed as given (a pig list, levels, prices). */
    private static LoginBean player(String phone, Consumer<GameBean> change) {
        // The screen's frames come as the test runs the clock (host.run, runUntil). Unpaused, Robolectric moves the
        // clock on by a frame for each frame asked for, and the slots' 1-second animations, every 4 seconds each,
        // overlap on a full board: one turn of the looper then runs the clock on for minutes or without end.
        ShadowChoreographer.setPaused(true);
        // Host.login creates the login for this phone; the game edit below needs that session,
        // because serverGame and upload act for the logged-in player.
        LoginBean login = Host.login(phone);
        login.setFirstLogin(false);
        // With a null change, the server keeps the game as the login left it. Otherwise the game
        // is fetched, changed and uploaded before any screen opens, so the screen's first load
        // reads the changed game.
        if (change != null) {
            GameBean game = serverGame();
            change.accept(game);
            upload(game);
        }
        return login;
    }

    /** Starts the app for the logged-in player and waits for the main screen with its game. */
    private static MainActivity main(Host host) {
        MainActivity main = host.startMain();
        // Waits until both the level text and the wallet are set, which shows that both the game
        // and the account have loaded; runUntil returns false on timeout, and the assert fails
        // then. The further second of looper time covers the report the screen sends a second
        // after it opens.
        assertTrue(host.runUntil(() -> main.tvLevel.getText().length() > 0 && main.wallet != null));
        host.run(1000);
        return main;
    }

    /** The game that pig/data/info answers for the logged-in player. */
    private static GameBean serverGame() {
        // blockingFirst waits for the reply. The data comes back as a generic structure, so it is
        // turned back into JSON and then read as a GameBean.
        Object data = ApiService.getInstance().getDataInfo().blockingFirst().getData();
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), GameBean.class);
    }

    private static void upload(GameBean game) {
        // The version goes up by one before sending. On load, the screen keeps its stored copy
        // only if that copy's version is higher, so this bump makes the server's game the one that
        // loads next.
        game.setMyVersion(game.getMyVersion() + 1);
        try {
            // WRITE_BIGDECIMAL_AS_PLAIN keeps BigDecimal values out of exponent notation; for
            // example, new BigDecimal("1E+2") is written as 100, not 1E+2.
            String json = new ObjectMapper().enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN).writeValueAsString(game);
            ApiService.getInstance().setData(json, String.valueOf(game.getMyVersion())).blockingFirst();
        } catch (JsonProcessingException e) {
            // Wraps the checked exception so that the helper can be called from lambdas and tests
            // without a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A pig of this level at this slot (0: in the bag), earning nothing, so that balances stay put. */
    private static MyPigListBean pig(GameBean game, int level, int location) {
        // The pig earns nothing because its grow point is zero, and isBag is derived from the
        // location: 0 gives 1 (in the bag), and any slot 1 to 12 gives 0.
        MyPigListBean pig = new MyPigListBean();
        pig.setLevel(level);
        pig.setLocation(location);
        pig.setIsBag(location == 0 ? 1 : 0);
        pig.setGrowPoint(BigDecimal.ZERO);
        pig.setInsTime(System.currentTimeMillis());
        pig.setUserId(game.getUserId());
        return pig;
    }

    private static PigConfigListBean config(GameBean game, int level) {
        // The configs are listed from level 1 upward, so level n is at index n-1; for example,
        // config(game, 1) is element 0.
        return game.getPigConfigList().get(level - 1);
    }

    private static GameBean local() {
        return PrefsUtil.getGameBean(Host.app());
    }

    private static MyPigListBean localPig(int location) {
        for (MyPigListBean pig : local().getMyPigList()) {
            // Pigs in the bag are skipped even if their location matches. The first board pig at
            // the slot is returned, or null for an empty slot.
            if (pig.getIsBag() == 0 && pig.getLocation() == location) {
                return pig;
            }
        }
        return null;
    }

    /** Taps a view of the main screen and lets the looper run (ButterKnife takes one tap at a time). */
    private static void click(Host host, View view) {
        // performClick runs the handler at once; the following 100 ms of looper time lets posted
        // work and server replies finish before the next tap, which the click handling would
        // otherwise ignore.
        view.performClick();
        host.run(100);
    }

    /** Sets the stored game's highest level, as a merge to a new level would. */
    private static void level(int level) {
        GameBean game = local();
        // Writes straight to storage, so the next merge's checks see this level without a merge
        // having reached it.
        game.setCurrentLevel(level);
        PrefsUtil.saveGameBean(Host.app(), game);
    }

    private static ImageView[] slots(MainActivity main) {
        // The slot views in board order: slot 1 is at index 0 and slot 12 at index 11, as board
        // and drag(slot[i], …) assume.
        return new ImageView[]{main.ivCarOne, main.ivCarTwo, main.ivCarThree, main.ivCarFour, main.ivCarFive, main.ivCarSix,
                main.ivCarSeven, main.ivCarEight, main.ivCarNine, main.ivCarTen, main.ivCarEleven, main.ivCarTwelve};
    }

    /** Which of the 12 slots show a pig, e.g. "X____X______". */
    private static String board(MainActivity main) {
        StringBuilder out = new StringBuilder();
        for (ImageView slot : slots(main)) {
            // A slot counts as filled when its image has a drawable; for example, pigs at slots 1,
            // 6 and 12 give X____X_____X.
            out.append(slot.getDrawable() != null ? 'X' : '_');
        }
        return out.toString();
    }

    /** Runs the main looper's clock on by this time at once (timers of minutes), then lets replies arrive. */
    private static void idle(Host host, long seconds) {
        // idleFor moves the main looper's clock forward by the whole span in one go and runs every
        // task that falls due within it; the 300 ms afterwards lets the replies those tasks posted
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        host.run(300);
    }

    /** The player's wallet on the server (account/get), in yuan. */
    private static double serverMoney() {
        Object data = ApiService.getInstance().getAccount().blockingFirst().getData();
        // The account data arrives as a map, so moneyCanCash is read as a Number, since the parser
        // may give an integer or a double.
        return ((Number) ((Map<?, ?>) data).get("moneyCanCash")).doubleValue();
    }

    /** Money as tv_coin shows it: pig coins, 10000 a yuan. */
    private static String coins(double money) {
        // For example, 0.07 yuan gives 700 coins; rounding before the cast keeps a product such as
        // 699.9999 from being cut down to 699.
        return NumberFormatUtils.abbreviateInt((int) Math.round(money * 10000));
    }

    private static Map<String, String> lastCall(String path) {
        return Host.server().lastCall(path);
    }

    // ---- popups, toasts and drags ----

    /** The newest popup window on screen that holds a view with this id, or null. */
    private static View popup(int id) {
        // The window manager's shadow lists the views added as windows, oldest first. Scanning
        // from the end finds the newest one, and the attached check skips windows that have
        // already been dismissed.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(Host.app().getSystemService(android.view.WindowManager.class))).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).isAttachedToWindow() && views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        return null;
    }

    /** The newest popup window on screen that shows this text, or null. */
    private static View popup(String text) {
        // Same scan as the id version, matching against the joined texts, so a text that spans two
        // views can match as "A|B".
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(Host.app().getSystemService(android.view.WindowManager.class))).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).isAttachedToWindow() && texts(views.get(i)).contains(text)) {
                return views.get(i);
            }
        }
        return null;
    }

    /** Waits for the popup with this text and taps its button. */
    private static void tap(Host host, String text, int button) {
        // The text doubles as the assert message, so a timeout names the popup that never
        // appeared.
        assertTrue(text, host.runUntil(() -> popup(text) != null));
        // Looks the popup up again, since the lambda's result is not kept; the tap itself is
        // synchronous.
        popup(text).findViewById(button).performClick();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is left out together with all its children, so hidden parts of
        // a popup never match.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is followed by '|'; for example, a title and a button give "A|B|", which
            // lets tap match two neighbouring texts such as a message and its button.
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean toasted(Host host, String text) {
        // The toast may follow a server reply, so the looper runs until the shadow records it,
        // rather than checking at once.
        return host.runUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Drags the pig of one slot onto a view as Android does: the touch starts the drag (onTouch,
     * startDragAndDrop), then the target gets the drag's start, the drop with the clip, and the end.
     */
    private static void drag(View from, View to) {
        // The slot's touch handler starts the drag; Robolectric records the clip passed to
        // startDragAndDrop instead of running a real drag.
        from.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        // Clearing the recorded clip means that a later touch which starts no drag fails the null
        // check below, instead of reusing this clip.
        ShadowWindowManagerGlobal.clearLastDragClipData();
        assertNotNull("no drag started", clip);
        // The three events go to the target in Android's order. Only the drop carries the clip
        // data, and the end reports a successful result.
        to.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, null, clip.getDescription(), null, null, null, false));
        to.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 5, 5, 0, 0, 0, null, clip.getDescription(), clip, null, null, false));
        to.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, 0, 0, 0, 0, 0, null, clip.getDescription(), null, null, null, true));
    }

    // ---- 8. game state ----

    @Test
    public void theGameIsLoadedOnStartAndDrawnInTheSlotsAndLevel() {
        Host host = new Host();
        // Pigs of levels 3, 5 and 4 are placed at slots 1, 6 and 12, with one level-2 pig in the
        // bag.
        player("13900800001", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 3, 1));
            g.getMyPigList().add(pig(g, 5, 6));
            g.getMyPigList().add(pig(g, 4, 12));
            g.getMyPigList().add(pig(g, 2, 0));
            g.setCurrentLevel(5);
        });
        MainActivity main = main(host);

        // For level 5 the level view reads LV.5LV5; every level check in this class compares
        // against this form.
        assertEquals("LV.5LV5", main.tvLevel.getText().toString());
        assertEquals("X____X_____X", board(main));
        // All four pigs are stored, the bag pig included, while only the bag pig appears in
        // bagPigList.
        assertEquals(4, local().getMyPigList().size());
        assertEquals(1, main.bagPigList.size());
    }

    @Test
    public void aReturnFromTheBackgroundReloadsTheGameKeepingOnlyTheSamePlayersNewerCopy() {
        Host host = new Host();
        LoginBean login = player("13900800002", null);
        // The activity is built through a controller rather than main, so that the test can act
        // out leaving for the background and coming back.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        assertTrue(host.runUntil(() -> "LV.1LV1".equals(main.tvLevel.getText().toString())));
        // the screen's first report (pig/data/set, a second after it opened) is out before the copies change
        assertTrue(host.runUntil(() -> lastCall("pig/data/set") != null
                && String.valueOf(login.getUserid()).equals(lastCall("pig/data/set").get("userid"))));

        // the server's game changed meanwhile: the stored copy has no higher version
        GameBean server = serverGame();
        // Uploading raises the server's version above that of the stored copy, so the stored copy
        // loses on the next reload.
        server.setCurrentLevel(4);
        upload(server);
        // Pause and stop, then restart and resume, act out the trip to the background and back,
        // which makes the screen load the game again.
        screen.pause().stop();
        screen.restart().resume();
        assertTrue(host.runUntil(() -> "LV.4LV4".equals(main.tvLevel.getText().toString())));

        // the same player's copy with a higher version stays
        GameBean mine = serverGame();
        mine.setCurrentLevel(7);
        // The stored copy's version is 5 above the server's, so it is kept on reload and the level
        // stays 7.
        mine.setMyVersion(mine.getMyVersion() + 5);
        PrefsUtil.saveGameBean(main, mine);
        screen.pause().stop();
        screen.restart().resume();
        host.run(1500);
        assertEquals("LV.7LV7", main.tvLevel.getText().toString());
        assertEquals(7, local().getCurrentLevel());

        // another player's copy is replaced, whatever its version
        GameBean other = serverGame();
        other.setCurrentLevel(9);
        // A user id that belongs to no one here; the version 50 ahead shows that the owner check
        // comes before the version check.
        other.setUserId(login.getUserid() + 1000);
        other.setMyVersion(other.getMyVersion() + 50);
        PrefsUtil.saveGameBean(main, other);
        screen.pause().stop();
        screen.restart().resume();
        assertTrue(host.runUntil(() -> "LV.4LV4".equals(main.tvLevel.getText().toString())));
        // After the replacement, the stored copy belongs to the logged-in player again.
        assertEquals(login.getUserid(), local().getUserId());
    }

    // ---- 9. idle income ----

    @Test
    public void everySecondTheBoardsGrowPointIsAddedToTheHappyValue() {
        Host host = new Host();
        player("13900900001", g -> {
            g.getMyPigList().clear();
            // The board's income per tick is the sum of the board pigs' grow points: 2 + 4 = 6,
            // shown as 6/秒.
            g.getMyPigList().add(pig(g, 2, 1));
            g.getMyPigList().add(pig(g, 3, 2));
            g.getMyPigList().get(0).setGrowPoint(new BigDecimal(2));
            g.getMyPigList().get(1).setGrowPoint(new BigDecimal(4));
        });
        MainActivity main = main(host);
        assertTrue(host.runUntil(() -> "6/秒".contentEquals(main.tvTime.getText())));

        BigDecimal before = local().getPointBalance();
        // Waits for the next tick rather than a fixed time, then checks that the balance moved by
        // exactly one tick of 6.
        assertTrue(host.runUntil(() -> local().getPointBalance().compareTo(before) != 0));
        BigDecimal after = local().getPointBalance();
        assertEquals(0, after.compareTo(before.add(new BigDecimal(6))));
        assertEquals(NumberFormatUtils.abbreviateDecimal(after), main.tvJoyNum.getText().toString());
        // After four more seconds, each slot's label shows four times its grow point: 4 × 2 = +8
        // and 4 × 4 = +16.
        idle(host, 4);
        assertEquals("+8", main.tvCarOne.getText().toString());
        assertEquals("+16", main.tvCarTwo.getText().toString());
    }

    @Test
    public void whileAcceleratingTheIncomeIsDoubledAndEachSlotShowsEightTimesItsGain() {
        Host host = new Host();
        LoginBean login = player("13900900002", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 2, 1));
            g.getMyPigList().get(0).setGrowPoint(new BigDecimal(2));
        });
        AccelerateTimeBean accelerate = new AccelerateTimeBean();
        accelerate.setUserId(login.getUserid());
        // A stored time of 100 for this user makes the screen start out accelerating, so one grow
        // point of 2 is shown as 4/秒.
        accelerate.setAccelerateTime(100);
        PrefsUtil.saveAccelerateTime(Host.app(), accelerate);
        MainActivity main = main(host);
        assertTrue(host.runUntil(() -> "4/秒".contentEquals(main.tvTime.getText())));

        BigDecimal before = local().getPointBalance();
        assertTrue(host.runUntil(() -> local().getPointBalance().compareTo(before) != 0));
        assertEquals(0, local().getPointBalance().compareTo(before.add(new BigDecimal(4))));
        idle(host, 4);
        // While accelerating, the label shows eight times the grow point: 8 × 2 = +16, double the
        // +8 of the normal case.
        assertEquals("+16", main.tvCarOne.getText().toString());
    }

    // ---- 10. upload and the flying pig ----

    @Test
    public void theGameIsUploadedEveryMinuteShiftedAndAGiftInTheReplyFliesAndIsTaken() {
        Host host = new Host();
        // player's upload sets the server to version 1; the step that comes with the login must
        // not be 0, or shifting would leave the text unchanged.
        int step = player("13901000001", g -> g.getMyPigList().clear()).getAscStep();   // the first upload, version 1
        assertNotEquals(0, step);
        MainActivity main = main(host);
        // The screen's first report carries version 2. Its dataStr is the game's JSON shifted by
        // the login's step, so a plain fragment shifted by the same step must appear inside it.
        assertTrue(host.runUntil(() -> "2".equals(lastCall("pig/data/set").get("myVersion"))));
        assertTrue(lastCall("pig/data/set").get("dataStr").contains(CharShifter.shift("\"myVersion\":2", step)));
        assertEquals(2, serverGame().getMyVersion());                  // the next load reads the game as uploaded
        // A minute of clock time brings the next report, version 3, and no gift comes with it.
        idle(host, 60);
        assertTrue(host.runUntil(() -> "3".equals(lastCall("pig/data/set").get("myVersion"))));
        assertEquals(View.GONE, main.flFly.getVisibility());

        // the stand-in server sends a gift with every fifth upload
        idle(host, 120);
        assertTrue(host.runUntil(() -> main.flFly.getVisibility() == View.VISIBLE));
        click(host, main.ivFly);
        assertTrue(host.runUntil(() -> popup("恭喜获得+60欢乐值") != null));
        BigDecimal before = local().getPointBalance();
        // The gift's uuid is read before it is taken, because taking it hides the flying pig.
        String uuid = main.heartbeatFly.getUuid();
        popup("恭喜获得+60欢乐值").findViewById(R.id.btn_general).performClick();
        // The first tap accepts the gift, and the confirming popup whose text runs straight into
        // its button label is then closed.
        tap(host, "恭喜获得+60欢乐值|确定", R.id.btn_sure);
        assertEquals(uuid, lastCall("pig/data/giftPoint/receive").get("uuid"));
        assertEquals(View.GONE, main.flFly.getVisibility());
        // 60 happy points are credited to the stored balance, as the popup announced.
        assertEquals(0, local().getPointBalance().compareTo(before.add(new BigDecimal(60))));
    }

    // ---- 11. buying with the happy value ----

    @Test
    public void buyPutsTheCheapestPigInTheFirstEmptySlotAndRaisesItsPrice() {
        Host host = new Host();
        player("13901100001", g -> {
            g.getMyPigList().clear();
            // Pigs at slots 1 and 3 leave slot 2 as the first empty slot. A level-1 grow point of
            // 0 means the bought pig earns nothing, so the balance moves only by the price.
            g.getMyPigList().add(pig(g, 1, 1));
            g.getMyPigList().add(pig(g, 1, 3));
            config(g, 1).setGrowPoint(BigDecimal.ZERO);
        });
        MainActivity main = main(host);
        BigDecimal before = local().getPointBalance();

        click(host, main.findViewById(R.id.fl_buy));

        assertEquals("XXX_________", board(main));
        assertEquals(1, localPig(2).getLevel());
        // The level-1 price of 100 is paid; the next price is 110, which is 100 raised by a tenth,
        // and pointRiseRemains reads 19.
        assertEquals(0, local().getPointBalance().compareTo(before.subtract(new BigDecimal(100))));
        assertEquals(0, config(local(), 1).getPricePoint().compareTo(new BigDecimal(110)));
        assertEquals(19, config(local(), 1).getPointRiseRemains());
    }

    @Test
    public void buyStopsRaisingThePriceAndRefusesAFullBoard() {
        Host host = new Host();
        player("13901100002", g -> {
            g.getMyPigList().clear();
            for (int location = 1; location <= 11; location++) {
                g.getMyPigList().add(pig(g, 1, location));
            }
            // With no price rises left, a buy leaves the level-1 price at 100, as the check after
            // the buy shows.
            config(g, 1).setPointRiseRemains(0);
            config(g, 1).setGrowPoint(BigDecimal.ZERO);
        });
        MainActivity main = main(host);

        click(host, main.findViewById(R.id.fl_buy));
        assertEquals("XXXXXXXXXXXX", board(main));
        assertEquals(0, config(local(), 1).getPricePoint().compareTo(new BigDecimal(100)));

        BigDecimal before = local().getPointBalance();
        // Buying on a full board shows the full-board toast and changes neither the balance nor
        // the pig count of 12.
        click(host, main.findViewById(R.id.fl_buy));
        assertTrue(ShadowToast.showedToast("坑位已满，无法购买"));
        assertEquals(0, local().getPointBalance().compareTo(before));
        assertEquals(12, local().getMyPigList().size());
    }

    @Test
    public void tooLittleHappyValueOffersAVideoForMoreUntilNoneRemainToday() {
        Host host = new Host();
        player("13901100003", g -> {
            g.getMyPigList().clear();
            // A zero balance makes the buy offer a video for happy value instead of buying.
            g.setPointBalance(BigDecimal.ZERO);
            config(g, 1).setGrowPoint(BigDecimal.ZERO);
        });
        MainActivity main = main(host);

        click(host, main.findViewById(R.id.fl_buy));
        tap(host, "看视频+100欢乐值", R.id.btn_video);
        assertTrue(host.runUntil(() -> popup("恭喜获得+100欢乐值") != null));
        // The request for the happy-value video carries videoType 13.
        assertEquals("13", lastCall("pig/money/video").get("videoType"));
        host.run(1000);   // the game reloaded after the video keeps the credit
        assertEquals(0, local().getPointBalance().compareTo(new BigDecimal(100)));

        click(host, main.findViewById(R.id.fl_buy));
        assertEquals("X___________", board(main));
        for (int i = 0; i < 4; i++) {
            ApiService.getInstance().getVideo("13").blockingFirst();   // today's other happy videos
        }
        // With the day's happy videos used up on the server, the buy only shows a toast, and no
        // video popup is offered.
        click(host, main.findViewById(R.id.fl_buy));
        assertTrue(toasted(host, "您的欢乐值不足，无法购买"));
        assertNull(popup("看视频"));
    }

    @Test
    public void aMainScreenRestartedWithoutItsLoginInMemoryOpensAndBuys() {
        Host host = new Host();
        LoginBean login = player("13901100004", g -> g.getMyPigList().clear());
        // The login is stored with firstLogin set and the in-memory login is cleared, so the
        // screen must read its login from storage.
        login.setFirstLogin(true);
        PrefsUtil.saveLoginBean(Host.app(), "loginBean", login);
        PrefsUtil.saveGameBean(Host.app(), serverGame());
        BaseApplication.setLoginBean(null);   // the process was restarted under the main screen
        MainActivity main = host.launch(MainActivity.class);
        // Opening the screen cleared the stored first-login flag.
        assertFalse(PrefsUtil.getLoginBean(main, "loginBean").isFirstLogin());
        // The buy runs synchronously; the board is checked without running the looper.
        main.findViewById(R.id.fl_buy).performClick();
        assertEquals("X___________", board(main));
    }

    @Test
    public void beforeTheGameIsStoredTheJoyButtonAndTheBagDoNotCrash() {
        Host host = new Host();
        player("13901100005", null);
        MainActivity main = host.launch(MainActivity.class);
        // An empty stored string stands for a game that was never loaded; the joy button and the
        // bag must both cope with it.
        PrefsUtil.putPref(main, "gameBean", "");   // the game's first load has not answered yet
        main.ibJoyGet.performClick();
        main.showBagInfo(new BagInfoBean());
        assertTrue(main.bagPanel.bagPopup.getPopupWindow().isShowing());
    }

    // ---- 12. the cheapest-pig hint ----

    @Test
    public void theHintShowsTheCheapestLevelPerUnitAndTheBuyButtonTakesIt() {
        Host host = new Host();
        player("13901200001", g -> {
            g.getMyPigList().clear();
            g.setCurrentLevel(10);
            // A balance of 10000 at level 10 makes levels 1 to 10 buyable, which is what the hint
            // ranks.
            g.setPointBalance(new BigDecimal(10000));
        });
        MainActivity main = main(host);
        // levels 3 to 6 cost 100 a unit each (price / 2^(level-1)); the last of them wins
        assertEquals("LV.6", main.tvLevelEach.getText().toString());
        assertEquals("3.2K", main.tvJoyEach.getText().toString());

        click(host, main.findViewById(R.id.fl_buy));
        // The hinted level was bought into slot 1; its price rose, so level 5 (1600 / 16 = 100)
        // now wins.
        assertEquals(6, localPig(1).getLevel());
        assertEquals("LV.5", main.tvLevelEach.getText().toString());
        assertEquals("1.6K", main.tvJoyEach.getText().toString());
    }

    // ---- 13. the pig shop ----

    private static RecyclerView.ViewHolder storeRow(Host host, int level) {
        // Rows exist only once laid out, so the list is scrolled to the row and laid out at a
        // fixed size; the adapter position is the level minus one.
        assertTrue(host.runUntil(() -> popup(R.id.rv_store) != null));
        RecyclerView rows = popup(R.id.rv_store).findViewById(R.id.rv_store);
        rows.scrollToPosition(level - 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.findViewHolderForAdapterPosition(level - 1);
    }

    @Test
    public void theShopSellsLowLevelsForHappyValueAndTheTwoHigherForMoney() {
        Host host = new Host();
        player("13901300001", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 1, 1));
            g.setCurrentLevel(10);
            g.setPointBalance(new BigDecimal(5000));
        });
        // Credits 0.1 yuan, enough for one level-7 pig at 0.07.
        Host.server().credit("13901300001", 0.1);
        MainActivity main = main(host);
        click(host, main.findViewById(R.id.ib_store));

        storeRow(host, 6).itemView.findViewById(R.id.fl_buy).performClick();   // 3200 happy value
        assertEquals(6, localPig(2).getLevel());
        // 5000 - 3200 = 1800 remains. The level-6 price then rises by a tenth, 3200 × 1.1 = 3520,
        // which is shown as 3.52K.
        assertEquals(0, local().getPointBalance().compareTo(new BigDecimal(1800)));
        assertEquals("3.52K", ((TextView) storeRow(host, 6).itemView.findViewById(R.id.tv_num)).getText().toString());

        storeRow(host, 7).itemView.findViewById(R.id.fl_buy).performClick();  // 0.07 yuan, 700 coins
        assertTrue(host.runUntil(() -> localPig(3) != null));
        assertEquals(7, localPig(3).getLevel());
        // The money buy goes through the server: 0.07 yuan is deducted, leaving about 0.03 of the
        // 0.1 credited, and the wallet and coin label follow the server.
        assertEquals("0.07", lastCall("pig/money/buy").get("money"));
        assertEquals(serverMoney(), main.wallet.getMoneyCanCash(), 1e-9);
        assertTrue(serverMoney() < 0.05);
        assertEquals(coins(serverMoney()), main.tvCoin.getText().toString());
        // The level-7 price rises by a tenth as well: 700 × 1.1 = 770 coins.
        assertEquals("770", ((TextView) storeRow(host, 7).itemView.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("XXX_________", board(main));
    }

    @Test
    public void theShopToastsTooLittleHappyValueAFullBoardAndTooLittleMoney() {
        Host host = new Host();
        player("13901300002", g -> {
            g.getMyPigList().clear();
            for (int location = 1; location <= 12; location++) {
                g.getMyPigList().add(pig(g, 1, location));
            }
            g.setCurrentLevel(10);
            g.setPointBalance(BigDecimal.ZERO);
        });
        MainActivity main = main(host);
        click(host, main.findViewById(R.id.ib_store));

        // With a zero balance, the happy-value buy toasts; with a full board, the money buy is
        // refused before any request, so no buy call is recorded.
        storeRow(host, 6).itemView.findViewById(R.id.fl_buy).performClick();
        assertTrue(ShadowToast.showedToast("您的欢乐值不足"));
        storeRow(host, 7).itemView.findViewById(R.id.fl_buy).performClick();
        assertTrue(ShadowToast.showedToast("坑位已满，无法购买"));
        assertNull(lastCall("pig/money/buy"));

        // Moving slot 12's pig into the bag frees a slot. The buy then reaches the server, which
        // refuses it because the player has no money, and slot 12 stays empty.
        drag(main.ivCarTwelve, main.ibBag);
        storeRow(host, 7).itemView.findViewById(R.id.fl_buy).performClick();
        assertTrue(toasted(host, "余额不足"));
        assertNull(localPig(12));
    }

    // ---- 14. drag ----

    @Test
    public void aDraggedPigMovesToAnEmptySlotSwapsWithAnotherLevelGoesIntoTheBagOrIsRecycled() {
        Host host = new Host();
        player("13901400001", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 1, 1));
            g.getMyPigList().add(pig(g, 2, 2));
            g.getMyPigList().add(pig(g, 3, 3));
        });
        MainActivity main = main(host);

        // Dropping onto an empty slot moves the pig: slot 1 empties and slot 4 fills.
        drag(main.ivCarOne, main.ivCarFour);
        assertEquals("_XXX________", board(main));
        assertEquals(1, localPig(4).getLevel());

        // Different levels swap: the level-2 pig goes to slot 4 and the level-1 pig from slot 4
        // goes to slot 2.
        drag(main.ivCarTwo, main.ivCarFour);
        assertEquals(2, localPig(4).getLevel());
        assertEquals(1, localPig(2).getLevel());

        // Dropping on the bag button takes the pig off the board and into bagPigList.
        drag(main.ivCarFour, main.ibBag);
        assertEquals("_XX_________", board(main));
        assertEquals(1, main.bagPigList.size());
        assertEquals(2, main.bagPigList.get(0).getLevel());

        BigDecimal before = local().getPointBalance();
        // The level-3 pig is offered for recycling for 40 happy points. Confirming credits them
        // and reports the recycle task, and sends no level-38 recycle, since the pig is not level
        // 38.
        drag(main.ivCarThree, main.flRecycle);
        tap(host, "回收欢乐值40", R.id.btn_sure);
        assertTrue(toasted(host, "成功回收欢乐值40"));
        assertEquals("_X__________", board(main));
        assertEquals(0, local().getPointBalance().compareTo(before.add(new BigDecimal(40))));
        assertTrue(host.runUntil(() -> lastCall("pig/task/recycle") != null));
        assertNull(lastCall("pig/data/recycle38"));
    }

    @Test
    public void aDropWhoseClipCarriesNoPigLeavesAnOccupiedSlotAsItIs() {
        Host host = new Host();
        player("13901400003", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 1, 1));
        });
        MainActivity main = main(host);
        // A plain-text clip from outside the board carries no pig, so the drop must leave slot 1's
        // pig in place.
        ClipData clip = ClipData.newPlainText("text", "dragged from another app");
        main.ivCarOne.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 5, 5, 0, 0, 0, null, clip.getDescription(), clip, null, null, false));
        assertEquals(1, localPig(1).getLevel());
    }

    @Test
    public void dragChecksAFullBagTheOwnSlotTheRecycleCancelAndALevel38Pig() {
        Host host = new Host();
        int[] l38 = new int[1];
        player("13901400002", g -> {
            // The server creates a level-38 record. Its id is put on the pig so that recycling can
            // send it; an array is used because the lambda can only capture effectively final
            // variables.
            l38[0] = ((Number) ((Map<?, ?>) ApiService.getInstance().makeData38("1", "2").blockingFirst().getData()).get("id")).intValue();
            g.getMyPigList().clear();
            MyPigListBean colour = pig(g, 38, 1);
            colour.setL38Id(l38[0]);
            g.getMyPigList().add(colour);
            g.getMyPigList().add(pig(g, 5, 2));
            g.getMyPigList().add(pig(g, 4, 0));
            // A bag size of 1 with one pig already in the bag means the bag is full.
            g.setBagCount(1);
            g.setCurrentLevel(38);
        });
        MainActivity main = main(host);

        drag(main.ivCarTwo, main.ibBag);
        assertTrue(ShadowToast.showedToast("背包已满，无法放入更多的小猪"));
        assertEquals(5, localPig(2).getLevel());

        // Dropping a pig on its own slot changes nothing.
        drag(main.ivCarTwo, main.ivCarTwo);
        assertEquals(5, localPig(2).getLevel());
        assertEquals("XX__________", board(main));

        // Cancelling the recycle popup keeps the level-38 pig in slot 1.
        drag(main.ivCarOne, main.flRecycle);
        tap(host, "回收欢乐值", R.id.btn_cancel);
        assertEquals(38, localPig(1).getLevel());

        drag(main.ivCarOne, main.flRecycle);
        tap(host, "回收欢乐值", R.id.btn_sure);
        // Confirming sends the level-38 recycle request with the pig's record id and removes the
        // pig.
        assertTrue(host.runUntil(() -> lastCall("pig/data/recycle38") != null));
        assertEquals(String.valueOf(l38[0]), lastCall("pig/data/recycle38").get("id"));
        assertNull(localPig(1));
    }

    // ---- 15. merge ----

    @Test
    public void twoPigsOfOneLevelMergeIntoTheNextLevelInTheTargetSlot() {
        Host host = new Host();
        player("13901500001", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 3, 1));
            g.getMyPigList().add(pig(g, 3, 2));
            g.setCurrentLevel(5);
        });
        MainActivity main = main(host);
        // The merge empties the source slot; the 600 ms lets the merge's delayed work run before
        // the board is read.
        drag(main.ivCarOne, main.ivCarTwo);
        host.run(600);

        assertEquals("_X__________", board(main));
        assertEquals(4, localPig(2).getLevel());
        assertEquals(1, local().getMyPigList().size());
        assertEquals(9, PrefsUtil.getCombineTimes(main).getCombineTimes());
        assertTrue(host.runUntil(() -> lastCall("pig/task/combine") != null));
        // Waits until the server has received the report of the stored version, so the server's
        // game can then be checked for the merged pig.
        assertTrue(host.runUntil(() -> String.valueOf(local().getMyVersion()).equals(lastCall("pig/data/set").get("myVersion"))));
        assertEquals(4, serverGame().getMyPigList().get(0).getLevel());
        // Level 4 is below the current level 5, so no new-level coin reward appears.
        assertNull(popup("奖励猪币"));
    }

    @Test
    public void aMergeToANewHighestLevelUnlocksItAndLevel38PigsDoNotMerge() {
        Host host = new Host();
        player("13901500002", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 3, 1));
            g.getMyPigList().add(pig(g, 3, 2));
            g.getMyPigList().add(pig(g, 38, 5));
            g.getMyPigList().add(pig(g, 38, 6));
            g.setCurrentLevel(3);
            // A level-1 money price and buy count that differ from the start values, so that the
            // reset below can be seen.
            config(g, 1).setPriceMoney(new BigDecimal("0.5"));
            config(g, 1).setMoneyCount(3);
        });
        MainActivity main = main(host);

        // Level-38 pigs stay where they are when dropped on each other.
        drag(main.ivCarFive, main.ivCarSix);
        assertEquals(38, localPig(5).getLevel());
        assertEquals(38, localPig(6).getLevel());

        drag(main.ivCarOne, main.ivCarTwo);
        // A merge to 4 above the current level 3 raises the level and shows the coin reward popup.
        assertTrue(host.runUntil(() -> popup("恭喜获得+400猪币") != null));
        assertEquals(4, local().getCurrentLevel());
        assertEquals("LV.4LV4", main.tvLevel.getText().toString());
        // The new level resets the level-1 money price to its begin value and its money count to
        // 0, and the server is told of the new level.
        assertEquals(0, config(local(), 1).getPriceMoney().compareTo(config(local(), 1).getBeginMoney()));
        assertEquals(0, config(local(), 1).getMoneyCount());
        assertEquals("4", lastCall("pig/money/newUpgrade/init").get("level"));
    }

    // ---- 16. the new-level reward ----

    /** Two level-3 pigs merged into the new level 4, up to the popup of its reward. */
    private static MainActivity newLevelReward(Host host, String phone) {
        // Current level 3 with two level-3 pigs, so the merge reaches the new level 4, which is
        // worth a 400-coin reward.
        player(phone, g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 3, 1));
            g.getMyPigList().add(pig(g, 3, 2));
            g.setCurrentLevel(3);
        });
        MainActivity main = main(host);
        drag(main.ivCarOne, main.ivCarTwo);
        assertTrue(host.runUntil(() -> popup("恭喜获得+400猪币") != null));
        return main;
    }

    @Test
    public void theNewLevelRewardTakenPlainCreditsTheWallet() {
        Host host = new Host();
        MainActivity main = newLevelReward(host, "13901600001");
        double money = main.wallet.getMoneyCanCash();

        popup("恭喜获得+400猪币").findViewById(R.id.btn_general).performClick();
        tap(host, "恭喜获得400猪币", R.id.btn_sure);

        // Taken without a video, the reward is received with videoId 0; 400 coins at 10000 a yuan
        // is 0.04.
        assertEquals("0", lastCall("pig/money/receive").get("videoId"));
        assertEquals(money + 0.04, main.wallet.getMoneyCanCash(), 1e-9);
        assertEquals(coins(money + 0.04), main.tvCoin.getText().toString());
    }

    @Test
    public void theNewLevelRewardIsDoubledByAVideo() {
        Host host = new Host();
        MainActivity main = newLevelReward(host, "13901600002");
        double money = main.wallet.getMoneyCanCash();

        popup("恭喜获得+400猪币").findViewById(R.id.btn_twice).performClick();
        tap(host, "恭喜获得800猪币", R.id.btn_sure);

        // The double goes through a type-4 video and is received with that video's id; 800 coins
        // is 0.08 yuan.
        assertEquals("4", lastCall("pig/money/video").get("videoType"));
        assertFalse("0".equals(lastCall("pig/money/receive").get("videoId")));
        assertEquals(money + 0.08, main.wallet.getMoneyCanCash(), 1e-9);
        assertEquals(coins(money + 0.08), main.tvCoin.getText().toString());
    }

    // ---- 17. free upgrade ----

    @Test
    public void theFreeUpgradeOfferIsTakenThroughAVideo() {
        Host host = new Host();
        player("13901700001", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 7, 1));
            g.getMyPigList().add(pig(g, 7, 2));
            g.setCurrentLevel(12);
            // freeLevel1 set to 7 makes a merge of two level-7 pigs offer level 9 instead of 8.
            g.setFreeLevel1(7);
        });
        MainActivity main = main(host);
        drag(main.ivCarOne, main.ivCarTwo);

        // The offer is taken through a type-10 video, after which slot 2 holds level 9 and
        // freeLevel1 is 0.
        tap(host, "LV.9LV9", R.id.btn_change);
        assertTrue(host.runUntil(() -> localPig(2).getLevel() == 9));
        assertEquals("10", lastCall("pig/money/video").get("videoType"));
        assertEquals(0, local().getFreeLevel1());
    }

    @Test
    public void theFreeUpgradeNeedsLevels7To30AndFewerThanTwoClosedOffersAndWithoutTheVideoSettingIsAtOnce() {
        Host host = new Host();
        // Turns off the server's video setting for the free upgrade; the finally block restores
        // it, because the server is shared by every test.
        Host.server().set("is_open_free_upgrade", 0);
        try {
            player("13901700002", g -> {
                g.getMyPigList().clear();
                for (int location = 1; location <= 10; location++) {
                    g.getMyPigList().add(pig(g, 7, location));
                }
                g.setCurrentLevel(12);
                g.setFreeLevel1(7);
            });
            MainActivity main = main(host);
            ImageView[] slot = slots(main);
            drag(slot[0], slot[1]);
            // Closing the offer counts one closed offer and leaves the plain merge result, level
            // 8.
            tap(host, "LV.9LV9", R.id.ib_cancel);
            assertEquals(1, (int) PrefsUtil.getPref(main, "free_upgrade_times", 0));
            assertEquals(8, localPig(2).getLevel());

            host.run(600);
            // At level 31 the current level is above 30, so the merge offers nothing.
            level(31);
            drag(slot[2], slot[3]);
            host.run(600);
            assertNull(popup("LV.9LV9"));

            // Back at level 12, a second closed offer brings the count to 2, and after that no
            // further offer appears.
            level(12);
            drag(slot[4], slot[5]);
            tap(host, "LV.9LV9", R.id.ib_cancel);
            host.run(600);
            drag(slot[6], slot[7]);
            host.run(600);
            assertNull(popup("LV.9LV9"));

            // With the count at 0 the offer returns, and with the video setting off it is taken at
            // once: the last video call is the same map object as before, so no video was
            // requested.
            PrefsUtil.putPref(main, "free_upgrade_times", 0);   // as a new level resets it
            Map<String, String> video = lastCall("pig/money/video");
            drag(slot[8], slot[9]);
            tap(host, "LV.9LV9", R.id.btn_change);
            assertEquals(9, localPig(10).getLevel());
            assertSame(video, lastCall("pig/money/video"));
        } finally {
            Host.server().set("is_open_free_upgrade", 1);
        }
    }

    // ---- 18. level 38 and 39 ----

    @Test
    public void twoLevel37PigsMakeAFiveElementPig() {
        Host host = new Host();
        player("13901800001", g -> {
            g.getMyPigList().clear();
            g.getMyPigList().add(pig(g, 37, 1));
            g.getMyPigList().add(pig(g, 37, 2));
            g.setCurrentLevel(37);
        });
        MainActivity main = main(host);
        // Two level-37 pigs are merged through the server's make38 call with both slots. The
        // result is a level-38 pig of colour 0 with a record id in the target slot, and the
        // current level becomes 38.
        drag(main.ivCarOne, main.ivCarTwo);

        assertTrue(host.runUntil(() -> popup("恭喜获得金猪") != null));
        assertEquals("1", lastCall("pig/data/make38").get("loc1"));
        assertEquals("2", lastCall("pig/data/make38").get("loc2"));
        assertEquals(38, localPig(2).getLevel());
        assertEquals(0, localPig(2).getL38ColorIndex());
        assertTrue(localPig(2).getL38Id() > 0);
        assertEquals("_X__________", board(main));
        assertEquals(38, local().getCurrentLevel());
    }

    @Test
    public void theFiveColoursMakeTheDividendPigAndAMissingColourPaysMoneyInstead() {
        Host host = new Host();
        int[] ids = new int[4];
        player("13901800002", g -> {
            g.getMyPigList().clear();
            // Level-38 pigs of colours 0 to 3, each with its own server record, at slots 1 to 4;
            // level-37 pigs are placed at slots 5 to 8.
            for (int colour = 0; colour < 4; colour++) {
                ids[colour] = ((Number) ((Map<?, ?>) ApiService.getInstance().makeData38("1", "2").blockingFirst().getData()).get("id")).intValue();
                MyPigListBean pig = pig(g, 38, colour + 1);
                pig.setL38Id(ids[colour]);
                pig.setL38ColorIndex(colour);
                g.getMyPigList().add(pig);
            }
            for (int location = 5; location <= 8; location++) {
                g.getMyPigList().add(pig(g, 37, location));
            }
            g.setCurrentLevel(38);
        });
        MainActivity main = main(host);

        // Merging slots 5 and 6 makes the fifth colour, and with all five colours present the
        // dividend pig follows. The make39 ids begin with the four held colours, and slots 1 to 4
        // empty.
        drag(main.ivCarFive, main.ivCarSix);
        tap(host, "恭喜获得分红猪", R.id.btn_general);
        assertTrue(lastCall("pig/data/make39").get("l38Ids").startsWith(ids[0] + "," + ids[1] + "," + ids[2] + "," + ids[3] + ","));
        assertEquals(39, localPig(6).getLevel());
        assertEquals("_____XXX____", board(main));
        assertEquals(39, local().getCurrentLevel());

        // every colour already held on the server: the merge pays money
        for (int colour = 0; colour < 5; colour++) {
            ApiService.getInstance().makeData38("1", "2").blockingFirst();
        }
        double money = main.wallet.getMoneyCanCash();
        drag(main.ivCarSeven, main.ivCarEight);
        tap(host, "获得1000猪币", R.id.btn_sure);
        // The merge pays 1000 coins instead, which is 0.1 yuan, and removes both level-37 pigs
        // from slots 7 and 8.
        assertEquals(money + 0.1, main.wallet.getMoneyCanCash(), 1e-9);
        assertNull(localPig(7));
        assertNull(localPig(8));
        assertEquals("_____X______", board(main));
    }
}
