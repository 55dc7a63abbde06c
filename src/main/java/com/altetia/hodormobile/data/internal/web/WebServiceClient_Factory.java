/*
 * Supplies WebServiceClient to Dagger from two providers: create stores them, and get reads both
 * and calls the @Inject constructor. Nothing here is scoped, so each client that get returns
 * builds and holds its own WebService.
 */
package com.altetia.hodormobile.data.internal.web;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() builds a new WebServiceClient from the current provider values on every
 * call.
 */
public final class WebServiceClient_Factory implements Factory<WebServiceClient> {
  private final Provider<CurrentAccountInfo> currentAccountInfoProvider;

  private final Provider<ChannelInfo> channelInfoProvider;

  public WebServiceClient_Factory(Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    this.currentAccountInfoProvider = currentAccountInfoProvider;
    this.channelInfoProvider = channelInfoProvider;
  }

  @Override
  public WebServiceClient get() {
    // Both providers are queried on each call, so whatever instances they hand out at that moment
    // go into the new client.
    return new WebServiceClient(currentAccountInfoProvider.get(), channelInfoProvider.get());
  }

  public static WebServiceClient_Factory create(
      Provider<CurrentAccountInfo> currentAccountInfoProvider,
      Provider<ChannelInfo> channelInfoProvider) {
    return new WebServiceClient_Factory(currentAccountInfoProvider, channelInfoProvider);
  }
}
