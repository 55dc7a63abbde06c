package com.altetia.hodormobile.player;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import standin.DeviceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recorded events played in DvPlayerActivity, opened from the event list after a login. */
@RunWith(RobolectricTestRunner.class)
public class DvPlayerTest {

    @Before
    public void setUp() {
        StandIns.start();
        Host.prepare();
    }

    /** Logs in, opens the event list (the SD card's when asked) and taps the first event; returns the player screen. */
    static DvPlayerActivity openFirstEvent(boolean sdCard) throws Exception {
        Activity home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        Host.tap(home, R.id.tab_two);
        if (sdCard) {
            Host.tap(home, R.id.icon_title_left_2);
        }
        RecyclerView events = home.findViewById(R.id.rv);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = home.findViewById(R.id.swipe_refreshlayout);
        assertTrue("events listed", Host.waitUntil(() -> !refresh.isRefreshing() && events.getChildCount() > 0
                && events.getChildAt(0).findViewById(R.id.im) != null
                && sdCard == isSdCardEvent((EventInfo) ((BaseQuickAdapter<?, ?>) events.getAdapter()).getItem(0)), 20000));
        // Intents the home screen sent before (none for the player) are taken off first.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        events.getChildAt(0).findViewById(R.id.im).performClick();
        Activity player = AppRun.topActivity(home);
        assertTrue(player instanceof DvPlayerActivity);
        return (DvPlayerActivity) player;
    }

    static boolean isSdCardEvent(EventInfo event) {
        return event != null && (EventInfo.TYPE_H264.equals(event.getType()) || EventInfo.TYPE_RDT.equals(event.getType()));
    }

    /** An MP4 file: it opens with an ftyp box. */
    static boolean isMp4(File file) {
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            return in.read(head) == 8 && new String(head, 4, 4, "US-ASCII").equals("ftyp");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test
    public void cloudEventDownloadsAndPlays() throws Exception {
        DvPlayerActivity screen = openFirstEvent(false);
        EventInfo event = (EventInfo) screen.getIntent().getSerializableExtra("eventInfo");
        String media = event.getUrl().substring(event.getUrl().indexOf("/media/"));
        MooboxPlayer player = screen.findViewById(R.id.mooboxplayer);
        Host.showSurface(player);
        File mp4 = new File(PathUtils.getInstance().getEventVideoMp4Path(event.getSn(), event.getTimestamp()));
        assertTrue("downloaded and made into an MP4", Host.waitUntil(() -> isMp4(mp4), 15000));
        assertTrue(StandIns.server().calls.contains("GET " + media));
        assertTrue("the decoder was fed", Host.waitUntil(() -> Host.videoUnits.get() > 3, 10000));
        assertTrue("the clip ends", Host.waitUntil(() -> screen.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE, 15000));
    }

    @Test
    public void rdtEventBecomesMp4AndPlays() throws Exception {
        DvPlayerActivity screen = openFirstEvent(true);
        EventInfo event = (EventInfo) screen.getIntent().getSerializableExtra("eventInfo");
        assertEquals(EventInfo.TYPE_RDT, event.getType());
        MooboxPlayer player = screen.findViewById(R.id.mooboxplayer);
        Host.showSurface(player);
        File mp4 = new File(PathUtils.getInstance().getEventVideoMp4Path(event.getSn(), event.getTimestamp()));
        assertTrue("fetched over RDT and made into an MP4", Host.waitUntil(() -> isMp4(mp4), 15000));
        assertTrue("the decoder was fed", Host.waitUntil(() -> Host.videoUnits.get() > 3, 10000));
        assertTrue("the clip ends", Host.waitUntil(() -> screen.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE, 15000));

        // Full screen and back.
        Host.tap(screen, R.id.im_change);
        Host.tap(screen, R.id.im_back);
        assertTrue(screen.isFinishing());
    }
}
