/*
 * Interactor that emits no value; its stream comes from AccountService.logout, and the service is
 * supplied through the injected constructor.
 */
package com.altetia.hodormobile.domain.interactor;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

/*
* URL test
 */
public class UrlTest extends Interactor<Void> {

    private AccountService accountService;

    @Inject
    UrlTest(AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    protected Observable<Void> createObservable() {
        return accountService.logout();
    }
}
