package com.altetia.hodormobile.domain.interactor.control;

import com.altetia.hodormobile.domain.interactor.Interactor;

/**
 * Base for use cases that control a device.
 */
public abstract class ControlInteractor<T> extends Interactor<T> {
}
