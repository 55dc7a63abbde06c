/*
 * Fills the fragment's two injected fields: injectMembers takes one instance from each provider
 * per call and assigns it through the static helpers, which write the package-visible fields
 * directly.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCamFragment_MembersInjector implements MembersInjector<UpdateCamFragment> {
  private final Provider<CmdHelper> cmdHelperProvider;
  private final Provider<GetVersionOnline> versionOnlineProvider;

  public UpdateCamFragment_MembersInjector(Provider<CmdHelper> cmdHelperProvider,
      Provider<GetVersionOnline> versionOnlineProvider) {
    this.cmdHelperProvider = cmdHelperProvider;
    this.versionOnlineProvider = versionOnlineProvider;
  }

  @Override
  public void injectMembers(UpdateCamFragment instance) {
    injectVersionOnline(instance, versionOnlineProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
  }

  public static void injectVersionOnline(UpdateCamFragment instance,
      GetVersionOnline versionOnline) {
    // setViewVisible clones this instance for each version query instead of configuring it in
    // place.
    instance.versionOnlineUseCase = versionOnline;
  }

  public static void injectCmdHelper(UpdateCamFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
