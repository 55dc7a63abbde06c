/*
 * Interactor that hands a CamInfo list to the user service's saveCams and emits the Boolean
 * result.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class OrderDevices extends UserInteractor<Boolean> {

    private List<CamInfo> cams;

    @Inject
    public OrderDevices(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return userService.saveCams(cams);
    }

    /**
     * Keeps the caller's list reference as given, so changes made to that list before the stream
     * is built are seen by saveCams.
     */
    public OrderDevices setCams(List<CamInfo> cams) {
        this.cams = cams;
        return this;
    }

    /**
     * The copy shares the service but not the cams list, which starts as null.
     */
    @Override
    public OrderDevices clone() {
        return new OrderDevices(this.userService);
    }
}
