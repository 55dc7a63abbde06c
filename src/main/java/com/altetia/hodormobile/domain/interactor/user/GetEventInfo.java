/*
 * Interactor that fetches event entries for one hub from the user service and emits them as a List
 * of EventInfo.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetEventInfo extends UserInteractor<List<EventInfo>> {

    @Inject
    GetEventInfo(UserService userService) {
        super(userService);
    }

    private String hubId;

    public GetEventInfo setHubId(String hubId) {
        this.hubId = hubId;
        return this;
    }

    @Override
    protected Observable<List<EventInfo>> createObservable() {
        // The first argument is fixed to true, so only the hub id changes between calls.
        return userService.getEvents(true, hubId);
    }
}
