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

/** Issue 4: the session check at the app's start, with a stored session that is valid, expired, or refused. */
@RunWith(RobolectricTestRunner.class)
public class StartSessionTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /** Starts the app again (the launcher activity) and returns the activity it moves on to, or the launcher when it stays. */
    private static Activity restart() throws Exception {
        Activity splash = AppRun.launch();
        StandIns.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || StandIns.shown(splash, R.id.btn_login) != null, 10000);
        Intent next = shadowOf(splash).peekNextStartedActivity();
        return next == null ? splash : AppRun.topActivity(splash);
    }

    private static long tokenRequests() {
        return StandIns.server().calls.stream().filter("POST /auth/token"::equals).count();
    }

    @Test
    public void validStoredSessionOpensHomeWithoutAskingForAToken() throws Exception {
        assertNotNull(StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD));

        assertTrue(restart() instanceof HomeActivity);
        assertEquals(1, tokenRequests());
    }

    @Test
    public void expiredSessionIsRefreshedAndHomeOpens() throws Exception {
        StandIns.server().expiresIn = 2;
        assertNotNull(StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD));
        StandIns.server().expiresIn = 3600;
        StandIns.waitUntil(() -> StandIns.server().liveSessions().isEmpty(), 5000);

        assertTrue(restart() instanceof HomeActivity);
        assertEquals(2, tokenRequests());
        assertEquals(Collections.singletonList(StandIns.DEMO_EMAIL), StandIns.server().liveSessions());
    }

    @Test
    public void refusedRefreshShowsTheLoginScreen() throws Exception {
        StandIns.server().expiresIn = 2;
        assertNotNull(StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD));
        StandIns.server().revokeSessions(StandIns.DEMO_EMAIL);
        StandIns.waitUntil(() -> false, 2100);

        Activity shown = restart();
        assertNull(shadowOf(shown).peekNextStartedActivity());
        assertNotNull(StandIns.shown(shown, R.id.btn_login));
        assertEquals(2, tokenRequests());
    }
}
