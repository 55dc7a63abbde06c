package com.altetia.hodormobile.domain.p2p;

import com.altetia.hodormobile.domain.util.PathUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * RdtHelper takes its HodorManager and PathUtils by field injection, so get() builds it with the
 * no-argument constructor and then sets both fields.
 */
public final class RdtHelper_Factory implements Factory<RdtHelper> {
  private final Provider<HodorManager> hodorManagerProvider;
  private final Provider<PathUtils> pathUtilsProvider;

  public RdtHelper_Factory(Provider<HodorManager> hodorManagerProvider,
      Provider<PathUtils> pathUtilsProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
    this.pathUtilsProvider = pathUtilsProvider;
  }

  @Override
  public RdtHelper get() {
    RdtHelper instance = new RdtHelper();
    instance.hodorManager = hodorManagerProvider.get();
    instance.pathUtils = pathUtilsProvider.get();
    return instance;
  }

  public static RdtHelper_Factory create(Provider<HodorManager> hodorManagerProvider,
      Provider<PathUtils> pathUtilsProvider) {
    return new RdtHelper_Factory(hodorManagerProvider, pathUtilsProvider);
  }
}
