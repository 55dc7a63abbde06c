/*
 * Dagger factory for the unqualified CacheStore, the disk store; get goes through
 * provideDiskDataStore to AppModule.diskDataStore.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.cache.CacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDiskDataStoreFactory implements Factory<CacheStore> {
  private AppModule module;

  public AppModule_ProvideDiskDataStoreFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideDiskDataStoreFactory create(AppModule module) {
    return new AppModule_ProvideDiskDataStoreFactory(module);
  }

  @Override
  public CacheStore get() {
    return provideDiskDataStore(module);
  }

  /**
   * A null from diskDataStore is turned into a NullPointerException carrying this message, so no
   * null store is injected.
   */
  public static CacheStore provideDiskDataStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.diskDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
