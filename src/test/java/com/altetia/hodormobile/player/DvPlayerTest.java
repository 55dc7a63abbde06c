package com.altetia.hodormobile.player;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.altetia.hodormobile.util.StorageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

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
            // The hub's recordings are listed over its link: a hub not yet online lists none.
            String uid = DeviceStandIn.get().hub("H0A1B2C3").uid;
            assertTrue("hub linked", Host.waitUntil(() -> HodorManager.providers.get(uid) != null
                    && HodorManager.providers.get(uid).getStatus() > 0, 20000));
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

    /** The event of this type is made into an MP4 that feeds the decoder and plays to its end; returns the MP4. */
    static File playsAsMp4(DvPlayerActivity screen, String type, String made) throws Exception {
        EventInfo event = (EventInfo) screen.getIntent().getSerializableExtra("eventInfo");
        assertEquals(type, event.getType());
        Host.showSurface(screen.findViewById(R.id.mooboxplayer));
        File mp4 = new File(PathUtils.getInstance().getEventVideoMp4Path(event.getSn(), event.getTimestamp()));
        assertTrue(made, Host.waitUntil(() -> isMp4(mp4), 20000));
        assertTrue("the decoder was fed", Host.waitUntil(() -> Host.videoUnits.get() > 3, 10000));
        assertTrue("the clip ends", Host.waitUntil(() -> screen.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE, 15000));
        return mp4;
    }

    @Test
    public void cloudEventDownloadsAndPlays() throws Exception {
        DvPlayerActivity screen = openFirstEvent(false);
        EventInfo event = (EventInfo) screen.getIntent().getSerializableExtra("eventInfo");
        File mp4 = playsAsMp4(screen, event.getType(), "downloaded and made into an MP4");
        assertTrue(StandIns.server().calls.contains("GET " + event.getUrl().substring(event.getUrl().indexOf("/media/"))));

        // Download: fetched again, made into an MP4 and handed to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(screen, R.id.im_download);
        String saved = screen.getString(R.string.save_video_success);
        assertTrue(Host.waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertGalleryHas(mp4);

        // A download the server refuses ends in the error toast.
        StandIns.server().refuseVideos = true;
        new File(FileDownloadUtils.getDefaultSaveFilePath(event.getUrl())).delete();
        Host.tap(screen, R.id.im_download);
        String failed = screen.getString(R.string.something_error);
        assertTrue(Host.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    /** The gallery folder has a copy of the MP4, and the media store a row for it. */
    static void assertGalleryHas(File mp4) {
        File copy = new File(StorageUtils.getAppDirectory(), "eventVideos/" + mp4.getName());
        assertTrue(copy.length() > 0);
        assertEquals(copy.getAbsolutePath(), Host.mediaRows.get(0).getAsString(MediaStore.Video.Media.DATA));
    }

    @Test
    public void sdCardEventStreamsToItsEnd() throws Exception {
        // A hub of older firmware streams its recordings over AV instead of sending them over RDT.
        DeviceStandIn.Hub hub = DeviceStandIn.get().hub("H0A1B2C3");
        hub.software = "010100";
        hub.hardware = "010000";
        playsAsMp4(openFirstEvent(true), EventInfo.TYPE_H264, "streamed to its end and made into an MP4");
    }

    @Test
    public void rdtEventBecomesMp4AndPlays() throws Exception {
        DvPlayerActivity screen = openFirstEvent(true);
        File mp4 = playsAsMp4(screen, EventInfo.TYPE_RDT, "fetched over RDT and made into an MP4");

        // Play again: the clip is fetched and fed once more, to its end.
        int fed = Host.videoUnits.get();
        Host.tap(screen, R.id.btn_play);
        assertTrue("fed again", Host.waitUntil(() -> Host.videoUnits.get() > fed + 3, 15000));
        assertTrue("ends again", Host.waitUntil(() -> screen.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE, 15000));

        // Download: the MP4 is handed to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(screen, R.id.im_download);
        assertEquals(screen.getString(R.string.save_video_success), ShadowToast.getTextOfLatestToast());
        assertGalleryHas(mp4);

        // Full screen and back.
        Host.tap(screen, R.id.im_change);
        Host.tap(screen, R.id.im_back);
        assertTrue(screen.isFinishing());
    }
}
