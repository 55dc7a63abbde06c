/*
 * Drives the hub firmware update screen on top of UpdateCamFragment's layout and step panels.
 * popFragment reads the hub's installed version and the online version, and decides whether an
 * update exists. clickUpdate sends the download command and later asks for a reconnect. Reconnect
 * results arrive as EventConnetComplete events, where onConnectStatusEvent checks the version
 * again and shows success or failure in step 3. The updating flag, connectRetries and
 * hubVersionData are shared across these callbacks and tie each event to an update in progress.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.event.EventConnetComplete;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventHubUpgrade;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateHubFragment extends UpdateCamFragment {
    @Inject
    CmdHelper cmdHelper2;
    @Inject
    GetVersionOnline getVersionOnline;

    /**
     * Hub passed in the "hub_info" argument; it supplies the MAC and UID for every command and
     * holds the has-new-version flag.
     */
    HubInfo hubInfo;
    /**
     * Online release info, assigned in popFragment only when it is newer than the installed
     * version; clickUpdate and the reconnect check read it.
     */
    HubVersionData hubVersionData;
    /**
     * True from clickUpdate until a success or failure result is shown; connect events are ignored
     * while it is false.
     */
    public boolean updating = false;
    /**
     * Counts failed reconnects in a row during an update; reset on a successful connect, when the
     * command succeeds, or after giving up.
     */
    int connectRetries = 0;

    @Override
    protected void showOfflineState() {
        // Sets the hub's offline picture before the base class applies its offline state.
        imBg.setImageResource(R.drawable.img_hub_offline);
        super.showOfflineState();
    }

    @Override
    protected boolean hasNewVersion() {
        return hubInfo.isHasNewVer();
    }

    @Override
    protected void initFromArguments(View v) {
        hubInfo = (HubInfo) getArguments().get("hub_info");
         ((ImageView)v.findViewById(R.id.im_bg)).setImageResource(R.drawable.img_hub);
        // Checks versions right away with pushOut false, so no EventHubUpgrade is posted on first
        // load.
        popFragment(false);
        showLoading();
    }

    /**
     * Switches to step 2 and sends the hub the download URL and MD5 from hubVersionData, so it
     * depends on popFragment having found a newer version. Once the command succeeds, the hub gets
     * 150000 ms (150 s) before a reconnect is requested; the reconnect result comes back through
     * onConnectStatusEvent.
     */
    @Override
    void clickUpdate() {
        llStep1.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        rlStep2.setVisibility(View.VISIBLE);
        tv1.setText(R.string.software_is_download);
        updating = true;
        cmdHelper2.updateHubSoftware(hubInfo.getHubMac(), hubInfo.getTutkUid()
                , hubVersionData.getHub_filemd5(), hubVersionData.getHuburl())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        tv1.setText(R.string.software_is_updating);
                        connectRetries = 0;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                HodorManager.getInstance().reconnect(hubInfo.getTutkUid());
                            }
                        }, 150000);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an error whose message is exactly "fail" ends the update as failed;
                        // any other error is handled like success and still waits 150 s before
                        // reconnecting, leaving the outcome to onConnectStatusEvent.
                        if ("fail".equals(throwable.getMessage())) {
                            updating = false;
                            rlStep3.setVisibility(View.VISIBLE);
                            rlStep2.setVisibility(View.GONE);
                            tvStep3Title.setText(R.string.update_fail);
                            tvStep3SubTitle.setText(R.string.update_fail_subtitle);
                        } else {
                            tv1.setText(R.string.software_is_updating);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    HodorManager.getInstance().reconnect(hubInfo.getTutkUid());
                                }
                            }, 150000);
                        }
                    }
                });

    }

    @Override
    void clickUpdateFinish() {
        popFragment(true);
    }

    @Override
    protected int getTitleRes() {
        return R.string.update_device_software;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_update_hub;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Acts only on events for this hub ("sn" equals the hub MAC) while updating. A positive
     * "connected" value starts a version query, resubscribed up to three more times on error; any
     * other value counts as a failed reconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStatusEvent(final EventConnetComplete status) {
        if (hubInfo.getHubMac().equals(status.getResult().get("sn").toString()) && updating) {
            if (((Integer) status.getResult().get("connected")) > 0) {
                connectRetries = 0;
                cmdHelper2.getHubVersion(hubInfo.getHubMac(), hubInfo.getTutkUid(), true).retry(3L).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DeviceVer>() {
                            @Override
                            public void accept(DeviceVer deviceVer) throws Exception {
                                // The update failed if the online version is still greater than
                                // what the hub reports; both are parsed as integers, so "010203"
                                // against "010202" compares 10203 with 10202.
                                if (Integer.valueOf(hubVersionData.getHubver()) > Integer.valueOf(deviceVer.getSoftwareVersion())) {
                                    updating = false;
                                    rlStep3.setVisibility(View.VISIBLE);
                                    rlStep2.setVisibility(View.GONE);
                                    tvStep3Title.setText(R.string.update_fail);
                                    tvStep3SubTitle.setText(R.string.update_fail_subtitle);
                                } else {
                                    updating = false;
                                    rlStep3.setVisibility(View.VISIBLE);
                                    rlStep2.setVisibility(View.GONE);
                                    tvStep3Title.setText(R.string.update_success);
                                    tvStep3SubTitle.setText(R.string.string_null);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // If the version still cannot be read after the retries, the update is
                            // reported as failed.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                updating = false;
                                rlStep3.setVisibility(View.VISIBLE);
                                rlStep2.setVisibility(View.GONE);
                                tvStep3Title.setText(R.string.update_fail);
                                tvStep3SubTitle.setText(R.string.update_fail_subtitle);
                            }
                        });
            }else {
                // With the >3 check, the fourth failed connect event in a row ends the update;
                // events one to three start another attempt.
                connectRetries++;
                // Give up after more than three failed reconnects
                if (connectRetries>3){
                    rlStep3.setVisibility(View.VISIBLE);
                    rlStep2.setVisibility(View.GONE);
                    tvStep3Title.setText(R.string.update_fail);
                    tvStep3SubTitle.setText(R.string.update_fail_subtitle);
                    updating = false;
                    connectRetries = 0;
                }else {
                    // Reconnects now and again after 60000 ms (60 s); each result comes back into
                    // this handler, so connectRetries keeps counting.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HodorManager.getInstance().reconnect(hubInfo.getTutkUid());
                        }
                    }, 60000);
                    HodorManager.getInstance().reconnect(hubInfo.getTutkUid());
                }
            }
        }
    }

    /**
     * Resets the screen to step 1, then compares the installed hub version with the online one.
     * The online lookup uses a cloned GetVersionOnline with update type 1 and the hub's hardware
     * version as channel. pushOut is passed to getHubVersion and, when true, EventHubUpgrade is
     * posted after the check. An error in either step shows the offline state.
     */
    @Override
    protected void popFragment(boolean pushOut) {
        btnBack.setVisibility(View.VISIBLE);
        llStep1.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        tvDescWaring.setVisibility(View.GONE);
        rlStep2.setVisibility(View.GONE);
        rlStep3.setVisibility(View.GONE);
        cmdHelper2.getHubVersion(hubInfo.getHubMac(), hubInfo.getTutkUid(), pushOut).subscribe(new Consumer<DeviceVer>() {
            @Override
            public void accept(DeviceVer deviceVer) throws Exception {
                getVersionOnline.clone()
                        .setUpdateType(1)
                        .setChannel(deviceVer.getHardwareVersion())
                        .execute(new Consumer<VersionData>() {
                            @Override
                            public void accept(VersionData versionData) throws Exception {
                                HubVersionData data = (HubVersionData) versionData;
                                // A newer online build sets the flag, keeps the data for
                                // clickUpdate and shows its update text.
                                if (Integer.valueOf(data.getHubver()) > Integer.valueOf(deviceVer.getSoftwareVersion())) {
                                    hubInfo.setHasNewVer(true);
                                    hubVersionData = data;
                                    tvUpdateDesc.setText(data.getHub_ud());
                                } else {
                                    // Otherwise the online version is replaced by the installed
                                    // one, so both version rows show the same number.
                                    data.setHubver(deviceVer.getSoftwareVersion());
                                    hubInfo.setHasNewVer(false);
                                }
                                if (pushOut) {
                                    EventBus.getDefault().post(new EventHubUpgrade());
                                }
                                // The same DeviceVer is passed as both the camera and the hub
                                // argument.
                                showDeviceVersion(data,deviceVer,deviceVer);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Trace.logException(throwable);
                                showOfflineState();
                            }
                        });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showOfflineState();
            }
        });
    }

    /**
     * Splits each six-digit version into three two-digit numbers, e.g. "010203" gives 1, 2 and 3;
     * a string shorter than six characters throws from substring. The online version fills
     * tvVersion2, and the installed hub version fills both tvVersion22 and tvVersion1; ipcVersion
     * is not read.
     */
    @Override
    protected void setVersionTexts(VersionData onlineVersion,
                                   DeviceVer ipcVersion, DeviceVer hubVersion) {
        HubVersionData data  = (HubVersionData)onlineVersion;
        tvVersion2.setText(getString(R.string.tv_version_2,
                Integer.valueOf(data.getHubver().substring(0, 2)),
                Integer.valueOf(data.getHubver().substring(2, 4)),
                Integer.valueOf(data.getHubver().substring(4, 6))));

        tvVersion22.setText(getString(R.string.tv_version_2_2,
                Integer.valueOf(hubVersion.getSoftwareVersion().substring(0, 2)),
                Integer.valueOf(hubVersion.getSoftwareVersion().substring(2, 4)),
                Integer.valueOf(hubVersion.getSoftwareVersion().substring(4, 6))));

        tvVersion1.setText(getString(R.string.tv_version_1,
                Integer.valueOf(hubVersion.getSoftwareVersion().substring(0, 2)),
                Integer.valueOf(hubVersion.getSoftwareVersion().substring(2, 4)),
                Integer.valueOf(hubVersion.getSoftwareVersion().substring(4, 6))));
    }
}
