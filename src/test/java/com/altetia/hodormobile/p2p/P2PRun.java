package com.altetia.hodormobile.p2p;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.P2PProviderImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The demo account's hub as the app links to it from its start; shared by the P2P tests. */
final class P2PRun {
    static final String HUB_SN = "H0A1B2C3";
    static final String HUB_UID = "STANDINHUB0000000001";
    static final String HUB_MAC = "A0B1C2D3E4F5";
    static final String CAM_SN = "C1111111";
    static final String CAM_MAC = "A0B1C2D3E4F6";

    private P2PRun() {
    }

    /** Logs in from the launcher activity and waits until the home screen has linked the hub. */
    static Activity homeWithHubLinked() throws Exception {
        Activity home = loginToHome();
        if (!waitFor(() -> provider() != null && provider().getStatus() == 1, 15000)) {
            throw new IllegalStateException("the hub did not link");
        }
        return home;
    }

    /** Logs in from the launcher activity (StandIns.start() has run), with Firebase started as its init provider does at process start. */
    static Activity loginToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What Firebase's init provider does when the process starts (Robolectric reads no library manifests).
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        return StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
    }

    static P2PProviderImpl provider() {
        return HodorManager.getInstance() == null ? null : HodorManager.getInstance().getProvider(HUB_UID);
    }

    /** Like StandIns.waitUntil, but lets the main looper's clock run too, so delayed work (debounces, timeout checks) comes due. */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited <= millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The camera list's entry for a camera, as its row shows it. */
    @SuppressWarnings("unchecked")
    static CamInfo listed(Activity home, String camSn) {
        RecyclerView list = home.findViewById(R.id.recyclerview);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        for (CamInfo info : ((BaseQuickAdapter<CamInfo, ?>) list.getAdapter()).getData()) {
            if (camSn.equals(info.getSn())) {
                return info;
            }
        }
        return null;
    }

    static <T> T await(io.reactivex.Observable<T> observable) throws Exception {
        final Object[] out = new Object[2];
        observable.subscribe(v -> out[0] = v, e -> out[1] = e);
        if (!waitFor(() -> out[0] != null || out[1] != null, 15000)) {
            throw new AssertionError("no answer");
        }
        if (out[1] != null) {
            throw new AssertionError("error: " + ((Throwable) out[1]).getMessage(), (Throwable) out[1]);
        }
        @SuppressWarnings("unchecked") T value = (T) out[0];
        return value;
    }

    static Throwable awaitError(io.reactivex.Observable<?> observable, long millis) throws Exception {
        final Object[] out = new Object[2];
        observable.subscribe(v -> out[0] = v, e -> out[1] = e);
        if (!waitFor(() -> out[0] != null || out[1] != null, millis)) {
            throw new AssertionError("no answer");
        }
        if (out[1] == null) {
            throw new AssertionError("no error but " + out[0]);
        }
        return (Throwable) out[1];
    }
}
