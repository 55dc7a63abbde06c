/*
 * Dagger factory that keeps a UserService provider and builds a new RestartHub from that
 * provider's service on every get() call.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestartHub_Factory implements Factory<RestartHub> {
  private Provider<UserService> serviceProvider;

  public RestartHub_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RestartHub get() {
    return new RestartHub(serviceProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a new factory, equivalent to calling the
   * constructor.
   */
  public static RestartHub_Factory create(Provider<UserService> serviceProvider) {
    return new RestartHub_Factory(serviceProvider);
  }
}
