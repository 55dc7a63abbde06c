package com.altetia.hodormobile.adddevice;

import android.Manifest;
import android.app.Activity;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubStepPrepareFragment;
import com.altetia.hodormobile.ui.home.camlist.AddHubStepScanFragment;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.altetia.hodormobile.adddevice.AddDeviceScreens.answerPermissions;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.dialogMessage;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.readQr;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.registerVideos;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.shownText;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.tap;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.tapDialogButton;
import static com.altetia.hodormobile.adddevice.AddDeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the hub scan rests on — the serial cut from the QR text, the camera permission, and each refusal. */
@RunWith(RobolectricTestRunner.class)
public class HubScanRulesTest {

    @Before
    public void setUp() {
        StandIns.start();
        registerVideos();
    }

    @Test
    public void serialIsTheLastEightCharactersOfTheSnParameterUpperCased() {
        HubScanFragment scan = new HubScanFragment();
        // The spaces around the text are trimmed, and a key with no '=' maps to an empty string.
        // Keys are lower-cased, since SN is read back as sn while the value keeps its own case.
        Map<String, String> query = scan.parseQueryParams(" https://hub.example/a?V=2&SN=hb100h4455667&flag ");
        assertEquals("hb100h4455667", query.get("sn"));
        assertEquals("", query.get("flag"));
        // Text with no '?' gives no parameters, and so does a '?' with nothing after it.
        assertTrue(scan.parseQueryParams("SN:H4455667").isEmpty());
        assertTrue(scan.parseQueryParams("https://hub.example/a?").isEmpty());
        // toSnCode keeps the last eight characters and upper-cases them: hb100h4455667 ends in
        // h4455667, giving H4455667, and hub:h-1_b2c3 gives H-1_B2C3, so dashes and underscores
        // are kept.
        assertEquals("H4455667", scan.toSnCode("hb100h4455667"));
        assertEquals("H-1_B2C3", scan.toSnCode("hub:h-1_b2c3"));
    }

    @Test
    public void scanAsksForTheCameraAndRefusesUnreadableListedForeignAndUnknownHubs() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        // Home asks for storage when it opens; the user says no.
        answerPermissions(home, Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // The account's camera named Front door shows once the home list has loaded, and the add
        // button is tapped only after that.
        assertTrue(StandIns.waitUntil(() -> shownText(home.getWindow().getDecorView(), "Front door") != null, 10000));
        tap(home, R.id.icon_title_right);
        waitFor(home, AddDeviceListFragment.class);
        // view_mhub01 picks a hub from the add-device list, which leads to the prepare step and
        // then the scan step.
        tap(home, R.id.view_mhub01);
        waitFor(home, AddHubStepPrepareFragment.class);
        tap(home, R.id.btn_next);
        waitFor(home, AddHubStepScanFragment.class);

        // Camera refused: the scan screen closes again.
        tap(home, R.id.btn_next);
        waitFor(home, HubScanFragment.class);
        // Refusing the camera shows the open-camera toast and returns to the scan step, so the
        // next tap on next opens a fresh scanner.
        answerPermissions(home, Manifest.permission.CAMERA, false);
        assertEquals(home.getString(R.string.please_open_camera_permission), ShadowToast.getTextOfLatestToast());
        waitFor(home, AddHubStepScanFragment.class);

        tap(home, R.id.btn_next);
        HubScanFragment scan = waitFor(home, HubScanFragment.class);
        answerPermissions(home, Manifest.permission.CAMERA, true);

        // A link with no sn parameter only shows the scan warning toast and opens no dialog.
        readQr(scan, "https://hub.example/setup?v=2");
        assertEquals(home.getString(R.string.scan_warning), ShadowToast.getTextOfLatestToast());
        assertNull(dialogMessage());

        // Already in the account's list: stopped before the server is asked.
        readQr(scan, "https://hub.example/setup?v=2&sn=hb100h0a1b2c3");
        // hb100h0a1b2c3 cuts to H0A1B2C3, a hub the account already lists, so the refusal comes
        // with the bind count still at 0.
        assertTrue(StandIns.waitUntil(() -> dialogMessage() != null, 5000));
        assertEquals(home.getString(R.string.add_device_error_2), dialogMessage());
        assertEquals(0, bindCalls());
        tapDialogButton(home.getString(R.string.confirm_1));

        // Bound to another account.
        readQr(scan, "HUB SN:hb100h7d8e9f0");
        assertTrue(StandIns.waitUntil(() -> dialogMessage() != null, 5000));
        assertEquals(home.getString(R.string.add_device_error_1), dialogMessage());
        // The serial checked, H7D8E9F0, is the last eight characters of the scanned text
        // upper-cased, and it must not reach the demo account's hub list.
        assertFalse(StandIns.server().accounts.get(StandIns.DEMO_EMAIL).hubs.contains("H7D8E9F0"));
        tapDialogButton(home.getString(R.string.confirm_1));

        // No such hub.
        readQr(scan, "SN:HZZZ9999");
        assertTrue(StandIns.waitUntil(() -> dialogMessage() != null, 5000));
        assertEquals(home.getString(R.string.add_device_error), dialogMessage());
        // Two binds in all: one for the hub bound elsewhere and one for HZZZ9999, and none for the
        // hub already listed.
        assertEquals(2, bindCalls());
        tapDialogButton(home.getString(R.string.confirm_1));
        // After each refusal is confirmed, the scanner stays resumed and ready for another code.
        assertTrue(scan.isResumed());
    }

    private static int bindCalls() {
        int n = 0;
        for (String call : StandIns.server().calls) {
            if (call.endsWith("/hubs/bind")) {
                n++;
            }
        }
        return n;
    }
}
