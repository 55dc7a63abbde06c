/*
 * Dagger factory that yields CurrentAccountInfo on every get call by asking
 * AppModule.currentAccountInfo, which reads it from the application object.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCurrentAccountInfoFactory implements Factory<CurrentAccountInfo> {
  private final AppModule module;

  public AppModule_ProvideCurrentAccountInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CurrentAccountInfo get() {
    return provideCurrentAccountInfo(module);
  }

  public static AppModule_ProvideCurrentAccountInfoFactory create(AppModule module) {
    return new AppModule_ProvideCurrentAccountInfoFactory(module);
  }

  public static CurrentAccountInfo provideCurrentAccountInfo(AppModule instance) {
    // The module can be called through this static method without building a factory; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(instance.currentAccountInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
