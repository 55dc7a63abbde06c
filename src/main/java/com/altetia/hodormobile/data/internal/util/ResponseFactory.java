/*
 * Maps server response beans into domain objects through static methods. Each list method builds a
 * new ArrayList, which stays empty when data is null. Text fields go through toInt or toLong. Each
 * camera also takes on fields of its hub: sn, versions and mac1, plus the hub's tutk uid when the
 * camera has none. Battery and signal values are converted to display values through CamInfoP2p.
 */
package com.altetia.hodormobile.data.internal.util;

import com.altetia.hodormobile.data.internal.model.cam.DeviceListResponse;
import com.altetia.hodormobile.data.internal.model.cam.EventListResponse;
import com.altetia.hodormobile.data.internal.model.cam.TimeZoneResponse;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.model.UserInfo;
import com.altetia.hodormobile.domain.p2p.p2pmodol.CamInfoP2p;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns server responses into domain models. Numbers the server sends as text that are missing
 * or unreadable count as 0.
 */
public class ResponseFactory {

    /**
     * Trims before parsing, so " 42 " gives 42, while null, "" and "4.2" all throw and give 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same rules as toInt, but for long values such as thumbnailat.
     */
    private static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static UserInfo toUserInfo(DeviceListResponse response) {
        DeviceListResponse.UserInfoBean bean = response.getUser_info();
        if (bean == null) {
            // A missing user_info gives subscription type 0, expire date 0 and not enabled.
            return new UserInfo(0, 0, false);
        }
        // Only an enable value of exactly 1 counts as enabled.
        return new UserInfo(bean.getSubscribe_type(), bean.getExpire_date(), bean.getEnable() == 1);
    }

    /**
     * One HubInfo per hub with its cameras; a hub's mac is stats.mac1.
     */
    public static List<HubInfo> toHubInfos(DeviceListResponse response) {
        List<HubInfo> hubs = new ArrayList<>();
        if (response.getData() == null) {
            return hubs;
        }
        for (DeviceListResponse.DataBean hub : response.getData()) {
            // An empty StatsBean stands in for missing stats so the getters below can be called
            // without a null check.
            DeviceListResponse.DataBean.StatsBean stats = hub.getStats() == null ? new DeviceListResponse.DataBean.StatsBean() : hub.getStats();
            List<CamInfo> cams = new ArrayList<>();
            if (hub.getCamlist() != null) {
                for (DeviceListResponse.DataBean.CamlistBean cam : hub.getCamlist()) {
                    DeviceListResponse.DataBean.CamlistBean.StatsBeanX camStats = cam.getStats() == null ? new DeviceListResponse.DataBean.CamlistBean.StatsBeanX() : cam.getStats();
                    // Battery text such as "3900" becomes the int 3900 and then a percentage. Rssi
                    // "-60" is converted to a level, while "3" stays 3.
                    cams.add(new CamInfo(cam.getSn(),
                            camStats.getMac(),
                            cam.getAlias(),
                            0,
                            toBatteryStatus(toInt(camStats.getBattery())),
                            toRssiStatus(toInt(camStats.getRssi())),
                            cam.getOnline(),
                            camStats.getTutk_uid() == null ? stats.getTutk_uid() : camStats.getTutk_uid(),
                            camStats.getSchedule(),
                            toInt(camStats.getSchedule_type()),
                            cam.getThumbnail(),
                            toLong(cam.getThumbnailat()),
                            toInt(camStats.getUnread()),
                            cam.getIndex(),
                            toInt(camStats.getCharging()),
                            hub.getSn(),
                            hub.getHver(),
                            hub.getSver(),
                            stats.getMac1()));
                }
            }
            // Built after the camera loop so the hub carries the complete camera list; status text
            // goes through toInt.
            hubs.add(new HubInfo(hub.getSn(), hub.getAlias(), stats.getTutk_uid(), stats.getTutk_pwd(), stats.getTutk_username(),
                    stats.getMac1(), toInt(stats.getStatus()), cams, hub.getHver(), hub.getSver()));
        }
        return hubs;
    }

    public static List<EventInfo> toEventInfos(EventListResponse response) {
        List<EventInfo> events = new ArrayList<>();
        if (response.getData() == null) {
            return events;
        }
        for (EventListResponse.DataBean bean : response.getData()) {
            // Type null becomes "", so EventInfo never gets a null type.
            events.add(new EventInfo(bean.getAlias(), bean.getSn(), bean.getMac(), bean.getTimestamp(), bean.getDatetime(),
                    bean.getType() == null ? "" : bean.getType(), bean.getUrl(), bean.getImage_url()));
        }
        return events;
    }

    /**
     * Returns an ArrayList, which the caller caches as a Serializable.
     */
    public static List<TimeZoneInfo> toTimeZoneInfos(TimeZoneResponse response) {
        List<TimeZoneInfo> zones = new ArrayList<>();
        if (response.getData() == null) {
            return zones;
        }
        for (TimeZoneResponse.DataBean bean : response.getData()) {
            // Copied one to one, in the server's order.
            zones.add(new TimeZoneInfo(bean.getId(), bean.getName()));
        }
        return zones;
    }

    /**
     * Battery voltage in mV to a percentage.
     */
    public static int toBatteryStatus(int vbat) {
        // The conversion is done entirely by CamInfoP2p.calbatteryPower.
        return CamInfoP2p.calbatteryPower(vbat);
    }

    /**
     * Wi-Fi signal to the level shown by the list (1 to 4). A negative value is a dBm reading;
     * other values already are levels.
     */
    public static int toRssiStatus(int rssi) {
        // -70 goes to calrssiStatus, while 2 and a missing value (0) pass through unchanged.
        return rssi < 0 ? CamInfoP2p.calrssiStatus(rssi) : rssi;
    }
}
