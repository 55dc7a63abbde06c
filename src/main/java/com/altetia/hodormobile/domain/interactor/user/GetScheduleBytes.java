/*
 * Interactor whose stream emits the String from the user service's getDeviceName, keyed by the
 * schedule id supplied through setScheduleId.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetScheduleBytes extends UserInteractor<String> {

    private String scheduleId;

    @Inject
    public GetScheduleBytes(UserService userService) {
        super(userService);
    }

    public GetScheduleBytes setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        return this;
    }

    @Override
    protected Observable<String> createObservable() {
        // The id is read here, when the stream is created, so set it before subscribing.
        return userService.getDeviceName(scheduleId);
    }
}
