/*
 * Interactor whose Boolean stream comes from AccountService.isLoggedIn; it takes no parameters.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginOut extends AccountInteractor<Boolean> {
    @Inject
    public LoginOut(AccountService accountService) {
        super(accountService);
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return accountService.isLoggedIn();
    }
}
