package com.altetia.hodormobile.account.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.SettingFragment;
import com.altetia.hodormobile.ui.home.setting.AccountFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Ways through the settings screens and the fingerprint sensor, shared by the account-settings and fingerprint tests. */
public final class Screens {
    private Screens() {
    }

    /**
     * What the process gives the app before any screen: Firebase's start (its init provider, when no
     * library manifest is read) and the download library's own service answering its bind (Robolectric
     * hands a bound service's binder only when given one).
     */
    public static void processStart() {
        Application app = RuntimeEnvironment.getApplication();
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(app);
        }
        for (Class<? extends android.app.Service> type : java.util.Arrays.<Class<? extends android.app.Service>>asList(
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class)) {
            android.app.Service service = org.robolectric.Robolectric.setupService(type);
            shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, type),
                    service.onBind(new android.content.Intent(app, type)));
        }
    }

    /** The fragment of this class once it is added with its view (waiting for it), or an AssertionError. */
    public static <T extends Fragment> T shown(Activity activity, Class<T> cls) throws InterruptedException {
        List<T> found = new ArrayList<>();
        StandIns.waitUntil(() -> {
            found.clear();
            collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), cls, found);
            return !found.isEmpty();
        }, 10000);
        if (found.isEmpty()) {
            throw new AssertionError(cls.getSimpleName() + " did not show");
        }
        return found.get(found.size() - 1);
    }

    private static <T extends Fragment> void collect(List<Fragment> fragments, Class<T> cls, List<T> found) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) {
                found.add(cls.cast(f));
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), cls, found);
            }
        }
    }

    /** The activity the app started last from this one, skipping intents that name no activity of the app (permission requests); null if none. */
    public static Class<?> next(Activity from) {
        android.content.Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <V extends View> V view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that) and the clock moves past the app's repeat-tap guard. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The settings tab of the home screen, chosen in its bottom bar. */
    public static SettingFragment settingsTab(Activity home) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bnv)).setSelectedItemId(R.id.tab_three);
        return shown(home, SettingFragment.class);
    }

    public static AccountFragment account(Activity home) throws InterruptedException {
        tap(view(settingsTab(home), R.id.ll_account));
        return shown(home, AccountFragment.class);
    }

    /** Robolectric's fingerprint sensor: present (the package manager's feature and the manager's hardware), with or without an enrolled finger. */
    public static ShadowFingerprintManager sensor(boolean enrolled) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(enrolled ? 1 : 0);
        return sensor;
    }

    /** The signed-in account's name, which names its preference file. */
    public static String accountName() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).getCurrentAccountInfo().getCurrentAccount().account.getName();
    }

    /** Activities started and not stopped, in start order, as the app's lifecycle callbacks see them. */
    public static final class Started implements Application.ActivityLifecycleCallbacks {
        public final List<Activity> activities = new ArrayList<>();
        private final List<Activity> alive = new ArrayList<>();

        public static Started watch() {
            Started started = new Started();
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(started);
            return started;
        }

        /** The app goes to the background: every started activity pauses and stops. */
        public void background() {
            for (Activity activity : new ArrayList<>(activities)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The app closes: every activity not yet destroyed is destroyed, so its screens let go of what they hold (their EventBus subscriptions among them). */
        public void closeAll() {
            for (Activity activity : new ArrayList<>(alive)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
            RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        /** The app comes back with this activity on top. */
        public void foreground(Activity activity) {
            InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activities.add(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            alive.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            alive.remove(activity);
        }
    }
}
