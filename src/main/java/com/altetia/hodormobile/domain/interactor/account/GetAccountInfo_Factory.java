/*
 * Dagger factory that returns a new GetAccountInfo for each get call, using the AccountService
 * from the Provider. The static create does the same from a service passed in directly.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAccountInfo_Factory implements Factory<GetAccountInfo> {
  private Provider<AccountService> serviceProvider;

  public GetAccountInfo_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetAccountInfo get() {
    return new GetAccountInfo(serviceProvider.get());
  }

  public static GetAccountInfo create(AccountService service) {
    return new GetAccountInfo(service);
  }
}
