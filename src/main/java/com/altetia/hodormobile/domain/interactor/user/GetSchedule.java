/*
 * Interactor that requests schedule entries for one camera id from the user service and emits them
 * as a List of ScheduleInfo.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.ScheduleInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetSchedule extends UserInteractor<List<ScheduleInfo>> {

    private String camId;

    @Inject
    public GetSchedule(UserService userService) {
        super(userService);
    }

    /**
     * Sets the camera id that is read when the stream is created, and returns this for chaining.
     */
    public GetSchedule setCamId(String camId) {
        this.camId = camId;
        return this;
    }

    @Override
    protected Observable<List<ScheduleInfo>> createObservable() {
        return userService.getSchedules(camId);
    }
}
