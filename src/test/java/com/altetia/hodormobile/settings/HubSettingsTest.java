/*
 * Drives the hub detail screen from login, checking each action against the device's and the
 * server's state. The steps run in order: the storage share, clearing the recordings through a
 * confirm dialog and a date picker, restarting the hub, and unbinding it. `openHub` is also used
 * by HubFirmwareTest. Each test starts from `StandIns.start()` in `@Before`.
 */
package com.altetia.hodormobile.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.altetia.hodormobile.ui.home.CamListFragment;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.DeviceStandIn;

import static com.altetia.hodormobile.settings.Screens.click;
import static com.altetia.hodormobile.settings.Screens.text;
import static com.altetia.hodormobile.settings.Screens.top;
import static com.altetia.hodormobile.settings.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Hub settings: from the settings tab's hub row, logged in. The hub's firmware is in HubFirmwareTest. */
@RunWith(RobolectricTestRunner.class)
public class HubSettingsTest {
    /**
     * The same id is checked against the screen's hub_id text and is part of the restart call path
     * the server records.
     */
    static final String HUB = "H0A1B2C3";

    DeviceStandIn.Hub device;

    @Before
    public void start() {
        StandIns.start();
        device = DeviceStandIn.get().hub(HUB);
    }

    /** From the app's start: logged in, the settings tab's hub row. */
    static HubDetailFragment openHub() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull(home);
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(home, R.id.tab_three) != null, 10000));
        StandIns.shown(home, R.id.tab_three).performClick();
        // The hub row appears only after the account's devices load, so the click waits for it
        // rather than idling once.
        assertTrue("no hub in the settings tab", StandIns.waitUntil(() -> StandIns.shown(home, R.id.fl_hub) != null, 15000));
        StandIns.shown(home, R.id.fl_hub).performClick();
        return top(home, HubDetailFragment.class);
    }

    /** The share the screen shows: the second value of [09 01] (free) over the first (capacity), rounded half up. */
    String shownShare() {
        // The cast to float comes before the division so the division is not done on ints. For
        // example, capacity 300 and 100 used gives 200/300*100 = 66.67, plus 0.5 = 67.17, which
        // truncates to 67.
        return text(R.string.room_size_present, (int) ((float) (device.sdCapacityMb - device.sdUsedMb()) / device.sdCapacityMb * 100 + 0.5F));
    }

    @Test
    public void storageIsShownAndClearedAndTheHubRestartsAndIsDeleted() throws Exception {
        // a third used: 66.67% free shows as 67, rounded, not cut
        device.sdCapacityMb = device.sdUsedMb() * 3;
        HubDetailFragment detail = openHub();
        Activity home = detail.getActivity();
        TextView share = view(detail, R.id.room_size_present);
        assertEquals(HUB, ((TextView) view(detail, R.id.hub_id)).getText().toString());
        // The expected 67 follows from capacity being three times the used size. The text changes
        // only once the hub's storage reply arrives, which is why this waits.
        assertTrue(StandIns.waitUntil(() -> text(R.string.room_size_present, 67).equals(share.getText().toString()), 15000));

        // At least one recording is required, otherwise the emptiness check after clearing would
        // pass without anything being cleared.
        int clips = device.cameras.get(0).recordings.size();
        assertTrue(clips > 0);
        click(detail, R.id.clear_room);
        Screens.confirmDialog(R.string.confirm_1);
        // After the confirm, the dialog shown last is the date picker, and its positive button
        // accepts the date it opens with.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StandIns.waitUntil(() -> device.cameras.get(0).recordings.isEmpty(), 10000));
        // `shownShare` is recomputed on every poll because clearing changes the used size, so the
        // expected share is not 67 any more.
        assertTrue(StandIns.waitUntil(() -> shownShare().equals(share.getText().toString()), 10000));
        assertEquals(text(R.string.clear_room), ((TextView) view(detail, R.id.tv_clear_room)).getText().toString());

        assertTrue(StandIns.waitUntil(() -> view(detail, R.id.btn_restart_hub).isShown(), 10000));
        click(detail, R.id.btn_restart_hub);
        Screens.confirmDialog(R.string.confirm_1);
        // The server keeps a log of calls as "METHOD path" strings, and the restart is found in it
        // by exact text.
        assertTrue(StandIns.waitUntil(() -> StandIns.server().calls.contains("POST /api/devices/" + HUB + "/restart"), 10000));
        assertTrue(StandIns.waitUntil(() -> Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text(R.string.restart_hub_desc)) != null, 10000));
        // This dismisses the restart notice before the unbind button is tapped.
        Screens.confirmDialog(R.string.i_kown);

        click(detail, R.id.btn_unbind_hub);
        Screens.confirmDialog(R.string.confirm_1);
        // Unbinding is confirmed by the hub leaving the demo account's hub list on the server.
        assertTrue(StandIns.waitUntil(() -> !StandIns.server().accounts.get(StandIns.DEMO_EMAIL).hubs.contains(HUB), 10000));
        assertTrue(StandIns.waitUntil(() -> !(Screens.topScreen(home) instanceof HubDetailFragment), 10000));
        CamListFragment camList = find(((FragmentActivity) home).getSupportFragmentManager(), CamListFragment.class);
        // The camera list lives in the same activity, so removing the hub must also empty its
        // rows.
        assertTrue("the camera list still shows the hub's cameras", StandIns.waitUntil(() -> camList.camInfoList.isEmpty(), 10000));
    }

    /**
     * Searches depth first: each fragment is checked before its child fragments, and those
     * children are searched before the next sibling. It returns null when no fragment of the type
     * is found.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
