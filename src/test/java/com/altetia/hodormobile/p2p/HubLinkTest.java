/*
 * Covers how the app keeps its peer link to the account's hub. One test drops the hub's sessions,
 * then sends connectivity broadcasts and waits for a new session. Another test stops every started
 * activity to put the app in the background, checks that commands are refused, and then starts the
 * activity again. A third test marks the hub offline before login and waits for the restart and
 * status-code calls in the server's call log. Each test compares the provider's session id and
 * status before and after.
 */
package com.altetia.hodormobile.p2p;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import standin.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The link from the app's start to the account's hub, and how it comes back. */
@RunWith(RobolectricTestRunner.class)
public class HubLinkTest {

    @Before
    public void startStandIns() {
        StandIns.start();
    }

    @Test
    public void hubLinksAfterLoginAndComesBackAfterADropWhenTheNetworkReturns() throws Exception {
        P2PRun.homeWithHubLinked();
        P2PProviderImpl provider = P2PRun.provider();
        // Kept so a relink can be told apart from the old session still being up.
        int firstSession = provider.getSessionId();

        // Ends the hub's side of the link, as a network loss would.
        DeviceStandIn.get().hub(P2PRun.HUB_SN).dropSessions();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each pass replaces the network list with one connected network and broadcasts the
        // change: first Wi-Fi, then mobile, with ids of type plus one (2 and 1).
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).clearAllNetworks();
            shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(type + 1),
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // Done only when a new session id is in place and the status is 1; the version read after
        // that proves commands pass over it.
        assertTrue(P2PRun.waitFor(() -> provider.getSessionId() != firstSession && provider.getStatus() == 1, 10000));
        assertEquals("020211", P2PRun.await(CmdHelper.getInstance().getHubVersion(P2PRun.HUB_MAC, P2PRun.HUB_UID, true)).getSoftwareVersion());
    }

    @Test
    public void backgroundDropsTheLinkAndForegroundRelinks() throws Exception {
        Activity home = P2PRun.homeWithHubLinked();
        P2PProviderImpl provider = P2PRun.provider();
        int firstSession = provider.getSessionId();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();

        instrumentation.runOnMainSync(() -> {
            // startedActivityCount is the application's count of started activities; stopping
            // until it reaches 0 is what puts the app in the background. This runs on the main
            // thread, where lifecycle calls belong.
            while (app.startedActivityCount > 0) {
                instrumentation.callActivityOnStop(home);
            }
        });
        // A negative status is the dropped link.
        assertTrue(P2PRun.waitFor(() -> provider.getStatus() < 0, 5000));
        // a command to a hub that is not linked fails at once, without being sent
        Throwable refused = P2PRun.awaitError(CmdHelper.getInstance().getHubVersion(P2PRun.HUB_MAC, P2PRun.HUB_UID, true), 2000);
        assertTrue(refused.getMessage(), refused.getMessage().contains("disconnected"));

        // A single start brings the app back to the foreground; the link must then come up with a
        // different session id.
        instrumentation.runOnMainSync(() -> instrumentation.callActivityOnStart(home));
        assertTrue(P2PRun.waitFor(() -> provider.getStatus() == 1, 10000));
        assertNotEquals(firstSession, provider.getSessionId());
    }

    @Test
    public void anOfflineHubIsReportedAndRestartedThroughTheServer() throws Exception {
        // Set before login, so the first link attempt fails and the app reports it to the server.
        DeviceStandIn.get().hub(P2PRun.HUB_SN).online = false;
        P2PRun.loginToHome();

        assertTrue(P2PRun.waitFor(() -> StandIns.server().calls.contains("POST /api/devices/" + P2PRun.HUB_MAC + "/restart")
                && StandIns.server().calls.contains("POST /api/log/status_code"), 15000));
    }
}
