/*
 * Dagger factory that returns a new CheckReceipt on each get() call, built with the service its
 * provider returns.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckReceipt_Factory implements Factory<CheckReceipt> {
  private Provider<UserService> serviceProvider;

  @Override
  public CheckReceipt get() {
    return new CheckReceipt(serviceProvider.get());
  }
}
