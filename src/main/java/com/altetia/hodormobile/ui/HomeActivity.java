/*
 * Hosts the home screen. On creation it registers with EventBus, asks for storage permission, sets
 * up push, hands the resulting push token to updateDeviceToken, and starts HomeFragment unless it
 * is being restored. EventBus subscribers report P2P error events, react to forwarded permission
 * results (code 67 registers a network callback) and turn token errors into a logout that returns
 * to SplashActivity. The network callback compares connectivity with the last recorded state and
 * calls topFragment to signal hodorManager. The state shared between these paths is
 * initialNetworkCheck, wifiConnected/mobileConnected and isLoggingOut.
 */
package com.altetia.hodormobile.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.data.adapter.TokenErrorEvent;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.event.ActivityStateEvent;
import com.altetia.hodormobile.domain.event.EventTutkError;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.account.PostTutkError;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken;
import com.altetia.hodormobile.domain.interactor.user.RestartHub;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventPermissionsResult;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.util.NotificationUtils;
import com.altetia.hodormobile.util.StatusBarUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    /**
     * Both permissions are requested together, but only WRITE_EXTERNAL_STORAGE decides whether the
     * request is made.
     */
    private static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    @Inject
    UpdateDeviceToken updateDeviceToken;
    @Inject
    RestartHub restartHub;
    @Inject
    HodorManager hodorManager;
    @Inject
    ChannelInfo channelInfo;
    @Inject
    PostTutkError postTutkError;
    @Inject
    TryGetAccountStatus tryGetAccountStatus;
    @Inject
    CmdHelper cmdHelper;
    @Inject
    GetAccountInfo getAccountInfo;
    @Inject
    LoginOut loginOut;
    /**
     * Last connectivity recorded by updateNetworkState, which is only reached below API 23; later
     * checks compare against this pair.
     */
    public boolean wifiConnected;
    public boolean mobileConnected;
    /**
     * Guards onTokenError so that a burst of token errors starts only one logout. It is cleared
     * after a successful logout or a logout error.
     */
    private boolean isLoggingOut = false;

    /**
     * True until the first onAvailable call. That first call either only records the starting
     * state (below API 23) or is dropped (API 23+), so only later availability events can signal a
     * change.
     */
    Boolean initialNetworkCheck = true;
    /**
     * Kept so that re-registration and onDestroy unregister the same callback object.
     */
    private ConnectivityManager.NetworkCallback networkCallback;


    /**
     * Reached from the permission subscriber. Any earlier callback is unregistered first, so
     * repeated grants leave only one callback active. The NetworkRequest uses the builder
     * defaults.
     */
    private void registerNetworkCallback() {
        Trace.logDebug("connectivityManager.requestNetwork");
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .build();

        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        connectivityManager.requestNetwork(request, networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // The flag's current value is passed as hasBindServer, so the first call only
                // stores the WiFi and mobile state. Later calls compare against that state.
                if (Build.VERSION.SDK_INT < 23) {
                    updateNetworkState(connectivityManager, initialNetworkCheck);
                    if (initialNetworkCheck) {
                        initialNetworkCheck = false;
                    }
                } else {
                    // On API 23 and above the first availability event returns before any check.
                    if (initialNetworkCheck) {
                        initialNetworkCheck = false;
                        return;
                    }
                    checkNetworkState(connectivityManager);
                }
            }
        });
    }

    /**
     * Sends an active and then an inactive ActivityStateEvent to hodorManager, back to back. Both
     * network checks use this to notify hodorManager.
     */
    public void topFragment() {
        hodorManager.onActivityStateChanged(new ActivityStateEvent(true));
        hodorManager.onActivityStateChanged(new ActivityStateEvent(false));
    }

    public void requestStoragePermission() {
        // Requests the storage permissions with request code 1, and only when write access is
        // missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindow().getDecorView();
        StatusBarUtils.applyStatusBar(newConfig, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPush needs the saved state to decide whether to start HomeFragment.
        initPush(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Trace.logDebug("HomeActivity onDestroy()");
        // Balances the register call in initPush. The network callback is unregistered and cleared
        // so it stops delivering to this activity.
        EventBus.getDefault().unregister(this);
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on EventBus's default posting thread. Every error is reported through postTutkError on
     * the IO scheduler with its items discarded. Code -90 also restarts the hub whose id is
     * carried in the event's message, and that result is ignored.
     */
    @Subscribe
    public void onErrorTutk(EventTutkError eventTutkError) {
        if (eventTutkError.errorCode == -90) {
            restartHub.setHubId(eventTutkError.message).execute(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            });
        }
        postTutkError
                .setErrorCode(eventTutkError.errorCode)
                .setMessage(eventTutkError.message)
                .executeLogged()
                .subscribeOn(Schedulers.io())
                .ignoreElements().subscribe();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult) {
        Trace.logDebug("onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult)");
        // Permission results arrive here through EventBus from the override below. Only request
        // code 67 is acted on, and only when a first result exists and is granted; an empty array
        // is skipped.
        switch (eventPermissionsResult.requestCode) {
            case 67:
                if (eventPermissionsResult.grantResults.length > 0 && eventPermissionsResult.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    registerNetworkCallback();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.applyStatusBar(getResources().getConfiguration(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Trace.logDebug("onStop");
    }

    /**
     * Runs on the main thread. On a true result it clears cmdHelper, disconnects through the
     * HodorManager singleton rather than the injected field, opens SplashActivity and finishes. A
     * false result leaves isLoggingOut set, so later token errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenError(TokenErrorEvent event) {
        if (!isLoggingOut) {
            isLoggingOut = true;
            loginOut.execute(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        cmdHelper.clear();
                        HodorManager.getInstance().disconnectAll();
                        startActivity(new Intent(HomeActivity.this, SplashActivity.class));
                        finish();
                        isLoggingOut = false;
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    isLoggingOut = false;
                }
            });
        }
    }

    private void initPush(Bundle savedInstanceState) {
        // Registration comes first so that the forwarded permission results and other events reach
        // this activity. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        requestStoragePermission();
        XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.enableOtherPush(getApplicationContext(), true);
        XGPushConfig.setInstallChannel(getApplicationContext(), "moobox-event");

        // channelName must be non-null because equals is called on it. The googleplay channel
        // takes its token from the Firebase instance id and reports platform fcm. Every other
        // channel registers with the XG push library instead.
        if (channelInfo.channelName.equals("googleplay")) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    Trace.logDebug(" FirebaseInstanceId.getInstance().getInstanceId(): " + instanceIdResult.getToken());
                    updateDeviceToken.setPlatform("fcm")
                            .setDeviceToken(instanceIdResult.getToken())
                            .executeLogged()
                            .subscribeOn(Schedulers.io()).ignoreElements().subscribe();
                }
            });
        } else {
            // The default notification builder is set before registerPush, so pushes use it from
            // the start.
            XGPushManager.setDefaultNotificationBuilder(getApplicationContext(), NotificationUtils.createPushNotificationBuilder(this));
            // 信鸽注册
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    // 信鸽注册成功，data是注册的token内容
                    if (channelInfo.channelName.equals("debug")) {
                        updateDeviceToken.setPlatform("xg-debug")
                                .setDeviceToken(data.toString())
                                .executeLogged()
                                .subscribeOn(Schedulers.io())
                                .ignoreElements()
                                .subscribe();
                    } else {
                        updateDeviceToken.setPlatform("xg")
                                .setDeviceToken(data.toString())
                                .executeLogged()
                                .subscribeOn(Schedulers.io())
                                .ignoreElements()
                                .subscribe();
                    }
                    Trace.logDebug("TPush注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    // 信鸽注册失败
                    Trace.logDebug("TPush注册失败，错误码：" + errCode +
                            ",错误信息：" + msg);
                }
            });
        }

        // When recreated from saved state, the method returns before starting HomeFragment, so the
        // fragment is only started on a fresh launch. The push setup above runs on both paths.
        if (savedInstanceState != null) {
            Trace.logDebug("HomeActivity   savedInstanceState != null");
            return;
        }
        Trace.logDebug("HomeActivity    startFragment(new Intent(HomeActivity.this, HomeFragment.class))");
        startFragmentWithTransition(new Intent(HomeActivity.this, HomeFragment.class));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Trace.logDebug("code:" + requestCode + "   sn:" + Arrays.toString(permissions) + "    grantResults:" + Arrays.toString(grantResults));
        EventBus.getDefault().post(new EventPermissionsResult(requestCode, permissions, grantResults));
    }

    /**
     * Scans all networks and stops at the first connected one, calling topFragment at once. One
     * second later, on the main thread, it calls topFragment again if a connected network was
     * found and otherwise only logs. With no networks, nothing is signalled.
     */
    private void checkNetworkState(ConnectivityManager connectivityManager) {
        Network[] networks = connectivityManager.getAllNetworks();
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    topFragment();
                    flag = true;
                    break;
                }
            }
        }
        // Copied into a final local so the delayed consumer can read it.
        final boolean finalFlag = flag;
        Observable.just(1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (finalFlag) {
                            HomeActivity.this.topFragment();
                        } else {
                            Trace.logDebug("checkStateWIFI已断开,移动数据已断开");
                        }
                    }
                });
        Trace.logDebug("checkState" + sb.toString());
    }


    /**
     * Reads WiFi and mobile connectivity now and decides one second later on the main thread.
     * Example: with wifi true and mobile false stored, a later check with wifi false and mobile
     * true finds a change and calls topFragment. A check with both false just stores the
     * disconnected state.
     */
    private void updateNetworkState(ConnectivityManager connectivityManager, final Boolean hasBindServer) {
        NetworkInfo ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final boolean wifi = ni != null && ni.isConnected();
        ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final boolean mobile = ni != null && ni.isConnected();
        Observable.just(1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The first check only records the state. The stored pair is written only
                        // here and in the disconnected branch; the change branch compares against
                        // it without updating it.
                        if (hasBindServer) {
                            wifiConnected = wifi;
                            mobileConnected = mobile;
                        } else if (!wifi && !mobile) {
                            Trace.logDebug("checkState断网");
                            wifiConnected = wifi;
                            mobileConnected = mobile;
                        } else {
                            boolean connectedStateUnchange = wifiConnected == wifi && mobileConnected == mobile;
                            // 不包括断网
                            if (connectedStateUnchange) {
                                Trace.logDebug("checkState网络状态未变化");
                            } else {
                                Trace.logDebug("checkState网络状态发生变化");
                                HomeActivity.this.topFragment();
                            }
                        }
                    }
                });
    }


}
