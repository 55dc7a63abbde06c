/*
 * Dagger factory that returns a new UpdateScheduleType on each get(), built around the service its
 * provider returns.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateScheduleType_Factory implements Factory<UpdateScheduleType> {
  private Provider<UserService> serviceProvider;

  @Override
  public UpdateScheduleType get() {
    return new UpdateScheduleType(serviceProvider.get());
  }
}
