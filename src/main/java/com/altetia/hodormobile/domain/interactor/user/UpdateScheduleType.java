/*
 * Interactor that forwards a schedule id and an enabled flag to the user service's setCamEnabled
 * and emits a Boolean result.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateScheduleType extends UserInteractor<Boolean> {

    private String scheduleId;
    /**
     * False until setEnabled is called, because an unassigned boolean field takes that value.
     */
    private boolean enabled;

    @Inject
    public UpdateScheduleType(UserService userService) {
        super(userService);
    }

    public UpdateScheduleType setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public UpdateScheduleType setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        // Both values are read at stream creation, so set them before subscribing.
        return userService.setCamEnabled(scheduleId, enabled);
    }
}
