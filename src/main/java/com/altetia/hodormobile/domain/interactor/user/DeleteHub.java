/*
 * Interactor that passes the hub id set by setHubId to the user service's deleteSchedule call and
 * emits the Boolean result.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DeleteHub extends UserInteractor<Boolean> {

    private String hubId;

    @Inject
    DeleteHub(UserService userService) {
        super(userService);
    }

    /**
     * Call this before subscribing, because createObservable reads the field when the stream is
     * built.
     */
    public DeleteHub setHubId(String hubId) {
        this.hubId = hubId;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return userService.deleteSchedule(hubId);
    }
}
