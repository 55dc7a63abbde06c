/*
 * Parameterless interactor that emits the Boolean produced by AccountService.checkSession.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class TryGetAccountStatus extends AccountInteractor<Boolean> {
    @Inject
    TryGetAccountStatus(AccountService accountService) {
        super(accountService);
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return accountService.checkSession();
    }
}
