/*
 * Interactor that sends the stored message and error code to AccountService.sendVerificationCode.
 * The chained setters must run before execute; an unset error code is sent as 0 and an unset
 * message as null.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PostTutkError extends AccountInteractor<Void> {
    private String message;
    private int errorCode;

    @Inject
    PostTutkError(AccountService accountService) {
        super(accountService);
    }

    public PostTutkError setMessage(String message) {
        this.message = message;
        return this;
    }

    public PostTutkError setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    @Override
    protected Observable<Void> createObservable() {
        return accountService.sendVerificationCode(message, errorCode);
    }
}
