package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.interactor.Interactor;
import com.altetia.hodormobile.domain.service.AccountService;

/**
 * Base for use cases that work through the AccountService.
 */
public abstract class AccountInteractor<T> extends Interactor<T> {
    protected AccountService accountService;

    public AccountInteractor(AccountService accountService) {
        this.accountService = accountService;
    }
}
