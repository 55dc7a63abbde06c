package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.interactor.Interactor;
import com.altetia.hodormobile.domain.service.UserService;

/**
 * Base for use cases that work through the UserService.
 */
public abstract class UserInteractor<T> extends Interactor<T> {
    protected UserService userService;

    public UserInteractor(UserService userService) {
        this.userService = userService;
    }
}
