/*
 * Checks the forgotten-password form reached from the login screen. openReset launches the app,
 * taps the forget-password link, enters an address and taps the reset button, and each test then
 * checks the result. A known address must show the success panel with that address and add exactly
 * one entry to the server's resetMails. An unknown address must leave the form as it was and
 * record no mail.
 */
package com.altetia.hodormobile.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The forgotten-password screen from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /**
     * Returns straight after the tap without waiting for an answer, so each test waits for the
     * result it expects.
     */
    private static Activity openReset(String email) throws Exception {
        Activity activity = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.tv_forget_password) != null, 10000));
        StandIns.shown(activity, R.id.tv_forget_password).performClick();
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.btn_get_reset_url) != null, 5000));
        ((EditText) StandIns.shown(activity, R.id.edit_email)).setText(email);
        StandIns.shown(activity, R.id.btn_get_reset_url).performClick();
        return activity;
    }

    @Test
    public void knownEmailGetsTheMailAndTheSuccessPanel() throws Exception {
        Activity activity = openReset(StandIns.DEMO_EMAIL);

        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.success) != null, 10000));
        assertEquals(StandIns.DEMO_EMAIL, ((TextView) StandIns.shown(activity, R.id.success_email)).getText().toString());
        // Comparing with singletonList also proves that only one reset mail was recorded, not just
        // that the address was among them.
        assertEquals(Collections.singletonList(StandIns.DEMO_EMAIL), StandIns.server().resetMails);
    }

    @Test
    public void unknownEmailIsRefusedAndTheFormStays() throws Exception {
        Activity activity = openReset("nobody@example.com");

        // Waiting for the request to reach the server proves the tap went out before the screen is
        // checked. The following half-second pause uses a condition that never holds, giving the
        // answer time to be handled, so a missing success panel is not just an early look.
        assertTrue(StandIns.waitUntil(() -> StandIns.server().calls.contains("POST /auth/password/reset"), 10000));
        StandIns.waitUntil(() -> false, 500);
        assertNull(StandIns.shown(activity, R.id.success));
        assertNotNull(StandIns.shown(activity, R.id.btn_get_reset_url));
        assertEquals("nobody@example.com", ((EditText) StandIns.shown(activity, R.id.edit_email)).getText().toString());
        assertTrue(StandIns.server().resetMails.isEmpty());
    }
}
