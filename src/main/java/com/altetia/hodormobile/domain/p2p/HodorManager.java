/*
 * Keeps a process-wide map of P2P providers keyed by uid, opens and reopens their connections on
 * RxJava io threads, and reports each attempt through EventBus start and completion events.
 * Constructing a manager replaces the static instance and moves the EventBus subscription to it,
 * so a constructor call must come before getInstance or any use of the static providers map.
 * connect and connectHubs create or reuse providers, while network-state events and reconnect drop
 * and reopen them. App state changes either disconnect every provider or reconnect each one.
 * sendCommand hands validated command maps to CmdTransfer, and sendRequest frames a raw command
 * and parses the reply header itself.
 */
package com.altetia.hodormobile.domain.p2p;

import android.content.Context;
import android.util.Log;

import com.altetia.hodormobile.domain.event.ActivityStateEvent;
import com.altetia.hodormobile.domain.event.EventConnetComplete;
import com.altetia.hodormobile.domain.event.EventConnetStart;
import com.altetia.hodormobile.domain.event.NetStateEvent;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.p2p.p2pmodol.ConnectOptions;
import com.altetia.hodormobile.domain.util.ByteConvert;
import com.altetia.hodormobile.domain.util.Trace;
import com.tutk.IOTC.IOTCAPIs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HodorManager {
    /**
     * Plain ArrayList with no locking; onActivityStateChanged calls these listeners in
     * registration order on its caller's thread.
     */
    List<ActivityStateChanged> activityListeners = new ArrayList<>();
    /**
     * Returns null until a HodorManager has been constructed.
     */
    public static HodorManager getInstance() {
        return instance;
    }

    public static HodorManager instance;
    /**
     * Static and reassigned by every constructor call, so a new manager starts with an empty map;
     * the constructor does not disconnect providers the old map held.
     */
    public static HashMap<String, P2PProviderImpl> providers;
    /**
     * Must hold at least four server hosts, read by index 0 to 3 in connectObservable; with fewer
     * entries get throws inside the observable, and connect only logs that error.
     */
    final List<String> config;

    public HodorManager(Context context, List<String> config) {
        // Unregistering the previous instance means only the newest manager receives
        // NetStateEvent.
        if (instance != null) {
            EventBus.getDefault().unregister(instance);
        }
        EventBus.getDefault().register(this);
        providers = new HashMap<>(6);
        instance = this;
        this.config=config;
        // IOTC_Get_Version fills a one-element out array, and the value is printed as four dotted
        // bytes only for the debug log.
        int[] v = new int[1];
        IOTCAPIs.IOTC_Get_Version(v);
        int version = v[0];
        String versionStr = formatIpAddress(version);
        Trace.logDebug("HodorManager   "+versionStr);
    }

    /**
     * The start event payload carries status 1 and the sn only, with no uid.
     */
    private void postConnectStart( String sn) {
        Map<String, Object> result = new HashMap<>();
        result.put("status", 1);
        result.put("sn", sn);
        EventBus.getDefault().post(new EventConnetStart(result));
    }

    /**
     * BACKGROUND mode delivers this off the main thread. The providers lock covers only the
     * iteration, because each reconnect is merely scheduled here and runs later on an io thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNetStateEvent(NetStateEvent netStateEvent) {
        synchronized (providers) {
            Iterator<Map.Entry<String, P2PProviderImpl>> iterator = providers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, P2PProviderImpl> next = iterator.next();
                P2PProviderImpl mProvider = next.getValue();
                Trace.logDebug("onNetStateEvent:"+mProvider.getUid() + mProvider.getDeviceUid());
                reconnectProvider(mProvider);
            }
        }

    }

    public static String formatIpAddress(long ipAddressInt) {
        return String.format("%d.%d.%d.%d"
                , (ipAddressInt >> 24) & 0xff
                , (ipAddressInt >> 16) & 0xff
                , (ipAddressInt >> 8) & 0xff
                , ipAddressInt & 0xff
        );
    }


    /**
     * Results are observed on the main thread. An exception thrown before postConnectComplete is
     * only logged, so listeners then see a start event with no completion.
     */
    private void reconnectProvider(P2PProviderImpl mProvider) {
        reconnectObservable(mProvider).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // reconnectObservable posts the completion event itself.
                }, err -> {
                    Trace.logException(err);
                });
    }

    private void postConnectComplete(Map<String, Object> result) {

        EventBus.getDefault().post(new EventConnetComplete(result));
    }

    /**
     * Returns null for a uid that was never connected or was cleared by disconnectAll.
     */
    public P2PProviderImpl getProvider(String deviceUid) {
        return providers.get(deviceUid);
    }

    /**
     * A null provider yields a completion with connected -1 and no start event. Otherwise the
     * start event goes out before connect(), which runs on the calling thread.
     */
    private void notifyConnectState(P2PProviderImpl mProvider, String uid, String deviceUid) {
        Map<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("sn", deviceUid);
        if (mProvider == null) {
            result.put("connected", -1);
            postConnectComplete(result);
            return;
        }

        postConnectStart(deviceUid);
        result.put("connected",mProvider.connect());
        postConnectComplete(result);
    }

    /**
     * An unknown uid passes null, and reconnectObservable answers that with a completion event
     * carrying connected -1.
     */
    public void reconnect(String uid) {
        reconnectProvider(providers.get(uid));
    }


    /**
     * Null options post a completion holding only connected -1, with no start event. Otherwise the
     * start event, keyed by mac, is posted on the calling thread before any connect work is
     * scheduled.
     */
    public void connect(ConnectOptions options) {
        Log.d(TAG, "Enter connect");
        if (options == null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("connected", -1);

            EventBus.getDefault().post(new EventConnetComplete(result));
            Trace.logDebug("p2p connect failed:options is null");
            return;
        }
        Log.e(TAG, "options is not null :" + options.toString());
        postConnectStart(options.getMac());
        connectObservable(options).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The completion event is posted from the main thread.
                    postConnectComplete(result);
                }, err -> {
                    Trace.logException(err);
                });
    }
    /**
     * The map lambda reads the captured options rather than its argument; both are the same
     * object. The server hosts are written to static fields on every call, before any provider
     * connects. A null timeout defaults to 10.
     */
    public Observable<Map<String, Object>> connectObservable(ConnectOptions options) {
        return Observable.just(options)
                .observeOn(Schedulers.io())
                .map(optionX -> {
                    String uid = options.getUid();
                    String mac = options.getMac();
                    String password = options.getPassword();
                    String username = options.getUsername();
                    Map<String, Object> result = new HashMap<>();
                    result.put("uid", uid);
                    result.put("sn", mac);
                    P2PProviderImpl.serverHost1 = config.get(0);
                    P2PProviderImpl.serverHost2 = config.get(1);
                    P2PProviderImpl.serverHost3 = config.get(2);
                    P2PProviderImpl.serverHost4 = config.get(3);
                    int timeout = options.getTimeout()!=null ? options.getTimeout() : 10;
                    P2PProviderImpl mProvider;
                    // The lock ensures concurrent connects for one uid create a single provider. A
                    // uid already present reuses its provider, so the password, mac and timeout
                    // passed now are ignored for it.
                    synchronized (providers) {
                        if (providers.containsKey(uid)) {
                            mProvider = providers.get(uid);
                        } else {
                            mProvider = new P2PProviderImpl(uid, password, mac, username, timeout);
                            providers.put(uid, mProvider);
                        }
                    }
                    result.put("connected", mProvider.connect());
                    return result;
                });
    }
    /**
     * Iterates without the providers lock. Only providers with status of zero or more are
     * disconnected, but every entry is then removed, so later reconnect or sendCommand calls for
     * those uids find no provider.
     */
    public void disconnectAll() {
        Iterator<Map.Entry<String, P2PProviderImpl>> iterator = providers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, P2PProviderImpl> next = iterator.next();
            P2PProviderImpl mProvider = next.getValue();
            if (mProvider != null && mProvider.getStatus() >= 0) {
                mProvider.disconnect();
            }
        }
        providers.clear();
    }

    /**
     * The check runs before the asynchronous connect stores a provider. Two hubs sharing a uid
     * therefore both take the connect path, where the synchronized lookup makes them share one
     * provider.
     */
    public void connectHubs(List<HubInfo> hubs) {
        Trace.logDebug("p2p Connect start :" + hubs.size());
        for (HubInfo info : hubs) {
            if (!providers.containsKey(info.getTutkUid())) {
                Trace.logDebug("p2p Connect start : " + info.getName());
                connect(new ConnectOptions(info.getTutkUid(), info.getHubMac(), info.getTutkPwd(), info.getTutkUsername(), 10));
            } else {
                Trace.logDebug("p2p Connect start (reConnect): " + info.getName());
                reconnect(info.getTutkUid());
            }
        }
    }

    /**
     * The callback must be non-null, because every early exit reports through its onError.
     */
    public void sendCommand(Map<String, Object> options, HodorManagerCallback callback) {
        Log.d(TAG, "Enter sendCommand");
        if (options == null) {
            Log.e(TAG, "options is null ");
            callback.onError("option is null");
            return;
        }
        Log.d(TAG, "options is not null :" + options.toString());

        List data = (List) options.get("data");
        String deviceUid = (String) options.get("sn");
        String uid = (String) options.get("uid");
        // A timeout entry must be an Integer, or the cast throws. It defaults to 10 when absent.
        int timeout = options.containsKey("timeout") ? (int) options.get("timeout") : 10;
        // A valid command needs at least two data elements.
        if(data == null || data.size()<2) {
            Log.e(TAG, "Invalid command");
            callback.onError("Invalid command");
            return;
        }
        P2PProviderImpl mProvider = providers.get(uid);
        if (mProvider == null) {
            Log.e(TAG, "P2PProviderImpl is null ");
            callback.onError("P2PProviderImpl is null ");
            return;
        }
        // Sending requires a provider status above zero.
        if (mProvider.getStatus() <= 0) {
            Log.e(TAG, "P2PProviderImpl  disconnected");
            callback.onError("P2PProviderImpl  disconnected ");
            return;
        }
        // When no sn is given, the provider's own device uid is the target.
        if(deviceUid ==null){
            deviceUid = mProvider.getDeviceUid();
        }

        CmdTransfer.getInstance().sendCommand(mProvider, deviceUid, timeout, data, callback);
    }

    /**
     * Listeners run first on the caller's thread. The provider work then runs on a new thread so
     * the caller is not blocked by disconnects or connects.
     */
    public void onActivityStateChanged(ActivityStateEvent activityStateEvent) {
        for (ActivityStateChanged activityListener : activityListeners) {
            activityListener.onStateChanged(activityStateEvent);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When active is true, pending command state is cleared and every provider is
                // disconnected. Otherwise every provider is reconnected.
                if (activityStateEvent.active) {
                    Trace.logDebug("App到了后台");
                    try {
                        // Exceptions from clear are swallowed so the disconnect loop still runs.
                        CmdHelper.getInstance().clear();
                    } catch (Exception ignored) {
                    }
                    Iterator<Map.Entry<String, P2PProviderImpl>> iterator = providers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, P2PProviderImpl> next = iterator.next();
                        next.getValue().disconnect();
                    }
                } else {
                    Trace.logDebug("App到了前台");
                    // Each provider gets its own Observable on an io thread, so providers
                    // reconnect in parallel, each posting its start and completion events. Unlike
                    // reconnectObservable, nothing is disconnected first.
                    Iterator<Map.Entry<String, P2PProviderImpl>> iterator = providers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, P2PProviderImpl> next = iterator.next();
                        final P2PProviderImpl value = next.getValue();
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                notifyConnectState(value, value.getUid(), value.getDeviceUid());
                                // The emitted value is never read; it only marks that
                                // notifyConnectState finished.
                                emitter.onNext("a");
                            }
                        }).subscribeOn(Schedulers.io()).subscribe();
                    }
                }

            }
        }).start();

    }

    public void registerActivityStateListener(ActivityStateChanged listener) {
        activityListeners.add(listener);
    }

    public void unregisterActivityStateListener(ActivityStateChanged listener) {
        activityListeners.remove(listener);
    }

    public interface ActivityStateChanged {
        void onStateChanged(ActivityStateEvent activityStateEvent);

    }

    /**
     * The just(TRUE) item only triggers the map step on an io thread. A null provider yields
     * connected -1 without uid or sn. The provider is disconnected before connect so the attempt
     * starts fresh. Start and completion events are posted here, so subscribers must not post them
     * again.
     */
    public Observable<Map<String, Object>> reconnectObservable(P2PProviderImpl mProvider) {
        return Observable.just(Boolean.TRUE)
                .observeOn(Schedulers.io())
                .map(p -> {
                  Trace.logDebug("reconnect...");
                  Map<String, Object> result = new HashMap<>();
                    if (mProvider == null) {
                        result.put("connected", -1);
                        postConnectComplete(result);
                        return result;
                    }
                   String uid = mProvider.getUid();
                   String deviceUid = mProvider.getDeviceUid();
                    result.put("uid", uid);
                    result.put("sn", deviceUid);
                    mProvider.disconnect();
                    postConnectStart(deviceUid);
                    result.put("connected",mProvider.connect());
                    postConnectComplete(result);
                    return result;
                });

    }

    /**
     * The deviceUid parameter is used as the providers map key, which is the uid that
     * connectObservable stores providers under. A missing key throws inside subscribe, and
     * Observable.create turns that into onError.
     */
    public Observable<byte[]> sendRequest(String deviceUid, int command, String data) {

        return Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                P2PProviderImpl p2PProvider = providers.get(deviceUid);
                // Frame layout: the command as 4 little-endian bytes, then the text length as 4
                // little-endian bytes, then the text in the platform default charset. For command
                // 5 and "ab" this gives 05 00 00 00 02 00 00 00 61 62.
                byte[] cmd = ByteConvert.toLittleEndianBytes(command);
                byte[] textBytes = data.getBytes();
                byte[] textlen = ByteConvert.toLittleEndianBytes(textBytes.length);
                Trace.logDebug(" emitter.toString() + " +emitter.toString() );
                P2PProviderImpl.RdtCallBack callBack = new P2PProviderImpl.RdtCallBack() {
                    @Override
                    public void onData(byte[] sendBytes) {
                        Trace.logDebug("callback(byte[] sendBytes)" + sendBytes.length + "   " + emitter.toString() + "   " + (sendBytes == null));
                        // One reply completes the stream. The onComplete after onError is ignored,
                        // because the emitter is already terminated.
                        emitter.onNext(sendBytes);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.onError(e);
                        emitter.onComplete();
                    }
                };
                // The reply arrives through the callback, so subscribe returns before any data is
                // emitted.
                p2PProvider.sendRdtCommand(ByteConvert.concat(new byte[][]{cmd, textlen, textBytes}), callBack);
            }
        }).flatMap(new Function<byte[], ObservableSource<byte[]>>() {
            @Override
            public ObservableSource<byte[]> apply(byte[] receive) throws Exception {
                // Reply: data length at offset 4, error code at offset 8, body from offset 12
                if (receive == null || receive.length < 12) {
                    return Observable.error(new Throwable("invalid reply length"));
                }
                // Bytes 0 to 3 are not read. dataLen may not exceed what follows the 12-byte
                // header; for example, a 16-byte reply accepts a dataLen of at most 4.
                int dataLen = ByteConvert.readIntLittleEndian(receive, 4);
                int errorCode = ByteConvert.readIntLittleEndian(receive, 8);
                if (dataLen < 0 || dataLen > receive.length - 12) {
                    return Observable.error(new Throwable("invalid reply length"));
                }
                byte[] data = ByteConvert.copyOfRange(receive, 12, dataLen);
                // The error code is checked only after the body is copied, and a nonzero code
                // discards that body.
                if (errorCode != 0) {
                    return Observable.error(new Throwable("some error"));
                }
                return Observable.just(data);
            }
        });
    }


    /**
     * Tag for the android Log calls in this class.
     */
    private static final String TAG = "HodorManager";
}
