/*
 * Produces GetTimeZone interactors, either around a service given to create or around the one the
 * provider yields on get().
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTimeZone_Factory implements Factory<GetTimeZone> {
  private Provider<UserService> serviceProvider;

  public static GetTimeZone create(UserService service) {
    return new GetTimeZone(service);
  }

  @Override
  public GetTimeZone get() {
    return new GetTimeZone(serviceProvider.get());
  }
}
