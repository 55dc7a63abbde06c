/*
 * Dagger factory that keeps the UserService provider passed to its constructor. Each get() asks
 * that provider for a service and wraps it in a new GetScheduleBytes.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetScheduleBytes_Factory implements Factory<GetScheduleBytes> {
  private Provider<UserService> serviceProvider;

  public GetScheduleBytes_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetScheduleBytes get() {
    return new GetScheduleBytes(serviceProvider.get());
  }
}
