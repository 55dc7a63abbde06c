/*
 * Interactor that loads hubs from the user service with an optional refresh flag. It also offers a
 * static helper that orders CamInfo lists by index.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetHubInfo extends UserInteractor<List<HubInfo>> {
    /**
     * False unless setForceRefresh changes it. The value is forwarded to getHubs when the stream
     * is built.
     */
    private boolean forceRefresh = false;

    @Inject
    public GetHubInfo(UserService userService) {
        super(userService);
    }

    public GetHubInfo setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    @Override
    protected Observable<List<HubInfo>> createObservable() {
        return userService.getHubs(forceRefresh);
    }

    /**
     * The copy shares the service, but its forceRefresh starts again at the default of false.
     */
    @Override
    public GetHubInfo clone() {
        return new GetHubInfo(this.userService);
    }

    /**
     * Sorts the given list in place by ascending getIndex using insertion. Each element is placed
     * before the first already-placed element with a strictly larger index, and otherwise
     * appended, so equal indexes keep their input order. Example: indexes 3a,1,3b,2 go [3a], then
     * [1,3a], then [1,3a,3b], then [1,2,3a,3b]. The method returns the same list object it was
     * given.
     */
    public static List<CamInfo> sortByIndex(List<CamInfo> list) {
        List<CamInfo> list_t = new ArrayList<>(list);
        // The snapshot on the line above is taken first because clearing empties the caller's
        // list, and the result is rebuilt into that same instance.
        list.clear();
        for (CamInfo contact : list_t) {
            boolean isAdd = false;
            for (int i = 0; i < list.size(); i++) {
                CamInfo contact_in_dest = list.get(i);
                if (contact.getIndex() < contact_in_dest.getIndex()) {
                    list.add(i, contact);
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                list.add(contact);
            }
        }
        return list;
    }
}
