/*
 * Dagger factory for GetVersionOnline. create wraps a supplied service, and get builds a new
 * interactor around the provider's service on each call.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVersionOnline_Factory implements Factory<GetVersionOnline> {
  private Provider<UserService> serviceProvider;

  public static GetVersionOnline create(UserService service) {
    return new GetVersionOnline(service);
  }

  @Override
  public GetVersionOnline get() {
    return new GetVersionOnline(serviceProvider.get());
  }
}
