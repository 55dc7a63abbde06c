/*
 * Sets the two injected fields of an existing CmdHelper: injectMembers takes one value from each
 * provider, and the static methods write a given value, as CmdHelper_Factory does right after
 * construction.
 */
package com.altetia.hodormobile.domain.p2p;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CmdHelper_MembersInjector implements MembersInjector<CmdHelper> {
  @Override
  public void injectMembers(CmdHelper instance) {
    injectHodorManager(instance, hodorManagerProvider.get());
    injectGetCamInfo(instance, getCamInfoProvider.get());
  }

  public static void injectHodorManager(CmdHelper instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }

  public static void injectGetCamInfo(CmdHelper instance, GetCamInfo getCamInfo) {
    // The GetCamInfo value lands in the field camInfoUseCase.
    instance.camInfoUseCase = getCamInfo;
  }

  private final Provider<HodorManager> hodorManagerProvider;

  private final Provider<GetCamInfo> getCamInfoProvider;

  public CmdHelper_MembersInjector(Provider<HodorManager> hodorManagerProvider,
      Provider<GetCamInfo> getCamInfoProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
    this.getCamInfoProvider = getCamInfoProvider;
  }
}
