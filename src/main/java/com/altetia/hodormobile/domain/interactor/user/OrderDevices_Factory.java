package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that keeps a UserService provider from its constructor and builds a new
 * OrderDevices from that provider's service on each get().
 */
public final class OrderDevices_Factory implements Factory<OrderDevices> {
  private Provider<UserService> serviceProvider;

  public OrderDevices_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OrderDevices get() {
    return new OrderDevices(serviceProvider.get());
  }
}
