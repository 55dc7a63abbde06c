package com.altetia.hodormobile;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altetia.hodormobile.domain.p2p.CmdTransfer;
import com.altetia.hodormobile.util.NetWorkManager;
import com.altetia.hodormobile.widget.LVideoPlayerMgr;
import com.liulishuo.filedownloader.services.FileDownloadService;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.DeviceStandIn;
import standin.WebServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-ins the app runs against in the tests and the start command, and ways to drive the app to them.
 * <ul>
 * <li>{@link #start()}: starts the web server stand-in ({@link WebServerStandIn}) on 127.0.0.1 at the port of the
 * setting {@code hodor.channel}, with the state of stubs/standin/devices.json, and resets the device stand-in
 * ({@link DeviceStandIn}) to that file, and lets the download library bind its service as Android would. Call it first in each test (e.g. in a {@code @Before}); every call starts from
 * the file again, so tests don't see each other's changes.</li>
 * <li>{@link #server()}: the running server; its public state (accounts by email with their bound hubs, push tokens,
 * receipts, feedback and logout count; hubs and cameras with names, order and schedules; sessions; refresh tokens;
 * reset mails; every call served in {@code calls} as "METHOD /path") is there for assertions, and
 * {@code expiresIn} (seconds an access token lives) may be shortened before logging in.</li>
 * <li>{@link #loginToHome(String, String)}: launches the app from its launcher activity (AppRun.launch), types the
 * account and password into the login screen, taps the login button and returns the home activity it opens.</li>
 * <li>{@link #login(Activity, String, String)}: the same typing and tap on an already shown login screen.</li>
 * <li>{@link #startedScreen(Activity)}: the next app screen an activity started (system intents such as the
 * permission prompt skipped), to wait on before AppRun.topActivity.</li>
 * <li>{@link #shown(Activity, int)}: the view with this id that is on screen now (screens stack as fragments in one
 * activity, so {@code findViewById} may give a hidden screen's view).</li>
 * <li>{@link #waitUntil(BooleanSupplier, long)}: runs the main looper until the condition holds (or the time is up,
 * then returns false); use it instead of fixed sleeps.</li>
 * </ul>
 * Accounts of the data file: demo@example.com / demo1234 (hub H0A1B2C3 with cameras C1111111, C2222222) and
 * other@example.com / other1234 (hub H7D8E9F0, camera 02333333); hub H4455667 is bound to nobody.
 */
public final class StandIns {
    public static final String DEMO_EMAIL = "demo@example.com";
    public static final String DEMO_PASSWORD = "demo1234";

    private StandIns() {
    }

    /** Starts (or restarts) the stand-ins from the data file, and lets the download library bind its service. */
    public static WebServerStandIn start() {
        settle();
        newProcess();
        WebServerStandIn server = WebServerStandIn.start();
        DeviceStandIn.reset();
        bindDownloadService();
        return server;
    }

    /**
     * The test before's requests still under way end against its own server, until no call has come for a quarter of a
     * second (five seconds at most): the next server would refuse their session, and the app's answer to that, a logout
     * that opens the splash screen, would reach this test's home screen.
     */
    static void settle() {
        WebServerStandIn before = WebServerStandIn.get();
        for (int calls = -1, i = 0; before != null && i < 20 && calls != before.calls.size(); i++) {
            calls = before.calls.size();
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * What a new process starts without, though the JVM keeps it from the test before: its screens and HodorManager on
     * the event bus (they would hear this test's events, call this server with their old session and reconnect this
     * test's hub links), and hub commands waiting for replies that won't come (a new identical command would be merged
     * into one of them), and the live stream's receive loops with their players: each frame went to every earlier
     * test's player too, and each player's stall check, left running, would post its stall to this test's screens.
     * The bus keeps what this test's app registered as it started: its HodorManager. The tests share the JVM, where a
     * thread an earlier test left running may throw once its app is gone: the app's crash reporter (Bugly) would then
     * end the JVM, and every test still to run in it, with no trace. A thread's uncaught exception prints its trace
     * instead, as the JVM does without a crash reporter.
     */
    static void newProcess() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName() + ":");
            e.printStackTrace();
        });
        NetWorkManager.getInstance().stop(null);
        for (Object player : (List<?>) ReflectionHelpers.getField(NetWorkManager.getInstance(), "delegates")) {
            Disposable stallCheck = player instanceof LVideoPlayerMgr ? ReflectionHelpers.getField(player, "speedDisposable") : null;
            if (stallCheck != null) {
                stallCheck.dispose();
            }
        }
        ReflectionHelpers.setStaticField(NetWorkManager.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getField(CmdTransfer.getInstance(), "pendingCommands")).clear();
        ((List<?>) ReflectionHelpers.getField(CmdTransfer.getInstance(), "pendingKeys")).clear();
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber != ((BaseApplication) RuntimeEnvironment.getApplication()).hodorManager) {
                bus.unregister(subscriber);
            }
        }
    }

    /**
     * What Android does when the download library (thumbnails, event clips) binds its service; Robolectric hands a
     * bound service's binder only when given one: the library's own service, created, answers the bind.
     */
    static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.<Class<? extends Service>>asList(
                FileDownloadService.SeparateProcessService.class, FileDownloadService.SharedMainProcessService.class)) {
            Service service = Robolectric.setupService(type);
            IBinder binder = service.onBind(new Intent(app, type));
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
        }
    }

    /** The running web server stand-in. */
    public static WebServerStandIn server() {
        return WebServerStandIn.get();
    }

    /** From the app's start to its home screen, logging in through the login screen; null if home never opened. */
    public static Activity loginToHome(String email, String password) throws Exception {
        Activity splash = AppRun.launch();
        if (!waitUntil(() -> shown(splash, R.id.btn_login) != null, 10000)) {
            throw new IllegalStateException("the login screen did not show");
        }
        return login(splash, email, password);
    }

    /** Types the account and password into the login screen shown in this activity and taps login; returns the activity that opens then, or null. */
    public static Activity login(Activity activity, String email, String password) throws Exception {
        ((EditText) shown(activity, R.id.account)).setText(email);
        ((EditText) shown(activity, R.id.password)).setText(password);
        View button = shown(activity, R.id.btn_login);
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        if (!waitUntil(() -> startedScreen(activity) != null, 10000)) {
            return null;
        }
        Activity home = AppRun.topActivity(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The next app screen this activity started (an intent naming an activity class), or null; started intents
     * before it that name none (e.g. the system's permission prompt) are dropped, so AppRun.topActivity then opens it.
     */
    public static Intent startedScreen(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next;
    }

    /** The view with this id that is shown now in the activity, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(Activity activity, int id) {
        return (T) shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and lets the app's threads answer) until the condition holds; false when the time ran out. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long waited = 0; waited <= millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
