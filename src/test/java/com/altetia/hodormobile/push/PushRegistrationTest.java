package com.altetia.hodormobile.push;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 12, registration on the googleplay channel (the setting pom.xml gives): Firebase's token reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    @Test
    public void afterLoginFirebaseTokenReachesServerForTheAccount() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull(home);
        WebServerStandIn.Account account = StandIns.server().accounts.get(StandIns.DEMO_EMAIL);
        assertTrue(StandIns.waitUntil(() -> !account.pushTokens.isEmpty(), 10000));

        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(1, account.pushTokens.size());
        assertTrue(account.pushTokens.containsValue(token));
        assertTrue(StandIns.server().accounts.get("other@example.com").pushTokens.isEmpty());

        JsonObject request = account.pushRegistrations.values().iterator().next();
        System.out.println("PUSHREG " + request);
        assertEquals(token, request.get("token").getAsString());
        assertEquals(Build.MODEL, request.get("device").getAsString());
        assertEquals(Build.VERSION.RELEASE, request.get("language").getAsString());
        assertEquals(OSUtils.getDeviceId(home), request.get("device_id").getAsString());
        assertEquals("fcm", request.get("channel").getAsString());
    }

    @Test
    public void tokenFirebaseRenewsIsStoredInSettings() {
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onNewToken("renewed-token-1");
        assertEquals("renewed-token-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("setting", Context.MODE_PRIVATE).getString("fcmtoken", null));
    }
}
