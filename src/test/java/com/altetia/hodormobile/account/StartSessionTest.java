/*
 * Checks the session check the launcher activity runs at start, with a stored session that is
 * valid, expired or refused. restart launches the app and returns where it goes. storeSession logs
 * in and takes the HomeActivity intent it starts off the queue without opening it. tokenRequests
 * counts token grants on the server. Expiry is set to two seconds before the login and back to an
 * hour afterwards, so only the stored session lapses.
 */
package com.altetia.hodormobile.account;

import android.app.Activity;
import android.content.Intent;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session check at the app's start, with a stored session that is valid, expired, or refused. */
@RunWith(RobolectricTestRunner.class)
public class StartSessionTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /** Starts the app again (the launcher activity) and returns the activity it moves on to, or the launcher when it stays. */
    private static Activity restart() throws Exception {
        Activity splash = AppRun.launch();
        // The wait's result is ignored, because staying on the login screen and moving on are both
        // outcomes the tests check.
        StandIns.waitUntil(() -> StandIns.startedScreen(splash) != null || StandIns.shown(splash, R.id.btn_login) != null, 10000);
        Intent next = StandIns.startedScreen(splash);
        // When the splash started an activity, AppRun.topActivity supplies it. Otherwise the
        // splash itself is returned so the caller can look for its login button.
        return next == null ? splash : AppRun.topActivity(splash);
    }

    /** Logs in through the login screen and leaves the home screen it starts unopened, so nothing uses the session meanwhile. */
    private static void storeSession() throws Exception {
        Activity splash = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(splash, R.id.btn_login) != null, 10000));
        ((android.widget.EditText) StandIns.shown(splash, R.id.account)).setText(StandIns.DEMO_EMAIL);
        ((android.widget.EditText) StandIns.shown(splash, R.id.password)).setText(StandIns.DEMO_PASSWORD);
        StandIns.shown(splash, R.id.btn_login).performClick();
        assertTrue(StandIns.waitUntil(() -> StandIns.startedScreen(splash) != null, 10000));
        assertEquals(HomeActivity.class.getName(), StandIns.startedScreen(splash).getComponent().getClassName());
        // After checking that the started intent names HomeActivity, this takes that intent off
        // the shadow activity's queue of started intents, so it is not left waiting there.
        shadowOf(splash).getNextStartedActivity();
    }

    private static long tokenRequests() {
        return StandIns.server().calls.stream().filter("POST /auth/token"::equals).count();
    }

    @Test
    public void validStoredSessionOpensHomeWithoutAskingForAToken() throws Exception {
        // loginToHome made the only token grant. Starting again with that still-valid session must
        // open HomeActivity without asking for a second grant.
        assertNotNull(StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD));

        assertTrue(restart() instanceof HomeActivity);
        assertEquals(1, tokenRequests());
    }

    @Test
    public void expiredSessionIsRefreshedAndHomeOpens() throws Exception {
        StandIns.server().expiresIn = 2;
        storeSession();
        StandIns.server().expiresIn = 3600;
        // Waits up to 5 s for the two-second session to lapse on the server before the restart.
        StandIns.waitUntil(() -> StandIns.server().liveSessions().isEmpty(), 5000);

        assertTrue(restart() instanceof HomeActivity);
        // One grant for the login and one for the refresh, and the refreshed session is the demo
        // account's only live one.
        assertEquals(2, tokenRequests());
        assertEquals(Collections.singletonList(StandIns.DEMO_EMAIL), StandIns.server().liveSessions());
    }

    @Test
    public void refusedRefreshShowsTheLoginScreen() throws Exception {
        StandIns.server().expiresIn = 2;
        storeSession();
        // Revoking the sessions and then letting 2.1 s pass leaves an expired session whose
        // refresh the server refuses.
        StandIns.server().revokeSessions(StandIns.DEMO_EMAIL);
        StandIns.waitUntil(() -> false, 2100);

        Activity shown = restart();
        // No activity was started and the login button is shown. The count of two shows that a
        // refresh was still attempted.
        assertNull(StandIns.startedScreen(shown));
        assertNotNull(StandIns.shown(shown, R.id.btn_login));
        assertEquals(2, tokenRequests());
    }
}
