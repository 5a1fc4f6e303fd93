/*
 * Checks with Robolectric that Md5Utils.buildSignature hashes a key, the two request values and
 * ApiConstants.utdid. Before login, and for any login request, it uses the fixed key; once a login
 * is set, it uses that login's signkey. The class also checks that PrefsUtil stores the game in a
 * form that hides its JSON, and stores the login under the key it is later read back with. The
 * login held by BaseApplication is static and shared by every test, so logout clears it after each
 * one.
 */
package app.util;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fenrevan.xiaozhu.android.bean.LoginBean;
import com.fenrevan.xiaozhu.android.bean.game.GameBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The request signature and the stored copies of the login and the game. */
@RunWith(RobolectricTestRunner.class)
public class SignatureAndStorageTest {

    @After
    public void logout() {
        // Resets the static login so that each later test starts logged out; without this, the
        // signkey k1 set in the signature test would sign requests in the tests that follow.
        BaseApplication.setLoginBean(null);
    }

    @Test
    public void signatureUsesTheFixedKeyUntilLoggedInThenTheSignkey() {
        // The expected value is built by hand: the key first, then the two arguments in call
        // order, then utdid, hashed as UTF-8.
        String fixed = Md5Utils.md5("caiadvieddxakjnd" + "100" + "n" + ApiConstants.utdid, "utf8");
        assertEquals(fixed, Md5Utils.buildSignature(false, "100", "n"));
        LoginBean login = new LoginBean();
        login.setSignkey("k1");
        BaseApplication.setLoginBean(login);
        assertEquals(Md5Utils.md5("k1" + "100" + "n" + ApiConstants.utdid, "utf8"), Md5Utils.buildSignature(false, "100", "n"));
        // a login request keeps the fixed key
        assertEquals(fixed, Md5Utils.buildSignature(true, "100", "n"));
        // Pins md5 itself to the standard MD5 test vector for "abc", written as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc", "utf8"));
    }

    @Test
    public void gameBeanIsStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(PrefsUtil.getGameBean(context));
        GameBean game = new GameBean();
        game.setMyVersion(7);
        PrefsUtil.saveGameBean(context, game);
        String stored = context.getSharedPreferences(PrefsUtil.PREFS_NAME, 0).getString("gameBean", "");
        // The field name must not appear in the stored string, so the JSON is changed before it is
        // stored; the next line shows that reading it back undoes the change.
        assertFalse(stored.contains("myVersion"));
        assertEquals(7, PrefsUtil.getGameBean(context).getMyVersion());
    }

    @Test
    public void loginIsStoredUnderTheKeyItIsReadWith() {
        Context context = RuntimeEnvironment.getApplication();
        LoginBean login = new LoginBean();
        login.setSignkey("k2");
        PrefsUtil.saveLoginBean(context, "loginBean", login);
        assertEquals("k2", PrefsUtil.getLoginBean(context, "loginBean").getSignkey());
        // A key that was never written gives null rather than the login stored under another key.
        assertNull(PrefsUtil.getLoginBean(context, "other"));
    }
}
