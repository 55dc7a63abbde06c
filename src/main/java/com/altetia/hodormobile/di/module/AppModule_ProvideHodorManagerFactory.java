/*
 * Dagger factory that provides HodorManager by forwarding each get to AppModule.hodorManager,
 * which returns HodorManager's own static instance.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.domain.p2p.HodorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHodorManagerFactory implements Factory<HodorManager> {
  private final AppModule module;

  public AppModule_ProvideHodorManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HodorManager get() {
    return provideHodorManager(module);
  }

  public static AppModule_ProvideHodorManagerFactory create(AppModule module) {
    return new AppModule_ProvideHodorManagerFactory(module);
  }

  public static HodorManager provideHodorManager(AppModule instance) {
    // Throws a NullPointerException instead of passing on a null from getInstance.
    return Preconditions.checkNotNull(instance.hodorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
