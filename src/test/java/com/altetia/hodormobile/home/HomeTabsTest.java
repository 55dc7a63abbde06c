package com.altetia.hodormobile.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.player.Host;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.ui.home.CamListFragment;
import com.altetia.hodormobile.ui.home.EventListFragment;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.SettingFragment;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;
import com.altetia.hodormobile.ui.home.setting.OrderFragment;
import com.altetia.hodormobile.ui.home.setting.PayFragment;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.altetia.hodormobile.util.ScheduleUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import standin.DeviceStandIn;
import standin.WebServerStandIn;

import static com.altetia.hodormobile.home.HomeRun.assertShown;
import static com.altetia.hodormobile.home.HomeRun.child;
import static com.altetia.hodormobile.home.HomeRun.rows;
import static com.altetia.hodormobile.home.HomeRun.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tabs from the app's start, logged in to the demo account, against the stand-ins. */
// Name order runs the camera list's test first in this JVM: FileDownloader keeps its service link in statics, and a
// link left by an earlier test marks the thumbnail downloads as paused.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private WebServerStandIn server;

    @Before
    public void startStandIns() {
        server = StandIns.start();
    }

    @org.junit.After
    public void leaveScreens() {
        HomeRun.release();
    }

    /** Back, as a user presses it: the activity drops presses under 500 ms apart. */
    private static void back(FragmentActivity home) throws InterruptedException {
        StandIns.waitUntil(() -> false, 600);
        home.onBackPressed();
    }

    private static String title(FragmentActivity home) {
        View center = StandIns.shown(home, R.id.view_title_center);
        TextView text = center.findViewById(R.id.tv);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    private static RecyclerView camList(FragmentActivity home) {
        return HomeRun.find(home, CamListFragment.class).getView().findViewById(R.id.recyclerview);
    }

    private static RecyclerView eventList(FragmentActivity home) {
        return HomeRun.find(home, EventListFragment.class).getView().findViewById(R.id.rv);
    }

    private static List<View> camRows(FragmentActivity home) {
        return rows(camList(home));
    }

    private static boolean waitCamRows(FragmentActivity home, int count) throws InterruptedException {
        return StandIns.waitUntil(() -> camList(home).getAdapter() != null && camList(home).getAdapter().getItemCount() == count, 15000);
    }

    @Test
    public void tabsTitleButtonsCountAndBackTwice() throws Exception {
        FragmentActivity home = HomeRun.demoHome();
        assertTrue(HomeRun.waitTop(home, HomeFragment.class));
        assertTrue(waitCamRows(home, 2));

        // tab 0: the title button opens the device adding screen
        StandIns.shown(home, R.id.icon_title_right).performClick();
        assertTrue(HomeRun.waitTop(home, AddDeviceListFragment.class));
        back(home);
        assertTrue(HomeRun.waitTop(home, HomeFragment.class));

        // the camera's event count opens the events tab (EventChangeTab)
        View count = child(camRows(home).get(0), R.id.tv_count);
        assertEquals("10", ((TextView) count).getText().toString());
        count.performClick();
        StandIns.waitUntil(() -> false, 300);
        assertEquals(R.id.tab_two, ((BottomNavigationView) home.findViewById(R.id.bnv)).getSelectedItemId());
        assertTrue(StandIns.waitUntil(() -> home.getString(R.string.eventlist).equals(title(home)), 5000));

        home.findViewById(R.id.tab_three).performClick();
        StandIns.waitUntil(() -> false, 300);
        assertTrue(StandIns.waitUntil(() -> home.getString(R.string.setting).equals(title(home)), 5000));
        // tab 2 on the googleplay channel: the title button is help, a web page
        StandIns.shown(home, R.id.icon_title_right).performClick();
        assertTrue(HomeRun.waitTop(home, WebViewFragment.class));
        back(home);
        assertTrue(HomeRun.waitTop(home, HomeFragment.class));

        home.findViewById(R.id.tab_one).performClick();
        StandIns.waitUntil(() -> false, 300);
        assertTrue(StandIns.waitUntil(() -> "".equals(title(home)), 5000));

        // Back once warns, Back again within two seconds leaves the app
        back(home);
        assertEquals(home.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkPermission(java.security.Permission perm, Object context) {
            }
        });
        try {
            back(home);
            fail("the app did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void cameraListShowsHubCamerasStatusAndThumbnailAndReloads() throws Exception {
        FragmentActivity home = HomeRun.demoHome();
        assertTrue(waitCamRows(home, 2));
        assertEquals("Front door", ((TextView) child(camRows(home).get(0), R.id.tv_name)).getText().toString());
        assertEquals("Garden", ((TextView) child(camRows(home).get(1), R.id.tv_name)).getText().toString());

        // online with battery and signal once the hub is reached through the device stand-in
        assertTrue("cameras never online", StandIns.waitUntil(() -> {
            for (View row : camRows(home)) {
                if (child(row, R.id.fl_connected).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        }, 20000));
        for (View row : camRows(home)) {
            assertNotNull(((ImageView) child(row, R.id.power_status)).getDrawable());
            assertNotNull(((ImageView) child(row, R.id.rssi_status)).getDrawable());
        }

        // the latest thumbnail is downloaded from the server's URL and shown (the download library hands its news to
        // the main thread as delayed messages, so the clock moves on); checked before the refresh below, whose rebind
        // stops a download still running and starts it again, which the download library may then fail. A rebind
        // while the hub links up does the same: the library drops the new download as a duplicate of the one being
        // stopped, and the row fetches it at its next bind, as the next status change gives it
        File thumbnail = new File(PathUtils.getInstance().getBackgroundPicPath("A0B1C2D3E4F6"));
        if (!Host.waitUntil(thumbnail::exists, 5000)) {
            camList(home).getAdapter().notifyDataSetChanged();
        }
        assertTrue("no thumbnail", Host.waitUntil(thumbnail::exists, 10000));
        assertTrue(StandIns.waitUntil(() -> ((ImageView) child(camRows(home).get(0), R.id.im_cam_bg)).getDrawable() instanceof BitmapDrawable, 5000));
        // the firmware on the server is newer than the hub's: the settings tab's badge shows
        assertTrue(StandIns.waitUntil(() -> home.findViewById(R.id.im_setting_point).getVisibility() == View.VISIBLE, 10000));
        // the schedule migration ran once for this account and zone
        assertFalse(server.moveOffsets.isEmpty());
        assertFalse(ScheduleUtil.needMoveSchedule(home, StandIns.DEMO_EMAIL));

        // pull to refresh reloads the server's list
        server.hubs.get("H0A1B2C3").cameras.get(0).alias = "Porch";
        SwipeRefreshLayout swipe = HomeRun.find(home, CamListFragment.class).getView().findViewById(R.id.swipe_refreshlayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(StandIns.waitUntil(() -> "Porch".equals(((TextView) child(camRows(home).get(0), R.id.tv_name)).getText().toString()), 10000));

        // EventHubsChanged reloads too: a hub bound meanwhile shows its camera
        server.accounts.get(StandIns.DEMO_EMAIL).hubs.add("H4455667");
        EventBus.getDefault().post(new EventHubsChanged());
        assertTrue(waitCamRows(home, 3));
    }

    @Test
    public void noHubOpensTheAddDevicePrompt() throws Exception {
        server.accounts.get(StandIns.DEMO_EMAIL).hubs.clear();
        FragmentActivity home = HomeRun.demoHome();
        assertTrue(HomeRun.waitTop(home, AddDeviceListFragment.class));
    }

    private static void pickDay(FragmentActivity home, Calendar day) throws InterruptedException {
        StandIns.shown(home, R.id.icon_title_left).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.waitUntil(() -> false, 500);
    }

    @Test
    public void eventListShowsCloudEventsByDayPagesAndOpensThePlayer() throws Exception {
        FragmentActivity home = HomeRun.demoHome();
        assertTrue(waitCamRows(home, 2));
        home.findViewById(R.id.tab_two).performClick();
        // the newest page (15) of the account's 20 events, then the rest by the last row's time
        assertTrue(StandIns.waitUntil(() -> eventList(home).getAdapter().getItemCount() >= 15, 10000));
        assertEquals(15, eventList(home).getAdapter().getItemCount());
        // showing the last row asks for the events before its time
        assertTrue(StandIns.waitUntil(() -> eventRows(home) == 20, 10000));

        // yesterday: the two events of that day
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickDay(home, yesterday);
        assertTrue(StandIns.waitUntil(() -> eventRows(home) == 2, 10000));

        // a day older than a week: nothing, and the seven-day notice
        Calendar old = Calendar.getInstance();
        old.add(Calendar.DATE, -10);
        pickDay(home, old);
        assertTrue(StandIns.waitUntil(() -> eventRows(home) == 0, 10000));
        View empty = rows(eventList(home)).get(0);
        assertEquals(home.getString(R.string.only_save_seven_day_data), ((TextView) empty.findViewById(R.id.tv)).getText().toString());

        // tapping an event opens the recorded player with it
        pickDay(home, Calendar.getInstance());
        assertTrue(StandIns.waitUntil(() -> eventRows(home) > 0, 10000));
        child(rows(eventList(home)).get(0), R.id.im).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DvPlayerActivity.class.getName(), started.getComponent().getClassName());
        EventInfo event = (EventInfo) started.getSerializableExtra("eventInfo");
        assertNotNull(event.getUrl());
    }

    private static int eventRows(FragmentActivity home) {
        int n = 0;
        for (View row : rows(eventList(home))) {
            if (row.findViewById(R.id.checkbox) != null) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void settingsTabShowsAccountVersionHubsAndOpensItsScreens() throws Exception {
        FragmentActivity home = HomeRun.demoHome();
        assertTrue(waitCamRows(home, 2));
        home.findViewById(R.id.tab_three).performClick();
        View settings = HomeRun.find(home, SettingFragment.class).getView();
        assertTrue(StandIns.waitUntil(() -> StandIns.DEMO_EMAIL.equals(((TextView) settings.findViewById(R.id.tv_account_name)).getText().toString()), 10000));
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        LinearLayout hubs = settings.findViewById(R.id.rv_net_gates);
        assertTrue(StandIns.waitUntil(() -> hubs.getChildCount() == 1, 15000));

        hubs.getChildAt(0).findViewById(R.id.fl_hub).performClick();
        assertTrue(HomeRun.waitTop(home, HubDetailFragment.class));
        back(home);
        assertTrue(HomeRun.waitTop(home, HomeFragment.class));
        int[] rowsIds = {R.id.ll_subscription, R.id.tv_device_orde, R.id.ll_account, R.id.ll_help};
        Class<?>[] screens = {PayFragment.class, OrderFragment.class, AccountFragment.class, WebViewFragment.class};
        for (int i = 0; i < rowsIds.length; i++) {
            StandIns.waitUntil(() -> false, 600);
            settings.findViewById(rowsIds[i]).performClick();
            assertTrue(screens[i].getSimpleName(), HomeRun.waitTop(home, screens[i]));
            back(home);
            assertTrue(HomeRun.waitTop(home, HomeFragment.class));
        }
    }

    @Test
    public void selectModeSelectsDownloadsAndClearsAndSdModeReadsAndDeletesOnTheHub() throws Exception {
        FragmentActivity home = HomeRun.demoHome();
        assertTrue(waitCamRows(home, 2));
        StandIns.waitUntil(() -> false, 3000); // the hub link comes up
        home.findViewById(R.id.tab_two).performClick();
        assertTrue(StandIns.waitUntil(() -> eventRows(home) >= 15, 10000));

        // select mode: check boxes instead of download buttons, the download bar waits for a choice
        StandIns.shown(home, R.id.icon_title_right).performClick();
        View bar = StandIns.shown(home, R.id.ll_download);
        assertNotNull(bar);
        assertFalse(bar.isEnabled());
        List<View> list = rows(eventList(home));
        assertShown(child(list.get(0), R.id.checkbox));
        child(list.get(0), R.id.checkbox).performClick();
        child(list.get(1), R.id.checkbox).performClick();
        assertTrue(bar.isEnabled());
        child(list.get(1), R.id.checkbox).performClick();
        assertTrue(bar.isEnabled());
        int before = server.calls.size();
        bar.performClick();
        // the chosen event's video is fetched from its URL
        assertTrue(StandIns.waitUntil(() -> {
            List<String> calls = new java.util.ArrayList<>(server.calls);
            for (String call : calls.subList(before, calls.size())) {
                if (call.startsWith("GET /media/")) {
                    return true;
                }
            }
            return false;
        }, 10000));

        // leaving select mode clears the choice
        StandIns.shown(home, R.id.icon_title_right).performClick();
        StandIns.waitUntil(() -> false, 300);
        for (EventInfo event : events(home)) {
            assertFalse(event.isSelected());
        }

        // SD-card mode: the hub's own recordings (3 + 1 on the demo hub)
        StandIns.shown(home, R.id.icon_title_left_2).performClick();
        assertTrue(StandIns.waitUntil(() -> eventRows(home) == 4, 15000));

        // a recording's delete button, confirmed in the dialog, deletes it on the hub and drops its row
        EventInfo newest = events(home).get(0);
        View delete = child(rows(eventList(home)).get(0), R.id.im_delete);
        assertShown(delete);
        delete.performClick();
        tapDialogButton(home.getString(R.string.confirm_1));
        assertTrue(StandIns.waitUntil(() -> eventRows(home) == 3, 10000));
        assertFalse(events(home).contains(newest));
        assertFalse(DeviceStandIn.get().camera(newest.getCam_mac()).recordings.contains(newest.getTimestamp()));
        assertEquals(2, DeviceStandIn.get().camera(newest.getCam_mac()).recordings.size());
    }

    @SuppressWarnings("unchecked")
    private static List<EventInfo> events(FragmentActivity home) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<EventInfo, ?>) eventList(home).getAdapter()).getData();
    }
}
