/*
 * Drives the sign-up flow under Robolectric, starting each test from the login screen that
 * AppRun.launch opens. openRegister taps through to the register form, fill enters the same
 * password in both password fields, and each test then checks the screen and what
 * StandIns.server() recorded. StandIns.start runs before every test. The terms test walks the
 * clickable spans in the terms text and checks that each one opens a WebViewFragment whose url
 * matches the link's words.
 */
package com.altetia.hodormobile.account;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.WebServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing up from the login screen, and the terms pages. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    /**
     * Waits up to 10 s for the login screen's register link, taps it, then waits up to 5 s for the
     * register button. The asserts make a slow or missing screen fail here rather than later in
     * the test body.
     */
    private static Activity openRegister() throws Exception {
        Activity activity = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.tv_register) != null, 10000));
        StandIns.shown(activity, R.id.tv_register).performClick();
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.btn_register) != null, 5000));
        return activity;
    }

    /**
     * The password and confirm fields get the same value, so the two always match and only the
     * server's answer decides the outcome.
     */
    private static void fill(Activity activity, String email, String password) {
        ((EditText) StandIns.shown(activity, R.id.account)).setText(email);
        ((EditText) StandIns.shown(activity, R.id.password)).setText(password);
        ((EditText) StandIns.shown(activity, R.id.confirm_password)).setText(password);
        // lets ButterKnife's click debouncing, set by the tap that opened this screen, end before the next tap
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void newAccountIsCreatedAndTheLoginScreenComesBackFilledIn() throws Exception {
        Activity activity = openRegister();
        fill(activity, "new@example.com", "secret99");
        StandIns.shown(activity, R.id.btn_register).performClick();

        // The login button coming back is the sign of success. The server's accounts map must then
        // hold the new address with the typed password, and the login screen's account field must
        // be filled with that address.
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.btn_login) != null, 10000));
        WebServerStandIn.Account created = StandIns.server().accounts.get("new@example.com");
        assertNotNull(created);
        assertEquals("secret99", created.password);
        assertEquals("new@example.com", ((EditText) StandIns.shown(activity, R.id.account)).getText().toString());
    }

    @Test
    public void existingAccountShowsItsErrorAndStays() throws Exception {
        Activity activity = openRegister();
        // The demo address already has an account on the server, so registering it again must be
        // refused.
        fill(activity, StandIns.DEMO_EMAIL, "another1");
        // AntiShake ignores a tap on the same button within a second of the last one, and its
        // history is static, so it outlives the other tests of this class
        Thread.sleep(1100);
        StandIns.shown(activity, R.id.btn_register).performClick();

        // The refusal shows as the account_exist toast. The register button must still be shown
        // and the demo account must keep its old password, so a refused sign-up changes nothing on
        // the server.
        String exists = RuntimeEnvironment.getApplication().getString(R.string.account_exist);
        assertTrue(StandIns.waitUntil(() -> exists.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNotNull(StandIns.shown(activity, R.id.btn_register));
        assertEquals(StandIns.DEMO_PASSWORD, StandIns.server().accounts.get(StandIns.DEMO_EMAIL).password);
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() throws Exception {
        Activity activity = openRegister();
        TextView terms = StandIns.shown(activity, R.id.tv_privacy_policys);
        // The terms text carries exactly two clickable spans, one for each link, and the loop
        // below checks both.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);

        for (ClickableSpan link : links) {
            // The top fragment is remembered before each click so the wait needs a new fragment.
            // Without it, the WebViewFragment left on top by the previous link would pass the wait
            // at once.
            Fragment before = top(activity);
            link.onClick(terms);
            assertTrue(StandIns.waitUntil(() -> top(activity) != before && top(activity) instanceof WebViewFragment, 5000));
            String url = top(activity).getArguments().getString("url");
            Spanned text = (Spanned) terms.getText();
            // The span's own text decides what the url must contain. A span starting with "Terms"
            // needs "Terms" in the url, and any other span needs "Privacy".
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(word + " -> " + url, url.contains(word.startsWith("Terms") ? "Terms" : "Privacy"));
        }
    }

    /**
     * Takes the last fragment in the support fragment manager's list as the one on top, or null
     * when the activity holds none.
     */
    private static Fragment top(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
