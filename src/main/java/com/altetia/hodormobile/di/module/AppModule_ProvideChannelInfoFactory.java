/*
 * Dagger factory that supplies ChannelInfo by calling AppModule.channelInfo on each get; create
 * and the constructor only store the module.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final AppModule module;

  public AppModule_ProvideChannelInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChannelInfo get() {
    return provideChannelInfo(module);
  }

  public static AppModule_ProvideChannelInfoFactory create(AppModule module) {
    return new AppModule_ProvideChannelInfoFactory(module);
  }

  public static ChannelInfo provideChannelInfo(AppModule instance) {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.channelInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
