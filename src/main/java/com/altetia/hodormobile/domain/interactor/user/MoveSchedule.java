/*
 * Interactor that fetches ScheduleData entries from the user service for a float offset set
 * through setOffset.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.ScheduleData;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class MoveSchedule extends UserInteractor<List<ScheduleData>> {

    /**
     * Holds 0.0f until setOffset is called, because an unassigned float field takes that value.
     */
    private float offset;

    @Inject
    public MoveSchedule(UserService userService) {
        super(userService);
    }

    public MoveSchedule setOffset(float offset) {
        this.offset = offset;
        return this;
    }

    @Override
    protected Observable<List<ScheduleData>> createObservable() {
        return userService.getScheduleData(offset);
    }
}
