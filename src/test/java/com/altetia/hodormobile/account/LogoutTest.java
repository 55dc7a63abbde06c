package com.altetia.hodormobile.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.account.settings.Screens;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.ui.FingerActivity;
import com.altetia.hodormobile.ui.HomeActivity;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Logging out (on a refused token, from the account screen, from the fingerprint screen): the server hears it, the session is gone, login shows. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void startStandIns() throws Exception {
        // A fresh process's event bus: the static default outlives each test, with the earlier tests' never-destroyed home screens on it.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        StandIns.start();
    }

    /** The splash screen the home activity went back to, and from there the login screen. */
    private static void assertBackAtLogin(Activity home) throws Exception {
        assertTrue(String.valueOf(StandIns.server().calls), StandIns.waitUntil(() -> StandIns.startedScreen(home) != null, 10000));
        Activity splash = AppRun.topActivity(home);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(splash, R.id.btn_login) != null, 10000));
        assertTrue(StandIns.server().calls.contains("POST /api/user/logout"));
        // stored session cleared: a new start also stops at the login screen
        Activity again = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(again, R.id.btn_login) != null, 10000));
        assertTrue(StandIns.startedScreen(again) == null);
    }

    @Test
    public void refusedTokenOnHomeLogsOut() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertTrue(home instanceof HomeActivity);
        StandIns.waitUntil(() -> false, 1000);
        StandIns.server().revokeSessions(StandIns.DEMO_EMAIL);

        EventBus.getDefault().post(new EventHubsChanged());

        assertBackAtLogin(home);
    }

    @Test
    public void accountScreenLogsOut() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        // the phone gives no device id: its push token is filed under none, and logging out takes it away
        Map<String, String> pushTokens = StandIns.server().accounts.get(StandIns.DEMO_EMAIL).pushTokens;
        assertTrue(StandIns.waitUntil(() -> pushTokens.containsKey(""), 10000));
        AccountFragment account = Screens.account(home);
        Screens.tap(Screens.view(account, R.id.btn_log_off));

        String logout = home.getString(R.string.logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View confirm = withText(dialog.getWindow().getDecorView(), logout);
        assertNotNull(confirm);
        confirm.performClick();

        assertBackAtLogin(home);
        assertTrue(pushTokens.isEmpty());
    }

    @Test
    public void fingerprintScreenLogsOut() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertTrue(home instanceof HomeActivity);
        // fingerprint login switched on for this account, on a phone with an enrolled finger
        SharedPreferencesUtil.putPreferenceInFile(home, "FINGER_STAT", true, Screens.accountName());
        Screens.sensor(true);

        Activity splash = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> StandIns.startedScreen(splash) != null, 10000));
        Activity finger = AppRun.topActivity(splash);
        assertTrue(String.valueOf(finger), finger instanceof FingerActivity);
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(finger, R.id.tv_to_login) != null, 5000));
        Screens.tap(StandIns.shown(finger, R.id.tv_to_login));

        assertBackAtLogin(finger);
    }

    private static View withText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
