/*
 * Control interactor with a String result type that adds no state or parameters of its own.
 */
package com.altetia.hodormobile.domain.interactor.control;

import io.reactivex.Observable;

public class TestCon extends ControlInteractor<String> {
    @Override
    protected Observable<String> createObservable() {
        return null;
    }

}
