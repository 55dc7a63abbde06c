/*
 * Dagger factory for UpdateTimeZone: get() builds a new instance with the service from
 * serviceProvider, and newInstance builds one from a service passed directly.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTimeZone_Factory implements Factory<UpdateTimeZone> {
  private Provider<UserService> serviceProvider;

  public static UpdateTimeZone newInstance(UserService service) {
    return new UpdateTimeZone(service);
  }

  @Override
  public UpdateTimeZone get() {
    return new UpdateTimeZone(serviceProvider.get());
  }
}
