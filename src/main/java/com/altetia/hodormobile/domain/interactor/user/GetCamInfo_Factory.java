/*
 * Dagger factory for GetCamInfo that keeps a provider of UserService and resolves it on every
 * get(), so each call yields a new interactor.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCamInfo_Factory implements Factory<GetCamInfo> {
  private final Provider<UserService> serviceProvider;

  public GetCamInfo_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static helper that wraps the given provider in a new factory.
   */
  public static GetCamInfo_Factory create(Provider<UserService> serviceProvider) {
    return new GetCamInfo_Factory(serviceProvider);
  }

  /**
   * Skips the provider and builds an interactor from a service the caller already holds.
   */
  public static GetCamInfo create(UserService service) {
    return new GetCamInfo(service);
  }

  @Override
  public GetCamInfo get() {
    return new GetCamInfo(serviceProvider.get());
  }
}
