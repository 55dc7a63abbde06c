package com.altetia.hodormobile.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScratchTest {
    static void all(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
    }
    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
    @Test
    public void scratch() throws Exception {
        StandIns.start();
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        System.out.println("HOME " + home);
        List<View> settings = new ArrayList<>();
        StandIns.waitUntil(() -> { settings.clear(); all(home.getWindow().getDecorView(), R.id.im_setting, settings); return settings.size() >= 2; }, 15000);
        System.out.println("SETTINGS " + settings.size());
        StandIns.waitUntil(() -> false, 3000);
        settings.get(0).performClick();
        StandIns.waitUntil(() -> false, 5000);
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        StringBuilder sb = new StringBuilder();
        texts(home.getWindow().getDecorView(), sb);
        System.out.println("TEXTS " + sb);
    }
}
