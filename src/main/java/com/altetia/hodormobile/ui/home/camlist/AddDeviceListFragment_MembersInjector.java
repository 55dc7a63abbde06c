package com.altetia.hodormobile.ui.home.camlist;

import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;

import dagger.MembersInjector;

public final class AddDeviceListFragment_MembersInjector implements MembersInjector<AddDeviceListFragment> {

  /**
   * Assigns the field directly, so hubInfoInteractor must stay non-private.
   */
  public static void injectHubInfo(AddDeviceListFragment instance, GetHubInfo hubInfo) {
    instance.hubInfoInteractor = hubInfo;
  }
}
