/*
 * Interactor that passes the stored username and password to AccountService.login and emits its
 * Boolean result. Both setters return this for chaining and must be called before execute, because
 * createObservable reads the fields when the stream is built; unset fields are passed as null.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginWithUsername extends AccountInteractor<Boolean> {
    private String username;
    private String password;

    @Inject
    public LoginWithUsername(AccountService accountService) {
        super(accountService);
    }

    public LoginWithUsername setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginWithUsername setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return accountService.login(username, password);
    }

}
