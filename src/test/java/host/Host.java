package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.start.StartActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.api.ApiService;
import app.network.ApiClient;
import app.util.ActivityStack;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;
import stubserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the app in Robolectric: the stand-in game server on this machine, the
 * activities that the app starts, and the main looper that its timers and network replies run on.
 */
public class Host {

    private static GameServer server;
    /** The app of the test that last used the host (Robolectric makes one for each test). */
    private static Application owner;
    public Activity current;
    /** Drives the lifecycle of the activity that the app started last. */
    public org.robolectric.android.controller.ActivityController<? extends Activity> started;

    public Host() {
        server();
    }

    /** The stand-in server, started once; the app's server address (api.host) points at it. */
    public static synchronized GameServer server() {
        if (server == null) {
            server = GameServer.start(Integer.getInteger("server.port", 0));
            System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
            // the release side of the app's debug/release switch (ApiConfig): the same server by another name
            System.setProperty("api.release.host", "http://localhost:" + server.port() + "/");
        }
        fresh();
        return server;
    }

    /**
     * At the first use in a test, what a new process would hold: Robolectric runs all tests in one process, where
     * the app's statics, the event bus and the replies still on their way outlive the test that made them.
     */
    private static void fresh() {
        if (owner == app()) return;
        owner = app();
        // a reply is handed to the main thread only while the test that asked for it runs (its process is gone after)
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> ownedBy(main, app()));
        // the earlier tests' activities stay registered on the old bus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ActivityStack.activities = null;
        BaseApplication.setLoginBean(null);
        BaseApplication.setPackageBean(null);
        BaseApplication.setPackageConfig(null);
        MainActivity.offlineVisible = false;
        MainActivity.sAdMode = 0;
        ApiConfig.baseUrl = ApiConfig.HOST_ONE;
        ApiClient.release();
        ApiService.reset();
    }

    /** The main-thread scheduler for the chains that a test's code builds: it runs nothing after that test. */
    private static Scheduler ownedBy(Scheduler main, Application test) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (app() == test) run.run();
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    /**
     * Logs a new or known user in through the app's own API (comm/code/send, user/login/phone) and
     * stores the login as LoginActivity.onAuthSuccess does.
     */
    public static com.fenrevan.xiaozhu.android.bean.LoginBean login(String phone) {
        server();
        app.api.ApiService.getInstance().sendCode(phone).blockingFirst();
        Object data = app.api.ApiService.getInstance().loginByPhone(phone, server().lastCode(phone), "").blockingFirst().getData();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.fenrevan.xiaozhu.android.bean.LoginBean bean = gson.fromJson(gson.toJson(data), com.fenrevan.xiaozhu.android.bean.LoginBean.class);
        app.util.PrefsUtil.putPref(app(), "isLogin", true);
        app.util.PrefsUtil.saveLoginBean(app(), "loginBean", bean);
        com.fenrevan.xiaozhu.android.ui.base.BaseApplication.setLoginBean(bean);
        return bean;
    }

    /** Starts the app of the logged-in user up to the main screen, agreeing to the privacy dialog where it shows. */
    public MainActivity startMain() {
        launch(StartActivity.class);
        AlertDialog privacy = (AlertDialog) dialog();
        if (privacy != null) {
            privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // "同意"
        }
        if (!runUntil(() -> current instanceof MainActivity)) throw new AssertionError("no main screen");
        return (MainActivity) current;
    }

    /** WeChat's answer to the app's SendAuth request, sent to WXEntryActivity the way WeChat sends it. */
    public static void weChatReplies(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=";
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
    }

    public <T extends Activity> T launch(Class<T> type) {
        server();
        device();
        T activity = Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
        current = activity;
        return activity;
    }

    /** Launches the activity that the intent names, with its extras. */
    public Activity launch(Intent intent) {
        server();
        device();
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        current = activity;
        return activity;
    }

    /**
     * What a device has and Robolectric leaves out: the Android ID, and ButterKnife's clicks enabled again
     * (the re-enabling that a click posts is dropped when Robolectric clears the looper after a test).
     */
    private static void device() {
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4086");
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper for the given time, starting each activity that the app starts. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs until the condition holds (or 30 s pass) and tells whether it held. */
    public boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            step();
        }
        return true;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                started = Robolectric.buildActivity(type, next).setup();
                current = started.get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** What the screen shows: the activity, a showing dialog, and their visible texts. */
    public String screen() {
        StringBuilder out = new StringBuilder("activity: " + (current == null ? "-" : current.getClass().getSimpleName()) + "\n");
        if (current != null) texts(current.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
