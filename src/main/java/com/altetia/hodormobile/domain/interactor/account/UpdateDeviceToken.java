/*
 * Interactor that registers the stored device token, app id and platform through
 * AccountService.register and emits its Boolean result. setDeviceToken and setPlatform return this
 * for chaining and must run before execute, because createObservable reads the fields when the
 * stream is built.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateDeviceToken extends AccountInteractor<Boolean> {

    private String deviceToken;

    private String appId;

    private String platform;

    @Inject
    UpdateDeviceToken(AccountService accountService) {
        super(accountService);
    }

    public UpdateDeviceToken setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public UpdateDeviceToken setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return accountService.register(deviceToken,appId,platform);
    }
}
