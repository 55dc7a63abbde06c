/*
 * Interactor that renames a camera through the user service and emits a Boolean result. Both
 * setters should run before the stream is built, because createObservable reads camId and camName
 * at that moment.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ChangeCamName extends UserInteractor<Boolean> {

    private String camName, camId;

    @Inject
    ChangeCamName(UserService userService) {
        super(userService);
    }

    public ChangeCamName setCamName(String camName) {
        this.camName = camName;
        return this;
    }

    public ChangeCamName setCamId(String camId) {
        this.camId = camId;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        // The id comes first and the new name second.
        return userService.renameCam(camId, camName);
    }
}
