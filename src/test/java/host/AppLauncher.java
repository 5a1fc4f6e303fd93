package host;

import com.fenrevan.xiaozhu.android.ui.mvp.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program (README): the stand-in server, then the launcher activity in Robolectric,
 * runs the main looper for launch.seconds and prints what the screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Host host = new Host();
        host.launch(StartActivity.class);
        host.run(Long.getLong("launch.seconds", 3L) * 1000);
        System.out.println("==== screen ====\n" + host.screen() + "================");
    }
}
