/*
 * Dagger factory for CamControlService: get takes a TUTKControlServiceImpl from its provider and
 * returns it through AppModule.camControlService, so the interface is backed by that
 * implementation.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.TUTKControlServiceImpl;
import com.altetia.hodormobile.domain.service.CamControlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTUTKControlServiceFactory implements Factory<CamControlService> {
  private AppModule module;

  private Provider<TUTKControlServiceImpl> implProvider;

  public AppModule_ProvideTUTKControlServiceFactory(AppModule module,
      Provider<TUTKControlServiceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CamControlService get() {
    // The provider is queried on every call, so whether instances repeat depends on how that
    // provider is scoped.
    return provideTUTKControlService(module, implProvider.get());
  }

  public static CamControlService provideTUTKControlService(AppModule instance,
      TUTKControlServiceImpl impl) {
    return Preconditions.checkNotNull(instance.camControlService(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
