/*
 * Dagger factory that builds a new TryGetAccountStatus from serviceProvider on each get call. The
 * static create builds one from a service passed in directly.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryGetAccountStatus_Factory implements Factory<TryGetAccountStatus> {
  private Provider<AccountService> serviceProvider;

  @Override
  public TryGetAccountStatus get() {
    return new TryGetAccountStatus(serviceProvider.get());
  }

  public static TryGetAccountStatus create(AccountService service) {
    return new TryGetAccountStatus(service);
  }
}
