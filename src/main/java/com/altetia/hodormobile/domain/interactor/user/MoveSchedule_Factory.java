/*
 * Dagger factory that keeps the UserService provider from its constructor and builds a new
 * MoveSchedule from that provider's service on each get().
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveSchedule_Factory implements Factory<MoveSchedule> {
  private Provider<UserService> serviceProvider;

  public MoveSchedule_Factory(Provider<UserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MoveSchedule get() {
    return new MoveSchedule(serviceProvider.get());
  }
}
