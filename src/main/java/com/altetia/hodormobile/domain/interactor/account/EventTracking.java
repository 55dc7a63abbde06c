/*
 * Fire-and-forget interactor that sends a category, action and label through
 * AccountService.updateProfile. withParams stores the three values, and createObservable reads
 * them when the stream is built, so withParams must be called before track.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EventTracking extends AccountInteractor<Void> {
    private String category;
    private String action;
    private String label;

    @Inject
    EventTracking(AccountService accountService) {
        super(accountService);
    }

    public EventTracking withParams(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
        return this;
    }

    /**
     * Runs on the io scheduler, ignores emitted items and turns any error into completion, so
     * tracking failures never reach the caller. The returned Disposable is not kept.
     */
    public void track() {
            executeLogged()
                    .subscribeOn(Schedulers.io())
                    .ignoreElements()
                    .onErrorComplete()
                    .subscribe();

    }

    /**
     * Returns a fresh instance sharing the same service but none of the stored parameters.
     */
    @Override
    public EventTracking clone() {
        return new EventTracking(accountService);
    }

    @Override
    protected Observable<Void> createObservable() {
        return accountService.updateProfile(category,action,label);
    }
}
