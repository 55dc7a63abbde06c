/*
 * Dagger factory that builds UserServiceImpl from three providers: the web service, the current
 * account info and the context. create only wraps the providers; nothing is resolved until get is
 * called.
 */
package com.altetia.hodormobile.data;

import android.content.Context;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.web.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<CurrentAccountInfo> currentAccountInfoProvider;

  private final Provider<Context> contextProvider;

  public UserServiceImpl_Factory(Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountInfoProvider = currentAccountInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserServiceImpl get() {
    return new UserServiceImpl(webServiceProvider.get(), currentAccountInfoProvider.get(), contextProvider.get());
  }

  public static UserServiceImpl_Factory create(Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider) {
    return new UserServiceImpl_Factory(webServiceProvider, currentAccountInfoProvider, contextProvider);
  }
}
