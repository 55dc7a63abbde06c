/*
 * Interactor that emits the Boolean from AccountService.resetPassword, called with the stored
 * password, email and username in that order. The email and password setters return this for
 * chaining and must run before execute, since the fields are read when the stream is built.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SignUpWithUsername extends AccountInteractor<Boolean> {
    private String username;
    private String password;
    private String email;

    @Inject
    public SignUpWithUsername(AccountService accountService) {
        super(accountService);
    }


    public SignUpWithUsername setEmail(String email) {
        this.email = email;
        return this;
    }

    public SignUpWithUsername setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return accountService.resetPassword(password, email, username);
    }

}
