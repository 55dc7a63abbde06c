package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SendFeedBack. create wraps a supplied service, while get builds a new
 * interactor from the provider's service each time.
 */
public final class SendFeedBack_Factory implements Factory<SendFeedBack> {
  private Provider<UserService> serviceProvider;

  public static SendFeedBack create(UserService service) {
    return new SendFeedBack(service);
  }

  @Override
  public SendFeedBack get() {
    return new SendFeedBack(serviceProvider.get());
  }
}
