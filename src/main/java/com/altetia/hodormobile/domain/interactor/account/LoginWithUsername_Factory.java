/*
 * Dagger factory that builds a new LoginWithUsername for each get call, using the AccountService
 * supplied by the Provider.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithUsername_Factory implements Factory<LoginWithUsername> {
  private Provider<AccountService> serviceProvider;

  public LoginWithUsername_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginWithUsername get() {
    return new LoginWithUsername(serviceProvider.get());
  }
}
