/*
 * Dagger factory for the CacheStore qualified as memDataStore; get calls AppModule.memDataStore
 * through the static helper, which rejects null.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.cache.CacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMemDataStoreFactory implements Factory<CacheStore> {
  private AppModule module;

  public AppModule_ProvideMemDataStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CacheStore get() {
    // Calls the module anew each time, because nothing is cached in this factory.
    return provideMemDataStore(module);
  }

  public static CacheStore provideMemDataStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.memDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
