/*
 * Looks up the firmware entries in `StandIns.server().versions` by model letter and hardware
 * version, so tests can either require that a newer build is on offer or make the offered build
 * equal to the one the camera runs. Camera hardware and software are ints, while the hub's are
 * strings that are parsed here. `sameCameraVersion` changes the list's own entry in place, so it
 * has to run before the app reads the versions for it to take effect.
 */
package com.altetia.hodormobile.settings;

import android.widget.ImageView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.google.gson.JsonObject;

import standin.DeviceStandIn;

import static org.junit.Assert.assertNotNull;

/** The server's latest firmware entries (GET versions) for the stand-in devices. */
final class Firmware {
    private Firmware() {
    }

    /** The server's entry for this model letter ("C" camera, "H" hub) and hardware version, or null. */
    static JsonObject entry(String modelLetter, int hardware) {
        for (JsonObject version : StandIns.server().versions) {
            // `contains` matches any model text that includes the letter, and the first matching
            // entry in list order wins. Entries without "hver" are skipped, and a non-numeric
            // "hver" throws `NumberFormatException`.
            if (version.get("model").getAsString().contains(modelLetter)
                    && version.has("hver") && Integer.parseInt(version.get("hver").getAsString()) == hardware) {
                return version;
            }
        }
        return null;
    }

    static JsonObject newerCameraVersion() {
        DeviceStandIn.Camera camera = DeviceStandIn.get().camera(CamSettingsBase.CAMERA);
        JsonObject entry = entry("C", camera.hardware);
        assertNotNull("the server offers no camera firmware", entry);
        // The check is strictly greater than, so an offered version equal to the camera's fails
        // here.
        org.junit.Assert.assertTrue(Integer.parseInt(entry.get("version").getAsString()) > camera.software);
        return entry;
    }

    /** Makes the server's latest camera firmware the one the camera runs. */
    static void sameCameraVersion(DeviceStandIn.Camera camera) {
        JsonObject entry = entry("C", camera.hardware);
        assertNotNull("the server offers no camera firmware", entry);
        // This writes into the same `JsonObject` that the versions list holds, so every later
        // lookup sees the camera's own version.
        entry.addProperty("version", String.valueOf(camera.software));
    }

    static JsonObject newerHubVersion(DeviceStandIn.Hub hub) {
        JsonObject entry = entry("H", Integer.parseInt(hub.hardware));
        assertNotNull("the server offers no hub firmware", entry);
        org.junit.Assert.assertTrue(Integer.parseInt(entry.get("version").getAsString()) > Integer.parseInt(hub.software));
        return entry;
    }

    static boolean showsNewBadge(ImageView badge) {
        return CamSettingsBase.hasDrawable(badge, R.drawable.icon_new);
    }
}
