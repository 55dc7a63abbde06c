/*
 * Interactor that sends receipt data and an integer receipt type to the user service's
 * setCamPriority and emits a Boolean result.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PostReceipt extends UserInteractor<Boolean> {

    private String receiptData;
    /**
     * An int field, so it is 0 unless setReceiptType is called before the stream is built.
     */
    private int receiptType;

    @Inject
    public PostReceipt(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return userService.setCamPriority(receiptData, receiptType);
    }

    public PostReceipt setReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public PostReceipt setReceiptType(int type) {
        this.receiptType = type;
        return this;
    }

    /**
     * The copy keeps only the service. Its receipt data is null and its type is 0 until set again.
     */
    @Override
    public PostReceipt clone() {
        return new PostReceipt(this.userService);
    }
}
