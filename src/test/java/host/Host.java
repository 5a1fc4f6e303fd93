package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the app in Robolectric: the stand-in game server on this machine, the
 * activities that the app starts, and the main looper that its timers and network replies run on.
 */
public class Host {

    private static GameServer server;
    public Activity current;

    /** The stand-in server, started once; the app's server address (api.host) points at it. */
    public static synchronized GameServer server() {
        if (server == null) {
            server = GameServer.start(Integer.getInteger("server.port", 0));
            System.setProperty("api.host", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    public <T extends Activity> T launch(Class<T> type) {
        server();
        T activity = Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
        current = activity;
        return activity;
    }

    /** Runs the main looper for the given time, starting each activity that the app starts. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs until the condition holds (or 10 s pass) and tells whether it held. */
    public boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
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
                current = Robolectric.buildActivity(type, next).setup().get();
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
