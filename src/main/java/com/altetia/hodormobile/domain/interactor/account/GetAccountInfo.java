/*
 * Interactor that emits the current Account produced by AccountService.getAccount; it has no
 * parameters to set before execution.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetAccountInfo extends AccountInteractor<Account>{
    @Inject
    GetAccountInfo(AccountService accountService) {
        super(accountService);
    }

    @Override
    protected Observable<Account> createObservable() {
        return accountService.getAccount();
    }
}
