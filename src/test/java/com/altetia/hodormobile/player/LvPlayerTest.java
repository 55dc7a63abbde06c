/*
 * Drives LvPlayerActivity under Robolectric with the extras an intent would carry. It logs in,
 * takes the first camera from the home list, builds the player with that camera's uid, mac and
 * CamInfo, and gives the player view its surface between create and start. Playback, mute, quality
 * and the settings button are then checked in that order on the same activity. findPlayer and
 * hasCamDetail are searches the test uses to reach the player view and to recognise the settings
 * screen.
 */
package com.altetia.hodormobile.player;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.player.CamSettingActivity;
import com.altetia.hodormobile.ui.player.LvPlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older full-screen live player, started with its extras (no screen of the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class LvPlayerTest {

    /**
     * Runs before each test, so each test starts from StandIns.start and then Host.prepare, in
     * that order.
     */
    @Before
    public void setUp() {
        StandIns.start();
        Host.prepare();
    }

    @Test
    public void playsWithItsControlsAndOpensCameraSettings() throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // The first row must exist and its play button must be shown before the adapter's first
        // item is read; after 15000 ms the wait gives up and the assertion fails.
        assertTrue(StandIns.waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.btn_play).isShown(), 15000));
        // Item 0 belongs to the same row whose play button was waited for; the cast to CamInfo
        // throws if the adapter holds another type.
        CamInfo camInfo = (CamInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        Intent intent = new Intent(home, LvPlayerActivity.class)
                .putExtra("uid", camInfo.getTutkUid()).putExtra("mac", camInfo.getCamMac()).putExtra("cam_info", camInfo);
        // The phone hands the player's view its surface as soon as the view is drawn.
        ActivityController<LvPlayerActivity> controller = Robolectric.buildActivity(LvPlayerActivity.class, intent);
        // Only create has run here, so the views exist but start and resume have not.
        Activity player = controller.create().get();
        // findPlayer searches down from R.id.view and returns null when no MooboxPlayer is found,
        // so showSurface would get null.
        Host.showSurface(findPlayer(player.findViewById(R.id.view)));
        controller.start().resume().visible();
        // Host.videoUnits must reach 6 within 15 s.
        assertTrue("the decoder was fed", Host.waitUntil(() -> Host.videoUnits.get() >= 6, 15000));

        // The mute state is read rather than assumed, so the check holds whichever way the button
        // starts; one tap must flip isSelected.
        boolean muted = player.findViewById(R.id.btn_viose).isSelected();
        Host.tap(player, R.id.btn_viose);
        assertEquals(!muted, player.findViewById(R.id.btn_viose).isSelected());

        // Another quality: the menu opens and the chosen index goes to the camera (HD = 3).
        DeviceStandIn.Camera camera = DeviceStandIn.get().camera(camInfo.getSn());
        // group_quality opens the menu, then tv_1 is chosen; the camera record's sdQuality must
        // become 3 within 5 s.
        Host.tap(player, R.id.group_quality);
        Host.tap(player, R.id.tv_1);
        assertTrue(StandIns.waitUntil(() -> camera.sdQuality == 3, 5000));
        TextView chosen = player.findViewById(R.id.tv_3);
        assertTrue("HD shows", StandIns.waitUntil(() -> player.getString(R.string.hd).equals(chosen.getText().toString()), 5000));

        Host.tap(player, R.id.btn_setting);
        // The activity the player started must be a CamSettingActivity that comes to hold a
        // CamDetailFragment within 5 s.
        Activity settings = AppRun.topActivity(player);
        assertTrue(settings instanceof CamSettingActivity);
        assertTrue(StandIns.waitUntil(() -> hasCamDetail((FragmentActivity) settings), 5000));
    }

    /**
     * Depth-first in child order: returns the view itself if it is a MooboxPlayer, else the first
     * match among its children, else null; a plain view that is not a group ends its branch.
     */
    static MooboxPlayer findPlayer(android.view.View view) {
        if (view instanceof MooboxPlayer) return (MooboxPlayer) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MooboxPlayer found = findPlayer(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks only at the fragments the activity's own support FragmentManager lists; returns true
     * on the first CamDetailFragment and false for an empty list.
     */
    static boolean hasCamDetail(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CamDetailFragment) return true;
        }
        return false;
    }
}
