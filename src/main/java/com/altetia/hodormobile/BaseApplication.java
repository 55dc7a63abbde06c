/*
 * Sets up process-wide state at app start: the dependency graph, channel info, the HodorManager,
 * disk and memory caches, account info, crash reporting, an RxJava global error handler, and
 * screen metrics kept in static fields. Lifecycle callbacks keep a static list of live activities
 * and count the started ones. When that count leaves or reaches zero, the HodorManager is told the
 * app moved to foreground or background, and a return from background may open a fingerprint
 * prompt. Five minutes after each move to background, the fingerprint check flag is switched back
 * on.
 */
package com.altetia.hodormobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.altetia.hodormobile.data.cache.CacheStore;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.cache.DiskCacheStore;
import com.altetia.hodormobile.data.cache.MemCacheStore;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.di.component.DaggerAppComponent;
import com.altetia.hodormobile.domain.event.ActivityStateEvent;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.ui.FingerActivity;
import com.altetia.hodormobile.util.FingerprintUtil;
import com.tencent.bugly.crashreport.CrashReport;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.Observable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BaseApplication extends DaggerApplication {

    /**
     * Set in onCreate, so getApplication returns null until then.
     */
    static BaseApplication instance;
    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    /**
     * Static list of live activities: added on creation, removed on destruction, and finished in
     * bulk by finishAllActivities.
     */
    private static List<Activity> activities = new ArrayList<>();

    /**
     * Screen metrics are filled once in onCreate and stay zero before it; nothing here updates
     * them later.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float densityDpi;
    public static int dpWidth;
    public static int dpHeight;
    ChannelInfo channelInfo;
    HodorManager hodorManager;
    CacheStore diskCacheStore;
    CacheStore memCacheStore;
    CurrentAccountInfo currentAccountInfo;

    /**
     * Calls finish on each activity and clears the list at once, so the onActivityDestroyed
     * removals that follow find nothing to remove.
     */
    public static void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public static Application getApplication() {
        return instance;
    }

    /**
     * Skipped when the plugins are locked down, because setErrorHandler would throw then.
     */
    private void initRxJavaErrorHandler() {
        if (RxJavaPlugins.isLockdown()) {
            return;
        }

        RxJavaPlugins.setErrorHandler(throwable -> {
            // RxJava wraps errors that could not reach a disposed subscriber, and unwrapping lets
            // the cause be tested.
            if (throwable instanceof UndeliverableException) {
                throwable = throwable.getCause();
            }
            // Network failures and interrupts are dropped silently, and anything else is only
            // logged.
            if ((throwable instanceof IOException) || (throwable instanceof SocketException)) {
                return;
            }
            if (throwable instanceof InterruptedException) {
                return;
            }
            Trace.logException(throwable);
        });
    }

    public void setFingerprintCheckEnabled(boolean fingerprintCheckEnabled) {
        this.fingerprintCheckEnabled = fingerprintCheckEnabled;
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public CurrentAccountInfo getCurrentAccountInfo() {
        return currentAccountInfo;
    }

    public CacheStore getMemCacheStore() {
        return memCacheStore;
    }

    public CacheStore getDiskCacheStore() {
        return diskCacheStore;
    }

    public boolean isFingerprintCheckEnabled() {
        return fingerprintCheckEnabled;
    }

    /**
     * Number of activities between onStart and onStop. With A open, starting B and then stopping A
     * goes 1→2→1, so switching screens never reaches 0 and does not count as going to background.
     */
    public int startedActivityCount = 0;
    /**
     * Reset to true by a timer five minutes after each move to background;
     * setFingerprintCheckEnabled can turn it off in the meantime.
     */
    boolean fingerprintCheckEnabled = true;
    /**
     * False at process start, so a cold launch never opens the fingerprint prompt; only a return
     * from background does.
     */
    boolean wasInBackground = false;

    @Override
    public void onCreate() {
        // DaggerApplication's onCreate performs the injection, so activityInjector is set after
        // this call.
        super.onCreate();
        instance = this;
        // Order matters here: HodorManager reads channelInfo's server list and account info takes
        // both caches, so each is built after what it uses.
        channelInfo = new ChannelInfo(this);
        hodorManager = new HodorManager(this, channelInfo.tutkServers);
        CrashReport.initCrashReport(getApplicationContext(), "f6dcf67e44", false);
        diskCacheStore = new DiskCacheStore(getApplicationContext());
        memCacheStore = new MemCacheStore();
        currentAccountInfo = new CurrentAccountInfo(getApplicationContext(), diskCacheStore, memCacheStore);
        initRxJavaErrorHandler();

        // dp sizes are truncated: 1080 px wide at density 2.625 gives 411.43, which is stored as
        // 411.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        densityDpi = metrics.densityDpi;
        dpWidth = (int) (screenWidth / density);
        dpHeight = (int) (screenHeight / density);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Trace.logDebug("viclee" + activity + "onActivityStarted");
                // A start from zero means the app came to foreground.
                if (startedActivityCount == 0) {
                    hodorManager.onActivityStateChanged(new ActivityStateEvent(false));
                    Trace.logDebug("viclee>>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    // The prompt opens only when fingerprint hardware exists, fingerprint login is
                    // on for the current account, the flag is on, the activity is not
                    // FingerActivity itself and the app was in background. The checks stop at the
                    // first false one, so the account lookup happens only when hardware is
                    // present.
                    if (FingerprintUtil.isHardwareAvailable(FingerprintManagerCompat.from(getApplicationContext())) && FingerprintUtil.isFingerprintLoginEnabled(currentAccountInfo.getCurrentAccount().account.getName(), getApplicationContext()) && fingerprintCheckEnabled && !activity.getClass().getSimpleName().equals("FingerActivity") && wasInBackground) {
                        Trace.logDebug("onBackMoreThan5min");
                        activity.startActivity(new Intent(activity, FingerActivity.class));
                    }
                    // Cleared even when no prompt opens, so another prompt needs a new trip to
                    // background.
                    wasInBackground = false;
                }
                startedActivityCount++;

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Trace.logDebug("viclee" + activity + "onActivityStopped");
                startedActivityCount--;
                // The last started activity has stopped, so the app is now in background.
                if (startedActivityCount == 0) {
                    hodorManager.onActivityStateChanged(new ActivityStateEvent(true));
                    Trace.logDebug("viclee>>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    // The timer runs on the io scheduler and is never disposed, so it still fires
                    // if the app comes back before five minutes pass.
                    Observable.just(1).delay(5L, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            fingerprintCheckEnabled = true;
                        }
                    });
                    wasInBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that finishAllActivities already cleared changes nothing.
                activities.remove(activity);
            }
        });
    }

}
