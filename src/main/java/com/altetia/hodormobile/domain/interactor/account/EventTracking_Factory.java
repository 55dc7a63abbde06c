/*
 * Dagger factory that builds a new EventTracking from the provided AccountService on each get
 * call. The static create builds one directly from a service, without a Provider.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTracking_Factory implements Factory<EventTracking> {
  private Provider<AccountService> serviceProvider;

  public EventTracking_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EventTracking get() {
    return new EventTracking(serviceProvider.get());
  }

  public static EventTracking create(AccountService service) {
    return new EventTracking(service);
  }
}
