/*
 * Declares user-level operations on the account's hubs, cameras, schedules, events, time zones,
 * device versions and password, each returning an RxJava Observable. Cameras and schedules are
 * addressed by a MAC string, while a hub is added by serial number. Several reads take a boolean
 * named cacheOnly or refresh that callers pass through to the implementation.
 */
package com.altetia.hodormobile.domain.service;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.ScheduleData;
import com.altetia.hodormobile.domain.model.ScheduleInfo;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.model.UserInfo;
import com.altetia.hodormobile.domain.model.VersionData;

import io.reactivex.Observable;

import java.util.List;

public interface UserService {
     Observable<UserInfo> getUserInfo(boolean cacheOnly);

     Observable<List<HubInfo>> getHubs(boolean refresh);

     Observable<List<CamInfo>> getCams(boolean refresh);

     /**
      * Takes the whole camera list at once, unlike the other camera calls, which take a single
      * MAC.
      */
     Observable<Boolean> saveCams(List<CamInfo> list);

     Observable<List<TimeZoneInfo>> getTimeZones(boolean refresh);

     Observable<List<ScheduleInfo>> getSchedules(String mac);

     Observable<Boolean> deleteSchedule(String mac);

     Observable<Boolean> saveSchedule(String mac, List<ScheduleInfo> data);

     Observable<Boolean> setNotificationLevel(int i);

     /**
      * Takes both the cacheOnly flag and a week identifier string.
      */
     Observable<List<EventInfo>> getEvents(boolean cacheOnly,String weekId);

     Observable<Boolean> renameCam(String mac, String string);

     Observable<String> getDeviceName(String mac);

     Observable<Boolean> setCamEnabled(String mac, boolean e);

     Observable<Boolean> deleteCam(String mac);

     Observable<Boolean> setCamPriority(String mac, int i);

     Observable<Long> getLastEventTime(String mac);

     Observable<Boolean> resetCam(String mac);

     Observable<List<ScheduleData>> getScheduleData(float v);

     /**
      * Hub and camera version lookups share the VersionData result type.
      */
     Observable<VersionData> getHubVersion(String mac);

     Observable<VersionData> getCamVersion(String mac);

     Observable<Boolean> changePassword(String oldPassword, String newPassword);

     /**
      * Returns Boolean, whereas logout in AccountService returns Void.
      */
     Observable<Boolean> logout();

     /**
      * Binds the hub with this sn to the account.
      */
     Observable<Boolean> addHub(String sn);
}
