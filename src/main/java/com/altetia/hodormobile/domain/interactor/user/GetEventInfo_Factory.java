/*
 * Produces GetEventInfo interactors, either from a supplied service through create or from the
 * provider's service through get.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEventInfo_Factory implements Factory<GetEventInfo> {
  private Provider<UserService> serviceProvider;

  public static GetEventInfo create(UserService service) {
    return new GetEventInfo(service);
  }

  @Override
  public GetEventInfo get() {
    return new GetEventInfo(serviceProvider.get());
  }
}
