/*
 * Interactor that forwards a contact string and a message, in that order, to the user service's
 * changePassword call and emits the Boolean it yields.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendFeedBack extends UserInteractor<Boolean> {

    private String contact;
    private String message;

    @Inject
    SendFeedBack(UserService userService) {
        super(userService);
    }

    public SendFeedBack setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public SendFeedBack setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return userService.changePassword(contact, message);
    }

    /**
     * The copy reuses the service, but contact and message stay null on it until the setters run
     * again.
     */
    @Override
    public SendFeedBack clone() {
        return new SendFeedBack(this.userService);
    }
}
