/*
 * Fills the four injected fields of a HubDetailFragment: hub deletion, command helper, online
 * version and restart. The constructor stores one provider for each. injectMembers fetches an
 * instance from each provider in that order and hands it to the matching static setter, which
 * assigns the fragment field directly. The setters can also be called alone to replace one
 * dependency, which works because the fragment fields are package-visible.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.DeleteHub;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.interactor.user.RestartHub;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubDetailFragment_MembersInjector implements MembersInjector<HubDetailFragment> {
  private final Provider<DeleteHub> deleteHubProvider;
  private final Provider<CmdHelper> cmdHelperProvider;
  private final Provider<GetVersionOnline> getVersionOnlineProvider;
  private final Provider<RestartHub> restartHubProvider;

  public HubDetailFragment_MembersInjector(Provider<DeleteHub> deleteHubProvider,
                                           Provider<CmdHelper> cmdHelperProvider,
                                           Provider<GetVersionOnline> getVersionOnlineProvider,
                                           Provider<RestartHub> restartHubProvider) {
    this.deleteHubProvider = deleteHubProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.getVersionOnlineProvider = getVersionOnlineProvider;
    this.restartHubProvider = restartHubProvider;
  }

  @Override
  public void injectMembers(HubDetailFragment instance) {
    // Each injection calls get() anew, so whether fragments share an instance is decided by the
    // providers.
    injectDeleteHub(instance, deleteHubProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectGetVersionOnline(instance, getVersionOnlineProvider.get());
    injectRestartHub(instance, restartHubProvider.get());
  }
  public static void injectDeleteHub(HubDetailFragment instance, DeleteHub deleteHub) {
      instance.deleteHub = deleteHub;
  }

  public static void injectCmdHelper(HubDetailFragment instance, CmdHelper cmdHelper) {
      // HubDetailFragment sends every request to the hub itself through this helper: storage size,
      // file deletion and version queries.
      instance.cmdHelper = cmdHelper;
  }

  public static void injectGetVersionOnline(HubDetailFragment instance, GetVersionOnline getVersionOnline) {
      instance.getVersionOnline = getVersionOnline;
  }

  public static void injectRestartHub(HubDetailFragment instance, RestartHub restartHub){
      instance.restartHub = restartHub;
  }
}
