/*
 * Interactor that asks the user service for VersionData on a given channel. An integer update type
 * chooses between a hub query and a camera query.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetVersionOnline extends UserInteractor<VersionData> {

    @Inject
    GetVersionOnline(UserService userService) {
        super(userService);
    }

    private String channel;
    /**
     * A value of 0 selects getHubVersion and 1 selects getCamVersion, so the default of 0 means
     * the hub query unless it is changed.
     */
    private int updateType = 0;


    public GetVersionOnline setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public GetVersionOnline setUpdateType(int type) {
        this.updateType = type;
        return this;
    }

    /**
     * The copy keeps only the service, so channel returns to null and updateType returns to 0.
     */
    @Override
    public GetVersionOnline clone() {
        return new GetVersionOnline(this.userService);
    }

    @Override
    protected Observable<VersionData> createObservable() {
        // Any type other than 0 or 1 reaches the default branch, which returns null instead of a
        // stream.
        switch (updateType) {
            case 0:
                return userService.getHubVersion(channel);
            case 1:
                return userService.getCamVersion(channel);
            default:
                return null;
        }
    }
}
