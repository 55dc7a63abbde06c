/*
 * Interactor that asks the user service to add a hub by name and emits a Boolean result. The
 * caller sets the name before the base class builds the stream.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AddHub extends UserInteractor<Boolean> {

    private String hubName;

    @Inject
    AddHub(UserService userService) {
        super(userService);
    }

    /**
     * Stores the value later passed to addHub and returns this, so calls can chain.
     */
    public AddHub setHubName(String camName) {
        hubName = camName;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return userService.addHub(hubName);
    }
}
