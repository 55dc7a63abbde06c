/*
 * Dagger factory that returns a new PostTutkError for each get call, using the provided
 * AccountService. The static create builds one from a service passed in directly.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostTutkError_Factory implements Factory<PostTutkError> {
  private Provider<AccountService> serviceProvider;

  public PostTutkError_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PostTutkError get() {
    return new PostTutkError(serviceProvider.get());
  }

  public static PostTutkError create(AccountService service) {
    return new PostTutkError(service);
  }
}
