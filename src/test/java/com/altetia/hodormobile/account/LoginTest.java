/*
 * Exercises the two outcomes of a login from the app's start, against the server that StandIns
 * restarts before each test. A wrong password must keep the login button shown and raise the
 * account-or-password toast, and must leave no session on the server. The right password must open
 * HomeActivity, store the email in preferences and create exactly one server session.
 */
package com.altetia.hodormobile.account;

import android.app.Activity;
import android.content.Context;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startStandIns() {
        // Each test starts again from the data file, so sessions from the other test never count
        // here.
        StandIns.start();
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        Activity splash = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> splash.findViewById(R.id.btn_login) != null && splash.findViewById(R.id.btn_login).isShown(), 10000));

        // login returns null when no app screen starts within ten seconds, which is the expected
        // result for a refused password.
        assertNull(StandIns.login(splash, StandIns.DEMO_EMAIL, "wrong-password"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_or_password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.findViewById(R.id.btn_login).isShown());
        assertTrue(StandIns.server().liveSessions().isEmpty());
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensHome() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);

        assertTrue(home instanceof HomeActivity);
        // After a successful login, the private preferences file "setting" keeps the email under
        // the key "account".
        assertEquals(StandIns.DEMO_EMAIL, RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).getString("account", null));
        assertEquals(1, StandIns.server().liveSessions().size());
    }
}
