/*
 * Dagger factory for ChangeCamName. The static create builds an instance from a supplied service,
 * and get builds a new one from the provider's service on each call.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCamName_Factory implements Factory<ChangeCamName> {
  private Provider<UserService> serviceProvider;

  public static ChangeCamName create(UserService service) {
    return new ChangeCamName(service);
  }

  @Override
  public ChangeCamName get() {
    return new ChangeCamName(serviceProvider.get());
  }
}
