/*
 * Dagger factory that returns a new UpdateSchedule on each get(), built around the service its
 * provider returns.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSchedule_Factory implements Factory<UpdateSchedule> {
  private Provider<UserService> serviceProvider;

  @Override
  public UpdateSchedule get() {
    return new UpdateSchedule(serviceProvider.get());
  }
}
