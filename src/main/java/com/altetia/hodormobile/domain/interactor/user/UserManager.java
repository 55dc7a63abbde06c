/*
 * Injectable holder for a list of camera records, empty at first, and a flag that starts as true.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.CamInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserManager {
    private boolean loaded = true;
    private List<CamInfo> camInfos = new ArrayList<>();

    @Inject
    public UserManager() {
    }
}
