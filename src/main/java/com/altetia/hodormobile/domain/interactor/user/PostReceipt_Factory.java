package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that returns a new PostReceipt on each get(), built from the provider's service.
 */
public final class PostReceipt_Factory implements Factory<PostReceipt> {
  private Provider<UserService> serviceProvider;

  @Override
  public PostReceipt get() {
    return new PostReceipt(serviceProvider.get());
  }
}
