/*
 * Interactor that saves a list of ScheduleInfo under a schedule id through the user service and
 * emits a Boolean result.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.ScheduleInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class UpdateSchedule extends UserInteractor<Boolean> {

    private String scheduleId;
    private List<ScheduleInfo> schedules;

    @Inject
    public UpdateSchedule(UserService userService) {
        super(userService);
    }

    /**
     * Stores the list reference as given. It is read only when createObservable runs, so later
     * changes to the list before that point are included.
     */
    public UpdateSchedule setSchedules(List<ScheduleInfo> schedules) {
        this.schedules = schedules;
        return this;
    }

    public UpdateSchedule setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        // Both fields are read here, and any field left unset is passed as null.
        return userService.saveSchedule(scheduleId, schedules);
    }
}
