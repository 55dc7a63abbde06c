/*
 * Dagger factory holding a UserService provider. Each get() builds a new GetHubInfo around the
 * service the provider returns at that moment.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHubInfo_Factory implements Factory<GetHubInfo> {
  private Provider<UserService> serviceProvider;

  public GetHubInfo_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static GetHubInfo_Factory create(Provider<UserService> serviceProvider) {
    return new GetHubInfo_Factory(serviceProvider);
  }

  @Override
  public GetHubInfo get() {
    return new GetHubInfo(serviceProvider.get());
  }
}
