/*
 * Interactor that keeps an int set through a chainable setter and, when its observable is built,
 * passes it to UserService.setNotificationLevel, emitting a Boolean.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateTimeZone extends UserInteractor<Boolean> {
    private int timeZone;

    @Inject
    UpdateTimeZone(UserService service) {
        super(service);
    }

    /**
     * Returns this; if never called, 0 is sent.
     */
    public UpdateTimeZone setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return userService.setNotificationLevel(this.timeZone);
    }
}
