/*
 * Dagger factory that builds AddHub interactors. create wraps a UserService the caller already
 * holds, while get asks the provider for a service and returns a new AddHub on every call.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddHub_Factory implements Factory<AddHub> {
  private Provider<UserService> serviceProvider;

  public static AddHub create(UserService service) {
    return new AddHub(service);
  }

  @Override
  public AddHub get() {
    return new AddHub(serviceProvider.get());
  }
}
