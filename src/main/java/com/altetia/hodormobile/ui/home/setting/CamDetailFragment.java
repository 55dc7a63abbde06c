/*
 * Shows one camera's detail and settings screen and keeps it in step with the camera and its hub
 * through CmdHelper commands. refreshCamData first zips the camera's version with the hub's
 * version. The camera's version comes paired with the online version for its hardware channel.
 * Only after both arrive does it ask for camera state and schedule length, because those requests
 * take the hub version strings. Results from that chain and from several EventBus events go
 * through handleResult, which dispatches by type, updates views and the shared version fields,
 * then reruns updateWarningVisibility. Pull-to-refresh, the toolbar button and schedule-type
 * changes reload the hubs first, so camInfo is swapped for the fresh copy before the camera data
 * is refreshed.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.domain.p2p.p2pmodol.HubVersion;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventBackScheduleMain;
import com.altetia.hodormobile.events.EventCamUpgrade;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.events.EventNameChanged;
import com.altetia.hodormobile.events.EventPIRSensivityChanged;
import com.altetia.hodormobile.events.EventScheduleLengthChanged;
import com.altetia.hodormobile.events.EventScheduleTypeChanged;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRSensitivitySettingFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRVideoLeathSettingFragment;
import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleMainFragment;
import com.altetia.hodormobile.util.SharedPreferencesUtil;
import com.altetia.hodormobile.util.TwoBind;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CamDetailFragment extends BaseFragment {
    @Inject
    GetAccountInfo getAccountInfo;
    @Inject
    GetVersionOnline getVersionOnline;
    Button btnUnbindHub;
    private CamInfo camInfo;
    @Inject
    GetHubInfo getHubInfo;
    @Inject
    GetEventInfo getEventInfo;
    @Inject
    CmdHelper cmdHelper;
    FrameLayout flCamName;
    FrameLayout flUpdate;
    LinearLayout flWarning;
    @Inject
    GetScheduleBytes getScheduleBytes;
    ImageView imHasNewVer;
    ImageView imHubNetworkStatus;
    /**
     * Requested orientation saved in onViewCreated and handed back to the activity in onDestroy.
     */
    int originalOrientation;

    LinearLayout ll1;

    LinearLayout llswitch;
    LinearLayout llwarninglength;
    LinearLayout llwarning;
    LinearLayout llPirSenitity;
    /**
     * The running refresh chain; refreshCamData disposes it before starting another, so only the
     * newest refresh keeps updating the views.
     */
    Disposable disposable;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Switch switchMonitor;
    TextView tv1212;
    TextView tvCamName;
    TextView tvCamNetworkStatus;
    TextView tvCamPir;
    TextView tvCamPower;
    TextView tvIncharging;
    TextView tvPirSenitityDesc;
    TextView tvWarningDurDesc;
    TextView tvWarninglengthDesc;
    /**
     * Duration labels indexed the way secondsToIndex counts: 10 s is 0, 15 s is 1, 30 s is 2;
     * indexOfLabel maps a shown label back to the same index.
     */
    int scheduleDurations[] = {R.string.ten_senconds, R.string.fifteen_senconds, R.string.thirty_seconds};
    /**
     * Sensitivity labels high, standard, low; indexes come from SharedPreferences,
     * EventPIRSensivityChanged or indexOfLabel and must lie in 0 to 2.
     */
    int sensitivityLabels[] = {R.string.pir_sensitivity_high, R.string.pir_sensitivity_standard, R.string.pir_sensitivity_low};

    boolean loaded = false;

    private void updateTitle() {
        // Falls back to the hub string for the toolbar title when no camera was passed; the name
        // label on the next lines still reads camInfo.
        String title = camInfo != null ? camInfo.getName() : getContext().getString(R.string.hub);
        setTitle(title);
        tvCamName.setText(camInfo.getName());
    }

    @SuppressLint("CheckResult")
    private void refreshCamData(boolean withToast) {
        Observable<DeviceVer> camVersion = cmdHelper.getCamVersion(camInfo.getCamMac(), camInfo.getTutkUid(), false);
        Observable<TwoBind<DeviceVer, VersionData>> onlineVersionObs = camVersion
                .map(new Function<DeviceVer, TwoBind<DeviceVer, VersionData>>() {
                    @Override
                    public TwoBind<DeviceVer, VersionData> apply(DeviceVer device) throws Exception {
                        // Blocks the thread that delivers the camera version until the online
                        // version for that hardware channel (update type 0) arrives, working on
                        // clone() of the injected interactor.
                        VersionData online = getVersionOnline.clone().setUpdateType(0).setChannel(device.getHardwareVersion()).blockingGet();
                        return new TwoBind<>(device, online);
                    }
                });


        // The hub is addressed by the device UID of the provider registered under this camera's
        // TUTK UID, so HodorManager.providers must already hold that entry; each DeviceVer is cast
        // to HubVersion.
        Observable<HubVersion> hubVersionObs = cmdHelper.getHubVersion(HodorManager.providers.get(camInfo.getTutkUid()).getDeviceUid(), camInfo.getTutkUid(), false)
                .map((Function<DeviceVer, HubVersion>) deviceVer -> (HubVersion) deviceVer);
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();

        // Versions first, then camera state and schedule length with the hub's version numbers
        disposable = Observable.zip(onlineVersionObs, hubVersionObs, (o, o2) -> new TwoBind(o, o2)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<TwoBind, ObservableSource<?>>) o -> {
                    // The first value sets camSoftwareVersion and the new-version badge; the
                    // second is the HubVersion that fills hubHardwareVersion and
                    // hubSoftwareVersion, which the two requests below read, so this order
                    // matters.
                    handleResult(o.first);
                    handleResult(o.second);

                    Observable<CamInfoP2p> camInfoWithPirSetting = cmdHelper.getCamInfoWithPirSetting(camInfo.getCamMac(), camInfo.getTutkUid(), hubHardwareVersion, hubSoftwareVersion, withToast);
                    Observable<Integer> scheduleLength = cmdHelper.getScheduleLength2(camInfo.getCamMac(), camInfo.getTutkUid(), hubHardwareVersion, hubSoftwareVersion);
                    // Emits the CamInfoP2p and the Integer length in whatever order they arrive;
                    // handleResult tells them apart by type.
                    return Observable.merge(camInfoWithPirSetting, scheduleLength);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        handleResult(object);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure at any step, version or state, shows the camera as offline
                        // with the lowest wifi icon and stops the spinner.
                        Trace.logException(throwable);
                        tvCamNetworkStatus.setText(R.string.offline);
                        imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_01);
                        stopRefreshing();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Without an error, the spinner stops only once the merged stream
                        // completes.
                        stopRefreshing();
                    }
                });

        // Runs at once, before any result arrives; schedule type 0 means all day, any other value
        // means not all day.
        tvWarningDurDesc.setText(camInfo.getScheduleType() == 0 ? R.string.all_day : R.string.not_all_day);
    }

    @Override
    public void onPrepareExit() {
        // Asks hub-list listeners to reload before leaving the screen.
        EventBus.getDefault().post(new EventHubsChanged());
        goBack();
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void startRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void updateWarningVisibility() {
        // The sensitivity row shows only when camera software is 28 or higher and the monitor
        // switch is on; Integer.valueOf throws NumberFormatException on a non-numeric version
        // string.
        if (Integer.valueOf(camSoftwareVersion) >= 28) {
            llPirSenitity.setVisibility(switchMonitor.isChecked() ? View.VISIBLE : View.GONE);
        }
        Trace.logDebug(Integer.valueOf(hubHardwareVersion)+"       "+Integer.valueOf(hubSoftwareVersion));
        // Example: hardware 20000 with software 20015 shows the rows, 10000 with 10200 shows them,
        // 10000 with 10100 does not, and 20000 with 10200 passes through the second clause. When
        // the test fails the rows keep whatever visibility they already had.
        if ((Integer.valueOf(hubHardwareVersion) >= 20000 && Integer.valueOf(hubSoftwareVersion) >= 20015)||(Integer.valueOf(hubHardwareVersion) >= 10000 && Integer.valueOf(hubSoftwareVersion) >= 10200)) {
            llwarning.setVisibility(switchMonitor.isChecked() ? View.VISIBLE : View.GONE);
            llwarninglength.setVisibility(switchMonitor.isChecked() ? View.VISIBLE : View.GONE);

        }
    }


    public void clickCamName() {
        Intent intent = new Intent(getContext(), ChangeCamNameFragment.class);
        intent.putExtra("cam_info", camInfo);
        startFragment(intent);
    }



    public void clickDur() {
        Intent intent = new Intent(getContext(), ScheduleMainFragment.class);
        // The schedule screen gets the camera serial and its current schedule.
        intent.putExtra("camSn", camInfo.getSn());
        intent.putExtra("schedule", camInfo.getSchedule());
        startFragment(intent);
    }

    /**
     * The unbind command is sent only from the confirm button; cancel just closes the dialog.
     */
    void clickUnbindCam() { final MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.setTitle(R.string.unbind)
                .setMessage(R.string.unbind_cam_desc)
                .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showProgressDialog();
                        cmdHelper.unBindCam2(camInfo.getCamMac(), camInfo.getTutkUid())
                                .compose(bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                dismissProgressDialog();
                                // Tells hub lists to reload, then leaves this screen for the
                                // unbound camera.
                                EventBus.getDefault().post(new EventHubsChanged());
                                pressBack();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissProgressDialog();
                                // Any error is reported as an unbind timeout and the screen stays
                                // open.
                                Toast.makeText(getContext(), R.string.unbind_timeout, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    void clickUpdate() {
        Intent intent =new Intent(getContext(),UpdateCamFragment.class);
        intent.putExtra("cam_info",camInfo);
        startFragment(intent);
    }

    public void clickWarningLength() {
        // The index comes from the visible label, so a thirty-seconds label gives 2; a label that
        // matches no known string gives -1 and the tap does nothing.
        int index = indexOfLabel(tvWarninglengthDesc.getText() + "");
        if (index < 0) return;

        Intent intent = new Intent(getContext(), PIRVideoLeathSettingFragment.class);
        intent.putExtra("camInfo", camInfo);
        intent.putExtra("lengthIndex",indexOfLabel(tvWarninglengthDesc.getText()+""));
        startFragment(intent);
    }

    public void clickWarningSenitivty() {
        // Same pattern as the length row: the shown sensitivity label must match one of the three
        // known labels or the tap is ignored.
        int index = indexOfLabel(tvPirSenitityDesc.getText() + "");
        if (index < 0) return;

        Intent intent = new Intent(getContext(), PIRSensitivitySettingFragment.class);
        intent.putExtra("camInfo", camInfo);
        intent.putExtra("sensitivityIndex",indexOfLabel(tvPirSenitityDesc.getText()+""));
        startFragment(intent);
    }

    public void clickswitch() {
        showProgressDialog();
        // Requests the opposite of the current switch state, passing the hub versions from the
        // last refresh.
        cmdHelper.setMonitor(camInfo.getCamMac(), camInfo.getTutkUid(), !switchMonitor.isChecked(), hubHardwareVersion, hubSoftwareVersion)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        dismissProgressDialog();
                        // On success the switch is toggled locally rather than reread from the
                        // camera; on failure both the switch and the rows stay as they were.
                        switchMonitor.setChecked(!switchMonitor.isChecked());
                        updateWarningVisibility();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                    }
                });

    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightImageRes() {
        return R.drawable.shuaxin;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected View.OnClickListener getRightButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps during a running refresh are ignored so two refreshes don't overlap.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                startRefreshing();
                refreshListener.onRefresh();
            }
        };
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_cam_detail;
    }

    @Override
    public void onDestroy() {
        Activity activity = getActivity();
        // Puts back the orientation recorded in onViewCreated.
        activity.setRequestedOrientation(originalOrientation);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCamUpgrade upgrade) {
        // After an upgrade, rereads versions and state without a toast so the new-version badge
        // reflects the new firmware.
        refreshCamData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNameChanged(EventNameChanged eventPirChanged) {
        tvCamName.setText(eventPirChanged.getName());
        setTitle(eventPirChanged.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleLength(EventScheduleLengthChanged eventPirChanged) {
        // The new length is handed to handleResult; an Integer relabels the duration through
        // secondsToIndex.
        handleResult(eventPirChanged.getLength());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleTypeChanged(EventScheduleTypeChanged eventPirChanged) {
        // Reloads the hubs so camInfo carries the new schedule type; the spinner is not started on
        // this path.
        refreshListener.onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // camInfo comes from the "cam_info" argument.
        camInfo = (CamInfo) arguments.get("cam_info");
        int ori = getResources().getConfiguration().orientation;
        // In landscape the activity is locked to sensor landscape, which still allows either
        // landscape side; in portrait only the current setting is recorded.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            Trace.logError("EventCamDetailRequestLAN   Configuration.ORIENTATION_LANDSCAPE");
            originalOrientation = getActivity().getRequestedOrientation();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            Trace.logError("EventCamDetailRequestLAN   Configuration.ORIENTATION_PORTRAIT");
            originalOrientation = getActivity().getRequestedOrientation();
        }

        mSwipeRefreshLayout.setOnRefreshListener(getRefreshListener());


        // The switch row stays hidden until handleResult receives the first CamInfoP2p.
        llswitch.setVisibility(View.GONE);
        // The first load passes withToast true to the camera-info request.
        refreshCamData(true);
        updateTitle();
    }



    /**
     * Reloads the hubs, picks up the fresh copy of this camera and refreshes its data.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Forces a fresh hub list; the camera's data is reloaded only after it arrives.
            getHubInfo.setForceRefresh(true)
                    .execute(new Consumer<List<HubInfo>>() {
                        @Override
                        public void accept(List<HubInfo> hubInfos) throws Exception {
                            boolean find = false;
                            for (HubInfo hubInfo : hubInfos) {
                                for (CamInfo camInfo1 : hubInfo.getCamInfos()) {
                                    // equals decides the match; the matching copy replaces camInfo
                                    // and both loops stop, while no match keeps the old camInfo.
                                    if (camInfo1.equals(camInfo)) {
                                        camInfo = camInfo1;
                                        find = true;
                                        break;
                                    }
                                }
                                if (find) break;
                            }

                            // Runs whether or not the camera was found in the fresh list.
                            refreshCamData(true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Trace.logException(throwable);
                            // A hub-list failure only stops the spinner; the camera data is not
                            // refreshed.
                            stopRefreshing();
                        }
                    });
        }


    };


    /**
     * Checks duration labels first, then sensitivity labels, each returning its array position;
     * both share 0 to 2, so the caller decides which meaning applies, and any other text gives -1.
     */
    public int indexOfLabel(String text) {
        if (text.equals(getString(scheduleDurations[0]))) return 0;
        if (text.equals(getString(scheduleDurations[1]))) return 1;
        if (text.equals(getString(scheduleDurations[2]))) return 2;
        if (text.equals(getString(sensitivityLabels[0]))) return 0;
        if (text.equals(getString(sensitivityLabels[1]))) return 1;
        if (text.equals(getString(sensitivityLabels[2]))) return 2;
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBackScheduleMain event) {
        // Rereads camera state with its PIR settings after returning from the schedule screen; the
        // subscription is kept until the fragment is destroyed.
        cmdHelper.getCamInfoWithPirSetting(camInfo.getCamMac(), camInfo.getTutkUid(), hubHardwareVersion, hubSoftwareVersion, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<CamInfoP2p>() {
                    @Override
                    public void accept(CamInfoP2p camInfoP2p) throws Exception {
                        handleResult(camInfoP2p);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logException(throwable);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleLength(EventPIRSensivityChanged eventPirChanged) {
        // The event's index must lie in 0 to 2.
        tvPirSenitityDesc.setText(sensitivityLabels[eventPirChanged.getIndex()]);
    }


    /**
     * Version strings stay "0" until the first results arrive; updateWarningVisibility compares
     * them as integers, and the hub pair is passed on to CmdHelper requests.
     */
    String hubSoftwareVersion = "0";
    String hubHardwareVersion = "0";
    String camSoftwareVersion = "0";


    /**
     * Each type branch is independent, and updateWarningVisibility runs after every call, even for
     * a type that matches no branch.
     */
    private void handleResult(Object objects) {
        if (objects instanceof CamInfoP2p) {
            Trace.logDebug(CamDetailFragment.class.getSimpleName()+"    solveObject  : CamInfoP2p"+ ((CamInfoP2p) objects).rssi);
            CamInfoP2p info = ((CamInfoP2p) objects);
            llswitch.setVisibility(View.VISIBLE);
            // Battery flags 2 and 4 show the charging label; every other flag hides it.
            if (info.getBattaryflag() == 2 || info.getBattaryflag() == 4) {
                tvIncharging.setVisibility(View.VISIBLE);

            } else {
                tvIncharging.setVisibility(View.GONE);
            }
            // Prefers the stored PIR setting when present, otherwise the live pirState; 1 means
            // monitoring on.
            boolean pirState = info.getPirStateSetting() == null ? info.pirState == 1 : info.getPirStateSetting() == 1;
            switchMonitor.setChecked(pirState);
            if (info.isPowerIning()) {
                tvCamPower.setText(R.string.recharging);
            } else tvCamPower.setText(getContext().getString(R.string.battery_present, info.battary));

            // rssi 0 leaves the network labels unchanged, 1 shows offline, and 2 to 4 show good
            // network with a matching wifi icon; other values change nothing.
            switch (info.rssi) {
                case 0:

                    break;
                case 1:
                    tvCamNetworkStatus.setText(R.string.offline);
                    imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_01);
                    break;
                case 2:
                    tvCamNetworkStatus.setText(R.string.net_good);
                    imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_02);
                    break;
                case 3:
                    tvCamNetworkStatus.setText(R.string.net_good);
                    imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_03);
                    break;
                case 4:
                    tvCamNetworkStatus.setText(R.string.net_good);
                    imHubNetworkStatus.setImageResource(R.drawable.icon_wifi_04);
                    break;
            }



            if (info.pirState == 1) {
                tvCamPir.setText(R.string.piring);
            } else {
                tvCamPir.setText(R.string.nopir);
            }

            String key = camInfo.getSn();
            // The sensitivity index is read from SharedPreferences keyed by camera serial and
            // account name, blocking until the account info is available.
            int sensitivityIndex = SharedPreferencesUtil.getPirSensitivity(getContext(), key, getAccountInfo.blockingGet().getName());

            tvPirSenitityDesc.setText(sensitivityLabels[sensitivityIndex]);

        }


        if (objects instanceof TwoBind) {
            TwoBind twoBind = ((TwoBind) objects);
            // Only the camera-version pair is handled here; the online value is read as
            // CamVersionData for its camver.
            if (twoBind.first instanceof DeviceVer && twoBind.second instanceof VersionData) {
                DeviceVer deviceVer = (DeviceVer) twoBind.first;
                CamVersionData versionData = (CamVersionData) twoBind.second;
                camSoftwareVersion = deviceVer.getSoftwareVersion();
                // A newer online camver sets the badge, so 30 against 28 shows it, while an equal
                // value clears it; resource 0 removes the image.
                if (Integer.valueOf(versionData.getCamver()) > Integer.valueOf(deviceVer.getSoftwareVersion())) {
                    camInfo.setHasNewVer(true);
                } else camInfo.setHasNewVer(false);

                imHasNewVer.setImageResource(camInfo.isHasNewVer() ? R.drawable.icon_new : 0);
            }

        }

        if (objects instanceof HubVersion) {
            HubVersion hubVersion = (HubVersion) objects;
            // Stored for later hub-aware requests and for the visibility checks.
            hubSoftwareVersion = hubVersion.getSoftwareVersion();
            hubHardwareVersion = hubVersion.getHardwareVersion();
        }
        if (objects instanceof Integer){
            Trace.logDebug("getUpdatelength :"+objects);
            Integer length = (Integer)objects;
            // Negative lengths are ignored; 30 maps to index 2 and shows the thirty-seconds label.
            if (length<0)return;
            tvWarninglengthDesc.setText(scheduleDurations[secondsToIndex(length)]);
        }

        updateWarningVisibility();
    }

    /**
     * 10, 15 and 30 map to 0, 1 and 2; any other value, such as 20, falls back to 1 and shows the
     * fifteen-seconds label.
     */
    public int secondsToIndex(int seconds){
        if (seconds==10)return 0;
        if (seconds==15)return 1;
        if (seconds==30)return 2;
        return 1;
    }




}
