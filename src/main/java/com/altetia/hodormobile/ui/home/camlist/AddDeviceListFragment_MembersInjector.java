/*
 * Dagger injector for AddDeviceListFragment: injectMembers takes one GetHubInfo from the provider
 * per call and stores it in hubInfoInteractor through injectHubInfo, which can also be called
 * directly with any instance.
 */
package com.altetia.hodormobile.ui.home.camlist;

import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceListFragment_MembersInjector implements MembersInjector<AddDeviceListFragment> {
  private final Provider<GetHubInfo> hubInfoProvider;

  public AddDeviceListFragment_MembersInjector(Provider<GetHubInfo> hubInfoProvider) {
    this.hubInfoProvider = hubInfoProvider;
  }

  @Override
  public void injectMembers(AddDeviceListFragment instance) {
    injectHubInfo(instance, hubInfoProvider.get());
  }

  public static void injectHubInfo(AddDeviceListFragment instance, GetHubInfo hubInfo) {
    instance.hubInfoInteractor = hubInfo;
  }
}
