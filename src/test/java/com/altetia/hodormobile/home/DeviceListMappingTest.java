/*
 * Parses a fixed server answer with Gson and maps it through ResponseFactory into hubs that hold
 * their cameras. It checks each field that is copied, converted, taken from the hub or given a
 * default. The answer holds one hub with two cameras. Door has full readings and no UID of its
 * own; Yard has an empty battery, a small rssi and a thumbnail time that is not a number.
 */
package com.altetia.hodormobile.home;

import com.altetia.hodormobile.data.internal.model.cam.DeviceListResponse;
import com.altetia.hodormobile.data.internal.util.ResponseFactory;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.p2p.p2pmodol.CamInfoP2p;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rule the camera list rests on: the server's device list becomes hubs with their cameras. */
public class DeviceListMappingTest {
    /**
     * Door has index 2 and Yard has index 1, yet Door comes back first, so the cameras keep the
     * list's order rather than being sorted by index.
     */
    private static final String LIST = "{\"success\":true,\"data\":[{\"sn\":\"H1\",\"alias\":\"Home\",\"hver\":\"020000\",\"sver\":\"020211\","
            + "\"stats\":{\"tutk_uid\":\"UIDHUB\",\"tutk_pwd\":\"pw\",\"tutk_username\":\"admin\",\"status\":\"1\",\"mac1\":\"AA01\",\"mac2\":\"AA02\"},"
            + "\"camlist\":[{\"sn\":\"C1\",\"alias\":\"Door\",\"index\":2,\"online\":1,\"thumbnail\":\"http://x/t.png\",\"thumbnailat\":\"1765000800000\","
            + "\"stats\":{\"battery\":\"4100\",\"rssi\":\"-55\",\"unread\":\"7\",\"charging\":\"1\",\"mac\":\"CC01\",\"schedule\":\"AB\",\"schedule_type\":\"1\"}},"
            + "{\"sn\":\"C2\",\"alias\":\"Yard\",\"index\":1,\"online\":0,\"thumbnailat\":\"soon\","
            + "\"stats\":{\"battery\":\"\",\"rssi\":\"3\",\"mac\":\"CC02\",\"tutk_uid\":\"UIDCAM\"}}]}]}";

    @Test
    public void hubsCarryTheirCamerasWithReadingsConvertedAndGapsFilled() {
        DeviceListResponse response = new Gson().fromJson(LIST, DeviceListResponse.class);
        List<HubInfo> hubs = ResponseFactory.toHubInfos(response);
        assertEquals(1, hubs.size());
        HubInfo hub = hubs.get(0);
        assertEquals("AA01", hub.getHubMac());
        assertEquals("UIDHUB", hub.getTutkUid());
        assertEquals(2, hub.getCamInfos().size());

        CamInfo door = hub.getCamInfos().get(0);
        assertEquals("Door", door.getName());
        assertEquals("CC01", door.getCamMac());
        // An online value of 1 becomes status 1.
        assertEquals(1, door.getStatus());
        // Battery and rssi pass through CamInfoP2p's converters, so the test compares against
        // those same helpers for 4100 and -55 instead of fixed levels.
        assertEquals(CamInfoP2p.calbatteryPower(4100), door.getBatteryStatus());
        assertEquals(CamInfoP2p.calrssiStatus(-55), door.getRssiStatus());
        // thumbnailat arrives as a string of milliseconds and is read as a long.
        assertEquals(1765000800000L, door.getPicTime());
        assertEquals(7, door.getPirUnread());
        // a camera without its own link id is reached through its hub's
        assertEquals("UIDHUB", door.getTutkUid());
        // Each camera gets a copy of the hub's serial, its first MAC and its software version
        // (sver, not hver).
        assertEquals("H1", door.getHubSn());
        assertEquals("AA01", door.getHubMac());
        assertEquals("020211", door.getHubSVer());

        CamInfo yard = hub.getCamInfos().get(1);
        assertEquals("UIDCAM", yard.getTutkUid());
        assertEquals(0, yard.getStatus());
        // a level is kept as it is, unreadable numbers count as 0
        assertEquals(3, yard.getRssiStatus());
        // The thumbnail time "soon" can't be read, so it becomes 0. Yard has no unread field,
        // which also gives 0.
        assertEquals(0L, yard.getPicTime());
        assertEquals(0, yard.getPirUnread());

        // no user info in the answer: no subscription
        assertFalse(ResponseFactory.toUserInfo(response).isEnable());
    }
}
