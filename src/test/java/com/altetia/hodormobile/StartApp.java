/*
 * Runs the app once as a program rather than as a test suite. main picks one of two Robolectric
 * test classes, and each one's single test calls show(). show() starts StandIns, then launches the
 * app or logs in, lets the app settle, and prints the shown screen's texts. When native graphics
 * can run, it also renders that screen to a PNG. The process exit code follows JUnit's result.
 */
package com.altetia.hodormobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-ins (StandIns), runs the app under Robolectric from the manifest's
 * launcher activity, through BaseApplication and DaggerAppComponent (with the setting hodor.start.login or HODOR_START_LOGIN = EMAIL:PASSWORD it logs in
 * through the login screen first), prints the visible texts of the screen that shows and writes a PNG of it.
 */
public class StartApp {

    public static void main(String[] args) {
        // This is set before JUnitCore creates the Robolectric runner, which reads it when
        // preparing its Android jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String arch = System.getProperty("os.arch");
        // Drawing is attempted only on amd64 or x86_64. On any other architecture, such as
        // aarch64, Plain runs and no PNG is written.
        boolean canDraw = "amd64".equals(arch) || "x86_64".equals(arch);
        Result result = JUnitCore.runClasses(canDraw ? Drawn.class : Plain.class);
        // JUnitCore.runClasses has no text listener, so failures would be silent without printing
        // their traces here.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the one test passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode is what lets View.draw paint real pixels into the Bitmap; Drawn and
     * Plain differ only in it and in the flag passed to show.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Drawn {
        @Test
        public void start() throws Exception {
            show(true);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Plain {
        @Test
        public void start() throws Exception {
            show(false);
        }
    }

    static void show(boolean draw) throws Exception {
        StandIns.start();
        // setting hodor.start.login (or environment HODOR_START_LOGIN) = EMAIL:PASSWORD: log in through the login screen first
        String login = System.getProperty("hodor.start.login", System.getenv().getOrDefault("HODOR_START_LOGIN", ""));
        Activity activity = login.contains(":")
                ? StandIns.loginToHome(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1))
                : AppRun.launch();
        // After five seconds of settling, topActivity opens the screen the current one started, if
        // any, so the screen printed is the one that would be showing.
        AppRun.settle(5000);
        activity = AppRun.topActivity(activity);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        if (!draw) {
            System.out.println("This machine can't draw the screen (no native graphics for " + System.getProperty("os.arch") + "): no screenshot.");
            return;
        }
        // The decor view gets a fixed 1080x1920 size, the same as the bitmap, so the PNG holds the
        // whole laid-out screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The start.png property chooses the path. Parent directories are made first, because
        // FileOutputStream fails when they are missing.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order and skips every subtree that is not shown. Each
     * TextView prints its text, or its hint when the text is empty, and prints nothing when both
     * are empty. Buttons and EditTexts are TextViews, so their labels and hints are printed too.
     */
    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
