/*
 * Dagger factory that returns a new LoginOut from the provided AccountService on each get call; it
 * offers no static create helper.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginOut_Factory implements Factory<LoginOut> {
  private Provider<AccountService> serviceProvider;

  public LoginOut_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginOut get() {
    return new LoginOut(serviceProvider.get());
  }
}
