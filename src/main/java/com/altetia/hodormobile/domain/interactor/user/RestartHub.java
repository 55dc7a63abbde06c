/*
 * Interactor that passes the hub id from setHubId to the user service's resetCam call and emits
 * the Boolean result.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class RestartHub extends UserInteractor<Boolean> {

    private String hubId;

    @Inject
    public RestartHub(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<Boolean> createObservable() {
        // The hub id is read at stream creation, so it must be set before subscribing.
        return userService.resetCam(hubId);
    }

    public RestartHub setHubId(String hubId) {
        this.hubId = hubId;
        return this;
    }
}
