/*
 * Dagger factory that builds a new GetSchedule on each get() call, using whatever UserService the
 * provider given at construction returns.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSchedule_Factory implements Factory<GetSchedule> {
  private Provider<UserService> serviceProvider;

  public GetSchedule_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetSchedule get() {
    return new GetSchedule(serviceProvider.get());
  }
}
