package com.altetia.hodormobile.p2p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.altetia.hodormobile.domain.p2p.p2pmodol.ConnectOptions;
import com.altetia.hodormobile.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceScratchTest {
    @Test
    public void net() throws Exception {
        standin.DeviceStandIn.reset();
        AppRun.launch();
        // no home
        AppRun.settle(500);
        System.out.println("CMDHELPER " + CmdHelper.getInstance());
        HodorManager hm = HodorManager.getInstance();
        hm.connectObservable(new ConnectOptions("STANDINHUB0000000001", "A0B1C2D3E4F5", "hubpass1", "admin", 10)).blockingFirst();
        P2PProviderImpl p = hm.getProvider("STANDINHUB0000000001");
        int sid = p.getSessionId();
        System.out.println("SID0 " + sid);
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).clearAllNetworks();
            shadowOf(cm).addNetwork(ShadowNetwork.newInstance(type + 1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        }
        long end = System.currentTimeMillis() + 8000;
        while (p.getSessionId() == sid && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        System.out.println("SID1 " + p.getSessionId() + " status " + p.getStatus());
    }
}
