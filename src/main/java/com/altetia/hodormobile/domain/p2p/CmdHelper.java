/*
 * Wraps each device command in a cold RxJava Observable. On subscription it builds a params map
 * holding the command list under "data", plus "sn", "uid" and sometimes "timeout", and hands it to
 * hodorManager.sendCommand. The callback turns a String result into an error, and casts any other
 * result to a List that is read by position where needed. Successful replies also fill shared
 * caches: camInfos for camera status, deviceVersions for camera and hub versions, scheduleLengths
 * for schedule lengths and liveViewSn for the live view. Several lookups answer from these caches
 * before sending anything, and the PIR and schedule methods choose their commands by comparing
 * parsed version strings.
 */
package com.altetia.hodormobile.domain.p2p;

import com.altetia.hodormobile.data.event.EventCamOnlineStatusChange;
import com.altetia.hodormobile.domain.event.EventCamP2PStatus;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.domain.p2p.p2pmodol.CamVersion;
import com.altetia.hodormobile.domain.p2p.p2pmodol.DeviceVer;
import com.altetia.hodormobile.domain.p2p.p2pmodol.HubVersion;
import com.altetia.hodormobile.domain.util.Mapper;
import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends P2P commands to hubs and cameras through {@link HodorManager} and caches
 * camera info, device versions and schedule lengths from the replies.
 */
@Singleton
public class CmdHelper {

    /**
     * Holds the object built by the most recent constructor call; getInstance returns it, or null
     * before injection has created one.
     */
    private static CmdHelper instance;
    /**
     * Keyed by the device mac or sn passed in. It holds CamVersion objects stored by getCamVersion
     * and HubVersion objects stored by getHubVersion in the same map, so one key can carry either
     * kind. A ConcurrentHashMap rejects null keys, so a null mac throws on lookup.
     */
    Map<String, DeviceVer> deviceVersions = new ConcurrentHashMap();
    /**
     * Last known schedule length per mac, written by updateScheduleLength and getScheduleLength2.
     * A present entry lets getScheduleLength2 answer without a device request. clear() does not
     * touch this map.
     */
    HashMap<String, Integer> scheduleLengths = new HashMap();
    /**
     * Supplies the account's camera list, which getEventList uses to give each event the sn of the
     * camera whose mac matches.
     */
    @Inject
    GetCamInfo camInfoUseCase;
    /**
     * Carries every command in this class: each call passes a params map and gets its result
     * through HodorManagerCallback.onResult.
     */
    @Inject
    HodorManager hodorManager;
    /**
     * Last CamInfoP2p per camera. Before a new object is appended, any entry equal to it, or found
     * for the mac through Mapper, is removed. getCamInfo, getCachedCamInfo, getCamInfoWithCache
     * and getCustomPIR hand out clones, while setPirMonitor and setMonitor change the cached
     * entries in place.
     */
    private List<CamInfoP2p> camInfos = new ArrayList<>();
    /**
     * Serial number of the device whose live view start last succeeded; startLvCmd sets it and
     * stopLvCmd resets it to null.
     */
    String liveViewSn;

    /**
     * Records this object in the static instance field that getInstance reads.
     */
    @Inject
    public CmdHelper() {
        instance = this;
    }

    /**
     * Changes the software version of the cached entry for cam_mac in place and stores it back
     * under the same key. It expects deviceVersions to already hold a CamVersion for that key, as
     * getCamVersion stores; with no entry the call on deviceVer throws NullPointerException.
     */
    public void setCamSoftwareVersion(final String cam_mac, String softwareVersion) {
        CamVersion deviceVer = (CamVersion) deviceVersions.get(cam_mac);
        deviceVer.setSoftwareVersion(softwareVersion);
        deviceVersions.put(cam_mac, deviceVer);
    }


    /**
     * Emits the two values at positions 2 and 3 of the hub's SD card status reply.
     */
    public Observable<int[]> getHubSdCardSize(final String sn, final String uid) {
        // Cold Observable: nothing is sent until a subscription occurs, and each new subscription
        // sends the command again. No timeout key is set here.
        return Observable.create(new ObservableOnSubscribe<int[]>() {
            @Override
            public void subscribe(final ObservableEmitter<int[]> emitter) {

                Map<String, Object> params = new HashMap<>();

                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x09);
                cmd.add(0x01);
                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            // A String result carries the failure text and becomes the error
                            // message; the following onComplete has no effect because onError has
                            // already terminated the emitter.
                            emitter.onError(new Throwable((String) result));
                            emitter.onComplete();
                            return;
                        }

                        List<Integer> list = (List<Integer>) result;
                        Trace.logDebug("getHubSdCardSize  : " + result.toString());
                        // Reads entries 2 and 3, so the reply needs at least four Integer entries;
                        // for a reply of [a, b, 32000, 1500] the emitted array is {32000, 1500}.
                        emitter.onNext(new int[]{list.get(2), list.get(3)});
                        emitter.onComplete();
                    }
                });

            }
        });

    }

    /**
     * Fetches events from a start time, parses the reply into EventInfo objects, then fills each
     * event's sn from the camera list of camInfoUseCase before emitting the list once.
     */
    public Observable<List<EventInfo>> getEventList(final String sn, final String uid, final Integer time) {
        return Observable.create(new ObservableOnSubscribe<List<EventInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<EventInfo>> emitter) {

                Map<String, Object> params = new HashMap<>();

                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x09);
                cmd.add(0x02);
                // A null time falls back to the current Unix time in seconds, narrowed to int; 15
                // is always sent as the fourth entry.
                cmd.add(time == null ? (int) (System.currentTimeMillis() / 1000L) : time);
                cmd.add(15);
                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                Trace.logDebug("getEventList  : start");
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Throwable((String) result));
                            emitter.onComplete();
                            return;
                        }

                        List<EventInfo> eventInfos = new ArrayList<>();


                        List<Object> backResult = (List<Object>) result;
                        // after the two header entries, each event is a (String, Integer) pair
                        int quantity = backResult.size() / 2 - 1;
                        // Integer division drops an odd trailing entry: a reply of 8 entries gives
                        // 8/2-1 = 3 events read from the index pairs (2,3), (4,5) and (6,7), and 7
                        // entries give 2. A reply with fewer than four entries gives zero or a
                        // negative count, so the loop does not run.
                        for (int i = 0; i < (quantity); i++) {

                            // Each event gets the Integer at the odd index, the String at the even
                            // index before it, and the caller's uid.
                            EventInfo eventInfo = new EventInfo((Integer) backResult.get(i * 2 + 3), (String) backResult.get(i * 2 + 2), uid);
                            eventInfos.add(eventInfo);
                        }
                        Trace.logDebug("getEventList  : " + result.toString() + " size : " + quantity);

                        emitter.onNext(eventInfos);
                        emitter.onComplete();
                    }
                });

            }
        }).flatMap(new Function<List<EventInfo>, ObservableSource<List<EventInfo>>>() {
            @Override
            public ObservableSource<List<EventInfo>> apply(final List<EventInfo> eventInfos) throws Exception {
                // Runs only after the device reply has been parsed: the camera list from
                // camInfoUseCase, requested with setForceRefresh(false), is mapped onto the same
                // event objects, which are then emitted.
                return camInfoUseCase.setForceRefresh(false).executeLogged().map(new Function<List<CamInfo>, List<EventInfo>>() {
                    @Override
                    public List<EventInfo> apply(List<CamInfo> camInfos) throws Exception {
                        for (EventInfo eventInfo : eventInfos) {
                            for (CamInfo camInfo : camInfos) {
                                // The first camera whose mac equals the event's cam_mac supplies
                                // the sn, and the inner loop stops there. Events with no matching
                                // camera keep their existing sn. getCam_mac must not return null
                                // here.
                                if (eventInfo.getCam_mac().equals(camInfo.getCamMac())) {
                                    eventInfo.setSn(camInfo.getSn());
                                    break;
                                }
                            }
                        }
                        return eventInfos;
                    }
                });
            }
        });
    }

    /**
     * Sends the live-view start command with a timeout of 3 and emits true for any non-String
     * reply. No schedulers are set, so the command is sent on the thread that subscribes, unlike
     * stopLvCmd.
     */
    public Observable<Boolean> startLvCmd(final String sn, final String uid) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(1);
                cmd.add(0x2);
                cmd.add(6);
                cmd.add(3);
                cmd.add(0);

                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                params.put("timeout", 3);
                Trace.logDebug("startLvCmd  " + "---------  sn: " + sn + " uid: " + uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            // Only the exact string "timeout" marks the device offline, by posting
                            // a false P2P status and an online-status change carrying an empty
                            // CamInfoP2p. Any other failure string only produces the error.
                            if ("timeout".equals(result)){
                                EventBus.getDefault().post(new EventCamP2PStatus(false,sn));
                                EventBus.getDefault().post(new EventCamOnlineStatusChange(sn, new CamInfoP2p()));
                            }
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        // Set only after a successful reply, so a failed start leaves the previous
                        // value in place.
                        liveViewSn = sn;
                        Trace.logDebug("startLvCmd  receive data: " + result.toString());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });

            }
        });

    }

    /**
     * Sends 1, 0x3 with no timeout key and emits true for any non-String reply. The subscription
     * runs on the io scheduler and results are delivered on the Android main thread.
     */
    public Observable<Boolean> stopLvCmd(final String sn, final String uid) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(1);
                cmd.add(0x3);

                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                Trace.logDebug("startLvCmd  " + "---------  sn: " + sn + " uid: " + uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        // Reset whatever sn is passed, without comparing it to the stored
                        // liveViewSn.
                        liveViewSn = null;
                        Trace.logDebug("stopLvCmd  : " + result.toString());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Sends 0x01, 0x07 with a timeout of 20. On success it drops the camera's cached info and
     * emits a fixed string literal that does not depend on the reply.
     */
    public Observable<String> unBindCam2(final String sn, String uid) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {

                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x01);
                cmd.add(0x07);

                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                params.put("timeout", 20);

                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("unBindCam(String cam_mac, String uid)  : " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        // Mapper finds the cached entry for sn; without a match camInfos is left
                        // unchanged.
                        if (Mapper.contains(camInfos, sn)){
                            camInfos.remove(Mapper.indexOf(camInfos, sn));
                        }
                        List<Integer> list = (List<Integer>) result;
                        emitter.onNext("123213");
                        emitter.onComplete();
                    }
                });

            }
        });

    }
    /**
     * Returns the object stored by the latest constructor call, or null if none has been built
     * yet.
     */
    public static  CmdHelper  getInstance(){
        return instance;
    }

    /**
     * Queries live camera status with a timeout of 3, posts it on the EventBus, refreshes camInfos
     * and emits a clone. Callers in this class pass 0 for delay, except getCamInfoWithCache, which
     * forwards its own delay. A null delay cannot be unboxed for retry.
     */
    public Observable<CamInfoP2p> getCamInfo(final String sn, final String uid,Integer delay) {

        // retry(delay) resubscribes up to delay more times after an error, and every
        // resubscription sends the command again; with 0 the first failure ends the stream.
        return Observable.create(new ObservableOnSubscribe<CamInfoP2p>() {
            @Override
            public void subscribe(final ObservableEmitter<CamInfoP2p> emitter) {

                Map<String, Object> params = new HashMap<>();

                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x3);
                cmd.add(0x3);
                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                params.put("timeout", 3);

                Trace.logDebug("zjtest-------- getCamInfo  " + " --------------  camMac: " + sn + "uid :" + uid + "   " + System.currentTimeMillis());
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("zjtest-------- getCamInfo  : " + result.toString());
                        if (result instanceof String) {
                            // Same offline signalling as startLvCmd: only the string "timeout"
                            // posts the two offline events before the error.
                            if ("timeout".equals(result)){
                                EventBus.getDefault().post(new EventCamP2PStatus(false,sn));
                                EventBus.getDefault().post(new EventCamOnlineStatusChange(sn, new CamInfoP2p()));
                            }

                            emitter.onError(new RuntimeException((String) result));
                            emitter.onComplete();
                            return;
                        }

                        List<Object> list = (List<Object>) result;

                        // Entries 2 to 7 are unboxed as byte, byte, int, byte, byte and short. The
                        // reply therefore needs at least eight entries of exactly those boxed
                        // types, or a ClassCastException or IndexOutOfBoundsException is thrown
                        // inside the callback.
                        CamInfoP2p camInfo = new CamInfoP2p(sn, (byte) list.get(2), (byte) list.get(3), (int) list.get(4), (byte) list.get(5), (byte) list.get(6), (short) list.get(7));
                        // Posts a positive P2P status carrying the getBattaryflag(), battary,
                        // pirState and rssi values of the new object, then an online-status change
                        // with the object itself.
                        EventBus.getDefault().post(new EventCamP2PStatus(true,sn, camInfo.getBattaryflag(),camInfo.battary,camInfo.pirState,camInfo.rssi));
                        EventBus.getDefault().post(new EventCamOnlineStatusChange(sn, camInfo));

                        // contains and indexOf rely on CamInfoP2p.equals, so an equal earlier
                        // entry is dropped and the new object is appended at the end.
                        if (camInfos.contains(camInfo)) {
                            camInfos.remove(camInfos.indexOf(camInfo));
                        }
                        camInfos.add(camInfo);


                        // Subscribers receive camInfo.clone() rather than the instance now held in
                        // camInfos.
                        emitter.onNext(camInfo.clone());
                        emitter.onComplete();
                    }
                });

            }
        }).retry(delay.intValue());

    }

    /**
     * Sends 0x4, 0x1 and then one entry per schedule character with a timeout of 3; for "0120" the
     * data is [4, 1, 0, 1, 1, 0]. Any non-String reply emits true.
     */
    public Observable<Boolean> updateSchedule(final String sn, final String uid, final String schedule) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x4);
                cmd.add(0x1);
                // one entry per schedule character: '0' stays 0, anything else becomes 1
                for (int i = 0; i < schedule.length(); i++) {
                    if (schedule.charAt(i) == '0') {
                        cmd.add(0);
                    } else {
                        cmd.add(1);
                    }
                }
                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                params.put("timeout", 3);

                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("updateSchedule(String cam_mac, String uid, String schedule)  : " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }

                        List<Object> list = (List<Object>) result;


                        // Entry 2 must be a Byte for this cast; its signed value is only logged
                        // and does not change the result.
                        Trace.logDebug("" + (int) (byte) list.get(2));

                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });

            }
        });

    }

    public Observable<Boolean> playSdCard(final String sn, final String fileName, final String uid, final Integer seek) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                Map<String, Object> params = new HashMap<>();
                // List<Object>, because the file name String and the seek Integer are added as
                // single entries next to the two command integers; a null seek is added as null.
                List<Object> cmd = new ArrayList<>();

                cmd.add(0x09);
                cmd.add(0x03);
                cmd.add(fileName);
                cmd.add(seek);

                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);

                // No timeout key is set, and any non-String reply emits true.
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        Trace.logDebug("playSdCard  : " + result.toString());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Empties only the camera-info and version caches; scheduleLengths and liveViewSn keep their
     * values.
     */
    public void clear() {
        camInfos.clear();
        deviceVersions.clear();
    }

    /**
     * Sends an MD5 and a URL to the hub with a timeout of 180. It emits true only when reply entry
     * 2, read as an unsigned byte, equals 1.
     */
    public Observable<Boolean> updateHubSoftware(final String mac, final String uid, final String md5, final String url) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Map<String, Object> params = new HashMap<>();
                List<Object> cmd = new ArrayList<>();
                cmd.add(0x09);
                cmd.add(0x09);
                // The data mixes Integer and Character entries: 0x09, 0x09, a NUL char, 64 MD5
                // slots, the URL chars and a closing NUL. A 32-character md5 fills slots 0 to 31
                // with chars and 32 to 63 with Integer 0, and chars past 64 are dropped. With a
                // 20-character url the list has 3 + 64 + 20 + 1 = 88 entries.
                cmd.add((char) 0x0);
                // MD5, padded with zeros to 64 entries
                for (int i = 0; i < 64; i++) {
                    if (i >= md5.length()) {
                        cmd.add(0);
                    } else {
                        cmd.add(md5.charAt(i));
                    }
                }

                // URL
                for (int i = 0; i < url.length(); i++) {
                    cmd.add(url.charAt(i));
                }
                cmd.add((char) 0x0); // the ending of cmd string
                params.put("data", cmd);
                params.put("sn", mac);
                params.put("uid", uid);
                params.put("timeout", 180);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("updateHubSoftware" + result.toString());
                        if (result instanceof String) {
                            // Every failure string, not only a timeout, is reported with the
                            // message "timeout".
                            emitter.onError(new Throwable("timeout"));
                            emitter.onComplete();
                            return;
                        }

                        List<Object> list = (List<Object>) result;

                        // Masking with 0xff reads the byte as unsigned. Any value other than 1,
                        // including a negative byte, becomes a "fail" error, and entry 2 must be a
                        // Byte for the cast.
                        if (((byte) list.get(2) & 0xff) == 0x1) {
                            emitter.onNext(true);
                        } else {
                            emitter.onError(new Throwable("fail"));
                        }
                        emitter.onComplete();
                    }
                });

            }
        });
    }

    /**
     * Answers from deviceVersions when an entry exists and forceRefresh is false; that cached
     * value may be any DeviceVer under mac, including a HubVersion. The cache check and the
     * removal for a forced refresh happen when the method is called, not on subscription, so a
     * forced call drops the entry even if it is never subscribed.
     */
    public Observable<DeviceVer> getCamVersion(final String mac, final String uid, boolean forceRefresh) {
        if (deviceVersions.get(mac) != null && !forceRefresh) {
            return Observable.just(deviceVersions.get(mac));
        } else {
            deviceVersions.remove(mac);
        }
        return Observable.create(new ObservableOnSubscribe<DeviceVer>() {
            @Override
            public void subscribe(final ObservableEmitter<DeviceVer> emitter) {
                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x03);
                cmd.add(0x00);
                params.put("data", cmd);
                params.put("sn", mac);
                params.put("uid", uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        List<Object> list = (List<Object>) result;
                        // Entry 3 is read as the hardware string and entry 4 as the software
                        // string, both via toString, so the reply needs at least five entries.
                        // CamVersion's constructor takes software first.
                        String masterHardware = list.get(3).toString();
                        String masterSoftware = list.get(4).toString();
                        CamVersion version = new CamVersion(masterSoftware, masterHardware);
                        // This is the store that setCamSoftwareVersion later casts back to
                        // CamVersion.
                        deviceVersions.put(mac, version);
                        Trace.logDebug("getInfoNetCmd  : " + result.toString());
                        emitter.onNext(version);
                        emitter.onComplete();
                    }
                });

            }
        });


    }

    /**
     * Never sends a command. It emits a clone of the cached entry for cam_mac, or an error with
     * the message "no devices" when camInfos has none. The raw Observable is returned as
     * Observable<CamInfoP2p> without a check.
     */
    public Observable<CamInfoP2p> getCachedCamInfo(final String cam_mac, String uid) {
        Observable observable;
        if (Mapper.contains(camInfos, cam_mac)) {
            observable = Observable.just(camInfos.get(Mapper.indexOf(camInfos, cam_mac)).clone());
        } else {
            observable = Observable.error(new Exception("no devices"));
        }
        return observable;
    }

    /**
     * Path used by setMonitor for devices below its version thresholds. It sends 0x02, 0x11 with 1
     * or 0, and on success writes the pirState field of the cached entry, not pirStateSetting.
     */
    private Observable<Boolean> setPirMonitor(final String cam_mac, final String uid, final boolean open) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x02);
                cmd.add(0x11);
                cmd.add(open ? 1 : 0);
                params.put("data", cmd);
                params.put("sn", cam_mac);
                params.put("uid", uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        // Only an existing cache entry is changed; no entry is created when the
                        // camera has no cached info.
                        if (Mapper.contains(camInfos, cam_mac)) {
                            camInfos.get(Mapper.indexOf(camInfos, cam_mac)).pirState = open ? 1 : 0;
                        }
                        emitter.onNext(true);
                        emitter.onComplete();
                        Trace.logDebug("setMonitor : " + result.toString());
                    }
                });
            }
        });
    }

    /**
     * Deletes by file name and date. The data is 0x09, 0x05, the name String as one entry and the
     * date Integer. No timeout key is set, and any non-String reply emits true.
     */
    public Observable<Boolean> deleteSdCardFileOne( final String sn, final String fileName,  String uid, final Integer date) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                Map<String, Object> params = new HashMap<>();
                List<Object> cmd = new ArrayList<>();

                cmd.add(0x09);
                cmd.add(0x05);
                cmd.add(fileName); // file name
                cmd.add(date);

                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {

                        Trace.logDebug("deleteSdCardFile one  : " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });

            }
        });
    }
    /**
     * Both branches pass 0 as the retry count, so a failing live request is not retried.
     */
    public Observable<CamInfoP2p> getCamInfoOrCached(String cam_mac, String uid, boolean forceRefresh) {
        if (forceRefresh) {
            // forceRefresh skips the cache entirely. Otherwise cached info, if present, is emitted
            // instead of the live reply.
            return this.getCamInfo(cam_mac, uid,0);
        } else {
            return getCamInfoWithCache(cam_mac, uid, 0);
        }
    }

    /**
     * Sends 0x09, 0x06 and fileIndex and emits true for any non-String reply. Failures arrive as a
     * plain Throwable rather than an Exception, so handlers that match Exception do not see them.
     */
    public Observable<Boolean> deleteSdCardFile(final String sn, String uid, final Integer fileIndex) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x09);
                cmd.add(0x06);
                cmd.add(fileIndex); // file index

                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Throwable((String) result));
                            emitter.onComplete();
                            return;
                        }
                        Trace.logDebug("deleteSdCardFile  : " + result.toString());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * The cache hit is decided when the method is called, but with forceRefresh the stale entry is
     * removed only when the returned Observable is subscribed, unlike getCamVersion, which removes
     * it at call time.
     */
    public Observable<DeviceVer> getHubVersion(final String mac, final String uid, boolean forceRefresh) {

        if (deviceVersions.get(mac) != null && !forceRefresh) {
            return Observable.just(deviceVersions.get(mac));
        }
        return Observable.create(new ObservableOnSubscribe<DeviceVer>() {
            @Override
            public void subscribe(final ObservableEmitter<DeviceVer> emitter) {

                // Removing at subscription means a forced refresh that is never subscribed keeps
                // the old entry. After a failed request the entry stays removed.
                deviceVersions.remove(mac);
                Map<String, Object> params = new HashMap<>();

                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x09);
                cmd.add(0x08);
                params.put("data", cmd);
                params.put("sn", mac);
                params.put("uid", uid);
                Trace.logDebug("zjtest-------- checkHubCmdVer  " + " --------------  mac: " + mac + "uid :" + uid + "   " + System.currentTimeMillis());
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("zjtest--------  checkHubCmd  : " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new Throwable((String) result));
                            emitter.onComplete();
                            return;
                        }

                        List<Object> list = (List<Object>) result;

                        // entries 2..7 and 8..13 each form one version string
                        String masterSoftware = list.get(2).toString() + list.get(3).toString() + list.get(4).toString() + list.get(5).toString()
                                + list.get(6).toString() + list.get(7).toString();
                        // Each entry's toString is appended without separators: entries 8 to 13 of
                        // 1, 0, 2, 0, 0, 5 give "102005". The reply therefore needs at least 14
                        // entries.
                        String masterHardware = list.get(8).toString() + list.get(9).toString() + list.get(10).toString() + list.get(11).toString()
                                + list.get(12).toString() + list.get(13).toString();

                        // HubVersion takes software first. Storing it under mac lets later
                        // non-forced calls, including getCamVersion with the same key, return it
                        // without a request.
                        HubVersion version = new HubVersion(masterSoftware, masterHardware);
                        deviceVersions.put(mac, version);
                        emitter.onNext(version);
                        emitter.onComplete();
                    }
                });
            }
        });


    }

    /**
     * Overload that allows the cached version to be returned.
     */
    public Observable<DeviceVer> getHubVersion(final String mac, final String uid) {

        return getHubVersion(mac, uid, false);
    }

    /**
     * Gets camera info live when refresh is true, or cache-first otherwise; for devices passing
     * the version check it adds the custom PIR setting through getCustomPIR. Masterversion and
     * Type are parsed with Integer.valueOf when the method is called, so a null or non-numeric
     * string throws before any Observable is returned.
     */
    public Observable<CamInfoP2p> getCamInfoWithPirSetting(String cam_mac, String uid, String Masterversion, String Type, boolean refresh) {
        Observable<CamInfoP2p> camInfo;

        if (refresh) {
            camInfo = getCamInfo(cam_mac, uid,0);
        } else {
            camInfo = getCamInfoWithCache(cam_mac, uid, 0);
        }

        // && binds tighter than ||, so the check is (Masterversion >= 20000 and Type >= 20015) or
        // (Masterversion >= 10000 and Type >= 10200). Masterversion 20100 with Type 20010 fails
        // the first pair but passes the second; Masterversion 9000 fails both, and camInfo is
        // returned unchanged.
        if (Integer.valueOf(Masterversion) >= 20000 && Integer.valueOf(Type) >= 20015 || Integer.valueOf(Masterversion) >= 10000 && Integer.valueOf(Type) >= 10200) {
            return camInfo.flatMap(new Function<CamInfoP2p, ObservableSource<CamInfoP2p>>() {
                @Override
                public ObservableSource<CamInfoP2p> apply(CamInfoP2p camInfoP2p) throws Exception {

                    // A refresh always re-reads the PIR setting. Otherwise it is fetched only when
                    // the received object has no pirStateSetting, so a cached object that already
                    // has one needs no extra command.
                    if (refresh || camInfoP2p.getPirStateSetting() == null) {
                        return getCustomPIR(cam_mac, uid, camInfoP2p);
                    } else {
                        return Observable.just(camInfoP2p);
                    }
                }
            });
        } else {
            return camInfo;
        }

    }

    /**
     * Sends 0x04, 0x02 and length with a timeout of 3, and on success records length in
     * scheduleLengths so getScheduleLength2 can then answer without a request. The retry(2) after
     * create allows up to three attempts, each of which resends the command.
     */
    public Observable<Boolean> updateScheduleLength( final String mac, final String uid,final int length) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x04);
                cmd.add(0x02);
                cmd.add(length);

                params.put("data", cmd);
                params.put("sn", mac);
                params.put("uid", uid);
                params.put("timeout", 3);

                Trace.logDebug("updateScheduleLength(String cam_mac , String uid,int length): " + length);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("updateScheduleLength(String cam_mac , String uid,int length): " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }

                        List<Object> list = (List<Object>) result;
                        scheduleLengths.put(mac, length);

                        // Entry 2 must be a Byte for this cast; it is only logged, and the result
                        // is true for any non-String reply.
                        Trace.logDebug("" + (int) (byte) list.get(2));

                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });

            }
        }).retry(2L);
    }

    /**
     * Reads the PIR setting into the given camInfo, stores that object in camInfos in place of any
     * equal entry and emits a clone. No timeout key is set.
     */
    private Observable<CamInfoP2p> getCustomPIR(final String sn, final String uid, final CamInfoP2p camInfo) {
        return Observable.create(new ObservableOnSubscribe<CamInfoP2p>() {
            @Override
            public void subscribe(final ObservableEmitter<CamInfoP2p> emitter) {

                Map<String, Object> params = new HashMap<>();


                List<Object> cmd = new ArrayList<>();

                cmd.add(0x04);
                cmd.add(0x05);

                params.put("data", cmd);
                params.put("sn", sn);
                params.put("uid", uid);

                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("getCustomPIR  : " + result.toString());
                        if (result instanceof String) {
                            emitter.onError(new RuntimeException(((String) result)));
                            emitter.onComplete();
                        } else {
                            // Entry 2 is unboxed as a byte and widened with its sign, so a raw
                            // 0xFF arrives as -1. camInfo is changed in place, so the object that
                            // came from the upstream stream carries the new setting too.
                            Integer pir = (int) (byte) ((List<Object>) result).get(2);
                            camInfo.setPirStateSetting(pir);
                            if (camInfos.contains(camInfo)) {
                                camInfos.remove(camInfos.indexOf(camInfo));
                            }
                            camInfos.add(camInfo);
                            emitter.onNext(camInfo.clone());
                            emitter.onComplete();
                        }
                    }
                });
            }
        });

    }



    /**
     * Sends url in a fixed 64-slot field with a timeout of 90. It emits true only for a reply of
     * exactly five entries whose entries 2, 3 and 4 are 1, 6 and 1.
     */
    public Observable<Boolean> updateCamSoftwareFile(final String mac, final String uid, final String url) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                Map<String, Object> params = new HashMap<>();
                List<Object> cmd = new ArrayList<>();
                cmd.add(0x01);
                cmd.add(0x06);
                // As in updateHubSoftware, slots past the url's length are Integer 0 and a url
                // longer than 64 chars is cut at 64. No closing NUL follows, so the data always
                // has 67 entries.
                cmd.add((char) 0x0);
                // URL, padded with zeros to 64 entries
                for (int i = 0; i < 64; i++) {
                    if (i >= url.length()) {
                        cmd.add(0);
                    } else {
                        cmd.add(url.charAt(i));
                    }
                }

                params.put("timeout", 90);
                params.put("data", cmd);
                params.put("sn", mac);
                params.put("uid", uid);
                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        Trace.logDebug("updateCamSoftware back" + result.toString());
                        if (result instanceof String) {
                            // This branch does not return early: the onComplete after the if/else
                            // runs for both outcomes and has no effect once onError has fired.
                            emitter.onError(new Exception((String) result));
                        } else {
                            List<Object> updateResult = (List<Object>) result;
                            if (updateResult != null && updateResult.size() > 3) {
                                Trace.logDebug("updateCamSoftware back" + (Integer.valueOf(updateResult.get(2).toString()) == 0x1) + ((((byte) updateResult.get(3)) & 0xff) == 0x06));
                            }
                            // Entry 2 is compared through toString and Integer.valueOf, so any
                            // numeric type works, while entries 3 and 4 must be Byte for their
                            // casts. A reply of [a, b, 1, 6, 1] succeeds; [a, b, 1, 6, 0] or any
                            // list that does not have exactly five entries gives "update fail".
                            // Short-circuiting keeps get(4) from being read on shorter lists.
                            if (updateResult == null || updateResult.size() != 5 || (!(Integer.valueOf(updateResult.get(2).toString()) == 0x1 && (((byte) updateResult.get(3)) & 0xff) == 0x6 && (((byte) updateResult.get(4)) & 0xff) == 0x1))) {
                                emitter.onError(new Exception("update fail"));
                            } else {
                                emitter.onNext(true);
                            }
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Chooses the command with the same version check as getCamInfoWithPirSetting. Newer devices
     * get 0x04, 0x04 and an update of the cached pirStateSetting; others go through setPirMonitor,
     * which updates pirState. Both strings are parsed when the method is called, so a non-numeric
     * value throws before an Observable exists.
     */
    public Observable<Boolean> setMonitor(final String cam_mac, final String uid, final boolean open, String Masterversion, String Type) {
        if ((Integer.valueOf(Masterversion) >= 20000 && Integer.valueOf(Type) >= 20015) || (Integer.valueOf(Masterversion) >= 10000 && Integer.valueOf(Type) >= 10200)) {

            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) {

                    Map<String, Object> params = new HashMap<>();
                    List<Integer> cmd = new ArrayList<>();
                    cmd.add(0x04);
                    cmd.add(0x04);
                    cmd.add(open ? 1 : 0);
                    params.put("data", cmd);
                    params.put("sn", cam_mac);
                    params.put("uid", uid);
                    hodorManager.sendCommand(params, new HodorManagerCallback() {
                        @Override
                        public void onResult(Object result) {
                            if (result instanceof String) {
                                emitter.onError(new Exception((String) result));
                                emitter.onComplete();
                                return;
                            }
                            // Only an existing cache entry is changed; no entry is created when
                            // the camera has no cached info.
                            if (Mapper.contains(camInfos, cam_mac)) {
                                camInfos.get(Mapper.indexOf(camInfos, cam_mac)).setPirStateSetting(open ? 1 : 0);
                            }
                            emitter.onNext(true);
                            emitter.onComplete();
                            Trace.logDebug("setMonitor : " + result.toString());
                        }
                    });
                }
            });
        } else {
            return setPirMonitor(cam_mac, uid, open);
        }
    }

    /**
     * Sends a fixed five-entry command whose third entry depends on type, and emits a fixed string
     * literal for any non-String reply. It runs on the io scheduler and delivers on the Android
     * main thread.
     */
    public Observable<String> getSdCardFiles(final String uid, final String camid, final int type) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                Map<String, Object> params = new HashMap<>();
                List<Integer> cmd = new ArrayList<>();
                cmd.add(0x02);
                cmd.add(0x00);
                // Type 0 adds 0x03, 1 adds 0x06, 2 adds 0x09, and every other value falls back to
                // 0x06 like type 1; for type 2 the data is [2, 0, 9, 3, 0].
                switch (type) {
                    case 0:
                        cmd.add(0x03);
                        break;
                    case 1:
                        cmd.add(0x06);
                        break;
                    case 2:
                        cmd.add(0x09);

                        break;
                    default:
                        cmd.add(0x06);
                        break;
                }
                cmd.add(0x03);
                cmd.add(0x00);
                params.put("data", cmd);
                params.put("sn", uid);
                params.put("uid", camid);

                hodorManager.sendCommand(params, new HodorManagerCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof String) {
                            emitter.onError(new Exception((String) result));
                            emitter.onComplete();
                            return;
                        }
                        List<String> list = (List<String>) result;
                        emitter.onNext("123213");
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits -1 without a request for devices failing the version check, and the cached length when
     * scheduleLengths has one for mac. Otherwise it asks the device with a timeout of 3. The
     * strings are parsed and the cache is checked at call time, not on subscription.
     */
    public Observable<Integer> getScheduleLength2(final String mac, final String uid, String version, String hardwareVersion) {


        // Same grouping as the other version checks: version 10500 with hardwareVersion 10200
        // passes the second pair, while 10500 with 10100 fails both and yields -1.
        if (Integer.valueOf(version) >= 20000 && Integer.valueOf(hardwareVersion) >= 20015 || Integer.valueOf(version) >= 10000 && Integer.valueOf(hardwareVersion) >= 10200) {
            if (scheduleLengths.get(mac) == null) {
                // The retry(2) after create resubscribes up to twice after an error, resending the
                // command each time.
                return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Integer> emitter) {
                        Map<String, Object> params = new HashMap<>();
                        List<Integer> cmd = new ArrayList<>();
                        cmd.add(0x04);
                        cmd.add(0x03);
                        params.put("data", cmd);
                        params.put("sn", mac);
                        params.put("uid", uid);
                        params.put("timeout", 3);

                        hodorManager.sendCommand(params, new HodorManagerCallback() {
                            @Override
                            public void onResult(Object result) {
                                Trace.logDebug("getScheduleLength(String cam_mac , String uid)  : " + result.toString());
                                if (result instanceof String) {
                                    emitter.onError(new Exception((String) result));
                                    emitter.onComplete();
                                    return;
                                }

                                List<Object> list = (List<Object>) result;

                                // Entry 2 is a Byte widened with its sign, so a raw 0x80 becomes
                                // -128. The value is cached before it is emitted, so later calls
                                // return it without a request.
                                scheduleLengths.put(mac, (int) (byte) list.get(2));
                                emitter.onNext((int) (byte) list.get(2));
                                emitter.onComplete();

                            }
                        });
                    }
                }).retry(2L);
            } else {
                return Observable.just(scheduleLengths.get(mac));
            }
        } else {
            return Observable.just(-1);
        }

    }

    /**
     * Cache-first lookup that forwards delay to getCamInfo as its retry count. It runs on the io
     * scheduler and delivers on the Android main thread.
     */
    public Observable<CamInfoP2p> getCamInfoWithCache(String cam_mac, String uid, Integer delay) {
        Observable<CamInfoP2p> camInfoCacheObservable;

        // Looks up the cached entry separately from the branch below, only to log it, and prints a
        // blank when there is none.
        Trace.logDebug("getCamInfo  " + cam_mac + "   " + (Mapper.contains(camInfos, cam_mac) ? camInfos.get(Mapper.indexOf(camInfos, cam_mac)) : " "));

        // cached info first (if any), then the live request
        if (Mapper.contains(camInfos, cam_mac)) {
            camInfoCacheObservable = Observable.just(camInfos.get(Mapper.indexOf(camInfos, cam_mac)).clone());
        } else {
            camInfoCacheObservable = Observable.empty();
        }

        // concat subscribes to getCamInfo only after the cache source completes, and elementAt(0)
        // ends the stream at the first item. A cached clone is therefore emitted alone, while an
        // empty cache leads to the first live reply. Calling getCamInfo here only builds its
        // Observable, so no command is sent while a cached entry exists. A live failure passes
        // through as an error.
        return Observable.concat(
                camInfoCacheObservable,
                getCamInfo(cam_mac, uid,delay))
                .elementAt(0L)
                .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
