/*
 * Dagger factory for GetUserInfo. create wraps a supplied service, and get builds a new interactor
 * from the provider's service on each call.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserInfo_Factory implements Factory<GetUserInfo> {
  private Provider<UserService> serviceProvider;

  public static GetUserInfo create(UserService service) {
    return new GetUserInfo(service);
  }

  @Override
  public GetUserInfo get() {
    return new GetUserInfo(serviceProvider.get());
  }
}
