/*
 * Interactor that loads the camera list from the user service and emits it as a List of CamInfo.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetCamInfo extends UserInteractor<List<CamInfo>> {
    /**
     * Defaults to false, so getCams receives false unless setForceRefresh(true) is called first.
     */
    private boolean forceRefresh = false;

    @Inject
    GetCamInfo(UserService userService) {
        super(userService);
    }

    /**
     * The flag is read when the stream is built, so it applies only to streams built after this
     * call.
     */
    public GetCamInfo setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    @Override
    protected Observable<List<CamInfo>> createObservable() {
        return userService.getCams(forceRefresh);
    }
}
