package com.altetia.hodormobile.adddevice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host does for the add-device screens (the display's surface, the camera permission, a read QR code) and where to find their views. */
final class AddDeviceScreens {
    private AddDeviceScreens() {
    }

    /** The fragment shown on top in the activity's fragment container. */
    static Fragment top(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until the given screen is on top and returns it. */
    static <T extends Fragment> T waitFor(Activity activity, Class<T> screen) throws InterruptedException {
        assertTrue("expected " + screen.getSimpleName() + " on top, found " + top(activity),
                StandIns.waitUntil(() -> screen.isInstance(top(activity)) && top(activity).isResumed(), 10000));
        return screen.cast(top(activity));
    }

    /** Taps a view of the top screen (lets the tap debouncer of the previous tap run out first). */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = top(activity).getView().findViewById(id);
        assertNotNull("no view " + id + " on " + top(activity), view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastBack;

    /** The title bar's back button; as a user would, not within 500 ms of the last press, which the activity drops. */
    static void back(Activity activity) throws InterruptedException {
        long wait = lastBack + 550 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        tap(activity, R.id.btn_back);
        lastBack = System.currentTimeMillis();
    }

    /** Lets MediaPlayer under Robolectric open the instruction videos (1 s each, like the files in res/raw). */
    static void registerVideos() {
        for (int raw : new int[]{R.raw.hubprepare, R.raw.xtprepare, R.raw.proprepare, R.raw.xtbehave, R.raw.probehave}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUri(raw)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    static String videoUri(int raw) {
        return "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw;
    }

    /** The display gives the step screen's TextureView its surface (Robolectric draws no TextureView). */
    static void surfaceReady(Fragment step) {
        TextureView textureView = find(step.getView(), TextureView.class);
        assertNotNull("no video view on " + step, textureView);
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 64, 64);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user answers the permission dialog the app opened last (through Activity.requestPermissions), the way the
     * system hands the answer back: as the result of the dialog activity, which reaches the activity's
     * onRequestPermissionsResult.
     */
    static void answerPermissions(Activity activity, String permission, boolean grant) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no permission dialog open", request);
        String[] names = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        assertEquals(permission, names[0]);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** The scanner library reports a code read inside the on-screen scan window. */
    static void readQr(HubScanFragment scan, String text) {
        assertNotNull("the QR reader was not set up", find(scan.getView(), QRCodeReaderView.class));
        Rect window = new Rect();
        scan.getView().findViewById(R.id.im_scan_window).getGlobalVisibleRect(window);
        scan.onQRCodeRead(text, new PointF[]{new PointF(window.centerX(), window.centerY())});
    }

    /** The message of the app's message dialog showing now, or null. */
    static String dialogMessage() {
        Dialog dialog = messageDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(me.drakeet.materialdialog.R.id.message)).getText().toString();
    }

    /** Taps the showing message dialog's button with this text. */
    static void tapDialogButton(String text) {
        for (Button button : findAll(messageDialog().getWindow().getDecorView(), Button.class)) {
            if (text.contentEquals(button.getText())) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static Dialog messageDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(me.drakeet.materialdialog.R.id.message) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A shown text view with exactly this text under the root. */
    static TextView shownText(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
