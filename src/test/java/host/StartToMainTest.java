/*
 * Walks the app from a first launch to the main screen under Robolectric, using Host to launch
 * activities and run the main looper until a condition holds. The consent dialog must stay up
 * until a button answers it. Agreeing leads to login. There the phone gets a code, read back from
 * Host.server(), and login with the agreement ticked must reach MainActivity. Every wait is
 * asserted, so a step that never finishes fails the test.
 */
package host;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.mvp.login.LoginActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.main.MainActivity;
import com.fenrevan.xiaozhu.android.ui.mvp.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program as a whole: first launch, consent, phone login, and the main screen's data. */
@RunWith(RobolectricTestRunner.class)
public class StartToMainTest {

    @Test
    public void firstLaunchLogsInByPhoneAndShowsTheServersGameAndWallet() {
        Host host = new Host();
        host.launch(StartActivity.class);
        // Host.dialog() is cast to AlertDialog, so the consent prompt has to be an AlertDialog for
        // its buttons to be reached.
        AlertDialog privacy = (AlertDialog) Host.dialog();
        privacy.onBackPressed();                                          // only an answer closes it
        assertTrue(privacy.isShowing());
        host.launch(StartActivity.class);                                 // not answered: asked again
        privacy = (AlertDialog) Host.dialog();
        privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // "同意"
        assertTrue(host.runUntil(() -> host.current instanceof LoginActivity));

        LoginActivity login = (LoginActivity) host.current;
        String phone = "13800000001";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The code typed below comes from Host.server().lastCode for the same phone, so this
        // request must reach that server first.
        login.findViewById(R.id.btn_code).performClick();
        // the reply, which takes the main looper's turns that let ButterKnife take the next click
        assertTrue(host.runUntil(() -> "获取验证码成功，请注意查收".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        ((EditText) login.findViewById(R.id.et_code)).setText(Host.server().lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The failure message joins the latest toast and host.screen(), so a login that stalls
        // shows the server's message and the screen it stopped on.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + host.screen(), host.runUntil(() -> host.current instanceof MainActivity));

        MainActivity main = (MainActivity) host.current;
        TextView level = main.findViewById(R.id.tv_level);
        TextView coin = main.findViewById(R.id.tv_coin);
        // The wait ends only when both views hold text, meaning the main screen's data has been
        // shown.
        assertTrue(host.runUntil(() -> level.getText().length() > 0 && coin.getText().length() > 0));
        // After 500 ms more of posted work, host.current is set back to main, so screen() prints
        // the main screen.
        host.run(500);
        host.current = main;
        System.out.println(host.screen());
        // A newly logged-in phone is expected to show a coin balance of 0.
        assertEquals("0", coin.getText().toString());
    }
}
