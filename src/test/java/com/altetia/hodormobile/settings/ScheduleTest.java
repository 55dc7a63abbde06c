/*
 * Tests the camera's schedule screens from login. All-day and custom modes are checked against
 * `server.scheduleType` (0 and 1 in these assertions), and custom periods are checked against
 * `server.scheduleList`. The camera's schedule is compared as a 336-character string of '0' and
 * '1': 7 days of 48 half-hour slots, where day d's slot s sits at d*48+s. `openSchedules` sets
 * `home`, which `openPeriods` and the editor lookups then rely on.
 */
package com.altetia.hodormobile.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleMainFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleSelfFragment;
import com.altetia.hodormobile.widget.ScheduleSelfFootView;
import com.altetia.hodormobile.widget.ScheduleSeletorView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.DeviceStandIn;
import standin.WebServerStandIn;

import static com.altetia.hodormobile.settings.Screens.click;
import static com.altetia.hodormobile.settings.Screens.top;
import static com.altetia.hodormobile.settings.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Schedules: all-day and custom from the camera's settings, custom periods through the server to the camera. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Set only by `openSchedules`, so `top(home, ...)` in `openPeriods` must run after it.
     */
    Activity home;
    DeviceStandIn.Camera device;
    WebServerStandIn.Camera server;

    @Before
    public void start() {
        StandIns.start();
        device = DeviceStandIn.get().camera(CamSettingsBase.CAMERA);
        server = CamSettingsBase.serverCamera();
    }

    ScheduleMainFragment openSchedules() throws Exception {
        home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        Screens.openCameraSettings(home, CamSettingsBase.CAMERA_NAME, CamSettingsBase.HUB_UID);
        CamDetailFragment detail = top(home, CamDetailFragment.class);
        // The schedule row is waited for because the camera's settings fill in only after the
        // camera answers.
        assertTrue(StandIns.waitUntil(() -> view(detail, R.id.ll_warning_dur).isShown(), 20000));
        click(detail, R.id.ll_warning_dur);
        return top(home, ScheduleMainFragment.class);
    }

    /** With the camera already on custom periods: the period editor, from the schedule screen. */
    ScheduleSelfFragment openPeriods() throws Exception {
        // This is set before the screen opens so that it loads in custom mode. The radio check
        // below confirms the screen read it.
        server.scheduleType = 1;
        ScheduleMainFragment main = openSchedules();
        assertTrue(StandIns.waitUntil(() -> ((RadioButton) view(main, R.id.rbtn_self)).isChecked(), 10000));
        click(main, R.id.ll_self);
        return top(home, ScheduleSelfFragment.class);
    }

    /**
     * 336 = 7 days × 48 half hours, with every slot set to the same character.
     */
    static String bits(char fill) {
        char[] c = new char[336];
        Arrays.fill(c, fill);
        return new String(c);
    }

    /** 336 bits, '1' on these days (0 = Sunday) from slot to slot (half hours, end excluded). */
    static String bits(int fromSlot, int toSlot, int... days) {
        char[] c = bits('0').toCharArray();
        for (int day : days) {
            for (int slot = fromSlot; slot < toSlot; slot++) {
                // For example, `bits(16, 19, 2, 6)` sets slots 16 to 18, which is 08:00 to 09:30,
                // on day 2 (indices 112 to 114) and day 6 (indices 304 to 306).
                c[day * 48 + slot] = '1';
            }
        }
        return new String(c);
    }

    @Test
    public void allDayAndCustomSwitchTheCameraAndTheServer() throws Exception {
        ScheduleMainFragment main = openSchedules();
        RadioButton allDay = view(main, R.id.rbtn_all);
        RadioButton custom = view(main, R.id.rbtn_self);
        assertTrue(StandIns.waitUntil(allDay::isChecked, 10000));

        click(main, R.id.ll_self);
        assertTrue(StandIns.waitUntil(() -> custom.isChecked() && server.scheduleType == 1, 10000));
        // Custom mode with no periods sends all zeros to the camera.
        assertEquals(bits('0'), device.schedule);

        // a tap while the last switch is still finishing is ignored: it finishes first
        assertTrue(StandIns.waitUntil(() -> ((io.reactivex.disposables.Disposable) ReflectionHelpers.getField(main, "selfDisposable")).isDisposed(), 10000));
        click(main, R.id.ll_all);
        assertTrue(StandIns.waitUntil(() -> allDay.isChecked() && server.scheduleType == 0, 10000));
        // All-day mode sets all 336 slots.
        assertEquals(bits('1'), device.schedule);
    }

    @Test
    public void customPeriodsAreAddedWithTheWheelsTimesAndDeletedThroughTheServerAndReachTheCamera() throws Exception {
        ScheduleSelfFragment periods = openPeriods();
        RecyclerView list = view(periods, R.id.rv);

        // add: the footer opens the editor with its wheels at the whole day; Monday is picked, the wheels are left
        find(list, ScheduleSelfFootView.class).performClick();
        // Child 1 of the days group is taken as Monday, which relies on the children being in day
        // order starting from Sunday at 0.
        ScheduleSeletorView editor = editor(periods);
        day(editor, 1).setChecked(true);
        editor.findViewById(R.id.tv_confirm).performClick();
        // `Screens.await` is used so that a failure also reports the texts the period screen
        // shows.
        Screens.await("the period saved", periods, () -> server.scheduleList.size() == 1, 20000);
        // The wheels are left alone, so the period covers the whole day.
        assertEquals("00:00-24:00 on 1", period(0));
        // `bits(0, 48, 1)` is Monday's 48 slots, indices 48 to 95.
        assertTrue("camera has " + device.schedule, StandIns.waitUntil(() -> bits(0, 48, 1).equals(device.schedule), 10000));
        // The row has to be laid out before it can be ticked in select mode below.
        assertTrue(StandIns.waitUntil(() -> row(list, 0) != null, 10000));

        // delete: select mode, tick the row, delete
        click(periods, R.id.btn_right);
        ((View) row(list, 0).findViewById(R.id.cbx_select)).performClick();
        click(periods, R.id.ll_delete);
        assertTrue(StandIns.waitUntil(() -> server.scheduleList.isEmpty(), 10000));
        // Deleting the only period leaves the camera with no slots set.
        assertTrue(StandIns.waitUntil(() -> bits('0').equals(device.schedule), 10000));
    }

    @Test
    public void aPeriodsBitsComeFromItsHalfHoursAndDaysTheListShowsItBackAndAnEditOfItsDaysKeepsItsTimes() throws Exception {
        JsonObject period = new JsonObject();
        period.addProperty("start_time", "08:00");
        period.addProperty("end_time", "09:30");
        period.addProperty("days", "2,6");
        // The period starts disabled, so the camera gets its bits only after the switch is tapped.
        period.addProperty("enable", false);
        server.scheduleList.add(period);
        ScheduleSelfFragment periods = openPeriods();
        RecyclerView list = view(periods, R.id.rv);
        assertTrue(StandIns.waitUntil(() -> row(list, 0) != null, 10000));
        assertEquals("08:00-09:30", ((TextView) row(list, 0).findViewById(R.id.tv_time)).getText().toString());

        row(list, 0).findViewById(R.id.enable_switch).performClick();
        // 08:00 is slot 16 and 09:30 is slot 19 (excluded), so slots 16 to 18 are set on days 2
        // and 6.
        assertTrue(StandIns.waitUntil(() -> bits(16, 19, 2, 6).equals(device.schedule), 10000));
        assertTrue(server.scheduleList.get(0).get("enable").getAsBoolean());

        // edit: reopened, its wheels come to its times; only Wednesday is added, so the times stay
        row(list, 0).performClick();
        ScheduleSeletorView editor = editor(periods);
        day(editor, 3).setChecked(true);
        editor.findViewById(R.id.tv_confirm).performClick();
        // The server's days read back in ascending order, with Wednesday (3) placed between 2 and
        // 6.
        assertTrue(period(0), StandIns.waitUntil(() -> "08:00-09:30 on 2,3,6".equals(period(0)), 10000));
        assertTrue(StandIns.waitUntil(() -> bits(16, 19, 2, 3, 6).equals(device.schedule), 10000));
    }

    /** The server's period as "start-end on days". */
    String period(int index) {
        // `get` throws when the server has no period at this index.
        JsonObject period = server.scheduleList.get(index);
        return period.get("start_time").getAsString() + "-" + period.get("end_time").getAsString() + " on " + period.get("days").getAsString();
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when the position is not laid out yet or holds the footer. Otherwise it
        // returns the row's fl_main view, which takes the taps and holds the row's widgets.
        return holder == null || holder.itemView instanceof ScheduleSelfFootView ? null : holder.itemView.findViewById(R.id.fl_main);
    }

    static ScheduleSeletorView editor(ScheduleSelfFragment periods) throws Exception {
        // `scheduleSelector` is private, so a rename makes this throw `NoSuchFieldException`.
        java.lang.reflect.Field field = ScheduleSelfFragment.class.getDeclaredField("scheduleSelector");
        field.setAccessible(true);
        ScheduleSeletorView editor = (ScheduleSeletorView) field.get(periods);
        assertTrue("the period editor did not open", StandIns.waitUntil(editor::isShown, 5000));
        return editor;
    }

    static CheckBox day(ScheduleSeletorView editor, int day) {
        // Children are indexed by day number from Sunday at 0, and an index past the last child
        // gives null.
        return (CheckBox) ((ViewGroup) editor.findViewById(R.id.ll_days_group)).getChildAt(day);
    }

    /**
     * A pre-order, depth-first search: the root is checked first, then each child's subtree in
     * order. It returns null when nothing matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
