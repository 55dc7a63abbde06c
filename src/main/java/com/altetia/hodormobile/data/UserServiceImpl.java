/*
 * Serves the app's device, schedule, version, time-zone and account operations as RxJava
 * Observables, mostly by calling WebService and mapping its responses to domain models. A
 * refreshing getHubs call reloads the device list, stores the user info and fetch time, and
 * replaces the in-memory hub list while copying over each matching camera's P2P status. Many other
 * methods then read or patch the cameras in that list, so they find nothing until one refresh has
 * completed. Version lookups share one version list fetched on first use. The only method that
 * picks a scheduler is the background sync inside getHubs.
 */
package com.altetia.hodormobile.data;

import android.content.Context;
import android.text.TextUtils;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.BaseResponse;
import com.altetia.hodormobile.data.internal.model.account.ChangeNameRequestBody;
import com.altetia.hodormobile.data.internal.model.account.CheckReceiptResponse;
import com.altetia.hodormobile.data.internal.model.account.UpdateTimeZoneRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.EditScheldueRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.EmptyRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.EventListResponse;
import com.altetia.hodormobile.data.internal.model.cam.FeedbackRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.HubRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.MoveScheduleRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.MoveScheduleResponse;
import com.altetia.hodormobile.data.internal.model.cam.OrderDevicesRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.PostScheduleRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.ReceiptOrderRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.SyncDataResponseBody;
import com.altetia.hodormobile.data.internal.model.cam.VersionResponse;
import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.data.internal.util.ResponseFactory;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.domain.model.ScheduleData;
import com.altetia.hodormobile.domain.model.ScheduleInfo;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.model.UserInfo;
import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.service.UserService;
import com.altetia.hodormobile.domain.util.Mapper;
import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton, so the cached hub list, user info and version list are shared by every
 * caller injected with it.
 */
@Singleton
public class UserServiceImpl implements UserService {
    /**
     * Current hub list. It starts empty and each refreshing getHubs replaces it as a whole.
     * renameCam, saveScheduleBytes and setScheduleType edit its cameras in place, and logout
     * empties it in place.
     */
    private List<HubInfo> hubInfos = new ArrayList<>();
    /**
     * Set only by a refreshing getHubs. It stays null until the first device list arrives, which
     * makes getUserInfo refresh.
     */
    private UserInfo userInfo;
    /**
     * Wall-clock millis of the last device-list response; the initial 0 makes getUserInfo treat
     * the data as stale.
     */
    private long lastUpdateTime = 0;
    private Map<String, byte[]> byteCache = new HashMap<>();
    private Map<String, Disposable> disposables = new ConcurrentHashMap<>();
    /**
     * Version list from the first getVersionInfo response. getHubVersion and getCamVersion both
     * reuse it, and it is not fetched again afterwards.
     */
    private VersionResponse versionResponse;
    private final WebService webService;
    private final CurrentAccountInfo currentAccountInfo;
    private final Context context;

    @Inject
    public UserServiceImpl(WebService webService, CurrentAccountInfo account, Context context) {
        this.webService = webService;
        this.currentAccountInfo = account;
        this.context = context;
    }


    @Override
    public Observable<List<HubInfo>> getHubs(boolean isRefresh) {
        Trace.logDebug("EventHubsChanged    isRefresh  " + isRefresh);
        if (isRefresh) {
            Observable<List<HubInfo>> hubBox = webService.getDeviceList()
                    .map(deviceListResponse -> {
                        // The user info and fetch time are stored before the hub list is built, so
                        // getUserInfo can read them as soon as this step has run.
                        userInfo = ResponseFactory.toUserInfo(deviceListResponse);
                        lastUpdateTime = System.currentTimeMillis();
                        return ResponseFactory.toHubInfos(deviceListResponse);
                    }).map(hubInfos1 -> {
                        // Gathers every camera of the outgoing list; an empty or null list makes
                        // the copy step below do nothing.
                        List<CamInfo> oldCamInfo = new ArrayList<>();
                        if (this.hubInfos != null) {
                            for (HubInfo hubInfo : this.hubInfos) {
                                oldCamInfo.addAll(hubInfo.getCamInfos());
                            }
                        }
                        // The field is replaced before statuses are copied; the old cameras are
                        // already gathered above, so their statuses are still available.
                        this.hubInfos = hubInfos1;
                        if (oldCamInfo.size() > 0) {//保留缓存的p2p状态
                            for (HubInfo hubInfo : hubInfos1) {
                                for (CamInfo camInfo : hubInfo.getCamInfos()) {
                                    // indexOf relies on CamInfo.equals to pair a new camera with
                                    // its old copy. A camera that was absent before keeps whatever
                                    // P2P status the response gave it.
                                    int i = oldCamInfo.indexOf(camInfo);
                                    if (i > -1) {
                                        camInfo.setP2pstatus(oldCamInfo.get(i).getP2pstatus());
                                    }
                                }
                            }
                        }
                        return hubInfos;
                    }).flatMap(hubInfos1 -> {
                        // This plain list is the first emission of this step in both branches
                        // below.
                        Observable hubsOb = Observable.just(hubInfos1);
                        for (HubInfo hubInfo : hubInfos1) {
                            // softverOL is parsed as an int; a non-numeric value throws and fails
                            // the whole stream.
                            int hubVersion = Integer.valueOf(hubInfo.getSoftverOL());
                            // The first hub below the threshold triggers one pass that covers
                            // every such hub and then returns, so later hubs are not checked
                            // again.
                            if (hubVersion < 20211) {
                                List<CamInfo> targetCamInfos = new ArrayList<>();
                                List<Observable<List<HubInfo>>> allCamsInfo = new ArrayList<>();
                                for (HubInfo hubInfoOK : hubInfos1) {
                                    if (Integer.valueOf(hubInfoOK.getSoftverOL()) < 20211) {
                                        targetCamInfos.addAll(hubInfoOK.getCamInfos());
                                    }
                                }
                                for (CamInfo camInfo : targetCamInfos) {
                                    // One lookup per camera of those hubs. Each success patches
                                    // that CamInfo in place (status, P2P, battery, RSSI, charging,
                                    // move) and re-emits the same hubInfos1 list.
                                    allCamsInfo.add(CmdHelper.getInstance().getCamInfoOrCached(camInfo.getCamMac(), camInfo.getTutkUid(), true).map(camInfoP2p -> {
                                        Trace.logDebug("getCamInfo(camInfo.getCamMac(), camInfo.getTutkUid(), true)  success");
                                        camInfo.setStatus(1);
                                        camInfo.setP2pstatus(1);
                                        camInfo.setBatteryStatus(ResponseFactory.toBatteryStatus(camInfoP2p.vbat));
                                        camInfo.setRssiStatus(ResponseFactory.toRssiStatus(camInfoP2p.rssi));
                                        camInfo.setCharging(camInfoP2p.getBattaryflag());
                                        camInfo.setMoveStatus(camInfoP2p.pirState);
                                        // Sends the fresh battery, charging, move and RSSI values
                                        // to the server on the io scheduler, detached from this
                                        // stream; a failure is only logged.
                                        webService.syncData(camInfo.getSn(), new SyncDataResponseBody(String.valueOf(camInfoP2p.vbat), String.valueOf(camInfoP2p.getBattaryflag()), String.valueOf(camInfoP2p.pirState), String.valueOf(camInfoP2p.rssi))).subscribeOn(Schedulers.io()).subscribe(syncResponse -> {
                                        }, syncError -> Trace.logDebug("syncData error " + syncError));
                                        return hubInfos1;
                                    }).onErrorResumeNext(throwable -> {
                                        Trace.logDebug("getCamInfo(camInfo.getCamMac(), camInfo.getTutkUid(), true)  error");
                                        camInfo.setP2pstatus(0);
                                        return Observable.just(hubInfos1);
                                    }));
                                }
                                Trace.logDebug("getError ==== ");
                                // Subscribers receive the list twice: first at once, then when
                                // every lookup has emitted and zip combines them through
                                // ListFillFunction. Example: two such hubs with three cameras in
                                // total give three lookups and one zipped emission after the
                                // slowest one.
                                return Observable.concat(hubsOb, Observable.zip(allCamsInfo, new ListFillFunction(hubInfos1)));

                            }
                        }
                        return hubsOb;
                    });

            return hubBox;
        }
        // Without a refresh, this emits the current list reference with no network call; before
        // any refresh that is the empty initial list.
        return Observable.just(hubInfos);
    }

    @Override
    public Observable<Long> getLastEventTime(String sn) {
        // Sends the serial with a null second field and emits the response data's expiry time in
        // millis as a Long.
        return webService.checkReceipt(new ReceiptOrderRequestBody(sn, null)).map((Function<CheckReceiptResponse, Long>) checkReceiptResponse -> Long.valueOf(checkReceiptResponse.getData().getExpiryTimeMillis()));
    }

    @Override
    public Observable<List<CamInfo>> getCams(boolean isRefresh) {
        // On a refresh getHubs can emit twice, so this can emit two flattened lists built from the
        // same CamInfo objects.
        return getHubs(isRefresh).map(new Function<List<HubInfo>, List<CamInfo>>() {
            @Override
            public List<CamInfo> apply(List<HubInfo> h) throws Exception {
                List<CamInfo> result = new ArrayList<CamInfo>();
                for (HubInfo hubInfo : h) {
                    result.addAll(hubInfo.getCamInfos());
                }
                GetHubInfo.sortByIndex(result);
                return result;
            }
        });
    }

    @Override
    public Observable<VersionData> getHubVersion(String sn) {
        // The version list is fetched only while none is cached; every later call maps the cached
        // copy without a request.
        Observable<VersionResponse> versionBox = versionResponse == null ? webService.getVersionInfo(null, null) : Observable.just(versionResponse);

        return versionBox.map(versionResponse -> {
            this.versionResponse = versionResponse;
            for (VersionResponse.DataBean temp : versionResponse.getData()) {
                // Picks the first entry whose model contains "C" and whose hver equals sn as
                // integers, so "07" matches "7". A non-numeric sn or hver throws and errors the
                // stream.
                if (temp.getModel().contains("C")) {
                    if (!TextUtils.isEmpty(sn)) {
                        if (!TextUtils.isEmpty(temp.getHver())) {
                            if (Integer.valueOf(sn).equals(Integer.valueOf(temp.getHver()))) {
                                VersionData version = new CamVersionData(temp.getVersion(), temp.getUrl(), temp.getDescription(), temp.getHver());
                                return version;
                            }

                        }
                    }
                }
            }
            // When nothing matches, including when sn is empty, this returns version "000001" with
            // sn as its hver.
            VersionData version = new CamVersionData("000001", "", "", sn);
            Trace.logDebug("cant mactch camver:" + sn);
            return version;
        });
    }

    @Override
    public Observable<Boolean> resetCam(String sn) {
        // An unsuccessful response becomes an error, so subscribers see either true or an error.
        return webService.restartCam(sn, new EmptyRequestBody()).flatMap(baseResponse -> {
            if (!baseResponse.isSuccess()) {
                return Observable.error(new Throwable("restart fail"));
            }
            return Observable.just(baseResponse.isSuccess());
        });

    }

    public Observable<Account> fetchAccount() {
        // The id token is read when fetchAccount is called, not on subscription. The stream then
        // emits the in-memory account, writes it back and notifies listeners, with no network
        // request.
        return Observable.just(currentAccountInfo.getCurrentAccount().getAccessToken().getId_token())
                .map(id_token -> currentAccountInfo.getCurrentAccount().account)
                .doOnNext(account -> {
                    currentAccountInfo.getCurrentAccount().account = account;
                    currentAccountInfo.notifyDataChanged();
                });
    }

    @Override
    public Observable<Boolean> renameCam(String sn, String newName) {
        // Emits the server's success flag; false is passed on as a value, not turned into an
        // error.
        return webService.changeName(sn, new ChangeNameRequestBody(sn, newName))
                .map(new Function<BaseResponse, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponse baseResponse) throws Exception {
                        return baseResponse.isSuccess();
                    }
                }).doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only a successful rename updates the cached cameras, so the names match
                        // the server without a refresh.
                        if (aBoolean) {
                            for (HubInfo hubInfo : hubInfos) {
                                for (CamInfo camInfo : hubInfo.getCamInfos()) {
                                    if (camInfo.getSn().equals(sn)) {
                                        camInfo.setName(newName);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public Observable<VersionData> getCamVersion(String sn) {
        // Shares the cached version list with getHubVersion; it is fetched only on first use.
        Observable<VersionResponse> versionBox = versionResponse == null ? webService.getVersionInfo(null, null) : Observable.just(versionResponse);
        return versionBox.map(versionResponse -> {
            this.versionResponse = versionResponse;
            for (VersionResponse.DataBean temp : versionResponse.getData()) {
                // Takes the first entry whose model contains "H" and whose hver equals sn as
                // integers. There is no empty check here, so an empty or non-numeric sn or hver
                // throws NumberFormatException.
                if (temp.getModel().contains("H")) {
                    if (Integer.valueOf(sn).equals(Integer.valueOf(temp.getHver()))) {
                        VersionData version = new HubVersionData(temp.getVersion(), temp.getUrl(), temp.getDescription(), temp.getMd5(), temp.getHver());
                        return version;
                    }
                }
            }
            // When nothing matches, this returns version "000000" with no url, description, md5 or
            // hver.
            VersionData version = new HubVersionData("000000", null, null, null, null);
            Trace.logDebug("找不到硬件  +hub " + sn);
            return version;
        });
    }

    /**
     * Stores the raw schedule string on every cached camera with this serial. It does nothing when
     * no camera matches, for example before the first refresh.
     */
    public void saveScheduleBytes(String shedule, String sn) {
        for (HubInfo hubInfo : hubInfos) {
            for (CamInfo camInfo : hubInfo.getCamInfos()) {
                Trace.logDebug("saveScheduleBytes" + camInfo.getSn() + "    " + sn);
                if (camInfo.getSn().equals(sn)) {
                    Trace.logDebug("saveScheduleBytes1  " + sn + "  " + camInfo.getSchedule());
                    camInfo.setSchedule(shedule);
                    Trace.logDebug("saveScheduleBytes2  " + sn + "  " + camInfo.getSchedule());
                }
            }
        }
    }


    @Override
    public Observable<String> getDeviceName(String sn) {
        // Looks up the schedule string cached by getSchedules or saveSchedule; the search runs at
        // call time, not on subscription.
        for (HubInfo hubInfo : hubInfos) {
            for (CamInfo camInfo : hubInfo.getCamInfos()) {
                if (camInfo.getSn().equals(sn)) {
                    // With no cached schedule, this emits a string of 336 '0' characters instead.
                    if (TextUtils.isEmpty(camInfo.getSchedule())) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < 336; i++) {
                            sb.append("0");
                        }
                        return Observable.just(sb.toString());
                    }
                    Trace.logDebug("getScheduleByteData(String sn)  " + sn + "  " + camInfo.getSchedule());
                    return Observable.just(camInfo.getSchedule());
                }
            }
        }
        // A serial that is missing from the cached list emits an error.
        return Observable.error(new Throwable("nonononono schedule 222 "));
    }

    @Override
    public Observable<List<TimeZoneInfo>> getTimeZones(boolean isRefesh) {
        // The cache key depends on the device time zone: zone id Z gives the key "time_zone_info
        // Z".
        String tzId = OSUtils.getTimeZoneId();
        String key = "time_zone_info " + tzId;
        String[] keys = new String[]{key};
        Observable<Account> accountObservable;
        // When the in-memory account has no user ID, the account goes through fetchAccount, which
        // notifies listeners before the time zones load.
        if (currentAccountInfo.getCurrentAccount().account.getUserID() == null) {
            accountObservable = fetchAccount();
        } else {
            accountObservable = Observable.just(currentAccountInfo.getCurrentAccount().account);
        }
        // A refresh skips the cache read and asks the server; fetchTimeZones stores the result.
        if (isRefesh) {
            return accountObservable
                    .flatMap((Function<Account, ObservableSource<List<TimeZoneInfo>>>) account -> fetchTimeZones(keys));
        }

        // Cache first, server second. concat subscribes to the server source only if the cache
        // read completes without emitting, and elementAt(0) keeps the first list and disposes the
        // rest. If neither source emits, the result completes empty.
        return Observable.concat(
                accountObservable.flatMap((Function<Account, ObservableSource<?>>) account -> {
                    return currentAccountInfo.getUserCacheRepo().getAsObject(keys);
                }).map(tz -> {
                    // The cast checks at runtime only that the cached object is a List; the
                    // element types are not verified.
                    return (List<TimeZoneInfo>) tz;
                }), accountObservable.flatMap(account -> {
                            return fetchTimeZones(keys).map(tz -> {
                                // This put runs after the one inside fetchTimeZones, with 86400 as
                                // the second argument instead of 2592000.
                                currentAccountInfo.getUserCacheRepo().put((Serializable) tz, 86400, keys);
                                return tz;
                            });
                        })

        ).elementAt(0L).toObservable();
    }


    @Override
    public Observable<List<ScheduleInfo>> getSchedules(String sn) {
        return webService.getSchedule(sn).map(getScheduleResponse -> {
            // The raw schedule string is cached on the camera before the list is mapped, so
            // getDeviceName can return it afterwards.
            saveScheduleBytes(getScheduleResponse.getData().getSchedule(), sn);
            List<ScheduleInfo> result = Mapper.translateList(getScheduleResponse.getData().getList(), scheduleBean -> new ScheduleInfo(scheduleBean.getStart_time(), scheduleBean.getEnd_time(), scheduleBean.getDays(), scheduleBean.isEnable()));
            return result;
        });
    }

    @Override
    public Observable<UserInfo> getUserInfo(boolean isRefresh) {
        // A refresh, or having no user info yet, reloads the device list through getHubs(true).
        if (isRefresh || userInfo == null) {
            return getHubs(true).map(HubInfos -> userInfo);
        }
        // Cached info older than 20000 ms triggers a reload. Info fetched 15 s ago is emitted
        // directly; info fetched 25 s ago reloads the device list.
        if (System.currentTimeMillis() - lastUpdateTime > 20000) {
            return getHubs(true).map(HubInfos -> userInfo);
        } else {
            return Observable.just(userInfo);
        }
    }

    @Override
    public Observable<Boolean> deleteSchedule(String sn) {
        // The success flag is not checked. Any response triggers a refreshing getHubs, and each
        // hub-list emission maps to true, so this can emit true twice.
        return webService.deleteHub(new HubRequestBody(sn)).map(BaseResponse::isSuccess).flatMap((Function<Boolean, ObservableSource<List<HubInfo>>>) result -> getHubs(true)).map(result -> true);
    }

    @Override
    public Observable<List<EventInfo>> getEvents(boolean isRefresh, String sn) {
        return webService.getEventList(sn).map((Function<EventListResponse, List<EventInfo>>) eventListResponse -> ResponseFactory.toEventInfos(eventListResponse));
    }


    /**
     * Loads the time zones for the device's zone id and converts them. It writes them to the user
     * cache under keys, with 2592000 as the second put argument, before emitting.
     */
    private Observable<List<TimeZoneInfo>> fetchTimeZones(String[] keys) {
        return webService.getTimeZone(OSUtils.getTimeZoneId())
                .map(tzResponse -> {
                    List<TimeZoneInfo> result = ResponseFactory.toTimeZoneInfos(tzResponse);
                    currentAccountInfo.getUserCacheRepo().put((Serializable) result, 2592000, keys);
                    return result;
                });
    }

    @Override
    public Observable<Boolean> deleteCam(String sn) {
        // Any delete response maps to true and is followed by a refreshing getHubs; each hub-list
        // emission again yields true.
        return webService.deleteDevice(sn).map(device -> true).flatMap((Function<Boolean, ObservableSource<List<HubInfo>>>) result -> UserServiceImpl.this.getHubs(true)).map(result -> true);
    }

    @Override
    public Observable<Boolean> setNotificationLevel(int i) {
        // Sends i through updateTimeZone along with the account's user ID and email. The response
        // body is not read.
        return webService.updateTimeZone(currentAccountInfo.getCurrentAccount().account.getUserID(), new UpdateTimeZoneRequestBody(i, currentAccountInfo.getCurrentAccount().account.getEmail()))
                .map(new Function<BaseResponse, Boolean>() {
                    @Override
                    public Boolean apply(BaseResponse aBoolean) throws Exception {
                        // Runs whenever the call emits a response, whatever its success flag: it
                        // sets the account's timezone field to i and notifies listeners.
                        currentAccountInfo.getCurrentAccount().account.setTimezone(i);
                        currentAccountInfo.notifyDataChanged();
                        return true;
                    }
                });
    }


    @Override
    public Observable<Boolean> changePassword(String subject, String message) {
        // Wraps subject and message in a FeedbackRequestBody and emits the server's success flag.
        return webService.sendFeedback(new FeedbackRequestBody(subject, message)).map(BaseResponse::isSuccess);
    }

    @Override
    public Observable<Boolean> logout() {
        return Observable.just(1).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer integer) throws Exception {
                // Clears on subscription, not on call. It empties the same list object that
                // getHubs(false) handed out earlier.
                hubInfos.clear();
                return true;
            }
        });
    }


    @Override
    public Observable<Boolean> saveSchedule(String sn, List<ScheduleInfo> schedules) {
        // An unsuccessful response becomes an error; on success the schedule string returned by
        // the server replaces the cached one.
        return webService.editSchedule(sn, new EditScheldueRequestBody(schedules)).flatMap(response -> {
            if (!response.isSuccess()) {
                return Observable.error(new Throwable("upadate_fail"));
            }
            saveScheduleBytes(response.getSchedule(), sn);
            return Observable.just(response.isSuccess());
        });
    }

    @Override
    public Observable<Boolean> setCamEnabled(String sn, boolean isChecked) {
        return webService.postSchedule(sn, new PostScheduleRequestBody(isChecked)).flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(BaseResponse baseResponse) throws Exception {
                if (!baseResponse.isSuccess()) {
                    return Observable.error(new Throwable("update_fail"));
                }
                // Mirrors the new state on the cached cameras: 1 when enabled, 0 when disabled.
                setScheduleType(isChecked ? 1 : 0, sn);
                return Observable.just(true);
            }
        });
    }

    @Override
    public Observable<List<ScheduleData>> getScheduleData(float i) {
        // Each entry's scheduletype is parsed with Integer.valueOf; a non-numeric value errors the
        // stream.
        return webService.moveSchedule(new MoveScheduleRequestBody(i)).map(moveScheduleResponse -> {
            List<ScheduleData> result = new ArrayList<>();
            for (MoveScheduleResponse.DataBean temp : moveScheduleResponse.getData()) {
                result.add(new ScheduleData(temp.getSn(), temp.getSchedule(), Integer.valueOf(temp.getScheduletype())));
            }
            return result;
        });
    }

    @Override
    public Observable<Boolean> setCamPriority(String sn, int i) {
        // Sends the serial with priority i, in the same body type that getLastEventTime sends with
        // null.
        return webService.updateReceiptOrder(new ReceiptOrderRequestBody(sn, i)).map(BaseResponse::isSuccess);
    }

    @Override
    public Observable<Boolean> saveCams(List<CamInfo> list) {
        OrderDevicesRequestBody bodyInfo = new OrderDevicesRequestBody();
        List<OrderDevicesRequestBody.ListBean> listBeans = new ArrayList<>();
        bodyInfo.setList(listBeans);
        // Priorities follow list order: cams [A, B, C] are sent as (A, 0), (B, 1), (C, 2). The
        // body is built at call time.
        for (int i = 0; i < list.size(); ++i
        ) {
            listBeans.add(new OrderDevicesRequestBody.ListBean(list.get(i).getSn(), i));
        }
        return webService.orderDevices(bodyInfo).map(BaseResponse::isSuccess);
    }

    /**
     * Sets the schedule type on every cached camera with this serial; if none matches, the list is
     * left unchanged.
     */
    public void setScheduleType(int i, String sn) {
        for (HubInfo hubInfo : hubInfos) {
            for (CamInfo camInfo : hubInfo.getCamInfos()) {
                if (camInfo.getSn().equals(sn)) {
                    camInfo.setScheduleType(i);
                }
            }
        }
    }

    @Override
    public Observable<Boolean> addHub(String sn) {
        // A refused bind (for example a hub bound to another account) arrives as an error.
        return webService.addHub(new HubRequestBody(sn)).map(BaseResponse::isSuccess);
    }

    /**
     * Used by ListFillFunction when the per-cam lookups of getHubs have all finished. Each lookup
     * patched the CamInfo objects of list in place and emitted list itself, so list already holds
     * every result and nothing is copied.
     */
    static <T> void fillList(List<T> list, T[] results) {
    }
}
