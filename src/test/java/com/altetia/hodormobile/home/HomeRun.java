package com.altetia.hodormobile.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.StandIns;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Ways for the home tests to reach the home screen and look at it. */
final class HomeRun {
    private HomeRun() {
    }

    /** Logs the demo account in from the app's start and waits for the camera list to show its rows. */
    static FragmentActivity demoHome() throws Exception {
        bindDownloadService();
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull("home did not open", home);
        last = (FragmentActivity) home;
        return last;
    }

    private static FragmentActivity last;

    /**
     * The test's screens stay alive after it (nothing destroys them), so they would still take the
     * next test's bus events: they leave the bus as a destroyed screen would.
     */
    static void release() {
        if (last == null) {
            return;
        }
        leaveBus(last.getSupportFragmentManager());
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(last)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(last);
        }
        last = null;
    }

    private static void leaveBus(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(fragment)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(fragment);
            }
            if (fragment.isAdded()) {
                leaveBus(fragment.getChildFragmentManager());
            }
        }
    }

    /**
     * What Android does when the download library binds its service (Robolectric hands a bound
     * service's binder only when given one): the library's own service, created, answers the bind.
     */
    static void bindDownloadService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // the library keeps its service link in statics, which outlive the previous test's app
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        try {
            // its "service lost" news goes through its own threads: let it pass before the new link
            StandIns.waitUntil(() -> false, 500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        for (Class<? extends android.app.Service> type : java.util.Arrays.<Class<? extends android.app.Service>>asList(
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class)) {
            android.app.Service service = org.robolectric.Robolectric.setupService(type);
            android.os.IBinder binder = service.onBind(new android.content.Intent(app, type));
            org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, type), binder);
        }
    }

    /** The fragment of this class anywhere in the activity (child fragments included), or null. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T found = find(fragment.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen on top of the activity's stack. */
    static Fragment top(FragmentActivity activity) {
        Fragment top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.altetia.hodormobile.BaseFragment) {
                top = fragment;
            }
        }
        return top;
    }

    static boolean waitTop(FragmentActivity activity, Class<?> type) throws InterruptedException {
        return StandIns.waitUntil(() -> type.isInstance(top(activity)), 10000);
    }

    /** The rows of a list now laid out. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static void assertShown(View view) {
        assertTrue(view + " not shown", view.getVisibility() == View.VISIBLE);
    }

    static View child(View root, int id) {
        return ((ViewGroup) root).findViewById(id);
    }

    /** Taps the button with this text in the dialog shown last (the app's MaterialDialogs). */
    static void tapDialogButton(String text) {
        android.widget.Button button = button(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
    }

    private static android.widget.Button button(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return (android.widget.Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
