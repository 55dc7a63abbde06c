/*
 * Interactor that asks the user service for a Long last-event time, keyed by the receipt id set
 * through setReceiptId.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CheckReceipt extends UserInteractor<Long> {

    private String receiptId;

    @Inject
    public CheckReceipt(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<Long> createObservable() {
        return userService.getLastEventTime(receiptId);
    }

    public CheckReceipt setReceiptId(String receiptId) {
        this.receiptId = receiptId;
        return this;
    }

    /**
     * Returns a new interactor that shares the same service. The receipt id is not carried over,
     * so set it again on the copy before use.
     */
    @Override
    public CheckReceipt clone() {
        return new CheckReceipt(this.userService);
    }
}
