/*
 * Drives the account and app settings screens reached from HomeActivity after a login, and checks
 * both the UI and the server's records. setUp calls StandIns.start, Screens.processStart and
 * Screens.Started.watch, then logs in; tearDown calls closeAll on the watcher. The Screens helpers
 * open screens, find views and send taps. The time-zone tests read the adapter's TimeZoneInfo list
 * and pick rows by tapping. The order test drags a row with touch events that ItemTouchHelper
 * handles. The help test drives the WebView's chrome client directly.
 */
package com.altetia.hodormobile.account.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.ui.home.CamListFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment;
import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;
import com.altetia.hodormobile.ui.home.setting.OrderFragment;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.WebServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and app settings screens, each from the app's start after a login, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * The HomeActivity returned by loginToHome; every screen in these tests is opened from it.
     */
    private Activity home;
    private Screens.Started started;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        Screens.processStart();
        started = Screens.Started.watch();
        home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull(home);
    }

    @After
    public void tearDown() {
        started.closeAll();
    }

    /**
     * Looks up the demo account on the server anew on each call, so polling waits see later
     * changes.
     */
    private static WebServerStandIn.Account demo() {
        return StandIns.server().accounts.get(StandIns.DEMO_EMAIL);
    }

    /**
     * Maps a zone id to its name from the server's timezones list, which is the text the account
     * screen should show. An id that is not listed fails the test.
     */
    private static String zoneName(int id) {
        for (JsonObject zone : StandIns.server().timezones) {
            if (zone.get("id").getAsInt() == id) {
                return zone.get("name").getAsString();
            }
        }
        throw new AssertionError("no zone " + id);
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void accountScreenShowsTheAccountsTimeZone() throws Exception {
        AccountFragment account = Screens.account(home);
        TextView zone = Screens.view(account, R.id.tv_time_area_name);
        String expected = zoneName(demo().timezone);
        // The zone name arrives after the screen opens, so the text is polled until it matches.
        assertTrue(StandIns.waitUntil(() -> expected.equals(zone.getText().toString()), 10000));
    }

    @Test
    public void passwordResetForTheAccountsAddressReachesTheServer() throws Exception {
        Screens.tap(Screens.view(Screens.account(home), R.id.ll_edit_password));
        EditPasswordFragment password = Screens.shown(home, EditPasswordFragment.class);
        TextView address = Screens.view(password, R.id.edit_email);
        // The reset form opens filled with the account's own address, so the tap below sends the
        // demo address without any typing.
        assertTrue(StandIns.waitUntil(() -> StandIns.DEMO_EMAIL.equals(address.getText().toString()), 5000));

        Screens.tap(Screens.view(password, R.id.btn_get_reset_url));
        // Success shows as the success view becoming VISIBLE inside the same fragment, not as a
        // new screen.
        assertTrue(StandIns.waitUntil(() -> Screens.view(password, R.id.success).getVisibility() == View.VISIBLE, 10000));
        assertEquals(StandIns.DEMO_EMAIL, ((TextView) Screens.view(password, R.id.success_email)).getText().toString());
        assertTrue(StandIns.server().resetMails.contains(StandIns.DEMO_EMAIL));
    }

    /** The zone list of the time-zone screen once it holds the server's zones. */
    private static List<TimeZoneInfo> zones(EditTimeZoneFragment screen) throws InterruptedException {
        RecyclerView list = Screens.view(screen, R.id.rv_time_zone);
        // Waits until the adapter holds as many items as the server's timezones list, because the
        // list is filled after the screen opens.
        assertTrue(StandIns.waitUntil(() -> list.getAdapter().getItemCount() == StandIns.server().timezones.size(), 10000));
        @SuppressWarnings("unchecked")
        List<TimeZoneInfo> data = ((BaseQuickAdapter<TimeZoneInfo, ?>) list.getAdapter()).getData();
        return data;
    }

    /**
     * Returns the list index of the zone with that id, which scrolling and the view-holder lookup
     * need. Positions need not equal ids.
     */
    private static int position(List<TimeZoneInfo> zones, int id) {
        for (int i = 0; i < zones.size(); i++) {
            if (zones.get(i).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("zone " + id + " not listed");
    }

    /**
     * Returns the ids of every zone marked selected, in list order; the tests expect exactly one.
     */
    private static List<Integer> selected(List<TimeZoneInfo> zones) {
        List<Integer> ids = new ArrayList<>();
        for (TimeZoneInfo zone : zones) {
            if (zone.isSelected()) {
                ids.add(zone.getId());
            }
        }
        return ids;
    }

    /** Taps the name of the zone in its row, as the user picks it. */
    private static void pick(EditTimeZoneFragment screen, int position) {
        RecyclerView list = Screens.view(screen, R.id.rv_time_zone);
        // Scrolling and then idling the main looper gets the row laid out, because
        // findViewHolderForAdapterPosition returns null for a row that is not bound. The tap then
        // goes to the row's tv_content view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content));
    }

    /**
     * Returns the first zone id in the server's list that differs from the given one. With a
     * single zone there is nothing to change to, so the test fails.
     */
    private static int otherZone(int id) {
        for (JsonObject zone : StandIns.server().timezones) {
            if (zone.get("id").getAsInt() != id) {
                return zone.get("id").getAsInt();
            }
        }
        throw new AssertionError("a single zone");
    }

    @Test
    public void chosenTimeZoneIsSavedAndShowsOnTheAccountScreen() throws Exception {
        AccountFragment account = Screens.account(home);
        int current = demo().timezone;
        Screens.tap(Screens.view(account, R.id.ll_edit_area));
        EditTimeZoneFragment screen = Screens.shown(home, EditTimeZoneFragment.class);
        List<TimeZoneInfo> zones = zones(screen);
        // Before any tap, only the account's current zone is marked.
        assertEquals(java.util.Arrays.asList(current), selected(zones));

        int chosen = otherZone(current);
        pick(screen, position(zones, chosen));
        // btn_right confirms the choice. The server's stored zone must change, the account
        // screen's text must follow, and the zone screen must close or be on its way out.
        Screens.tap(Screens.view(screen, R.id.btn_right));
        assertTrue(StandIns.waitUntil(() -> demo().timezone == chosen, 10000));
        TextView zone = Screens.view(account, R.id.tv_time_area_name);
        assertTrue(StandIns.waitUntil(() -> zoneName(chosen).equals(zone.getText().toString()), 5000));
        assertTrue(StandIns.waitUntil(() -> screen.isRemoving() || !screen.isAdded(), 5000));
    }

    @Test
    public void timeZoneSelectionMarksOneZoneAndTheCurrentOneSendsNothing() throws Exception {
        Screens.tap(Screens.view(Screens.account(home), R.id.ll_edit_area));
        EditTimeZoneFragment screen = Screens.shown(home, EditTimeZoneFragment.class);
        List<TimeZoneInfo> zones = zones(screen);
        int current = demo().timezone;
        View confirm = Screens.view(screen, R.id.btn_right);
        // Confirm starts disabled and stays disabled when the current zone is picked again.
        // Choosing another zone enables it and moves the single mark. Picking the current zone
        // again moves the mark back, and because confirm was never tapped, the server keeps the
        // old zone.
        assertFalse(confirm.isEnabled());

        pick(screen, position(zones, current));
        assertFalse(confirm.isEnabled());
        assertEquals(java.util.Arrays.asList(current), selected(zones));

        int other = otherZone(current);
        pick(screen, position(zones, other));
        assertTrue(confirm.isEnabled());
        assertEquals(java.util.Arrays.asList(other), selected(zones));

        pick(screen, position(zones, current));
        assertEquals(java.util.Arrays.asList(current), selected(zones));
        assertEquals(current, demo().timezone);
    }

    /** The feedback screen, opened as the home screen's help button opens it on a channel without a help page. */
    private FeedbackFragment feedback() throws InterruptedException {
        ((BaseActivity) home).startFragment(new Intent(home, FeedbackFragment.class));
        return Screens.shown(home, FeedbackFragment.class);
    }

    private static void send(FeedbackFragment screen, String message, String contact) {
        ((EditText) Screens.view(screen, R.id.et_feedback_body)).setText(message);
        ((EditText) Screens.view(screen, R.id.et_contact_number)).setText(contact);
        Screens.tap(Screens.view(screen, R.id.btn_send_message));
    }

    @Test
    public void feedbackMessageAndContactReachTheServer() throws Exception {
        FeedbackFragment screen = feedback();
        send(screen, "The night view is too dark", "+1 555 0100");
        assertTrue(StandIns.waitUntil(() -> text(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The server stores each feedback as contact|message, so one entry in that form shows both
        // fields arrived.
        assertEquals(java.util.Arrays.asList("+1 555 0100|The night view is too dark"), demo().feedback);
        // The progress dialog (a ProgressDialogFragment, built as an AlertDialogFragment) showed while sending.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.progress));
    }

    @Test
    public void refusedFeedbackShowsTheFailureToast() throws Exception {
        FeedbackFragment screen = feedback();
        // Set after the screen opens and before sending, so only the send itself meets the
        // refusal.
        StandIns.server().refuseFeedback = true;
        send(screen, "Anything", "someone@example.com");
        assertTrue(StandIns.waitUntil(() -> text(R.string.feedback_fail).equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Long-presses the row at from and drags it down past the row at to, as a finger does; ItemTouchHelper takes it. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View target = list.findViewHolderForAdapterPosition(to).itemView;
        // The finger lands at the row's centre. The main looper then advances beyond the
        // long-press timeout so ItemTouchHelper starts the drag, and the finger moves in ten steps
        // of 30 ms. For adjacent rows of height h, target.getBottom() minus row.getBottom() is h,
        // so endY = startY + h + h/4 and the dragged row ends past the middle of the target row.
        float x = row.getLeft() + row.getWidth() / 2f;
        float startY = row.getTop() + row.getHeight() / 2f;
        float endY = startY + (target.getBottom() - row.getBottom()) + row.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, startY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int step = 1; step <= 10; step++) {
            float y = startY + (endY - startY) * step / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        // The final second of looper time lets the drop settle before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static List<String> sns(List<com.altetia.hodormobile.domain.model.CamInfo> cams) {
        List<String> sns = new ArrayList<>();
        for (com.altetia.hodormobile.domain.model.CamInfo cam : cams) {
            sns.add(cam.getSn());
        }
        return sns;
    }

    @Test
    public void draggedOrderIsSavedAndBecomesTheCameraListsOrder() throws Exception {
        CamListFragment camList = Screens.shown(home, CamListFragment.class);
        // Once loaded, the camera list shows C1111111 then C2222222.
        assertTrue(StandIns.waitUntil(() -> sns(camList.camInfoList).equals(java.util.Arrays.asList("C1111111", "C2222222")), 10000));

        Screens.tap(Screens.view(Screens.settingsTab(home), R.id.tv_device_orde));
        OrderFragment order = Screens.shown(home, OrderFragment.class);
        RecyclerView list = Screens.view(order, R.id.rv);
        // Both rows must be bound before drag looks up their view holders.
        assertTrue(StandIns.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null, 10000));
        drag(list, 0, 1);

        // The saved order reaches the server as each camera's index, and the home camera list then
        // shows the new order.
        assertTrue(StandIns.waitUntil(() -> camera("C2222222").index < camera("C1111111").index, 10000));
        assertTrue(StandIns.waitUntil(() -> sns(camList.camInfoList).equals(java.util.Arrays.asList("C2222222", "C1111111")), 10000));
    }

    private static WebServerStandIn.Camera camera(String sn) {
        // Searches every hub on the server for the camera with that serial; an unknown serial
        // fails the test.
        for (WebServerStandIn.Hub hub : StandIns.server().hubs.values()) {
            for (WebServerStandIn.Camera camera : hub.cameras) {
                if (camera.sn.equals(sn)) {
                    return camera;
                }
            }
        }
        throw new AssertionError("no camera " + sn);
    }

    @Test
    public void helpLinkLoadsItsPageIntoTheWebViewAndShowsProgress() throws Exception {
        Screens.tap(Screens.view(Screens.settingsTab(home), R.id.ll_help));
        WebViewFragment page = Screens.shown(home, WebViewFragment.class);
        WebView web = Screens.view(page, R.id.web_view);
        // The WebView must load exactly the url the fragment was given, and that url must start
        // with http.
        assertEquals(page.getArguments().getString("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http"));

        ProgressBar progress = Screens.view(page, R.id.progressBar1);
        // The progress bar follows the WebChromeClient: at 40 it is visible with that value, and
        // at 100 it is gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
