/*
 * Creates DeleteHub interactors. create wraps a service directly, while get pulls a service from
 * the provider for each new instance.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteHub_Factory implements Factory<DeleteHub> {
  private Provider<UserService> serviceProvider;

  public static DeleteHub create(UserService service) {
    return new DeleteHub(service);
  }

  @Override
  public DeleteHub get() {
    return new DeleteHub(serviceProvider.get());
  }
}
