package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestartHub_Factory implements Factory<RestartHub> {
  private Provider<UserService> serviceProvider;

  @Override
  public RestartHub get() {
    return new RestartHub(serviceProvider.get());
  }
}
