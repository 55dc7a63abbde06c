/*
 * Lists the cameras of every hub on the account and plays one camera's live view in an overlay
 * placed over that camera's row, or stretched to full screen in landscape. loadHubInfo refills
 * hubInfoList and camInfoList on the main thread, syncs the status maps and asks the hub manager
 * to connect; EventBus connect events then write hubStatusMap and redraw rows through the adapter.
 * startPlayback sets lastCamMac and lastUid and stopPlayback clears them, and the orientation
 * listener, scroll listener, quality menu and talk button all key off these two fields. Queued
 * schedules are sent once their camera's status allows.
 */
package com.altetia.hodormobile.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.event.EventCamOnlineStatusChange;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.event.EventConnetComplete;
import com.altetia.hodormobile.domain.event.EventConnetStart;
import com.altetia.hodormobile.domain.interactor.account.EventTracking;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.interactor.user.MoveSchedule;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.ScheduleData;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.RdtHelper;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.domain.util.FileUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventChangeTab;
import com.altetia.hodormobile.events.EventHubHasNewVer;
import com.altetia.hodormobile.events.EventHubStatusChanged;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.events.EventLvSteamSpeed;
import com.altetia.hodormobile.events.EventSettingRefresh;
import com.altetia.hodormobile.events.EventVideoNoLiu;
import com.altetia.hodormobile.events.EventVideoStarted;
import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.util.DisplayUtils;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.util.ScheduleUtil;
import com.altetia.hodormobile.util.SharedPreferencesUtil;
import com.altetia.hodormobile.util.Utils;
import com.altetia.hodormobile.widget.CustomLinearLayoutManager;
import com.altetia.hodormobile.widget.GudieZoomInOrOut;
import com.altetia.hodormobile.widget.LVideoPlayerMgr;
import com.altetia.hodormobile.widget.LvProgressView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.draveno.myapps.mooboxplayer.MooboxPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CamListFragment extends BaseFragment {
    @Inject
    ChannelInfo channelInfo;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    PathUtils pathUtils;
    @Inject
    RdtHelper rdtHelper;
    @Inject
    GetAccountInfo accountInfoUseCase;
    @Inject
    GetHubInfo hubInfoUseCase;
    @Inject
    GetVersionOnline versionOnline;
    @Inject
    MoveSchedule moveScheduleUseCase;

    @Inject
    EventTracking eventTracking;
    @Inject
    HodorManager hodorManager;

    /**
     * Wraps the player view. It is built in onViewCreated, so stopPlayback checks it for null
     * before using it.
     */
    LVideoPlayerMgr videoPlayerMgr;
    MooboxPlayer mooboxPlayer;
    SwipeRefreshLayout swipeRefreshLayout;
    Button btnScanHub;

    String lastUid;//表示当前显示的摄像头uid （在stopPlayback()被清空）
    String lastCamMac;//表示当前显示的摄像头mac

    String pausedLastCamMac;//记录暂停状态下进入 CamDetailFragment 用还原状态
    String pausedLastUid;
    View pausedItemViewPlaying;

    // last camera stopped by stopPlayback()
    private String stoppedCamMac;
    private String stoppedUid;

    RecyclerView recyclerview;
    LinearLayout networkErrorView;
    ImageView imBack;
    ImageView btnScreenshot;
    ImageView btnSetting;

    ImageView btnSpeaking;
    ImageView btnFullScreen;
    LinearLayout groupQuality;
    ImageView speakingView;
    ImageView btnViose;
    ImageView imLanBg;
    FrameLayout flLoading;
    ConstraintLayout container;
    LvProgressView loadingGifImg;

    TextView tvSpeed;

    FrameLayout lvParent;

    FrameLayout fullScreenParent;
    FrameLayout portController;
    FrameLayout landController2;
    RelativeLayout landController;

    ImageView btnStop;
    TextView tv1;
    TextView tv2;
    TextView tv3;

    /**
     * Quality labels in display order. tv3 shows the selected quality, and tv1 and tv2 hold the
     * other two while the menu is open.
     */
    private TextView[] tvs;
    /**
     * An index into this array is the quality number used by setQualityIndex and clickQuals, so 0,
     * 1 and 2 map to these three string resources in this order.
     */
    private int[] qualityName = {R.string.hd, R.string.sd, R.string.ld};

    ImageView imPlay;

    View viewSizeO;

    TextView tvHelp;

    LinearLayout llNoDevices;
    LinearLayout llNoHub;
    LinearLayout llNoCam;

    CamlistAdapter camlistAdapter;
    /**
     * Lets the redirect to the add-device screen for an empty account happen only on the first
     * successful load.
     */
    boolean firstLoad = true;
    /**
     * Built disabled in onCreate. updateOrientationListener enables it only while a camera is
     * playing in portrait, so tilting the phone sideways then enters full screen.
     */
    OrientationEventListener orientationListener;
    /**
     * 记录等待 升级到camera 中的 日程数据
     */
    List<ScheduleData> pendingSchedules = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_camlist;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean shouldReplaceExisting() {
        return false;
    }

    /**
     * camInfoList is the adapter's own data list, so refilling it and calling notifyDataSetChanged
     * is how rows change, and its indexes equal adapter positions.
     */
    public final List<CamInfo> camInfoList = new ArrayList<>();
    public final List<HubInfo> hubInfoList = new ArrayList<>();
    /**
     * camStatusMap is keyed by camera sn and hubStatusMap by hub mac. A hub value is -1 when a
     * connection is needed, 1 when connected, and the connect start time in epoch seconds while
     * connecting, which is why pollHubStatus tests for values above 1000.
     */
    final HashMap<String, Integer> camStatusMap = new HashMap<>();
    final HashMap<String, Integer> hubStatusMap = new HashMap<>();

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Trace.logDebug("CamListFragment onCreate(Bundle savedInstanceState) :" + this);
        super.onCreate(savedInstanceState);
        Trace.logDebug("myTid()   main " + Process.myTid());
        // The sensor reports angles in degrees from 0 to 359, or -1 when unknown. The first test
        // re-arms auto rotation whenever the device is near upright or upside down: 30, 180 and
        // 330 pass, 90 and 270 do not, and -1 also passes. Once armed, an angle of 81..99 or
        // 261..279 switches to full screen. setImBack disarms it so that leaving full screen with
        // back does not immediately re-enter it.
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int angle) {
                Trace.logDebug(HomeFragment.getCurrentTab() + "   Orientation changed to " + angle);
                if ((angle <= 45 || angle >= 135) && (angle <= 225 || angle >= 315)) {
                    autoRotateEnabled = true;
                }
                if (autoRotateEnabled) {
                    if (angle > 80 && angle < 100) {
                        clickfullScreen();

                    } else if (angle > 260 && angle < 280) {
                        clickfullScreen();
                    }
                }
            }
        };
        orientationListener.disable();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Trace.logDebug("CamListFragment onViewCreated(View view, Bundle savedInstanceState)");
        super.onViewCreated(view, savedInstanceState);

        // The order matters to setQualityIndex, which fills tv1 and then tv2 with the qualities
        // not shown in tv3.
        tvs = new TextView[]{tv1, tv2, tv3};
        // The quality menu starts collapsed. clickQuals and setControlsEnabled use tv3's clickable
        // flag as the marker that the menu is open.
        tv3.setClickable(false);

        // The custom manager exposes setScrollEnabled, which startPlayback uses to freeze
        // scrolling while it positions the overlay.
        recyclerview.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        recyclerview.addOnScrollListener(scrollListener);
        camlistAdapter = new CamlistAdapter(R.layout.item_camlist_new, camInfoList, cmdHelper, camStatusMap);
        recyclerview.setAdapter(camlistAdapter);

        // Outside the one channel named here, the quality selector is collapsed to zero width.
        // Only that channel gets the clickable help text.
        if (!channelInfo.channelName.equals("googleplay")) {
            ViewGroup.LayoutParams layoutParams = groupQuality.getLayoutParams();
            layoutParams.width = 0;
            groupQuality.setLayoutParams(layoutParams);
        }

        if (channelInfo.channelName.equals("googleplay")) {
            tvHelp.setHighlightColor(getResources().
                    getColor(android.R.color.transparent));
            tvHelp.setText(createHelpLink(getString(R.string.needhelp)));
            tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
        }

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_color));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadHubs();
            }
        });


        // The spinner is shown at once and the first load runs 300 ms later on the main thread.
        // initList's success or error handler clears the spinner.
        swipeRefreshLayout.setRefreshing(true);
        Observable.just(1).delay(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    initList();
                });

        videoPlayerMgr = new LVideoPlayerMgr(getContext(), mooboxPlayer);
    }


    /**
     * The whole text becomes one clickable span that opens WebViewFragment with a help page
     * address in the "url" extra. The transparent highlight colour set by the caller hides the tap
     * highlight.
     */
    private SpannableString createHelpLink(String text) {
        SpannableString string = new SpannableString(text);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Trace.logDebug("click help");
                Intent intent = new Intent(getContext(), WebViewFragment.class);
                intent.putExtra("url", "http://helpsite.example/");
                startFragment(intent);
            }
        };
        string.setSpan(clickSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * The map step runs after observeOn(main), so both lists and both status maps are only changed
     * on the main thread, where the adapter also reads them. Callers add their own schedulers and
     * receive the same hub list.
     */
    private Observable<List<HubInfo>> loadHubInfo() {

        return hubInfoUseCase.setForceRefresh(true).executeLogged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<HubInfo>, List<HubInfo>>() {
                    @Override
                    public List<HubInfo> apply(List<HubInfo> hubInfos) throws Exception {
                        hubInfoList.clear();
                        hubInfoList.addAll(hubInfos);
                        // The cameras of all hubs are flattened into one list, hub by hub, and
                        // then reordered by sortByIndex before the adapter draws them.
                        camInfoList.clear();
                        for (HubInfo hubInfo : hubInfos) {
                            camInfoList.addAll(hubInfo.getCamInfos());
                        }
                        GetHubInfo.sortByIndex(camInfoList);
                        // Sync must run before polling. It drops map keys of hubs that are gone
                        // and adds -1 for new hubs, so pollHubStatus finds every key in
                        // hubInfoList and asks for new hubs to be connected.
                        syncHubCamStatus();
                        pollHubStatus();
                        Trace.logDebug("CamlistFragment :  getHubInfoObservable OnNext");
                        return hubInfos;
                    }
                });


    }

    /**
     * Used only for the first load. Later loads go through reloadHubs, which never opens the
     * add-device screen.
     */
    private void initList() {
        Trace.logDebug("CamListFragment   initList()");
        loadHubInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // An empty hub list shows the no-hub panel. updateListVisibility handles the
                    // case of hubs without cameras.
                    updateListVisibility(list.size() > 0);
                    if (list.size() == 0 && firstLoad) {
                        startFragment(new Intent(getContext(), AddDeviceListFragment.class));
                    }
                    firstLoad = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if (networkErrorView.getVisibility() == View.VISIBLE) {
                        networkErrorView.setVisibility(View.GONE);
                    }

                }, e -> {
                    swipeRefreshLayout.setRefreshing(false);
                    networkErrorView.setVisibility(View.VISIBLE);
                    Trace.logException(e);
                });

    }

    /**
     * Brings both status maps in line with hubInfoList without resetting known entries. A new
     * camera takes its hub's current status, or -1 when the hub has none yet. Because the camera
     * loop runs before the hub entry is added, cameras of a new hub get -1. Example: hub A holds
     * c1 and c2, camStatusMap is {c1:1, c9:1} and hubStatusMap is {A:1, B:-1}. Afterwards c2 is 1,
     * c9 is gone and B is gone.
     */
    private void syncHubCamStatus() {
        Trace.logDebug("test11111" + hubInfoList.toString());
        Trace.logDebug("test11111" + camInfoList.toString());
        for (HubInfo hubinfo : hubInfoList) {

            for (CamInfo caminfo : hubinfo.getCamInfos()) {

                if (!camStatusMap.containsKey(caminfo.getSn())) {

                    Integer hubStatus = hubStatusMap.get(hubinfo.getHubMac());

                    camStatusMap.put(caminfo.getSn(), hubStatus == null ? -1 : hubStatus);

                }
            }
            if (!hubStatusMap.containsKey(hubinfo.getHubMac())) {
                hubStatusMap.put(hubinfo.getHubMac(), -1);
            }
        }


        /**
         * hubInfoList 中已经没有的cam需要从 camStatusMap清掉
         */
        List<String> needRemoveCamSn = new ArrayList<>();
        // Stale keys are gathered first and removed after the loop, because removing inside an
        // entrySet loop would throw ConcurrentModificationException.
        for (Map.Entry<String, Integer> camEntry : camStatusMap.entrySet()) {
            String sn = camEntry.getKey();
            boolean existed = false;
            for (CamInfo caminfo : camInfoList) {
                if (caminfo.getSn().equals(sn)) {
                    existed = true;
                    break;
                }
            }
            if (!existed) {
                needRemoveCamSn.add(sn);
            }
        }

        for (String rmSn : needRemoveCamSn) {
            camStatusMap.remove(rmSn);
        }


        /**
         * hubInfoList 中已经没有的hub需要从 hubStatusMap清掉
         */
        List<String> needRemoveHubMac = new ArrayList<>();
        // The same pass for hubs: a hub mac that no longer appears in hubInfoList is dropped, so
        // pollHubStatus and the adapter only see current hubs.
        for (Map.Entry<String, Integer> hubEntry : hubStatusMap.entrySet()) {
            String hubMac = hubEntry.getKey();
            boolean existed = false;
            for (HubInfo hubInfo : hubInfoList) {
                if (hubInfo.getHubMac().equals(hubMac)) {
                    existed = true;
                    break;
                }
            }
            if (!existed) {
                needRemoveHubMac.add(hubMac);
            }
        }
        for (String hubMacRm : needRemoveHubMac) {
            hubStatusMap.remove(hubMacRm);
        }

    }

    @Override
    public void onPauseView() {
        Trace.logDebug("CamListFragment onPauseView()");
        super.onPauseView();
    }

    @Override
    public void onResumeView() {
        Trace.logDebug("CamListFragment onResumeView()");
        super.onResumeView();
    }

    @Override
    public void onStartView() {
        Trace.logDebug("CamListFragment onStartView()");
        super.onStartView();
    }

    @Override
    public void onStopView() {
        Trace.logDebug("CamListFragment onStopView()");
        super.onStopView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Forgets the camera remembered by resetPlaybackState, so clickSetting and clickBtnPlay no
     * longer fall back to it.
     */
    public void clearPausedPlayback() {
        pausedItemViewPlaying = null;
        pausedLastCamMac = null;
        pausedLastUid = null;
    }


    @Override
    public void onDestroy() {
        Trace.logDebug("CamListFragment onDestroy()");
        orientationListener.disable();
        super.onDestroy();
    }


    @Override
    public void onStop() {
        Trace.logDebug("CamListFragment onStop()");
        // Any exception while stopping is logged, so super.onStop() is still reached.
        try {
            stopPlayback();

            if (lastCamMac != null && lastUid != null) {
                cmdHelper.stopLvCmd(lastCamMac, lastUid)
                        .retry(2L)
                        .subscribe();
            }

        } catch (Exception e) {
            Trace.logException(e);
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        Trace.logDebug("CamListFragment onStart()");
        super.onStart();
    }

    @Override
    public void onPause() {
        Trace.logDebug("CamListFragment onPause()");
        super.onPause();
    }

    @Override
    public void onResume() {
        Trace.logDebug("CamListFragment onResume()");
        super.onResume();

    }

    /**
     * Called before the camera detail screen opens. In portrait the overlay is shrunk to zero size
     * over the placeholder and playback stops. In full screen the playing camera is copied into
     * the paused fields, but only if none is saved already, and playback stops. The overlay then
     * shows the play button and loading frame with controls disabled, so clickBtnPlay can resume
     * the same camera later.
     */
    public void resetPlaybackState() {
        if (!isFullScreen) {
            layoutPlayerView(viewSizeO, true);
            stopPlayback();
        } else {
            if (pausedLastCamMac == null) {

                if (lastCamMac != null || lastUid != null) {
                    pausedLastCamMac = lastCamMac;
                    pausedLastUid = lastUid;
                }
                stopPlayback();
            }
            // A failing view call here is only logged, so the caller still opens the next screen.
            try {
                imPlay.setVisibility(View.VISIBLE);
                flLoading.setVisibility(View.VISIBLE);
                loadingGifImg.setLoadingType(0);
                setControlsEnabled(false);
            } catch (Exception e) {
                Trace.logException(e);
            }
        }
    }

    /**
     * Any change to the hub list reloads it from the server with a forced refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHubsChanged event) {
        reloadHubs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingRefresh(EventSettingRefresh event) {
        reloadHubs();
    }

    /**
     * The same reload as initList without the first-load redirect. It serves swipe-to-refresh, the
     * retry button and the hub and setting events.
     */
    public void reloadHubs() {
        swipeRefreshLayout.setRefreshing(true);
        loadHubInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    updateListVisibility(list.size() > 0);
                    swipeRefreshLayout.setRefreshing(false);
                    if (networkErrorView.getVisibility() == View.VISIBLE) {
                        networkErrorView.setVisibility(View.GONE);
                    }
                }, (e) -> {
                    Trace.logException(e);
                    swipeRefreshLayout.setRefreshing(false);
                    networkErrorView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Picks one of three panels. show false means there are no hubs, which shows the no-devices
     * panel with the no-hub text. show true with an empty camInfoList, for example two hubs
     * without cameras, shows the no-camera text instead. Otherwise the list is shown and fully
     * rebound, which is how connect events passing true redraw every row's status.
     */
    void updateListVisibility(boolean show) {
        try {
            if (!show) {
                recyclerview.setVisibility(View.GONE);
                llNoDevices.setVisibility(View.VISIBLE);
                llNoHub.setVisibility(View.VISIBLE);
                llNoCam.setVisibility(View.GONE);
            } else if (camInfoList.size() == 0) {
                llNoHub.setVisibility(View.GONE);
                llNoCam.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                llNoDevices.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                llNoDevices.setVisibility(View.GONE);
                recyclerview.getAdapter().notifyDataSetChanged();
            }

        } catch (Exception e) {
            Trace.logException(e);
        }
    }

    /**
     * Runs at most once per fragment, on the first hub that reports a connection. When
     * ScheduleUtil says schedules must move, the current offset from UTC, daylight saving
     * included, is passed in hours as a float. Example: a raw offset of 19,800,000 ms with no DST
     * gives 19800000 / 1000 / 3600 = 5.5.
     */
    private void checkMoveSchedule() {
        if (scheduleChecked) {
            return;
        }
        scheduleChecked = true;
        if (ScheduleUtil.needMoveSchedule(getContext(), accountInfoUseCase.blockingGet().getName())) {
            Trace.logDebug("MOVE Schedule needMoveSchedule");
            moveScheduleUseCase.setOffset((Calendar.getInstance().getTimeZone().getRawOffset() + Calendar.getInstance().get(Calendar.DST_OFFSET)) / 1000F / 3600F)
                    .execute(new Consumer<List<ScheduleData>>() {
                        @Override
                        public void accept(List<ScheduleData> allSchedules) throws Exception {
                            ScheduleUtil.saveTimezoneInfo(getContext(), accountInfoUseCase.blockingGet().getName());
                            List<String> sns = new ArrayList<>();
                            pendingSchedules.clear();
                            for (ScheduleData scheduleData : allSchedules) {
                                if (scheduleData.getScheduletype() == 1) {
                                    sns.add(scheduleData.getSn());
                                    pendingSchedules.add(scheduleData);

                                }
                            }
                            ScheduleUtil.saveMoveSnsList(getContext(), accountInfoUseCase.blockingGet().getName(), sns);
                            tryToUpSchedule();
                        }
                    });

        } else {

            Trace.logDebug("MOVE Schedule unneedMoveSechedule");
            // When no move is needed now, the sns saved by an earlier run that were not all sent
            // are recomputed with the saved offset, and their type 1 schedules are queued again.
            final List<String> sns = ScheduleUtil.getMoveSnsList(getContext(), accountInfoUseCase.blockingGet().getName());
            // An empty saved list means everything was already sent, so nothing is fetched.
            if (sns.size() > 0) {
                Trace.logDebug("MOVE Schedule sns.size>0");
                moveScheduleUseCase.setOffset(ScheduleUtil.getTimeZoneOffset(getContext(), accountInfoUseCase.blockingGet().getName())).execute(new Consumer<List<ScheduleData>>() {
                    @Override
                    public void accept(List<ScheduleData> allSchedules) throws Exception {

                        for (ScheduleData scheduleData : allSchedules) {
                            if (sns.contains(scheduleData.getSn()) && scheduleData.getScheduletype() == 1) {
                                pendingSchedules.add(scheduleData);
                            }
                        }
                        tryToUpSchedule();

                    }
                });
            }

        }
    }

    /**
     * Kept in fields so toggleControls can see whether either animation is still running.
     */
    AnimatorSet hideControlsAnimator, showControlsAnimator;

    /**
     * Set as the player's tap listener in landscape, so a tap on the video hides or shows the
     * overlay controls.
     */
    private View.OnClickListener rotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Trace.logDebug("animatorHideControl" + (hideControlsAnimator == null ? "animatorHideControl==null" : "" + hideControlsAnimator.isRunning() + "   " + hideControlsAnimator.isStarted()));
            toggleControls();
        }
    };

    /**
     * Becomes true only after the hide animation ends and false only after the show animation
     * ends, so it never changes mid-animation.
     */
    Boolean controlsHidden = false;

    /**
     * Slides the bottom buttons 80 dp down and the back button 90 dp up over 200 ms, moving them
     * off the edges instead of changing their visibility.
     */
    private void hideControls() {
        ObjectAnimator animatorSettin = ObjectAnimator.ofFloat(btnSetting, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animatorViose = ObjectAnimator.ofFloat(btnViose, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animatorSpeaking = ObjectAnimator.ofFloat(btnSpeaking, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animatorScreenshot = ObjectAnimator.ofFloat(btnScreenshot, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animatorGroupQuality = ObjectAnimator.ofFloat(groupQuality, "translationY", 0, DisplayUtils.dpToPx(80));
        ObjectAnimator animatorImBack = ObjectAnimator.ofFloat(imBack, "translationY", 0, DisplayUtils.dpToPx(-90));
        hideControlsAnimator = new AnimatorSet();
        hideControlsAnimator.play(animatorSettin).with(animatorScreenshot).with(animatorSpeaking).with(animatorGroupQuality).with(animatorImBack).with(animatorViose);

        hideControlsAnimator.setDuration(200);
        hideControlsAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                controlsHidden = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideControlsAnimator.start();

    }

    /**
     * Reverses hideControls from the same offsets. switchOrientation also calls it on entering
     * landscape, so the controls start off-screen and slide in.
     */
    private void showControls() {

        showControlsAnimator = new AnimatorSet();
        ObjectAnimator animatorSettin = ObjectAnimator.ofFloat(btnSetting, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animatorViose = ObjectAnimator.ofFloat(btnViose, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animatorSpeaking = ObjectAnimator.ofFloat(btnSpeaking, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animatorScreenshot = ObjectAnimator.ofFloat(btnScreenshot, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animatorGroupQuality = ObjectAnimator.ofFloat(groupQuality, "translationY", DisplayUtils.dpToPx(80), 0);
        ObjectAnimator animatorImBack = ObjectAnimator.ofFloat(imBack, "translationY", DisplayUtils.dpToPx(-90), 0);

        showControlsAnimator.play(animatorSettin).with(animatorScreenshot).with(animatorSpeaking).with(animatorGroupQuality).with(animatorImBack).with(animatorViose);

        showControlsAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                controlsHidden = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showControlsAnimator.setDuration(200);
        showControlsAnimator.start();
    }

    private void toggleControls() {
        // only toggle when neither animation is running
        Boolean idle = (hideControlsAnimator == null || !hideControlsAnimator.isRunning()) && (showControlsAnimator == null || !showControlsAnimator.isRunning());
        if (!idle) {
            return;
        }
        // The flag alone picks the direction, so a toggle always runs the opposite of the last
        // finished animation.
        if (controlsHidden) {
            showControls();
        } else {
            hideControls();
        }
    }

    /**
     * The result map carries "sn", "connected" and "uid", and sn is used as a hub mac. A positive
     * connected value marks the hub 1 and triggers the schedule check and a version check. Any
     * other value stores -1, which makes the next pollHubStatus connect the hub again.
     * EventHubStatusChanged gets 1 or 0 for other listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStatusEvent(EventConnetComplete event) {

        Trace.logDebug("EventConnetComplete" + event.getResult().get("sn").toString() + "   " + ((int) event.getResult().get("connected")));
        if ((int) event.getResult().get("connected") > 0) {
            checkMoveSchedule();
            checkHubVersion(event.getResult().get("sn").toString());
        }

        try {
            EventBus.getDefault().post(new EventHubStatusChanged(event.getResult().get("sn").toString(), (int) event.getResult().get("connected") > 0 ? 1 : 0));
            hubStatusMap.put(event.getResult().get("sn").toString(), (int) event.getResult().get("connected") > 0 ? 1 : -1);
            // Redraws every row so the cameras of this hub switch state. The argument true leaves
            // it to camInfoList to choose the no-camera panel.
            updateListVisibility(true);

            if (event.getResult().get("connected") != null && (int) event.getResult().get("connected") > 0) {

                this.cmdHelper.getHubVersion(event.getResult().get("sn").toString(), event.getResult().get("uid").toString())

                        .subscribe(new Consumer<DeviceVer>() {
                            @Override
                            public void accept(DeviceVer deviceVer) throws Exception {
                            }
                        });

            }
            // Each finished connection attempt retries the queued schedules.
            tryToUpSchedule();

        } catch (Exception e) {
            Trace.logException(e);
        }

    }

    /**
     * Does nothing for a mac that is not in hubInfoList. It reads the hub's versions, then asks
     * the online version service for the latest hub release, using update type 1 and the hub's
     * hardware version as channel. Both versions are parsed as integers: "105" against "104" posts
     * EventHubHasNewVer(true), while "104" against "104" posts nothing. A failure of either
     * request is only logged.
     */
    private void checkHubVersion(String hubMac) {
        HubInfo hubInfo = findHubByMac(hubMac);
        if (hubInfo == null) {
            return;
        }
        Observable.just(1).flatMap(new Function<Integer, ObservableSource<DeviceVer>>() {
            @Override
            public ObservableSource<DeviceVer> apply(Integer integer) throws Exception {
                return cmdHelper.getHubVersion(hubInfo.getHubMac(), hubInfo.getTutkUid());
            }
        }).subscribe(new Consumer<DeviceVer>() {
            @Override
            public void accept(DeviceVer deviceVer) throws Exception {
                Trace.logDebug("hubtest DeviceVer");
                // clone() gives this check its own configured copy instead of changing the
                // injected use case.
                versionOnline.clone().setUpdateType(1).setChannel(deviceVer.getHardwareVersion()).execute(new Consumer<VersionData>() {
                    @Override
                    public void accept(VersionData d) throws Exception {
                        HubVersionData data = (HubVersionData) d;
                        if (Integer.valueOf(data.getHubver()) > Integer.valueOf(deviceVer.getSoftwareVersion())) {
                            EventBus.getDefault().post(new EventHubHasNewVer(true));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logDebug("hubtest Throwable throwable");
                        Trace.logException(throwable);
                    }
                });

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Trace.logException(throwable);
            }
        });

    }

    /**
     * A linear search that returns the first camera with that mac, or null.
     */
    private CamInfo findCamByMac(String mac) {
        for (CamInfo camInfo : camInfoList) {
            if (camInfo.getCamMac().equals(mac)) {
                return camInfo;
            }
        }
        return null;
    }

    private HubInfo findHubByMac(String mac) {
        for (HubInfo hubInfo : hubInfoList) {
            if (hubInfo.getHubMac().equals(mac)) {
                return hubInfo;
            }
        }
        return null;
    }

    /**
     * Status 2 tells other listeners the hub is connecting. The map stores the start time in epoch
     * seconds. That value is neither negative nor 1, so the adapter shows the connecting state,
     * and pollHubStatus retries the hub once the value is more than 30 seconds old.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStatusEvent(EventConnetStart event) {

        Trace.logDebug("EventConnetStart" + event.params.get("sn").toString() + "   " + ((int) (System.currentTimeMillis() / 1000)));
        EventBus.getDefault().post(new EventHubStatusChanged(event.params.get("sn").toString(), 2));
        hubStatusMap.put(event.params.get("sn").toString(), ((int) (System.currentTimeMillis() / 1000)));
        updateListVisibility(true);
    }

    /**
     * Back from full screen. The paused camera is dropped, auto rotation stays off until the
     * device is held near upright again, and portrait is forced before the layout is switched.
     */
    public void setImBack() {
        if (pausedLastUid != null || pausedItemViewPlaying != null || pausedLastCamMac != null) {
            pausedLastUid = null;
            pausedItemViewPlaying = null;
            pausedLastCamMac = null;
        }

        autoRotateEnabled = false;
        isFullScreen = false;
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        switchOrientation(ORIENTATION_PORTRAIT);
    }

    /**
     * The selected state means muted, as switchOrientation sets both together. With a player view
     * attached under lvParent, the button shows the mute state the manager returns. Otherwise only
     * the button flips, and clickBtnPlay applies that choice when it resumes.
     */
    public void setVoice() {
        try {
            if (lvParent.getChildAt(0) != null) {
                btnViose.setSelected(videoPlayerMgr.setMuted(!btnViose.isSelected()));
            } else {
                btnViose.setSelected(!btnViose.isSelected());
            }
        } catch (Exception e) {
            Trace.logException(e);
        }
    }


    /**
     * An exception from the manager counts as a failed save and gets the same error toast.
     */
    public void clickScreenshot() {
        try {
            boolean result = videoPlayerMgr.takePicture();
            if (result) {
                Toast.makeText(getContext(), R.string.save_pic_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.save_pic_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.save_pic_error, Toast.LENGTH_SHORT).show();
            Trace.logException(e);
        }
    }

    /**
     * Looks for the playing camera, or the one saved while paused in full screen.
     * resetPlaybackState runs before the detail screen opens, so playback is stopped or remembered
     * first. With no match an error toast is shown.
     */
    void clickSetting() {
        boolean finded = false;
        for (final CamInfo camInfo : camInfoList) {
            if (camInfo.getCamMac().equals(lastCamMac) || camInfo.getCamMac().equals(pausedLastCamMac)) {
                finded = true;
                Intent intent = new Intent(getContext(), CamDetailFragment.class);
                intent.putExtra("cam_info", camInfo);
                resetPlaybackState();
                startFragmentWithAnim(intent, 0, 0);
                break;
            }
        }
        if (!finded) {
            Toast.makeText(getContext(), "发生了未知错误", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The retry entry for the network error view. It reloads in the same way as swipe-to-refresh.
     */
    void connetButton() {

        reloadHubs();
    }

    /**
     * Returns quietly when the view has not been created yet.
     */
    public void notifyAdapterChanged() {
        if (recyclerview == null) {
            return;
        }
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    public void updateOrientationListener() {

        //当前处于正在播放 并且不是全屏的情况下 启用 OrientationListener
        if (orientation != ORIENTATION_LANDSCAPE && lastCamMac != null) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    // 停止视频并反显示图
    public synchronized void stopPlayback() {
        // Nothing is playing unless both ids are set, and in that case nothing is touched. The
        // method is synchronized on the fragment together with startPlayback.
        if (lastUid == null || lastCamMac == null) {
            return;
        }
        Trace.logDebug("Log startPay  stop0 uid.equals(lastUid) && camMac.equals(lastCamMac) && !itemView.equals(lastItemViewPlaying): lastItemViewPlaying: lastUid:" + lastUid + " lastCamMac:" + lastCamMac);
        // The live chain and the ten-minute auto-stop timer are both cancelled, so neither can act
        // on the stopped camera.
        if (playDisposable != null) {
            if (!playDisposable.isDisposed()) {
                playDisposable.dispose();
            }
            playDisposable = null;
        }
        Trace.logDebug("Log startPay  stop1 uid.equals(lastUid) && camMac.equals(lastCamMac) && !itemView.equals(lastItemViewPlaying): lastItemViewPlaying: lastUid:" + lastUid + " lastCamMac:" + lastCamMac);
        if (delayPlayDisposable != null && !delayPlayDisposable.isDisposed()) {
            delayPlayDisposable.dispose();
        }
        if (videoPlayerMgr != null) {
            videoPlayerMgr.stopPlaying();
            eventTracking.clone().withParams("stop_live", lastCamMac, null).track();
            // The last snapshot saved for this camera becomes the overlay background and, if its
            // row is on screen, the row image with its age. Without a file, both fall back to the
            // default image and an empty age.
            Bitmap bitmap = FileUtils.decodeBitmap(pathUtils.getBackgroundPicPath(lastCamMac));
            Trace.logDebug("Log startPay  stop1 currentPlayerVideoPlayerView！=null " + bitmap);
            if (bitmap != null) {
                lvParent.setBackground(new BitmapDrawable(getResources(), bitmap));
                View itemView = findCamItemView(lastCamMac);
                if (itemView != null) {
                    ((ImageView) itemView.findViewById(R.id.im_cam_bg)).setImageBitmap(bitmap);
                    ((TextView) itemView.findViewById(R.id.tv_time_age))
                            .setText(formatTimeAgo(SharedPreferencesUtil.getCamPicTimeMillis(getContext(), lastCamMac)));
                }
            } else {
                lvParent.setBackgroundResource(R.drawable.img_default_normal);
                View itemView = findCamItemView(lastCamMac);
                if (itemView != null) {
                    ((ImageView) itemView.findViewById(R.id.im_cam_bg)).setImageResource(R.drawable.img_default_normal);
                    ((TextView) itemView.findViewById(R.id.tv_time_age)).setText("");
                }
            }
        }
        // The ids are kept in the stopped fields before being cleared. Clearing lastCamMac then
        // makes updateOrientationListener disable auto rotation.
        stoppedCamMac = lastCamMac;
        stoppedUid = lastUid;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        lastCamMac = null;
        lastUid = null;
        updateOrientationListener();
    }

    /**
     * After 400 ms, parks the overlay over the placeholder view and stops playback.
     */
    public void stopPlaybackDelayed() {
        try {
            viewSizeO.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        highlightCamView(viewSizeO);
                        stopPlayback();
                        if (lastCamMac != null && lastUid != null) {
                            cmdHelper.stopLvCmd(lastCamMac, lastUid).retry(2L).subscribe();
                        }
                    } catch (Exception e) {
                        Trace.logException(e);
                    }
                }
            }, 400L);
        } catch (Exception e) {
            // ignored: the view may already be detached
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts armed. The orientation listener re-arms it near upright, and setImBack clears it.
     */
    boolean autoRotateEnabled = true;

    /**
     * An explicit stop, so the paused camera is forgotten too and clickBtnPlay has nothing to
     * resume.
     */
    public void clickBtnStop() {
        if (pausedLastUid != null || pausedItemViewPlaying != null || pausedLastCamMac != null) {
            pausedLastUid = null;
            pausedItemViewPlaying = null;
            pausedLastCamMac = null;
        }
        highlightCamView(viewSizeO);
        stopPlayback();
    }

    /**
     * Only proceeds when PermissUtil reports the audio recording permission. SENSOR_LANDSCAPE
     * allows either landscape side. onConfigurationChanged updates the orientation field later.
     */
    public void clickfullScreen() {
        if (PermissUtil.checkRecordAudioPermission(getBaseActivity())) {
            isFullScreen = true;
            getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            switchOrientation(ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The subscription of the current startPlayback chain. stopPlayback disposes and clears it.
     */
    Disposable playDisposable;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        orientation = newConfig.orientation;

        updateOrientationListener();
    }

    /**
     * speakReleaseThread is the pending release after a finger lift. talkLock makes the press work
     * and the release work run one after the other.
     */
    Thread speakReleaseThread;
    final Object talkLock = new Object();

    /**
     * Push to talk. With no player view attached, the touch is consumed and ignored. On press, an
     * unmuted stream is muted first and tagged so it can be unmuted later, and then talkback
     * starts on the UI thread. On lift, a thread waits 400 ms before it stops talkback, restores
     * sound when the tag is set and re-enables the mute button.
     */
    public boolean onTouchSpeaking(MotionEvent event) {
        if (lvParent.getChildAt(0) == null) {
            return true;
        }
        int action = event.getAction();
        Trace.logDebug("motionEvent...." + action);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Trace.logDebug("motionEvent....." + event.getAction() + (speakReleaseThread != null ? "" + speakReleaseThread.isAlive() : ""));
            // a pending release is cancelled when pressed again quickly
            if (speakReleaseThread != null && speakReleaseThread.isAlive()) {
                speakReleaseThread.interrupt();
                return true;
            }
            // The tag records whether this press muted the stream. The mute button stays disabled
            // until the release work finishes.
            btnViose.setTag(false);
            btnViose.setEnabled(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (talkLock) {
                        if (!btnViose.isSelected()) {
                            btnViose.setTag(true);
                            btnViose.setSelected(videoPlayerMgr.setMuted(!btnViose.isSelected()));
                        }
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayerMgr.startTalkback(lastCamMac);
                                btnSetting.setEnabled(false);
                                speakingView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }).start();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            speakReleaseThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (talkLock) {
                        try {
                            // When a new press interrupts it within 400 ms, the thread returns
                            // early and talkback keeps running for that press.
                            Thread.sleep(400L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayerMgr.stopTalkback();
                                speakingView.setVisibility(View.GONE);
                                btnSetting.setEnabled(true);
                            }
                        });
                        // The tag is set by the press thread, so only a mute that push to talk
                        // itself added is undone.
                        if ((Boolean) btnViose.getTag()) {
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnViose.setSelected(videoPlayerMgr.setMuted(!btnViose.isSelected()));
                                }
                            });
                        }
                        btnViose.setTag(false);
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnViose.setEnabled(true);
                            }
                        });
                        speakReleaseThread = null;
                    }
                }
            });
            speakReleaseThread.start();
        }
        return true;
    }

    /**
     * Set by the first checkMoveSchedule call so that the migration runs once per fragment.
     */
    boolean scheduleChecked = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceEvent(EventLvSteamSpeed event) {
        showSpeed(event.getSpeed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceEvent(EventCamOnlineStatusChange event) {
        // The event sn may be a camera sn or a mac. p2p data sets both status fields to 1 or 0 and
        // copies battery, signal and charging. The row at the same index is then rebound.
        for (int n = 0; n < camInfoList.size(); n++) {
            CamInfo camInfo = camInfoList.get(n);
            // Only the first camera with a matching sn or mac is redrawn, after its own report is applied.
            if (event.getSn().equals(camInfo.getSn()) || event.getSn().equals(camInfo.getCamMac())) {
                if (event.camInfoP2p != null) {
                    camInfo.setStatus(event.camInfoP2p.isConnected ? 1 : 0);
                    camInfo.setP2pstatus(event.camInfoP2p.isConnected ? 1 : 0);
                    camInfo.setBatteryStatus(event.camInfoP2p.battary);
                    camInfo.setRssiStatus(event.camInfoP2p.rssi);
                    camInfo.setCharging(event.camInfoP2p.getBattaryflag());
                }
                Trace.logError(" EventCamOnlineStatusChange  :" + new Gson().toJson(camInfo));
                if (recyclerview.getAdapter() == null) {
                    return;
                }
                recyclerview.getAdapter().notifyItemChanged(n);
                return;
            }
        }
    }

    public void showSpeed(float speed) {
        tvSpeed.setText(getString(R.string.speed, speed));
    }

    /**
     * Only rows on screen are RecyclerView children, so a camera scrolled out of view gives null.
     * Each child is mapped through its adapter position into camInfoList.
     */
    private View findCamItemView(String camMac) {
        if (camMac == null) {
            return null;
        }
        View result = null;
        for (int n = 0; n < recyclerview.getChildCount(); n++) {
            View itemView = recyclerview.getChildAt(n);
            int position = recyclerview.getChildViewHolder(itemView).getAdapterPosition();
            CamInfo camInfo = camInfoList.get(position);
            if (camInfo.getCamMac().equals(camMac)) {
                result = itemView;
                break;
            }
        }
        return result;
    }

    /**
     * Stops playback, and forgets any paused camera, before opening the add-device screen.
     */
    public void clickScanHub() {
        clickBtnStop();
        startFragment(new Intent(getContext(), AddDeviceListFragment.class));
    }

    /**
     * Binds CamInfo rows. A row's state comes from the outer fragment's hubStatusMap and the
     * camera's own status, and play clicks go to the fragment's startPlayback.
     */
    private class CamlistAdapter extends BaseQuickAdapter<CamInfo, CamlistViewHolder> {
        CmdHelper cmdHelper;
        private final Map<String, Integer> statusMap;

        public CamlistAdapter(int layoutResId, @Nullable List<CamInfo> data, CmdHelper cmdHelper, Map<String, Integer> statusMap) {
            super(layoutResId, data);
            this.cmdHelper = cmdHelper;
            this.statusMap = statusMap;

        }


        @Override
        protected void convert(CamlistViewHolder helper, final CamInfo info) {
            // The mac tag lets the scroll listener find the playing row among the visible
            // children.
            helper.itemView.setTag(info.getCamMac());
            /**
             * 首先停掉 所有的图片加载
             */
            helper.cancelLoading();
            helper.setText(R.id.tv_name, info.getName());
            // A hub missing from the map reads as 0, which falls into the connecting state below.
            int hubstatus = hubStatusMap.get(info.getHubMac()) == null ? 0 : hubStatusMap.get(info.getHubMac());


            if (info.getPirUnread() > 0) {

                helper.setVisible(R.id.tv_count, true);
                // Counts of 100 or more use the more-than-99 string.
                helper.setText(R.id.tv_count, info.getPirUnread() >= 100 ? getString(R.string.string_more_than_99) : String.valueOf(info.getPirUnread()));
            } else {
                helper.setVisible(R.id.tv_count, false);
            }

            Trace.logDebug("CamlistAdapter -------------- sn:" + info.getSn() + "    stat:" + info.getStatus() + "   hubStatus:" + hubstatus);


            // Hub -1 shows offline with the check-hub hint. Hub 1 shows the camera's own state:
            // status 0 is offline with the check-camera hint and sends a camera info request,
            // status 1 is online, and anything else is connecting. Any other hub value, such as 0,
            // 2 or a connect start time, shows connecting.
            if (hubstatus < 0) {
                helper.showOfflineState(false, false);
            } else if (hubstatus == 1) {
                if (info.getStatus() == 0) {
                    helper.showOfflineState(false, true);
                    cmdHelper.getCamInfo(info.getCamMac(), info.getTutkUid(), 0).subscribeOn(Schedulers.io()).subscribe();
                } else if (info.getStatus() == 1) {
                    helper.showOnlineState(info);
                } else {
                    helper.showConnectingState();
                }

            } else {
                helper.showConnectingState();
            }
            helper.loadCamPicture(info.getPicurl(), info.getPicTime(), info.getCamMac());
            helper.setText(R.id.tv_name, info.getName());


            // The dot is yellow only when status is 0 and p2p status is not 1. Every other
            // combination is green.
            helper.setImageResource(R.id.connect_status, info.getStatus() == 0 && info.getP2pstatus() != 1 ? R.drawable.yellow_point : R.drawable.green_point);
            helper.setOnClickListener(R.id.btn_play, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subscription is kept so stopPlayback can cancel it. On error the overlay
                    // goes back to the placeholder.
                    playDisposable = startPlayback(info.getCamMac(), info.getTutkUid()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Trace.logException(throwable);
                            highlightCamView(viewSizeO);
                        }
                    });
                }
            });
            helper.setOnClickListener(R.id.tv_count, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the unread count switches the home screen to tab 1.
                    EventBus.getDefault().post(new EventChangeTab(1));
                }
            });
            helper.setOnClickListener(R.id.im_setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings open only for an online camera, after playback and any paused
                    // camera are cleared.
                    if (info.getStatus() == 1) {
                        clickBtnStop();
                        Intent intent = new Intent(getContext(), CamDetailFragment.class);
                        intent.putExtra("cam_info", info);
                        startFragment(intent);
                    }
                }
            });

        }


        @Override
        protected CamlistViewHolder createBaseViewHolder(View view) {
            return new CamlistViewHolder(view, cmdHelper);
        }

    }

    /**
     * The row holder. bdt is the running picture download, so a recycled holder can cancel it
     * before rebinding.
     */
    public class CamlistViewHolder extends BaseViewHolder {
        private Disposable loadDisposable;
        BaseDownloadTask bdt;

        public void cancelLoading() {
            if (loadDisposable != null) {
                if (!loadDisposable.isDisposed()) {
                    loadDisposable.dispose();
                }
            }
            if (bdt != null && bdt.isRunning()) {
                bdt.cancel();
            }
        }

        @Inject
        CmdHelper cmdHelper;

        public CamlistViewHolder(View view, CmdHelper cmdHelper) {
            super(view);
            this.cmdHelper = cmdHelper;
        }

        /**
         * setGone with true makes a view visible. This shows the unconnected frame, hides the
         * connected one and dims the settings icon to 0.3.
         */
        public void showConnectingState() {
            setImageResource(R.id.im_unconnect_point, R.drawable.green_point);

            setGone(R.id.fl_unconnected, true);
            setGone(R.id.fl_connected, false);
            setText(R.id.tv_desc_1, R.string.connecting_device_hub);
            setText(R.id.tv_desc_2, R.string.string_null);
            setAlpha(R.id.im_setting, 0.3f);
        }

        /**
         * hubOnline picks the connecting text. Otherwise the second line says to check the camera
         * when camOnline is true and the hub when it is false.
         */
        public void showOfflineState(boolean hubOnline, boolean camOnline) {

            setImageResource(R.id.im_unconnect_point, R.drawable.red_point);
            setGone(R.id.fl_unconnected, true);
            setGone(R.id.fl_connected, false);
            setText(R.id.tv_desc_1, hubOnline ? R.string.connecting_device : R.string.devices_offline);
            setText(R.id.tv_desc_2, hubOnline ? R.string.string_null : (camOnline ? R.string.please_check_cam : R.string.please_check_hub));
            setAlpha(R.id.im_setting, 0.3f);
        }

        /**
         * Shows the connected frame with the motion, battery and signal icons and a fully opaque
         * settings icon. When not charging, a battery of 7 or lower loads the low-battery image
         * through Glide and higher values map through Utils.getPowerIcon. Charging always loads
         * the recharge image.
         */
        public void showOnlineState(CamInfo info) {

            setGone(R.id.fl_unconnected, false);
            setGone(R.id.fl_connected, true);
            setAlpha(R.id.im_setting, 1.0f);
            setImageResource(R.id.movement_status, info.pirAble() ? R.drawable.icon_move_list_02 : R.drawable.icon_move_list_01);
            setVisible(R.id.im_bat_over_charge, false);

            if (!info.isCharging()) {
                if (info.getBatteryStatus() <= 7) {//采用低电示意图
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(getContext()).load(Integer.valueOf(R.drawable.icon_power_in_low)).apply(options).into((ImageView) getView(R.id.power_status));
                } else {
                    setImageResource(R.id.power_status, Utils.getPowerIcon(info.getBatteryStatus()));
                }
            } else {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(getContext()).load(Integer.valueOf(R.drawable.icon_recharge_list_02)).apply(options).into((ImageView) getView(R.id.power_status));
            }

            setImageResource(R.id.rssi_status, Utils.getWifiIcon(info.getRssiStatus()));
        }


        /**
         * Shows the stored snapshot at once. It downloads a newer one only when the server time is
         * later than the stored time, at most 604800000 ms old (7 × 24 × 3600 × 1000, seven days),
         * and the url is not empty. Example: with a stored time of 0, a picture from two days ago
         * downloads and one from eight days ago does not.
         */
        public void loadCamPicture(String picurl, long picTime, String camMac) {
            Bitmap bitmap = FileUtils.decodeBitmap(pathUtils.getBackgroundPicPath(camMac));

            if (bitmap != null) {
                setImageBitmap(R.id.im_cam_bg_unconnected, bitmap);
                setImageBitmap(R.id.im_cam_bg, bitmap);
                setTimeAgo(SharedPreferencesUtil.getCamPicTimeMillis(getContext(), camMac));
            } else {
                setImageResource(R.id.im_cam_bg_unconnected, R.drawable.img_default_normal);
                setImageResource(R.id.im_cam_bg, R.drawable.img_default_normal);
                setText(R.id.tv_time_age, "");
            }

            // download only a newer, recent picture that has a url
            if (SharedPreferencesUtil.getCamPicTimeMillis(getContext(), camMac) < picTime
                    && System.currentTimeMillis() - picTime <= 604800000L && !TextUtils.isEmpty(picurl)) {
                FileDownloader.setup(getContext());
                bdt = FileDownloader.getImpl().create(picurl).setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("pending " + soFarBytes + "," + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("progress " + soFarBytes + "," + totalBytes);

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Trace.logError("completed " + task.getPath());
                        // The download is copied into this camera's snapshot path and its time is
                        // stored, so stopPlayback and later binds show it. The row is refreshed
                        // through post on its image view.
                        FileUtils.copyFile(task.getPath(), PathUtils.getInstance().getBackgroundPicPath(camMac));
                        SharedPreferencesUtil.setCamPicTimeMillis(getContext(), picTime, camMac);

                        getView(R.id.im_cam_bg).post(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = FileUtils.decodeBitmap(pathUtils.getBackgroundPicPath(camMac));
                                setImageBitmap(R.id.im_cam_bg_unconnected, bitmap);
                                setImageBitmap(R.id.im_cam_bg, bitmap);
                                setTimeAgo(picTime);
                            }
                        });
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Trace.logError("paused " + soFarBytes);

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Trace.logError("error " + e.getMessage());

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Trace.logError("warn");
                    }
                });

                bdt.start();
            }
        }

        private void setTimeAgo(long picTime) {
            setText(R.id.tv_time_age, formatTimeAgo(picTime));
        }

    }

    /**
     * A time of 0 means none was stored and yields an empty string. The buckets are under a
     * minute, an hour, a day, 30 days, 365 days, and then years, each divided down to whole units:
     * 90,000,000 ms is 25 hours, so it reads as 1 day. The 24L factors keep the products long,
     * since 30 days is 2,592,000,000 ms, more than an int holds. A future time gives a negative
     * difference and the seconds text.
     */
    public String formatTimeAgo(long picTime) {
        String pic_time_ago = "";
        if ((picTime == 0)) {
            return pic_time_ago;
        }

        long milliseconds = System.currentTimeMillis() - picTime;
        if (milliseconds < 60 * 1000) {
            pic_time_ago = getString(R.string.second_ago);
        } else if (milliseconds < 60 * 1000 * 60) {
            pic_time_ago = getString(R.string.min_ago, (int) (milliseconds / 60000));
        } else if (milliseconds < 60 * 1000 * 60 * 24) {
            pic_time_ago = getString(R.string.hour_ago, (int) (milliseconds / (60 * 60 * 1000)));
        } else if (milliseconds < 60 * 1000 * 60 * 24L * 30) {
            pic_time_ago = getString(R.string.day_ago, (int) (milliseconds / (60 * 60 * 1000 * 24)));
        } else if (milliseconds < 60 * 1000 * 60 * 24L * 365) {
            pic_time_ago = getString(R.string.month_ago, (int) (milliseconds / (60 * 60 * 1000 * 24L * 30)));
        } else {
            pic_time_ago = getString(R.string.year_ago, (int) (milliseconds / (60 * 60 * 1000 * 24L * 365)));
        }
        return pic_time_ago;
    }


    /**
     * Ignored while the overlay is in loading type 1 or 2. Otherwise a no-stream report shows the
     * overlay as type 3 and a stream report hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVideoNoLiu event) {

        int type = loadingGifImg.getLoadingType();
        if (type == 1 || type == 2) {
            return;
        }
        if (event.isNoLiu()) {
            setLoadingState(3);
        } else {
            setLoadingState(0);
        }
    }

    /**
     * Type 1 shows the overlay and hides the player by setting its alpha to 0, type 3 shows only
     * the overlay, and type 0 hides it. Other values, such as 2, only set the loading type.
     */
    public void setLoadingState(int noLiu) {
        loadingGifImg.setLoadingType(noLiu);
        switch (noLiu) {
            case 1:
                flLoading.setVisibility(View.VISIBLE);
                mooboxPlayer.setAlpha(0f);
                break;
            case 3:
                flLoading.setVisibility(View.VISIBLE);
                break;
            case 0:
                flLoading.setVisibility(View.GONE);
                break;


        }


    }

    /**
     * Acts only during loading types 1 or 2, the state startPlayback sets. It shows the
     * full-screen button and hides the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVideoStarted event) {
        int type = loadingGifImg.getLoadingType();
        if (!(type == 1 || type == 2)) {
            return;
        }
        btnFullScreen.setVisibility(View.VISIBLE);
        setLoadingState(0);
    }

    /**
     * Places the overlay at full size over the given view. In full screen the view is not read,
     * which is why switchOrientation passes null.
     */
    private void highlightCamView(View viewSizeO) {

        layoutPlayerView(viewSizeO, false);
    }


    /**
     * Disabling also collapses an open quality menu and greys tv3.
     */
    private void setControlsEnabled(boolean enabled) {

        btnViose.setEnabled(enabled);
        btnSpeaking.setEnabled(enabled);
        btnScreenshot.setEnabled(enabled);

        groupQuality.setEnabled(enabled);

        if (tv3.isClickable()) {
            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
        tv3.setTextColor(getResources().getColor(enabled ? R.color.c_white : R.color.cc0c0c0));
    }

    /**
     * Set by clickfullScreen and cleared by setImBack. It chooses the full-size layout in
     * layoutPlayerView and the remember-and-pause branch in resetPlaybackState.
     */
    boolean isFullScreen = false;
    /**
     * 记录当前窗口的屏幕坐标大小
     */
    static int windowMarginLeft;
    static int windowHeight;
    static int windowWidth;

    /**
     * Full screen fills the parent with no margins. Otherwise the top margin is the view's screen
     * offset from fullScreenParent: a view at y 640 under a parent at y 200 gives 440. Size and
     * side margins come from the static values captured from the first measured view, and a view
     * with zero width or height gives zero size. isShowLoadingPlayer forces zero size to hide the
     * overlay. One params object is applied to all five views so they stay aligned.
     */
    private void layoutPlayerView(View viewHolder, boolean isShowLoadingPlayer) {
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lvParent.getLayoutParams();
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) lvParent.getLayoutParams();
            if (isFullScreen) {
                Trace.logDebug("Log startPay 1 1   设置窗口位置 全屏");
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
            } else {

                int[] locationim = new int[2];
                viewHolder.getLocationOnScreen(locationim);
                int[] locationlp = new int[2];
                fullScreenParent.getLocationOnScreen(locationlp);
                int offsetTOp = locationim[1] - locationlp[1];

                // Captured once and kept in static fields, so every later row and every fragment
                // instance reuse the first measured size.
                if ((windowMarginLeft == 0) || (windowHeight == 0) || windowWidth == 0) {
                    windowMarginLeft = locationim[0] - locationlp[0];
                    windowHeight = viewHolder.getHeight();
                    windowWidth = viewHolder.getWidth();

                    Trace.logDebug("record window size h w m:" + windowHeight + " " + windowWidth + " " + windowMarginLeft);
                }
                Trace.logDebug("ffccccc " + viewHolder.getHeight() + "    " + viewHolder.getWidth());
                layoutParams.width = viewHolder.getHeight() == 0 ? 0 : windowWidth; //width 和height 是反着的
                layoutParams.height = viewHolder.getWidth() == 0 ? 0 : windowHeight;
                layoutParams.leftMargin = windowMarginLeft;
                layoutParams.rightMargin = windowMarginLeft;
                layoutParams.topMargin = offsetTOp;
                Trace.logDebug("Log startPay 1 1   设置窗口位置 非全屏 " +
                        "layoutParams.width：" + layoutParams.width
                        + " layoutParams.height:" + layoutParams.height
                        + " layoutParams.leftMargin：" + layoutParams.leftMargin
                        + " layoutParams.rightMargin：" + layoutParams.rightMargin
                        + " layoutParams.topMargin：" + layoutParams.topMargin
                        + " locationim[0]：" + locationim[0]
                        + " locationlp[0]：" + locationlp[0]
                        + " ");

            }

            if (isShowLoadingPlayer) {
                layoutParams.width = 0;
                layoutParams.height = 0;
            }
            lvParent.setLayoutParams(layoutParams);
            flLoading.setLayoutParams(layoutParams);
            portController.setLayoutParams(layoutParams);
            landController2.setLayoutParams(layoutParams);
            landController.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.e("ffffffffffffffffffffff", e.toString());
            Trace.logException(e);
        }
    }

    /**
     * The values 1 and 2 match Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, which
     * onConfigurationChanged copies in.
     */
    int orientation = 1;
    private static final int ORIENTATION_PORTRAIT = 1;
    private static final int ORIENTATION_LANDSCAPE = 2;

    /**
     * In portrait while a camera plays, the overlay follows the playing row on each scroll. Once
     * that row leaves the screen, playback stops and the overlay returns to the placeholder.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (orientation == ORIENTATION_LANDSCAPE) {
                return;
            }
            if (lastCamMac == null) {
                return;
            }
            boolean find = false;
            for (int n = 0; n < recyclerView.getChildCount(); n++) {
                Trace.logDebug("rv item" + recyclerView.getChildAt(n));
                if (lastCamMac.equals(recyclerView.getChildAt(n).getTag())) {
                    find = true;
                    highlightCamView(recyclerView.getChildAt(n).findViewById(R.id.im_cam_bg));
                    break;
                }
            }
            if (!find) {
                stopPlayback();
                highlightCamView(viewSizeO);
            }
        }
    };

    /**
     * tv3 gets the chosen quality and the others fill tv1 and then tv2, each with its index in the
     * tag. Example: quality 1 puts sd in tv3 with tag 1, hd in tv1 with tag 0 and ld in tv2 with
     * tag 2.
     */
    public void setQualityIndex(int quality) {
        for (int n = 0, i = 0; n < qualityName.length; n++) {
            if (quality == n) {
                tv3.setText(qualityName[n]);
                tv3.setTag(n);
            } else {
                tvs[i].setText(qualityName[n]);
                tvs[i++].setTag(n);
            }
        }

    }

    /**
     * @param toOrientation 1 竖屏 2横屏
     */
    public void switchOrientation(int toOrientation) {
        // Portrait restores list scrolling and resets quality to 1 and mute. It scrolls to the
        // playing camera, or to position 0 when none matches, then waits 100 ms for the row to lay
        // out before placing the overlay over it or over the placeholder. Landscape disables the
        // list, fills the screen, adds the zoom guide when the preference says so and slides the
        // controls in.
        if (toOrientation != ORIENTATION_LANDSCAPE) {
            mooboxPlayer.setEnableScale(false);
            Trace.logDebug(" onConfiguationChanged(int  orientatio 竖屏");
            // The zoom guide is removed only when it is the top child, where landscape added it.
            if (fullScreenParent.getChildAt(fullScreenParent.getChildCount() - 1) instanceof GudieZoomInOrOut) {
                fullScreenParent.removeViewAt(fullScreenParent.getChildCount() - 1);
            }

            imLanBg.setVisibility(View.GONE);
            setQualityIndex(1);
            videoPlayerMgr.setMuted(true);
            btnViose.setSelected(true);

            landController.setVisibility(View.GONE);
            portController.setVisibility(View.VISIBLE);
            landController2.setVisibility(View.GONE);
            recyclerview.setEnabled(true);
            swipeRefreshLayout.setEnabled(true);

            int position = 0;
            for (int n = 0; n < camInfoList.size(); n++) {
                CamInfo caminfo = camInfoList.get(n);
                if (caminfo.getCamMac().equals(lastCamMac)) {
                    position = n;
                    break;
                }
            }
            recyclerview.scrollToPosition(position);
            recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View itemView = findCamItemView(lastCamMac);
                    if (itemView != null) {
                        View v = itemView.findViewById(R.id.im_cam_bg);
                        highlightCamView(v);
                    } else {
                        highlightCamView(viewSizeO);
                    }

                }
            }, 100);

        } else {
            mooboxPlayer.setEnableScale(true);
            swipeRefreshLayout.setEnabled(false);
            recyclerview.setEnabled(false);
            highlightCamView(null);

            imLanBg.setVisibility(View.VISIBLE);
            imPlay.setVisibility(View.GONE);

            setQualityIndex(1);
            btnViose.setSelected(true);
            videoPlayerMgr.setMuted(true);

            if (SharedPreferencesUtil.getShowZoomInOut(getContext())) {
                fullScreenParent.addView(new GudieZoomInOrOut(getContext()), -1, -1);
            }

            landController.setVisibility(View.VISIBLE);
            portController.setVisibility(View.GONE);
            landController.setVisibility(View.VISIBLE);
            mooboxPlayer.setOnClickScreenListener(rotateListener);
            landController2.setVisibility(View.VISIBLE);
            showControls();
        }
    }

    /**
     * Tapping the group opens the menu and tapping tv3 closes it. tv1 and tv2 give a quality index
     * from their tag. While a camera plays, the index is sent through cmdHelper.getSdCardFiles
     * before the labels change. When idle, only the labels change.
     */
    public void clickQuals(View view) {
        int id = view.getId();
        if (id == R.id.group_quality) {
            tv3.setClickable(true);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            return;
        } else if (id == R.id.tv_3) {
            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            return;
        } else {
            id = (int) view.getTag();
        }
        if (lastCamMac == null) {
            setQualityIndex(((int) id));
            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else {

            cmdHelper.getSdCardFiles(lastCamMac, lastUid, id).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                }
            });
            setQualityIndex(((int) id));
            tv3.setClickable(false);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a cold Observable, so nothing happens until it is subscribed. Scrolling is frozen
     * until setup runs. If the same camera is already playing, the overlay is only re-placed and
     * true is emitted. Another camera stops the current one first and delays setup by 30 ms. Setup
     * runs on the main thread, because the subscribeOn nearest the source wins. The player then
     * starts, and doOnNext arms the ten-minute auto stop, enables the controls and keeps the
     * screen on.
     */
    public synchronized Observable<Boolean> startPlayback(String camMac, String uid) {


        ((CustomLinearLayoutManager) recyclerview.getLayoutManager()).setScrollEnabled(false);

        boolean needDelay = false;
        final View itemView = findCamItemView(camMac);
        if (lastCamMac != null || lastUid != null) {//如果尝试播放的摄像头与当前播放的没有匹配关系 那么停止之前的播放

            if (uid.equals(lastUid) && camMac.equals(lastCamMac)) {
                ImageView v = itemView.findViewById(R.id.im_cam_bg);
                highlightCamView(v);
                Trace.logDebug("Log startPay 0 uid.equals(lastUid) && camMac.equals(lastCamMac) && !itemView.equals(lastItemViewPlaying): lastItemViewPlaying:  itemView:" + itemView + " lastUid:" + lastUid + " lastCamMac:" + lastCamMac);
                ((CustomLinearLayoutManager) recyclerview.getLayoutManager()).setScrollEnabled(true);
                return Observable.just(true);
            }
            Trace.logDebug("Log startPay 0 !!!!!!!!!!uid.equals(lastUid) && camMac.equals(lastCamMac) && !itemView.equals(lastItemViewPlaying): lastItemViewPlaying:  itemView:" + itemView + " lastUid:" + lastUid + " lastCamMac:" + lastCamMac);
            stopPlayback();
            needDelay = true;
        }
        eventTracking.clone().withParams("start_live", camMac, null).track();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Trace.logDebug("Log startPay 1   设置窗口位置 显示LOADING KOU");
                final ImageView v = itemView.findViewById(R.id.im_cam_bg);
                highlightCamView(v);
                btnStop.setVisibility(View.VISIBLE);
                btnFullScreen.setVisibility(View.GONE);

                Bitmap decodeFile = FileUtils.decodeBitmap(pathUtils.getBackgroundPicPath(camMac));
                if (decodeFile != null) {
                    lvParent.setBackground(new BitmapDrawable(getResources(), decodeFile));
                } else {
                    lvParent.setBackgroundResource(R.drawable.img_default_normal);
                }
                setLoadingState(1);
                setControlsEnabled(false);

                imPlay.setVisibility(View.GONE);

                // The ids are set here, at subscribe time, not when startPlayback is called.
                lastCamMac = camMac;
                lastUid = uid;
                ((CustomLinearLayoutManager) recyclerview.getLayoutManager()).setScrollEnabled(true);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).delay(needDelay ? 30L : 0L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        videoPlayerMgr.registerNetListener();
                        // The camera's sn is looked up by mac, so the camera must be in
                        // camInfoList.
                        videoPlayerMgr.startPlaying(uid, camMac, findCamByMac(camMac).getSn());
                        return aBoolean;
                    }
                }).observeOn(Schedulers.io())
                .map((aBoolean -> {
                    return true;
                })).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Trace.logDebug("----------------.doOnNext(new Consumer<Boolean>() {");
                        // live view stops automatically after ten minutes
                        delayPlayDisposable = Observable.just(1).delay(10L, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                Trace.logDebug("----------------delayPlayDispose = Observable.just(1).delay(5,TimeUnit.SECONDS)");
                                stopPlayback();
                                highlightCamView(viewSizeO);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Trace.logException(throwable);
                            }
                        });
                        setControlsEnabled(true);
                        updateOrientationListener();
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    }
                });
    }

    /**
     * The ten-minute auto-stop timer armed by startPlayback. stopPlayback disposes it.
     */
    Disposable delayPlayDisposable;

    Map<String, Disposable> disposables = new HashMap<>();

    /**
     * A hub is reconnected when its value is -1 or its provider reports a negative status. Its
     * value then becomes the current epoch seconds, which marks it as connecting. A value above
     * 1000 is such a start time, and the hub is retried once that time is more than 30 seconds
     * old: started at t and polled at t+31, it is reconnected. setValue inside the loop leaves the
     * map's structure unchanged, so iterating stays valid. The list, possibly empty, goes to
     * connectHubs.
     */
    public synchronized void pollHubStatus() {

        List<HubInfo> toConnectList = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : hubStatusMap.entrySet()) {
            String hubMac = entry.getKey();
            Integer status = entry.getValue();
            HubInfo hubInfo = findHubByMac(hubMac);
            if (status == -1 || (hodorManager.getProvider(hubInfo.getTutkUid()) != null && hodorManager.getProvider(hubInfo.getTutkUid()).getStatus() < 0)) {//不包括成功连接的hub
                toConnectList.add(hubInfo);
                entry.setValue((int) (System.currentTimeMillis() / 1000));
            }

            // values above 1000 are connect start times in seconds; retry after 30 seconds
            if (status > 1000) {
                int currentTime = (int) (System.currentTimeMillis() / 1000);
                int lastest = status;
                if (currentTime - lastest > 30) {
                    Trace.logDebug("dukckckckkck" + status + "   " + currentTime);
                    entry.setValue((int) (System.currentTimeMillis() / 1000));
                    if (!toConnectList.contains(hubInfo)) {
                        toConnectList.add(hubInfo);
                        entry.setValue((int) (System.currentTimeMillis() / 1000));
                    }

                }

            }
        }

        hodorManager.connectHubs(toConnectList);
    }

    /**
     * Sends each queued schedule whose camera has status 1, 2 or 3 in camStatusMap, and drops it
     * from the queue before sending. After each success the sns still queued are saved, so the
     * stored list shrinks: with c1 at 1 and c2 at -1, c1 is sent and [c2] is saved.
     */
    public void tryToUpSchedule() {
        Trace.logDebug("MOVE Schedule tryToUpSchedule  " + pendingSchedules.size());
        Iterator<ScheduleData> iterator = pendingSchedules.iterator();
        while (iterator.hasNext()) {
            final ScheduleData data = iterator.next();

            if (camStatusMap.get(data.getSn()) != null && camStatusMap.get(data.getSn()) >= 1 && camStatusMap.get(data.getSn()) <= 3) {
                iterator.remove();
                cmdHelper.updateSchedule(findCamBySn(data.getSn()).getCamMac(), findCamBySn(data.getSn()).getTutkUid(), data.getSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                List<String> sns = new ArrayList<>();
                                for (ScheduleData data : pendingSchedules) {
                                    sns.add(data.getSn());
                                }
                                ScheduleUtil.saveMoveSnsList(getContext(), accountInfoUseCase.blockingGet().getName(), sns);
                            }
                        });
            }
        }


    }

    /**
     * The first camera with that sn, or null.
     */
    private CamInfo findCamBySn(String sn) {
        for (CamInfo camInfo : camInfoList) {
            if (camInfo.getSn().equals(sn)) {
                return camInfo;
            }
        }
        return null;
    }

    /**
     * Resumes the camera saved by resetPlaybackState. On success the quality in tv3's tag and the
     * mute button's state are reapplied and the paused ids are cleared. On error the play button
     * returns.
     */
    public void clickBtnPlay() {
        imPlay.setVisibility(View.GONE);
        loadingGifImg.setVisibility(View.VISIBLE);
        Trace.logDebug("clickBtnPlay()    pausedLastCamMac:" + pausedLastCamMac + "   pausedLastUid:" + pausedLastUid + "    pausedItemViewPlaying:" + pausedItemViewPlaying);
        playDisposable = startPlayback(pausedLastCamMac, pausedLastUid).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                setQualityIndex(((int) tv3.getTag()));
                videoPlayerMgr.setMuted(btnViose.isSelected());
                clearPausedPlayback();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Trace.logException(throwable);
                imPlay.setVisibility(View.VISIBLE);
                loadingGifImg.setVisibility(View.GONE);
            }
        });
    }

}
