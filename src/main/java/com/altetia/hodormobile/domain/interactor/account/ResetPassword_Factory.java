/*
 * Dagger factory that returns a new ResetPassword for each get call, using the provided
 * AccountService. The static create builds one from a service passed in directly.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPassword_Factory implements Factory<ResetPassword> {
  private Provider<AccountService> serviceProvider;

  public ResetPassword_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ResetPassword get() {
    return new ResetPassword(serviceProvider.get());
  }

  public static ResetPassword create(AccountService service) {
    return new ResetPassword(service);
  }
}
