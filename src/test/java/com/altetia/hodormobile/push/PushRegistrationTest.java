/*
 * Checks on the googleplay channel that after login the Firebase token reaches the server for the
 * logged-in account only, together with the device fields the registration request carries. It
 * also checks that a token renewed through FirebaseMessageService is kept under fcmtoken in the
 * setting preferences. The Android id is written before StandIns.start, and with LazyApplication
 * on the app reads that value later.
 */
package com.altetia.hodormobile.push;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.altetia.hodormobile.StandIns;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.WebServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registration on the googleplay channel (the setting pom.xml gives): Firebase's token reaches the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushRegistrationTest {

    /**
     * The registration request's device_id must equal this value.
     */
    private static final String ANDROID_ID = "9774d56d682e549c";

    @Before
    public void startStandIns() {
        // The phone's id, as the system has it before the app starts (the application is created lazily).
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        StandIns.start();
    }

    @Test
    public void afterLoginFirebaseTokenReachesServerForTheAccount() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull(home);
        WebServerStandIn.Account account = StandIns.server().accounts.get(StandIns.DEMO_EMAIL);
        // Registration follows login, so the test polls for up to 10 s rather than checking at
        // once.
        assertTrue(StandIns.waitUntil(() -> !account.pushTokens.isEmpty(), 10000));

        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(1, account.pushTokens.size());
        assertTrue(account.pushTokens.containsValue(token));
        // A second account on the server must have received no token.
        assertTrue(StandIns.server().accounts.get("other@example.com").pushTokens.isEmpty());

        // Takes whichever stored request the iterator gives first and checks each field against
        // the token and Build values.
        JsonObject request = account.pushRegistrations.values().iterator().next();
        assertEquals(token, request.get("token").getAsString());
        assertEquals(Build.MODEL, request.get("device").getAsString());
        assertEquals(Build.VERSION.RELEASE, request.get("language").getAsString());
        assertEquals(ANDROID_ID, request.get("device_id").getAsString());
        assertEquals("fcm", request.get("channel").getAsString());
    }

    @Test
    public void tokenFirebaseRenewsIsStoredInSettings() {
        // This test does not log in; onNewToken alone must store the token.
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onNewToken("renewed-token-1");
        assertEquals("renewed-token-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("setting", Context.MODE_PRIVATE).getString("fcmtoken", null));
    }
}
