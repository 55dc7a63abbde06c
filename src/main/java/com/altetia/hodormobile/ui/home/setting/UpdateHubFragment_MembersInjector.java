/*
 * Dagger members injector that fills UpdateHubFragment's two @Inject fields from providers:
 * injectMembers takes one value from each provider and assigns cmdHelper2, then getVersionOnline.
 * The static helpers each assign a single field directly, which works because the fields are
 * package-private and this class is in the same package.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateHubFragment_MembersInjector implements MembersInjector<UpdateHubFragment> {
  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<GetVersionOnline> getVersionOnlineProvider;

  public UpdateHubFragment_MembersInjector(Provider<CmdHelper> cmdHelperProvider,
      Provider<GetVersionOnline> getVersionOnlineProvider) {
    this.cmdHelperProvider = cmdHelperProvider;
    this.getVersionOnlineProvider = getVersionOnlineProvider;
  }

  @Override
  public void injectMembers(UpdateHubFragment instance) {
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectGetVersionOnline(instance, getVersionOnlineProvider.get());
  }

  public static void injectCmdHelper(UpdateHubFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper2 = cmdHelper;
  }

  public static void injectGetVersionOnline(UpdateHubFragment instance, GetVersionOnline getVersionOnline) {
    instance.getVersionOnline = getVersionOnline;
  }
}
