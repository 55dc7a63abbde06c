/*
 * Dagger factory for WebService: get fetches a WebServiceClient from its provider and returns the
 * service that AppModule.webService takes from that client through getWebService.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.data.internal.web.WebServiceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWebServiceFactory implements Factory<WebService> {
  private final AppModule module;

  private final Provider<WebServiceClient> clientProvider;

  public AppModule_ProvideWebServiceFactory(AppModule module,
      Provider<WebServiceClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public WebService get() {
    // The client is requested on each call; this class stores only the module and the provider.
    return provideWebService(module, clientProvider.get());
  }

  public static AppModule_ProvideWebServiceFactory create(AppModule module,
      Provider<WebServiceClient> clientProvider) {
    return new AppModule_ProvideWebServiceFactory(module, clientProvider);
  }

  public static WebService provideWebService(AppModule instance, WebServiceClient webServiceClient) {
    // Rejects a null service from the module by throwing a NullPointerException.
    return Preconditions.checkNotNull(instance.webService(webServiceClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
