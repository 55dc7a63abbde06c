/*
 * Shows one hub's details and runs its maintenance actions. The hub comes from the "hub_info"
 * argument in onViewCreated. On each resume, checkNewVersion compares the hub's versions with the
 * online release, and refreshRoomSize loads storage usage into the text and the circular bar.
 * Clearing storage, restarting and unbinding each ask for confirmation in a MaterialDialog first;
 * clearing then goes through a date picker into dateSetListener. Storage requests are held in
 * disposables, which onDestroyView clears, and an EventHubUpgrade event reruns the version check.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.DeleteHub;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.interactor.user.RestartHub;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventHubUpgrade;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.util.TwoBind;
import com.altetia.hodormobile.widget.CircleProgressBar;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HubDetailFragment extends BaseFragment {
    @Inject
    DeleteHub deleteHub;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    GetVersionOnline getVersionOnline;
    @Inject
    RestartHub restartHub;


    /**
     * Set from the arguments in onViewCreated; every request and action below reads its MAC, UID,
     * serial or version fields.
     */
    HubInfo hubInfo;

    TextView hubId;
    TextView hubMac;
    TextView tvClearRoom;
    TextView hubNetworkStatus;
    ImageView imHubNetworkStatus;
    TextView roomSizePresent;
    CircleProgressBar circleProgressBar;
    Button btnUnbindHub;
    Button btnRestartHub;
    LinearLayout ll1;
    FrameLayout flUpdate;
    FrameLayout clearRoom;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView imHasNewVer;

    /**
     * Holds the storage subscriptions so onDestroyView can cancel them in one call; clear() leaves
     * the container usable for a later view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // Clears the hub's stored data up to the end of the picked day (GMT+8), then reloads the storage usage.
    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // Picking day d yields midnight at the start of day d+1 in GMT+8, so the whole
                    // picked day falls before the cutoff. add() carries across month and year
                    // ends, so the last day of December becomes the first of January of the next
                    // year.
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                    calendar.set(Calendar.YEAR, year);

                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    // Converted to seconds since the epoch and cast to int before it is passed to
                    // deleteSdCardFile.
                    Long timeInMillis = calendar.getTimeInMillis();
                    // The entry stays disabled and shows the clearing label until the chain ends,
                    // so a second clear cannot be started meanwhile.
                    clearRoom.setClickable(false);
                    tvClearRoom.setText(R.string.clearing);
                    // The size is fetched again only after the delete emits. The chain subscribes
                    // on the IO scheduler and delivers results on the main thread because both
                    // callbacks change views.
                    disposables.add(cmdHelper.deleteSdCardFile(hubInfo.getHubMac(),
                            hubInfo.getTutkUid(), (int) (timeInMillis / 1000)).flatMap(aBoolean -> cmdHelper.getHubSdCardSize(hubInfo.getHubMac(),
                            hubInfo.getTutkUid())).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<int[]>() {
                                @Override
                                public void accept(int[] ints) throws Exception {
                                    tvClearRoom.setText(R.string.clear_room);
                                    clearRoom.setClickable(true);
                                    Toast.makeText(getContext(), R.string.clear_room_v, Toast.LENGTH_SHORT).show();
                                    updateRoomSizeView(ints);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On failure the entry is re-enabled and relabelled, but no
                                    // toast is shown and the usage display keeps its old figures.
                                    Trace.logException(throwable);
                                    tvClearRoom.setText(R.string.clear_room);
                                    clearRoom.setClickable(true);
                                }
                            }));
                }
            };

    /**
     * Fetches storage usage, shows it, and stops the pull-to-refresh spinner whether the request
     * succeeds or fails. Only delivery is moved to the main thread; the request runs on whatever
     * thread cmdHelper's stream uses.
     */
    private void refreshRoomSize() {

        disposables.add(cmdHelper.getHubSdCardSize(
                hubInfo.getHubMac(),
                hubInfo.getTutkUid()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<int[]>() {
                    @Override
                    public void accept(int[] ints) throws Exception {
                        updateRoomSizeView(ints);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logException(throwable);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }));

    }

    /**
     * Decides whether to show the restart button and the new-version mark. It first applies the
     * restart rule to the versions cached in hubInfo. It then asks the hub for its live versions,
     * fetches the online release for that hardware channel, applies the rule again to the live
     * values, and compares the online hub version with the hub's software version.
     */
    private void checkNewVersion() {

        // Restart is offered from software 20104, or from hardware 10000 with software 10200.
        if (Integer.valueOf(hubInfo.getSoftverOL()) >= 20104 ||
                (Integer.valueOf(hubInfo.getHardverOL()) >= 10000 && Integer.valueOf(hubInfo.getSoftverOL()) >= 10200)) {
            btnRestartHub.setVisibility(View.VISIBLE);
        }

        cmdHelper.getHubVersion(hubInfo.getHubMac(), hubInfo.getTutkUid())
                .flatMap(new Function<DeviceVer, ObservableSource<TwoBind<DeviceVer, VersionData>>>() {
                    @Override
                    public ObservableSource<TwoBind<DeviceVer, VersionData>> apply(final DeviceVer deviceVer) throws Exception {
                        // Uses a clone of the injected use case with update type 1 and the hub's
                        // hardware version as channel, then pairs the online result with the
                        // DeviceVer so that the next step sees both.
                        return getVersionOnline.clone().setUpdateType(1).setChannel(deviceVer.getHardwareVersion()).executeLogged().subscribeOn(Schedulers.io()).map(new Function<VersionData, TwoBind<DeviceVer, VersionData>>() {
                            @Override
                            public TwoBind<DeviceVer, VersionData> apply(VersionData versionData) throws Exception {
                                return new TwoBind<>(deviceVer, versionData);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(twoBind -> {
                    DeviceVer first = twoBind.first;
                    // The online data is cast to HubVersionData; any other VersionData subtype
                    // throws ClassCastException and ends up in the error consumer.
                    HubVersionData second = (HubVersionData) twoBind.second;

                    if (Integer.valueOf(first.getSoftwareVersion()) >= 20104 ||
                            (Integer.valueOf(first.getHardwareVersion()) >= 10000 && Integer.valueOf(first.getSoftwareVersion()) >= 10200)) {
                        btnRestartHub.setVisibility(View.VISIBLE);
                    }
                    // True only when the online version is strictly higher: online 20105 against
                    // hub 20104 gives true, and equal versions give false.
                    return Integer.valueOf(second.getHubver()) > Integer.valueOf(first.getSoftwareVersion());
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    hubInfo.setHasNewVer(true);
                } else {
                    hubInfo.setHasNewVer(false);
                }
                // Resource 0 clears the image, so the mark disappears when no newer version
                // exists.
                imHasNewVer.setImageResource(hubInfo.isHasNewVer() ? R.drawable.icon_new : 0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only logged; the restart button and the mark keep whatever state they
                // already had.
                Trace.logException(throwable);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_hub_detail;
    }

    @Override
    protected int getTitleRes() {
        // The title comes from the hub's name in onViewCreated rather than from a string resource.
        return 0;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void onResumeView() {
        // Both checks run on every resume, not just the first, so coming back to this screen shows
        // fresh versions and storage figures.
        super.onResumeView();
        checkNewVersion();
        refreshRoomSize();
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        // Pull-to-refresh reloads only storage usage, not the version check.
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRoomSize();
            }
        };
    }

    /**
     * Delivered on the main thread because checkNewVersion changes the restart button's visibility
     * before it sends its first request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHubUpgrade message) {
        checkNewVersion();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the hub passed under "hub_info"; the rest of this method and every action on the
        // screen use it.
        hubInfo = (HubInfo) getArguments().get("hub_info");
        setTitle(hubInfo != null ? hubInfo.getName() : getContext().getString(R.string.hub));
        hubId.setText(hubInfo.getSn());
        hubMac.setText(hubInfo.getHubMac());
        // Status 0 shows the offline label; any other value shows the good-network label.
        if (hubInfo.getStatus() == 0) {
            hubNetworkStatus.setText(R.string.offline);
        } else {
            hubNetworkStatus.setText(R.string.net_good);
        }
        mSwipeRefreshLayout.setOnRefreshListener(getRefreshListener());
        // Shows 0 percent until refreshRoomSize delivers the real figure on resume.
        roomSizePresent.setText(getString(R.string.room_size_present, 0));

    }

    @Override
    public void onDestroyView() {
        // Cancels pending storage requests before the views are released, so their callbacks do
        // not touch views that are gone.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Asks for confirmation, sends the restart request by the hub's serial, and reports the
     * outcome in a second dialog. The confirmation dialog closes as soon as the request is
     * started, without waiting for the reply.
     */
    void onclickRestartHub() {
        MaterialDialog restartHubDialog = new MaterialDialog(getContext());
        restartHubDialog
                .setTitle(R.string.restart_hub)
                .setMessage(R.string.confirm_restart)
                .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartHub.setHubId(hubInfo.getSn()).execute(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean resultData) throws Exception {
                                MaterialDialog restartDialogTrue = new MaterialDialog(getContext());
                                restartDialogTrue
                                        .setMessage(R.string.restart_hub_desc)
                                        .setPositiveButton(R.string.i_kown, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                restartDialogTrue.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MaterialDialog restartDialogFalse = new MaterialDialog(getContext());
                                restartDialogFalse
                                        .setMessage(R.string.restart_hub_fail)
                                        .setPositiveButton(R.string.i_kown, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                restartDialogFalse.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });


                        restartHubDialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartHubDialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * After confirmation, deletes the hub by serial number behind a progress dialog. On success it
     * posts EventHubsChanged and then leaves this screen; on failure it only dismisses the
     * progress dialog.
     */
    void setBtnUnbindHub() {
        MaterialDialog unbindDialog = new MaterialDialog(getContext());
        unbindDialog
                .setTitle(R.string.unbind)
                .setMessage(R.string.unbind_hub_desc)
                .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindDialog.dismiss();

                        showProgressDialog();
                        deleteHub.setHubId(hubInfo.getSn()).execute(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                dismissProgressDialog();
                                EventBus.getDefault().post(new EventHubsChanged());
                                pressBack();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissProgressDialog();
                            }
                        });


                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindDialog.dismiss();
                    }
                })
                .show();


    }

    void setClearRoom(View view) {
        // The picker opens on today's date in the device's default time zone, read when this
        // dialog is built. dateSetListener, however, computes the cutoff in GMT+8.
        Calendar c = Calendar.getInstance();
        int year = c.get(c.YEAR); // 当前年
        int month = c.get(c.MONTH); // 当前月
        int day = c.get(c.DAY_OF_MONTH); // 当前日
        MaterialDialog clearRoomDialog = new MaterialDialog(getContext());
        clearRoomDialog
                .setTitle(R.string.clear_room)
                .setMessage(R.string.clear_room_desc)
                .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearRoomDialog.dismiss();
                        Dialog dialog = new DatePickerDialog(
                                getContext(),
                                dateSetListener,
                                // 设置初始日期
                                year, month, day);
                        dialog.show();
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearRoomDialog.dismiss();
                    }
                })
                .show();


    }

    /**
     * Passes the current HubInfo under the same "hub_info" key that this fragment reads its own
     * hub from.
     */
    void setFlUpdate() {

        Intent intent = new Intent(getContext(), UpdateHubFragment.class);
        intent.putExtra("hub_info", hubInfo);
        startFragment(intent);


    }

    /**
     * Shows ints[1] as a percentage of ints[0], rounded half up by adding 0.5 before truncating to
     * int. For example, 37 of 80 gives 46.25, so the text shows 46 while the bar gets 46.25
     * unrounded. With ints[0] at 0 the float division raises no exception.
     */
    private void updateRoomSizeView(int[] ints) {
        roomSizePresent.setText(getString(R.string.room_size_present, (int) (((float) ints[1] / ints[0] * 100) + 0.5F)));
        circleProgressBar.setProgress(((float) ints[1] / ints[0] * 100));
    }

}
