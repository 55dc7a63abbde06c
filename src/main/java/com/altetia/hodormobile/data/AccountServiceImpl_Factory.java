/*
 * Supplies AccountServiceImpl instances to the dependency graph from four providers, one per
 * constructor argument. The constructor and create only store the providers; get asks each
 * provider for its current value and passes them to the AccountServiceImpl constructor in its
 * argument order.
 */
package com.altetia.hodormobile.data;

import android.content.Context;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.web.WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountServiceImpl_Factory implements Factory<AccountServiceImpl> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<CurrentAccountInfo> currentAccountInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChannelInfo> channelInfoProvider;

  public AccountServiceImpl_Factory(
      Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    this.webServiceProvider = webServiceProvider;
    this.currentAccountInfoProvider = currentAccountInfoProvider;
    this.contextProvider = contextProvider;
    this.channelInfoProvider = channelInfoProvider;
  }

  /**
   * No caching here: two get calls build two separate instances with freshly fetched dependencies.
   */
  @Override
  public AccountServiceImpl get() {
    return new AccountServiceImpl(
        webServiceProvider.get(),
        currentAccountInfoProvider.get(),
        contextProvider.get(),
        channelInfoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for callers that build the factory without
   * new.
   */
  public static AccountServiceImpl_Factory create(
      Provider<WebService> webServiceProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<Context> contextProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    return new AccountServiceImpl_Factory(webServiceProvider, currentAccountInfoProvider, contextProvider, channelInfoProvider);
  }
}
