/*
 * Interactor that passes the email given to setEmail to AccountService.checkEmailAvailable and
 * emits its Boolean result. Call setEmail before execute; otherwise null is sent.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ResetPassword extends AccountInteractor<Boolean> {
    private String email;

    @Inject
    ResetPassword(AccountService accountService) {
        super(accountService);
    }


    public ResetPassword setEmail(String email) {
        this.email = email;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return accountService.checkEmailAvailable(email);
    }

}
