/*
 * Picks the channel name, server base URLs and an ordered server list for this build. Debuggable
 * builds get fixed cnapi endpoints. Release builds read channel data that Walle embedded in the
 * APK, with fixed enapi endpoints used when no channel data is present. The device id comes from
 * OSUtils on every path.
 */
package com.altetia.hodormobile.data.internal.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.meituan.android.walle.WalleChannelReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelInfo {
    public final String channelName;
    public final String account_baseurl;
    public final String api_baseurl;
    public final String device_baseurl;
    public final List<String> tutkServers;
    public final String deviceId;

    public ChannelInfo(Context context) {
        // The debug branch returns early, so it sets deviceId itself, because every final field
        // must be assigned on each path. It also skips the debug log at the end of the
        // constructor.
        if(isApkInDebug(context)){
            channelName="debug";
            account_baseurl= "https://cnapi.cloud-cam.example/auth/";
            api_baseurl= "https://cnapi.cloud-cam.example/api/";
            device_baseurl= "https://cnapi.cloud-cam.example/api/";
            tutkServers = new ArrayList<>(Arrays.asList("p1.cloud-cam.example", "p2.cloud-cam.example", "p3.cloud-cam.example", "p4.cloud-cam.example"));
            deviceId = OSUtils.getDeviceId(context);
            return;
        }else {
            // WalleChannelReader returns null when the APK carries no channel block, which sends
            // control to the fixed fallback below.
            com.meituan.android.walle.ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
            if (channelInfo != null) {
                this.channelName = channelInfo.getChannel();
                // Each URL comes from the extra-info map by key, so a key missing from that map
                // leaves the field null.
                this.account_baseurl = channelInfo.getExtraInfo().get("account_baseurl");
                this.api_baseurl = channelInfo.getExtraInfo().get("api_baseurl");
                this.device_baseurl = channelInfo.getExtraInfo().get("device_baseurl");
                Trace.logError(toString());
                // Both branches currently build the same order, with p2 listed first.
                if (channelName.equals("googleplay")) {
                    tutkServers = new ArrayList<>(Arrays.asList("p2.cloud-cam.example", "p1.cloud-cam.example", "p3.cloud-cam.example", "p4.cloud-cam.example"));
                } else {
                    tutkServers = new ArrayList<>(Arrays.asList("p2.cloud-cam.example", "p1.cloud-cam.example", "p3.cloud-cam.example", "p4.cloud-cam.example"));
                }

            } else {
                // Without channel data the build is treated as the googleplay channel on the enapi
                // endpoints.
                this.channelName = "googleplay";
                this.account_baseurl = "https://enapi.cloud-cam.example/auth/";
                this.api_baseurl = "https://enapi.cloud-cam.example/api/";
                this.device_baseurl = "https://enapi.cloud-cam.example/api/";
                tutkServers = new ArrayList<>(Arrays.asList("p2.cloud-cam.example", "p1.cloud-cam.example", "p3.cloud-cam.example", "p4.cloud-cam.example"));
            }
        }
        // Reached only on the two release paths, after all other final fields are set.
        this.deviceId = OSUtils.getDeviceId(context);
        Trace.logDebug("ChannelInfo:" +toString());
    }

    /**
     * 判断该app的调试模式
     */
    public static boolean isApkInDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags. Any exception counts as a
        // non-debug build.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public String toString() {
        // Only the channel name is printed, so the logs written by the constructor do not include
        // the URLs or device id.
        return "ChannelInfo{" +
                "channelName='" + channelName +
                "'}";
    }
}
