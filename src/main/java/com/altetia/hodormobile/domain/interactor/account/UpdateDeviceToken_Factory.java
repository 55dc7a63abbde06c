/*
 * Dagger factory that builds a new UpdateDeviceToken from serviceProvider on each get call. The
 * static create builds one from a service passed in directly.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDeviceToken_Factory implements Factory<UpdateDeviceToken> {
  private Provider<AccountService> serviceProvider;

  @Override
  public UpdateDeviceToken get() {
    return new UpdateDeviceToken(serviceProvider.get());
  }

  public static UpdateDeviceToken create(AccountService service) {
    return new UpdateDeviceToken(service);
  }
}
