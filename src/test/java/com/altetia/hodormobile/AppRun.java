package com.altetia.hodormobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and lets its background work finish; shared by the start command and the tests. */
public final class AppRun {
    private AppRun() {
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        startProviders(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * The manifest's content providers, created as Android creates them when the app's process starts
     * (Robolectric leaves them until something queries them); FirebaseInitProvider starts FirebaseApp so.
     */
    private static void startProviders(Context context) throws ClassNotFoundException {
        ProviderInfo[] providers;
        try {
            providers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (providers == null) {
            return;
        }
        for (ProviderInfo provider : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends android.content.ContentProvider> cls = (Class<? extends android.content.ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(cls).create(provider);
        }
    }

    /** Runs the main looper while the app's background threads answer, for at most the given time. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's activity that the given one started next, created and resumed, or the given one. */
    public static Activity topActivity(Activity from) {
        Intent next = Shadows.shadowOf(from).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return from;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Shadows.shadowOf(from).getNextStartedActivity();
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
