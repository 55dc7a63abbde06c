/*
 * Launches HomeActivity or any given activity class from the current activity, finishing the
 * caller so that back navigation does not return to it.
 */
package com.altetia.hodormobile.util;

import android.app.Activity;
import android.content.Intent;

import com.altetia.hodormobile.ui.HomeActivity;

public class ActivityNavigator {

    public static void navigateToHome(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    public static void navigateToHomeNewTask(Activity activity) {
        // Does not call finish(); the NEW_TASK and CLEAR_TASK flags clear the existing task
        // instead, so HomeActivity becomes its only activity.
        activity.startActivity(new Intent(activity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void navigateTo(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
        activity.finish();
    }
}
