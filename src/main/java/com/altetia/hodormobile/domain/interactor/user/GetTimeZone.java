/*
 * Interactor with no parameters that loads the time zone list from the user service.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetTimeZone extends UserInteractor<List<TimeZoneInfo>> {

    @Inject
    GetTimeZone(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<List<TimeZoneInfo>> createObservable() {
        // Always passes false to getTimeZones, since no setter exists to change it.
        return userService.getTimeZones(false);
    }
}
