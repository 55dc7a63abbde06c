/*
 * Test screen that records and plays audio. startTake starts an AmrEncodingTest thread with this
 * fragment as its volume callback, cv cycles the gain applied to that thread, and stopTake stops
 * and interrupts it. Each reported volume is appended to tvVolum on the UI thread, which keeps the
 * last 20 readings. clickplay plays a raw PCM file from the app's audioTest folder through an
 * AudioTrack, which onDestroy releases.
 */
package com.altetia.hodormobile.test;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

public class AudioRecordFragment extends BaseFragment implements AmrEncodingTest.VolumCallBack {


    TextView tvVolum;
    Button start;
    Button end;
    Button bc;
    /**
     * Non-null only while a recording thread exists. stopTake clears it so the next startTake
     * builds a new thread, since a Thread can be started only once.
     */
    AmrEncodingTest speexEncoder;
    /**
     * Created by the first clickplay and shared by every later playback thread.
     */
    AudioTrack audioTrack;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_test_audio_record;
    }

    @Override
    protected int getTitleRes() {
        return R.string.threadaudiorecording;
    }


    /**
     * The name audioFromCamPCMTest differs from both files AmrEncodingTest writes, so recording
     * does not create it; the folder itself is created if missing.
     */
    private File getAudioTestFile() {

        String filepath = "audioTest";
        if (!TextUtils.isEmpty(filepath)) {
            File filedir = new File(StorageUtils.getAppDirectory(),
                    "audioTest");
            if (!filedir.exists())
                filedir.mkdir();

            File file = new File(filedir, "audioFromCamPCMTest");

            if (file.exists()) {
                File f = new File(filedir, "audioFromCamPCMTest");
                return f;
            }
        }
        return null;
    }

    @Override
    public void onVolumeChanged(final double f) {
        // Volumes arrive on the encoding thread, so the text update is posted to the UI thread.
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvVolum != null) {
                    String text = tvVolum.getText().toString();
                    String[] arrs = text.split("\n");
                    String newText = "";
                    if (arrs.length >= 20) {

                        for (int i = 0; i < 20; i++) {
                            if (!TextUtils.isEmpty(newText)) {
                                newText += "\n";
                            }
                            if (i == 19) {
                                newText += String.format("%.2f", f);
                            } else {
                                newText += arrs[i + 1];
                            }

                        }
                    } else {
                        // With fewer than 20 lines, all lines are copied and the reading,
                        // formatted to two decimals such as 12.35, is appended as the new last
                        // line.
                        for (int i = 0; i < arrs.length + 1; i++) {
                            if (!TextUtils.isEmpty(newText)) {
                                newText += "\n";
                            }
                            if (i == arrs.length) {
                                newText += String.format("%.2f", f);
                            } else {
                                newText += arrs[i];
                            }
                        }
                    }
                    if (tvVolum != null) {
                        tvVolum.setText(newText);
                    }
                }
            }
        });
    }

    void clickplay() {

        if (audioTrack == null) {
            // 8000 Hz mono 16-bit audio with a 640-byte buffer, which is 320 samples or 40 ms. The
            // track is created once and left playing until the fragment is destroyed.
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 640, AudioTrack.MODE_STREAM);
            audioTrack.play();
        }
        File file = getAudioTestFile();
        // Playback is skipped when the file is absent, since getAudioTestFile returns a file only if
        // it already exists.
        if (file == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    // Reads 320-byte chunks, which are 160 samples or 20 ms at 8000 Hz. The loop
                    // ends when read returns -1 at end of file, and try-with-resources closes the
                    // stream.
                    byte[] data = new byte[320];
                    int readed = fileInputStream.read(data);
                    while (readed > 0) {
                        audioTrack.write(data, 0, readed);
                        readed = fileInputStream.read(data);
                        // The 10 ms pause is shorter than the 20 ms each chunk holds.
                        Thread.sleep(10);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        // Releasing frees the player; nulling it makes a later clickplay build a new one.
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        super.onDestroy();
    }

    void cv() {
        int volume = 1;
        // The button text cycles 1, 2, 3, 4, 1: a value up to 3 grows by one, and anything larger
        // resets to 1. The text must parse as an integer, otherwise valueOf throws
        // NumberFormatException.
        if (Integer.valueOf(bc.getText().toString()) <= 3) {
            volume += Integer.valueOf(bc.getText().toString());
        }
        bc.setText(volume + "");
        if (speexEncoder != null) {
            // The int is widened to double, and the running thread applies it from its next frame.
            speexEncoder.setGain(volume);
        }

    }

    public void startTake() {
        // Repeated presses while a recording runs do nothing, and the gain starts at 1 whatever
        // value the button shows.
        if (speexEncoder == null) {
            speexEncoder = new AmrEncodingTest(this);
            speexEncoder.setGain(1);
            speexEncoder.start();
        }
    }

    public void stopTake() {
        if (speexEncoder != null) {
            speexEncoder.stopEncoding();
            // interrupt wakes the take in run, which stopEncoding alone cannot do, so the thread
            // reaches its finally block.
            speexEncoder.interrupt();
            speexEncoder = null;
        }
    }
}
