/*
 * Interactor that fetches the current UserInfo from the user service.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.UserInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetUserInfo extends UserInteractor<UserInfo> {
    /**
     * False by default. setForceRefresh changes the flag that is forwarded to getUserInfo the next
     * time a stream is built.
     */
    private boolean forceRefresh = false;

    @Inject
    GetUserInfo(UserService userService) {
        super(userService);
    }

    public GetUserInfo setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    @Override
    protected Observable<UserInfo> createObservable() {
        return userService.getUserInfo(forceRefresh);
    }
}
