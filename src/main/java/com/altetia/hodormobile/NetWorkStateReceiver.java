/*
 * A broadcast receiver that reads the current Wi-Fi and mobile connection state and compares it
 * with the last state seen. When the device is connected and either flag has changed, it posts a
 * NetStateEvent(false) on EventBus after a 5-second debounce. The two flags are static, so the
 * comparison carries across receiver instances.
 */
package com.altetia.hodormobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.altetia.hodormobile.domain.event.NetStateEvent;
import com.altetia.hodormobile.domain.util.Trace;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Last seen states. They are static because a new receiver object may handle each broadcast,
     * and both start out false.
     */
    private static boolean wifiConnected;
    private static boolean dataConnected;
    /**
     * The no-arg Handler binds to the looper of the thread that creates the receiver. The delayed
     * message carries what 1 and the event post.
     */
    Handler reconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Trace.logDebug("发送重连消息");
            EventBus.getDefault().post(new NetStateEvent(false));
        }
    };

    private void updateNetworkState(Context context, NetworkInfo wifiInfo, NetworkInfo dataInfo) {
        boolean isWifiConnected = wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected();
        boolean isDataConnected = dataInfo != null && dataInfo.isAvailable() && dataInfo.isConnected();
        Trace.logDebug("网络状态改变,isWifiConnected=" + isWifiConnected + "|isDataConnected=" + isDataConnected);
        Trace.logDebug("网络状态改变,old_isWifiConnected=" + wifiConnected + "|old_isDataConnected=" + dataConnected);
        // Example: the old state is (false,false) and Wi-Fi comes up, giving (true,false). The
        // device is connected and the state changed, so a post is scheduled. A switch from Wi-Fi
        // to mobile also qualifies. Going fully offline schedules nothing but is still recorded
        // below.
        if (
                (isWifiConnected || isDataConnected) &&//当前连接
                        (isWifiConnected != wifiConnected || isDataConnected != dataConnected)) {//状态已经改变
            // Clearing any pending message first means a burst of changes within 5 s produces a
            // single post, 5 s after the last change.
            reconnectHandler.removeMessages(1);
            reconnectHandler.sendEmptyMessageDelayed(1,5000);
        }

        // The state is always stored, even when nothing is scheduled, so the next broadcast
        // compares against it.
        wifiConnected = isWifiConnected;
        dataConnected = isDataConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Trace.logDebug("API level 小于21");
        // Below API 21, state is queried per type. From 21 on, every network is scanned, and the
        // last Wi-Fi or mobile entry seen wins.
        if (Build.VERSION.SDK_INT < 21) {
            Trace.logDebug("API level 小于21");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            updateNetworkState(context, wifiInfo, dataInfo);
        } else {
            Trace.logDebug("API level 大于21");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo wifiNetworkInfo = null;
            NetworkInfo mobileNetworkInfo = null;
            StringBuilder sb = new StringBuilder();
            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo == null) {
                    continue;
                }
                sb.append(networkInfo.getTypeName()).append(" connect is ").append(networkInfo.isConnected());
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiNetworkInfo = networkInfo;
                } else if (networkInfo.getType() ==
                        ConnectivityManager.TYPE_MOBILE) {
                    mobileNetworkInfo = networkInfo;
                }
            }
            updateNetworkState(context, wifiNetworkInfo, mobileNetworkInfo);
        }
    }
}
