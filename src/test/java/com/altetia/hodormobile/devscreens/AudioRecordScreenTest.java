/*
 * Drives the audio recording test screen inside a launched BaseActivity, with Robolectric's audio
 * shadows acting as microphone and speaker. The recording test feeds a fixed square wave through
 * ShadowAudioRecord. It then checks the level readout, the gain button's label, and the PCM and
 * AMR files the screen writes to the audioTest folder of the app directory. The playback test
 * writes a PCM file to that folder and captures what ShadowAudioTrack is given. The shadows'
 * source and listener are static, so clearAudio removes them after each test.
 */
package com.altetia.hodormobile.devscreens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.altetia.hodormobile.AppRun;
import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.test.AudioRecordFragment;
import com.altetia.hodormobile.util.StorageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio recording test screen, opened in the app's BaseActivity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordScreenTest {

    /**
     * The playback capture added to ShadowAudioTrack, kept so clearAudio can remove it; it stays
     * null in the test that records.
     */
    private ShadowAudioTrack.OnAudioDataWrittenListener listener;

    @After
    public void clearAudio() {
        ShadowAudioRecord.clearSource();
        if (listener != null) {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    /**
     * Launches the app, starts the fragment through BaseActivity.startFragment, and waits up to
     * five seconds for the start button before any tap.
     */
    private static Activity openScreen() throws Exception {
        Activity activity = AppRun.launch();
        ((BaseActivity) activity).startFragment(new Intent(activity, AudioRecordFragment.class));
        assertTrue(StandIns.waitUntil(() -> StandIns.shown(activity, R.id.start) != null, 5000));
        return activity;
    }

    /** The microphone gives 20 ms blocks of 160 samples, each of amplitude 1000, alternating in sign. */
    private static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? 1000 : -1000);
                }
                try {
                    // The 20 ms sleep paces the reads like a live microphone. Restoring the
                    // interrupt flag lets the reading thread still see that it was interrupted.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
    }

    @Test
    public void startRecordsPcmAndAmrShowsLevelAndTheGainButtonCounts() throws Exception {
        microphone();
        Activity activity = openScreen();
        TextView level = StandIns.shown(activity, R.id.tv_volum);

        StandIns.<android.view.View>shown(activity, R.id.start).performClick();
        // The level view gains a line per reading, so four lines show that recording ran over
        // several blocks.
        assertTrue(StandIns.waitUntil(() -> level.getText().toString().split("\n").length >= 4, 5000));
        // the gain button's label counts 1 to 4
        TextView gain = StandIns.shown(activity, R.id.c_volum);
        for (String label : new String[] {"2", "3"}) {
            gain.performClick();
            assertEquals(label, gain.getText().toString());
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap once the looper has run
        }
        StandIns.<android.view.View>shown(activity, R.id.end).performClick();
        // The recording threads have names that start with ThreadAudio. Waiting until none is
        // alive means the files are complete before they are read.
        assertTrue(StandIns.waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("ThreadAudio")), 5000));

        String[] lines = level.getText().toString().split("\n");
        // The last line holds the latest level in dB, and a signal of amplitude 1000 must give a
        // value above 0.
        double dB = Double.parseDouble(lines[lines.length - 1]);
        assertTrue("level " + dB, dB > 0);

        File dir = new File(StorageUtils.getAppDirectory(), "audioTest");
        byte[] pcm = Files.readAllBytes(new File(dir, "audioTest").toPath());
        byte[] amr = Files.readAllBytes(new File(dir, "audioTestOrigin").toPath());
        // 320 bytes are one block of 160 16-bit samples, so the PCM file holds whole blocks. Each
        // block becomes one 32-byte AMR frame; for example, 3 blocks of 960 bytes give 96 bytes of
        // AMR.
        assertTrue(pcm.length >= 320 && pcm.length % 320 == 0);
        assertEquals(pcm.length / 320 * 32, amr.length);
        // little-endian 16-bit samples as the microphone gave them; AMR-NB MR122 frames (frame type 7)
        assertEquals((byte) 0xE8, pcm[0]);
        assertEquals((byte) 0x03, pcm[1]);
        // 1000 is 0x03E8, stored low byte first as E8 03. The next sample, -1000, is 0xFC18,
        // stored as 18 FC.
        assertEquals((byte) 0x18, pcm[2]);
        assertEquals((byte) 0xFC, pcm[3]);
        // The AMR frame header holds the frame type in bits 3 to 6, so shifting right by 3 and
        // masking with 0x0F reads it.
        assertEquals(7, (amr[0] >> 3) & 0x0F);
    }

    @Test
    public void playPlaysThePcmFileTalkbackWrote() throws Exception {
        Activity activity = openScreen();
        // 1000 bytes of i * 7, cut to a byte, give a known sequence to compare with what the track
        // receives.
        byte[] talkback = new byte[1000];
        for (int i = 0; i < talkback.length; i++) {
            talkback[i] = (byte) (i * 7);
        }
        File dir = new File(StorageUtils.getAppDirectory(), "audioTest");
        dir.mkdirs();
        // The play button reads audioFromCamPCMTest, so that file must be written before the tap.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "audioFromCamPCMTest"))) {
            out.write(talkback);
        }
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        listener = (track, audioData, format) -> {
            // The listener runs on the playback thread while the test thread polls, so both lock
            // on the same buffer.
            synchronized (played) {
                played.write(audioData, 0, audioData.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);

        StandIns.<android.view.View>shown(activity, R.id.play).performClick();
        assertTrue(StandIns.waitUntil(() -> {
            synchronized (played) {
                return played.size() >= talkback.length;
            }
        }, 5000));
        // The played bytes must equal the file exactly, in order and with nothing extra.
        assertArrayEquals(talkback, played.toByteArray());
    }
}
