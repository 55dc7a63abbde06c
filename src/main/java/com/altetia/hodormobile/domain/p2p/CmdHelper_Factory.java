/*
 * Dagger factory for CmdHelper: each get() makes a new instance with the no-argument constructor,
 * then sets its HodorManager and GetCamInfo fields through CmdHelper_MembersInjector, asking each
 * provider once per call.
 */
package com.altetia.hodormobile.domain.p2p;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CmdHelper_Factory implements Factory<CmdHelper> {
  private final Provider<HodorManager> hodorManagerProvider;
  private final Provider<GetCamInfo> getCamInfoProvider;

  public CmdHelper_Factory(Provider<HodorManager> hodorManagerProvider,
      Provider<GetCamInfo> getCamInfoProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
    this.getCamInfoProvider = getCamInfoProvider;
  }

  @Override
  public CmdHelper get() {
    // Both fields stay unset until the two inject calls return, so the instance must not be used
    // in between.
    CmdHelper instance = new CmdHelper();
    CmdHelper_MembersInjector.injectHodorManager(instance, hodorManagerProvider.get());
    CmdHelper_MembersInjector.injectGetCamInfo(instance, getCamInfoProvider.get());
    return instance;
  }

  public static CmdHelper_Factory create(Provider<HodorManager> hodorManagerProvider, Provider<GetCamInfo> getCamInfoProvider) {    return new CmdHelper_Factory(hodorManagerProvider, getCamInfoProvider);
  }
}
