package com.altetia.hodormobile.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.p2p.HodorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ways to reach and drive the settings screens from the home screen, shared by the settings tests. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static String text(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    /** The screen of this class on top of the activity's fragment stack, once it is there. */
    static <T extends BaseFragment> T top(Activity activity, Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName() + " did not open", StandIns.waitUntil(() -> type.isInstance(topScreen(activity)), 15000));
        return type.cast(topScreen(activity));
    }

    static BaseFragment topScreen(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment && fragments.get(i).isAdded()) {
                return (BaseFragment) fragments.get(i);
            }
        }
        return null;
    }

    static <T extends View> T view(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    static void click(Fragment screen, int id) {
        view(screen, id).performClick();
        idle();
    }

    /** The title bar's back button of the screen shown. */
    static void back(Activity activity) {
        // BaseActivity drops a back press within 500 ms of the last one, the screens' own included
        pause();
        topScreen(activity).getView().findViewById(R.id.btn_back).performClick();
        idle();
        pause();
    }

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the condition; when it never holds, fails with the texts the screen shows. */
    static void await(String what, Fragment screen, java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        if (!StandIns.waitUntil(condition, millis)) {
            StringBuilder shown = new StringBuilder();
            texts(screen.getView(), shown);
            throw new AssertionError(what + "; " + screen.getClass().getSimpleName() + " shows " + shown);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** From the camera list: the settings button of the camera row with this name. */
    static void openCameraSettings(Activity home, String cameraName, String hubUid) throws InterruptedException {
        View[] button = new View[1];
        // the row's button, once the camera's hub is linked (the camera's settings read the hub through its link)
        boolean linked = StandIns.waitUntil(() -> {
            button[0] = rowButton(home.getWindow().getDecorView(), cameraName);
            return button[0] != null && HodorManager.providers.get(hubUid) != null;
        }, 30000);
        assertTrue("no camera row " + cameraName + " (row " + (button[0] != null) + ", links " + HodorManager.providers.keySet() + ", top " + topScreen(home) + ")", linked);
        button[0].performClick();
    }

    private static View rowButton(View view, String name) {
        if (view instanceof TextView && view.getId() == R.id.tv_name && name.contentEquals(((TextView) view).getText()) && view.isShown()) {
            for (View row = (View) view.getParent(); row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
                View button = row.findViewById(R.id.im_setting);
                if (button != null) {
                    return button;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowButton(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view (below root) that is a TextView with exactly this text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button with this text in the dialog shown last (the app's MaterialDialogs). */
    static void confirmDialog(int buttonText) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView button = withText(dialog.getWindow().getDecorView(), text(buttonText));
        assertNotNull("no button " + text(buttonText), button);
        ((Button) button).performClick();
        idle();
    }
}
