/*
 * Dagger injector for HubScanFragment. injectMembers takes an AddHub and a GetHubInfo from their
 * providers and stores them in the fragment's fields. The static methods let each field be set on
 * its own.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.AddHub;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubScanFragment_MembersInjector implements MembersInjector<HubScanFragment> {
  private final Provider<AddHub> addHubProvider;

  private final Provider<GetHubInfo> getHubInfoProvider;

  public HubScanFragment_MembersInjector(Provider<AddHub> addHubProvider,
      Provider<GetHubInfo> getHubInfoProvider) {
    this.addHubProvider = addHubProvider;
    this.getHubInfoProvider = getHubInfoProvider;
  }

  @Override
  public void injectMembers(HubScanFragment instance) {
    // Each call asks the providers anew, so how many instances exist depends on how their bindings
    // are scoped.
    injectAddHub(instance, addHubProvider.get());
    injectGetHubInfo(instance, getHubInfoProvider.get());
  }

  public static void injectAddHub(HubScanFragment instance, AddHub addHub) {
    instance.addHub = addHub;
  }

  public static void injectGetHubInfo(HubScanFragment instance, GetHubInfo getHubInfo) {
    instance.getHubInfo = getHubInfo;
  }
}
