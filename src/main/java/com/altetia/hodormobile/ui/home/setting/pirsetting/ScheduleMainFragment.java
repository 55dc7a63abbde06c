/*
 * Switches a camera's alarm schedule between all-day and self-defined mode. onViewCreated finds
 * the camera by serial among the hubs and checks the button for its schedule type, where 0 means
 * all day. A switch in applyScheduleType sends a schedule string to the camera, then updates the
 * schedule type, and only after both succeed flips the buttons, updates selfMode and posts
 * EventScheduleTypeChanged. The two disposables keep the two click handlers from overlapping. In
 * self mode, tapping self loads the schedule list and opens ScheduleSelfFragment.
 * EventScheduleChanged makes the fragment resend the stored schedule bytes.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetSchedule;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.UpdateScheduleType;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.ScheduleInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventBackScheduleMain;
import com.altetia.hodormobile.events.EventScheduleChanged;
import com.altetia.hodormobile.events.EventScheduleTypeChanged;
import com.altetia.hodormobile.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleMainFragment extends BaseFragment {


    @Inject
    CmdHelper cmdHelper;
    @Inject
    GetScheduleBytes scheduleBytes;
    @Inject
    GetSchedule schedule;
    @Inject
    UpdateScheduleType updateScheduleType;
    @Inject
    GetHubInfo hubInfo;


    RadioButton rbtnAll;
    LinearLayout llAll;
    RadioButton rbtnSelf;
    LinearLayout llSelf;
    /**
     * Read from the "camSn" argument; used to find camInfo and as the id for every schedule
     * request.
     */
    String camSn;
    /**
     * Stays null until the hub callback finds the camera; both send methods read its MAC and TUTK
     * UID.
     */
    CamInfo camInfo;
    /**
     * A switch is still running while its disposable is non-null and not disposed; each click
     * handler checks both fields.
     */
    Disposable selfDisposable;
    Disposable allDayDisposable;

    /**
     * The mode the camera is last known to be in. The hub callback and applyScheduleType's map set
     * it, and clickSelf's error handler restores the buttons from it.
     */
    boolean selfMode = false;
    boolean allDayPending = false;
    boolean initialized = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_schedule_main;
    }

    @Override
    protected int getTitleRes() {
        return R.string.warning_time;
    }


    /**
     * Sends a string of 336 '1' characters, subscribing on io and delivering on the main thread.
     * retry(2) resubscribes up to twice after an error, so there are at most three attempts.
     */
    private Observable<Boolean> sendAllDaySchedule() {

        // all-day schedule: every slot enabled
        StringBuilder allday = new StringBuilder();
        for (int i = 0; i < 336; i++) {
            allday.append("1");
        }
        return cmdHelper.updateSchedule(camInfo.getCamMac(), camInfo.getTutkUid(), allday.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2L);
    }

    /**
     * Has no subscribeOn of its own, so it runs on whatever thread the enclosing chain subscribes
     * on. It shares the same three-attempt retry.
     */
    private Observable<Boolean> sendSelfSchedule(final String scheduleStr) {
        return cmdHelper.updateSchedule(camInfo.getCamMac(), camInfo.getTutkUid(), scheduleStr)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2L);
    }


    @Override
    public boolean shouldInterceptBack() {
        // The event is posted whether or not the base class then intercepts the back press.
        EventBus.getDefault().post(new EventBackScheduleMain());
        return super.shouldInterceptBack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        camSn = getArguments().getString("camSn");
        // Takes the first hub that contains the camera. If none does, camInfo stays null and
        // neither button is checked here.
        hubInfo.setForceRefresh(false).execute(new Consumer<List<HubInfo>>() {
            @Override
            public void accept(List<HubInfo> hubInfos) throws Exception {
                for (HubInfo hubInfo : hubInfos) {
                    camInfo = Utils.findCamInfo(camSn, hubInfo.getCamInfos());
                    if (camInfo == null) {
                        continue;
                    }
                    // Exactly one button is checked: type 0 checks all-day, and any other value
                    // checks self.
                    rbtnAll.setChecked(camInfo.getScheduleType() == 0);
                    rbtnSelf.setChecked(camInfo.getScheduleType() != 0);
                    // This only ever sets selfMode to true, so an all-day camera keeps the initial
                    // false.
                    if (camInfo.getScheduleType() != 0) {
                        selfMode = true;
                    }
                    break;
                }
            }
        });
    }

    public void clickAllDay() {
        Trace.logDebug("xxxx@OnClick({R.id.rbtn_all,R.id.ll_all})   \n" +
                "!clickAllDayDispose.isDisposed()" + (allDayDisposable != null && !allDayDisposable.isDisposed()) +
                "\n!clickSelfDispose.isDisposed())" + (selfDisposable != null && !selfDisposable.isDisposed())

        );
        // ignore clicks while a switch is still running
        if (allDayDisposable != null && !allDayDisposable.isDisposed()) {
            return;
        }
        // A running self switch also blocks this one, so the two switches never overlap.
        if (selfDisposable != null && !selfDisposable.isDisposed()) {
            return;
        }

        // Success is ignored here and an error shows a message. Buttons change only inside
        // applyScheduleType.
        allDayDisposable = Observable.just(true).delay(20, TimeUnit.MILLISECONDS)
                .flatMap((Function<Boolean, ObservableSource<Boolean>>) __ -> applyScheduleType(false, null))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the buttons are left as they were, because only
                        // applyScheduleType's map moves them.
                        Toast.makeText(getContext(), R.string.something_error, Toast.LENGTH_SHORT).show();
                    }
                });


    }

    public void clickSelf() {
        Trace.logDebug("xxxx " +
                "@OnClick({R.id.rbtn_self,R.id.ll_self})" +
                "\n!clickSelfDispose.isDisposed())" + (selfDisposable != null && !selfDisposable.isDisposed()) +
                "\n!clickAllDayDispose.isDisposed()" + (allDayDisposable != null && !allDayDisposable.isDisposed())

        );
        // ignore clicks while a switch is still running
        if (selfDisposable != null && !selfDisposable.isDisposed()) {
            return;
        }
        if (allDayDisposable != null && !allDayDisposable.isDisposed()) {
            return;
        }

        // After the short delay, loads the stored schedule bytes for camSn, then switches to the
        // main thread to choose the next step from selfMode.
        selfDisposable = Observable.just(true).delay(20, TimeUnit.MILLISECONDS)
                .flatMap((Function<Boolean, ObservableSource<String>>) __ -> scheduleBytes.setScheduleId(camSn).executeLogged())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<String, ObservableSource<?>>) scheduleStr -> {
                    // In self mode the chain emits the schedule list, which opens the editor.
                    // Otherwise it emits applyScheduleType's Boolean after switching the camera to
                    // self mode with the loaded bytes.
                    if (selfMode) {
                        return schedule.setCamId(camSn).executeLogged();
                    } else {
                        return applyScheduleType(true, scheduleStr);
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Exception {
                        // a list means self mode was already on: open the schedule editor
                        if (!(aBoolean instanceof Boolean)) {
                            List<ScheduleInfo> infos = (List<ScheduleInfo>) aBoolean;
                            openSelfSchedule(infos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure resets the buttons to the mode the camera is currently in.
                        Toast.makeText(getContext(), R.string.something_error, Toast.LENGTH_SHORT).show();
                        rbtnAll.setChecked(!selfMode);
                        rbtnSelf.setChecked(selfMode);
                    }
                });

    }





    /**
     * Reloads the schedule bytes. If self is not checked, it switches the camera to self mode with
     * them; otherwise it only resends the schedule. Failures are only logged, and no disposable is
     * kept, so the click guards do not see this chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchedulehanged(EventScheduleChanged scheduleChanged) {
        Trace.logDebug("onSchedulehanged(EventScheduleChanged scheduleChanged)");
        scheduleBytes.setScheduleId(camSn).executeLogged().flatMap((Function<String, ObservableSource<Boolean>>) scheduleBytes -> {
            if (!rbtnSelf.isChecked()) {
                return applyScheduleType(true, scheduleBytes);
            } else {
                return sendSelfSchedule(scheduleBytes);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
        }, throwable -> Trace.logDebug("onSchedulehanged failed: " + throwable));


    }

    /**
     * The order is: send the schedule (all-day, or scheduleBytes when self is true), then update
     * the schedule type, then update the UI. If either call still fails after its retries, map
     * never runs, so the buttons and selfMode stay unchanged. scheduleBytes is ignored when self
     * is false.
     */
    public Observable<Boolean> applyScheduleType(final boolean self, String scheduleBytes) {

        return Observable.just(true)
                .flatMap((Function<Boolean, ObservableSource<Boolean>>) __ -> {
                    if (self) {
                        return sendSelfSchedule(scheduleBytes);
                    } else {
                        return sendAllDaySchedule();
                    }
                })
                .flatMap((Function<Boolean, ObservableSource<Boolean>>) __ -> updateScheduleType.setScheduleId(camSn).setEnabled(self).executeLogged().retry(2L))
                .observeOn(AndroidSchedulers.mainThread())
                .map((Function<Boolean, Boolean>) aBoolean -> {
                    // Runs on the main thread because of the observeOn above, so it can touch the
                    // buttons.
                    rbtnAll.setChecked(!self);
                    rbtnSelf.setChecked(self);
                    selfMode = self;
                    EventBus.getDefault().post(new EventScheduleTypeChanged());
                    return aBoolean;
                })
                .subscribeOn(Schedulers.io());


    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * The list is passed as a Serializable extra, so its runtime class must be Serializable or the
     * cast fails.
     */
    private void openSelfSchedule(List<ScheduleInfo> infos) {
        Intent intent = new Intent(getContext(), ScheduleSelfFragment.class);
        intent.putExtra("camSn", camSn);
        intent.putExtra("scheduleInfos", (Serializable) infos);
        startFragment(intent);
    }


}
