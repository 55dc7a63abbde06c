package com.altetia.hodormobile.home;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScratchTest {
    @Test
    public void shell() throws Exception {
        AppRun.launch();
        if (com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication());
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.settle(2000);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        home.findViewById(R.id.tab_two).performClick();
        AppRun.settle(1000);
        home.findViewById(R.id.tab_three).performClick();
        AppRun.settle(1000);
        home.findViewById(R.id.icon_title_right).performClick();
        AppRun.settle(1000);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) System.out.println("FRAG2 " + f);
    }
}
