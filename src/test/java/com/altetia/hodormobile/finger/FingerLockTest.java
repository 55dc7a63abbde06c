/*
 * Covers the fingerprint lock through the real screens. It tests the account switch that turns the
 * lock on and off, the row hidden when there is no sensor, the lock at app start and on return
 * from the background, and the way out through login. The setting lives in the FINGER_STAT
 * preference of a file named after the account. Screens.Started records which activity each screen
 * starts, so next can tell what opened. The background test swaps RxJava's computation scheduler
 * for a TestScheduler to step through the five-minute period. tearDown resets the plugins and
 * closes every recorded screen so none of it reaches the next test.
 */
package com.altetia.hodormobile.finger;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.account.settings.Screens;
import com.altetia.hodormobile.ui.FingerActivity;
import com.altetia.hodormobile.ui.HomeActivity;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.ui.finger.FingerFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.util.SharedPreferencesUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fingerprint lock, from the app's start against the stand-ins; Robolectric's fingerprint shadow is the sensor. */
@RunWith(RobolectricTestRunner.class)
public class FingerLockTest {
    /**
     * Records the activities started during the test, so next can report them and tearDown can
     * close them all.
     */
    private Screens.Started started;

    @Before
    public void setUp() {
        StandIns.start();
        Screens.processStart();
        started = Screens.Started.watch();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        started.closeAll();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Reads the lock setting for the logged-in account, which is false when it was never stored.
     */
    private static boolean lockOn() {
        return SharedPreferencesUtil.getPreferenceInFile(RuntimeEnvironment.getApplication(), "FINGER_STAT", false, Screens.accountName());
    }

    private static Class<?> next(Activity from) {
        return Screens.next(from);
    }

    /** Logs in with the lock off, turns it on for the account, and starts the app again from its launcher: the lock screen it opens. */
    private Activity startLocked() throws Exception {
        assertNotNull(StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD));
        // The lock is turned on by writing the preference directly after login, so the next launch
        // goes from splash to FingerActivity.
        SharedPreferencesUtil.putPreferenceInFile(RuntimeEnvironment.getApplication(), "FINGER_STAT", true, Screens.accountName());
        Activity splash = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> next(splash) != null, 10000));
        assertEquals(FingerActivity.class, next(splash));
        Activity lock = AppRun.topActivity(splash);
        // Waits for the finger fragment inside the lock activity before handing the activity back.
        Screens.shown(lock, FingerFragment.class);
        return lock;
    }

    @Test
    public void switchAsksForAFingerAndStoresTheSettingBothWays() throws Exception {
        // sensor(true) gives a sensor with a finger enrolled.
        ShadowFingerprintManager sensor = Screens.sensor(true);
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        AccountFragment account = Screens.account(home);
        Switch fingerSwitch = Screens.view(account, R.id.switch_monitor);
        assertFalse(fingerSwitch.isChecked());

        Screens.tap(Screens.view(account, R.id.ll_switch_monitor));
        // Turning the lock on first asks for a finger in a dialog, and the setting stays off until
        // the sensor succeeds.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(lockOn());
        sensor.authenticationSucceeds();
        StandIns.waitUntil(() -> !dialog.isShowing(), 3000);
        assertTrue(fingerSwitch.isChecked());
        assertTrue(lockOn());
        assertEquals(text(R.string.finger_success), ShadowToast.getTextOfLatestToast());

        // Waits a little over a second before the next tap, as the other tests here do; turning
        // the lock off also asks for a finger.
        Thread.sleep(1100);
        Screens.tap(Screens.view(account, R.id.ll_switch_monitor));
        sensor.authenticationSucceeds();
        StandIns.waitUntil(() -> !fingerSwitch.isChecked(), 3000);
        assertFalse(fingerSwitch.isChecked());
        assertFalse(lockOn());
    }

    @Test
    public void noEnrolledFingerShowsTheNotice() throws Exception {
        Screens.sensor(false);
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        AccountFragment account = Screens.account(home);
        // With a sensor but no finger enrolled, the row is shown, and the switch opens a notice
        // instead of a scan, leaving the lock off.
        assertEquals(View.VISIBLE, Screens.view(account, R.id.ll_edit_finger).getVisibility());
        Screens.tap(Screens.view(account, R.id.ll_switch_monitor));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(textsOf(notice.getWindow().getDecorView()).contains(text(R.string.no_finger)));
        assertFalse(lockOn());
        assertFalse(((Switch) Screens.view(account, R.id.switch_monitor)).isChecked());
    }

    @Test
    public void withoutSensorTheRowIsHidden() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        AccountFragment account = Screens.account(home);
        // No sensor is set up in this test, so the fingerprint row is gone.
        assertEquals(View.GONE, Screens.view(account, R.id.ll_edit_finger).getVisibility());
    }

    @Test
    public void atStartTheLockHoldsUntilTheRightFinger() throws Exception {
        ShadowFingerprintManager sensor = Screens.sensor(true);
        Activity lock = startLocked();

        // Back does not leave the lock screen.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        sensor.authenticationFails();
        // The failed match is posted to the main looper. Idling it delivers the wrong-finger
        // toast, while the lock stays and nothing new starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(text(R.string.wrong_finger), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        assertNull(next(lock));

        sensor.authenticationSucceeds();
        StandIns.waitUntil(() -> next(lock) != null, 3000);
        // Only a match opens home and finishes the lock.
        assertEquals(HomeActivity.class, next(lock));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void atStartWithTheLockOffHomeOpensDirectly() throws Exception {
        Screens.sensor(true);
        assertNotNull(StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD));
        Activity splash = AppRun.launch();
        assertTrue(StandIns.waitUntil(() -> next(splash) != null, 10000));
        // With the preference unset, splash goes straight to home.
        assertEquals(HomeActivity.class, next(splash));
    }

    @Test
    public void backFromBackgroundTheLockShowsOverTheScreenUntilFiveMinutesAfterASuccess() throws Exception {
        ShadowFingerprintManager sensor = Screens.sensor(true);
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        SharedPreferencesUtil.putPreferenceInFile(RuntimeEnvironment.getApplication(), "FINGER_STAT", true, Screens.accountName());
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler is now this clock, so time for the lock only moves when the
        // test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);

        // The first return from the background with the lock on opens FingerActivity over home.
        started.background();
        started.foreground(home);
        assertEquals(FingerActivity.class, next(home));
        Activity lock = AppRun.topActivity(home);
        Screens.shown(lock, FingerFragment.class);

        // Away and back with the lock on top: no second lock over it.
        started.background();
        started.foreground(lock);
        assertNull(next(lock));

        // The pause cancelled the scan; a touch on the prompt starts another.
        Thread.sleep(1100);
        Screens.tap(lock.findViewById(R.id.ll_touch_finger));
        sensor.authenticationSucceeds();
        StandIns.waitUntil(lock::isFinishing, 3000);
        assertTrue(lock.isFinishing());
        assertNull(next(lock));

        // Right after a success, coming back opens no lock.
        started.background();
        started.foreground(home);
        assertNull(next(home));

        started.background();
        // Four minutes on is still inside the period. One more minute, five in all, brings the
        // lock back.
        clock.advanceTimeBy(4, TimeUnit.MINUTES);
        started.foreground(home);
        assertNull(next(home));

        started.background();
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        started.foreground(home);
        assertEquals(FingerActivity.class, next(home));
    }

    @Test
    public void toLoginFromTheLockLogsOutAndOpensSplash() throws Exception {
        Screens.sensor(true);
        Activity lock = startLocked();
        // The logout count before the tap, so exactly one more logout is expected after it.
        int logouts = StandIns.server().accounts.get(StandIns.DEMO_EMAIL).logouts;
        Thread.sleep(1100);
        Screens.tap(lock.findViewById(R.id.tv_to_login));
        assertTrue(StandIns.waitUntil(() -> next(lock) != null, 10000));
        // Leaving for login logs out on the server, finishes the lock and restarts at splash.
        assertEquals(SplashActivity.class, next(lock));
        assertTrue(lock.isFinishing());
        assertEquals(logouts + 1, StandIns.server().accounts.get(StandIns.DEMO_EMAIL).logouts);
    }

    @Test
    public void theLockDialogHoldsTheFingerViewAndItsCancelStopsTheScan() throws Exception {
        ShadowFingerprintManager sensor = Screens.sensor(true);
        Activity lock = startLocked();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The lock's prompt is a dialog whose negative button reads cancel and whose text asks for
        // a touch.
        TextView cancel = dialog.findViewById(R.id.btn_negative);
        assertEquals(text(R.string.cancel), cancel.getText().toString());
        assertTrue(textsOf(dialog.getWindow().getDecorView()).contains(text(R.string.touch_finger)));

        cancel.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The scan was cancelled with the dialog: the sensor has no request left to answer.
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
        // Cancelling starts no other screen.
        assertNull(next(lock));
    }

    /**
     * Joins all text in a view tree with newlines, depth first, so tests can use contains checks.
     */
    static String textsOf(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // TextView subclasses such as buttons are collected too.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
