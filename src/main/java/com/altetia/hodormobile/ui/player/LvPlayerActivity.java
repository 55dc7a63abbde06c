/*
 * Plays a camera's live stream in landscape, identified by the "uid" and "mac" intent extras, and
 * drives it through CmdHelper and VideoPlayerView. Creation starts playback at once. Pausing stops
 * the view, sends the stop command and shows a play overlay; tapping that overlay sends the start
 * command and restarts the view. A press-and-hold speak button runs talkback through a press
 * worker thread and a release worker thread that share a lock, toggling the sound around it. Three
 * labels form a quality picker in which tv3 shows the current choice and tv1 and tv2 offer the
 * other two.
 */
package com.altetia.hodormobile.ui.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.event.ActivityStateEvent;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.widget.VideoPlayerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifImageView;

public class LvPlayerActivity extends BaseActivity implements HodorManager.ActivityStateChanged {
    @BindView(R.id.view)
    VideoPlayerView videoView;
    @BindView(R.id.btn_viose)
    ImageView btnViose;
    @BindView(R.id.btn_speaking)
    ImageView btnSpeaking;
    @BindView(R.id.speaking_view)
    ImageView speakingView;
    @BindView(R.id.btn_screenshot)
    ImageView btnScreenshot;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.gif_loading)
    GifImageView gifLoading;
    @BindView(R.id.fl_video_parent)
    FrameLayout flVideoParent;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.group_quality)
    LinearLayout groupQuality;

    @BindView(R.id.fl_play)
    FrameLayout flPlay;
    /**
     * Indexed by quality number: 0 is HD, 1 is SD and 2 is LD. selectQuality and the label tags
     * use these indices.
     */
    private int[] qualityLabels = new int[]{R.string.hd, R.string.sd, R.string.ld};
    String uid;
    private String mac;

    @Inject CmdHelper cmdHelper;
    @Inject HodorManager hodorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lv_player);
        ButterKnife.bind(this);
        tv3.setClickable(false);
        hodorManager.registerActivityStateListener(this);
        // Must be filled before the selectQuality call below, which writes the alternative labels
        // through this array.
        qualityViews = new TextView[]{tv1, tv2, tv3};
        uid = getIntent().getStringExtra("uid");
        mac = getIntent().getStringExtra("mac");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The sound button's selected state mirrors the value setMute returns, here for unmuting
        // at start.
        btnViose.setSelected(videoView.setMute(false));
        selectQuality(1);
        videoView.start(null, 0, uid, mac);
        videoView.setCamMac(mac);
        PermissUtil.checkRecordAudioPermission(this);

    }

    private TextView[] qualityViews;

    /**
     * Puts the chosen quality's label and index tag on tv3 and spreads the other two over tv1 and
     * tv2 in index order. For quality 1, index 0 goes to tv1, index 1 to tv3 and index 2 to tv2,
     * so the tags later read in clickQuals are 0 and 2.
     */
    public void selectQuality(int quality) {
        for (int i = 0, j = 0; i < qualityLabels.length; i++) {
            if (quality == i) {
                tv3.setText(qualityLabels[i]);
                tv3.setTag(i);
            } else {
                qualityViews[j].setText(qualityLabels[i]);
                qualityViews[j].setTag(i);
                j++;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Showing the overlay before stopping means the stream restarts only when the user taps it
        // again, through clickPlay.
        flPlay.setVisibility(View.VISIBLE);
        videoView.stop();
        // retry(2) resubscribes up to twice if the stop command fails.
        cmdHelper.stopLvCmd(mac, uid).retry(2L).subscribe();
       super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // A failed unregister is only logged, so super.onDestroy still runs.
        try {
            hodorManager.unregisterActivityStateListener(this);
        } catch (Exception e) {
            Trace.logException(e);
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_viose)
    public void setVoice() {
        // Requests the opposite of the current selected state and stores whatever setMute reports.
        btnViose.setSelected(videoView.setMute(!btnViose.isSelected()));
    }

    @OnClick(R.id.btn_screenshot)
    public void clickScreenshot() {
        boolean savePicture = videoView.savePicture();
        if (savePicture) {
            Toast.makeText(this, R.string.save_pic_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.save_pic_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * talkbackThread is the latest release worker and pressThread the latest press worker.
     * talkbackLock keeps their steps from interleaving.
     */
    Thread talkbackThread;
    Thread pressThread;
    final Object talkbackLock = new Object();

    @OnTouch(R.id.btn_speaking)
    public boolean onTouchSpeaking(MotionEvent motionEvent) {
        Trace.logDebug("motionEvent...."+motionEvent.getAction());
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Trace.logDebug("motionEvent....."+ motionEvent.getAction()+(talkbackThread!=null?talkbackThread.isAlive()+"":""));
            // A second press while the release worker is still in its one-second wait interrupts
            // that worker. It then returns without stopping talkback, so the talk continues, and
            // the next release starts a fresh release worker.
            if (talkbackThread != null && talkbackThread.isAlive()) {
                talkbackThread.interrupt();
                return true;
            }
            // Reset here so that a true value left by an earlier press cannot trigger an undo. The
            // sound button stays disabled until the release worker re-enables it.
            btnViose.setTag(false);
            btnViose.setEnabled(false);
            pressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (talkbackLock) {
                        // Toggles the sound only when the button is not selected, and records that
                        // toggle in the tag.
                        if (!btnViose.isSelected()) {
                            btnViose.setTag(true);
                            btnViose.setSelected(videoView.setMute(!btnViose.isSelected()));
                        }
                        runOnUiThread(() -> {
                            videoView.startTalkback(mac);
                            speakingView.setVisibility(View.VISIBLE);
                        });
                    }
                }
            });
            pressThread.start();
        }
        // The release worker toggles the sound back only if the press set the tag to true.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Captured so the release worker waits for this gesture's press worker, ensuring the
            // sound toggle has finished before it is undone.
            final Thread pressWorker = pressThread;
            talkbackThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pressWorker != null) {
                            pressWorker.join();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Holding the lock through the one-second sleep delays both the talkback stop
                    // and the sound restore. An interrupt during the join or the sleep returns
                    // early, leaving talkback running and the sound button disabled.
                    synchronized (talkbackLock) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        runOnUiThread(() -> {
                            videoView.stopTalkback();
                            speakingView.setVisibility(View.GONE);
                        });
                        if ((boolean) (btnViose.getTag())) {
                            btnViose.setTag(false);
                            btnViose.setSelected(videoView.setMute(!btnViose.isSelected()));
                        }
                        runOnUiThread(() -> btnViose.setEnabled(true));
                    }
                }
            });
            talkbackThread.start();
        }

        return true;
    }

    @OnClick({R.id.group_quality, R.id.tv_3, R.id.tv_1, R.id.tv_2})
    public void clickQuals(View view) {
        // group_quality opens the picker by showing tv1 and tv2 and making tv3 clickable; a tap on
        // tv3 closes it again.
        switch (view.getId()) {
            case R.id.group_quality:
                tv3.setClickable(true);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_3:
                tv3.setClickable(false);
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                break;
            default:
                // Reads the quality index that selectQuality set as the tag and sends it with
                // getSdCardFiles. Only after a result arrives on the main thread does it relabel
                // and close the picker.
                int quality = (int) view.getTag();
                cmdHelper.getSdCardFiles(mac, uid, quality)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                selectQuality(quality);
                                tv3.setClickable(false);
                                tv1.setVisibility(View.GONE);
                                tv2.setVisibility(View.GONE);
                            }
                        });
                break;
        }

    }

    @OnClick({R.id.fl_video_parent})
    void clickFlplay() {
    }

    @OnClick({R.id.fl_play})
    void clickPlay(View view) {
        // The clicked overlay hides and the loading animation shows while the start command runs
        // on an io thread. Success hides both and restarts the view; an error brings the overlay
        // back.
        gifLoading.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        cmdHelper.startLvCmd(mac, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                flPlay.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                gifLoading.setVisibility(View.GONE);
                videoView.start(null, 0, uid, mac);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                flPlay.setVisibility(View.VISIBLE);
                gifLoading.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.btn_setting})
    void clickSetting() {
        Intent intent = new Intent(this, CamSettingActivity.class);
        // Passes the "cam_info" extra on unchanged to the settings screen.
        intent.putExtra("cam_info", getIntent().getSerializableExtra("cam_info"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] sn, int[] grantResults) {
        Trace.logDebug("code:" + code + "   sn:" + Arrays.toString(sn) + "    grantResults:" + Arrays.toString(grantResults));
        // For request code 51, an empty result or a denied first permission shows a toast asking
        // for the audio recording permission.
        if (code == 51 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, R.string.please_open_audio_record_permission, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStateChanged(ActivityStateEvent stateEvent) {
    }

    @OnClick({R.id.im_back})
    public void setImBack() {
        // Returns to portrait before finishing, undoing the landscape lock set in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
    }
}
