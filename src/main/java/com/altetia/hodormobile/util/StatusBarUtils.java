package com.altetia.hodormobile.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar look of the app's activities.
 */
public class StatusBarUtils {

    /**
     * darkIcons true draws the status bar's icons dark, for the app's light title bars (API 23
     * and later).
     */
    public static void setStatusBarMode(boolean darkIcons, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Hides the status bar in landscape (full-screen video) and shows it in portrait.
     */
    public static void applyStatusBar(Configuration configuration, Activity activity) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
