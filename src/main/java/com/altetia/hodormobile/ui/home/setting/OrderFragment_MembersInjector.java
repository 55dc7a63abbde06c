/*
 * Dagger injector for OrderFragment. injectMembers takes a GetCamInfo and an OrderDevices from
 * their providers and stores them in the fragment's fields. The static methods set each field on
 * its own, and the two do not depend on each other's order.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.OrderDevices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  private final Provider<GetCamInfo> getCamInfoProvider;

  private final Provider<OrderDevices> orderDevicesProvider;

  public OrderFragment_MembersInjector(Provider<GetCamInfo> getCamInfoProvider,
      Provider<OrderDevices> orderDevicesProvider) {
    this.getCamInfoProvider = getCamInfoProvider;
    this.orderDevicesProvider = orderDevicesProvider;
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    // Each call asks the providers again for instances rather than reusing the ones from an
    // earlier call.
    injectGetCamInfo(instance, getCamInfoProvider.get());
    injectOrderDevices(instance, orderDevicesProvider.get());
  }

  public static void injectOrderDevices(OrderFragment instance, OrderDevices orderDevices) {
    instance.orderDevices = orderDevices;
  }

  public static void injectGetCamInfo(OrderFragment instance, GetCamInfo getCamInfo) {
    instance.getCamInfo = getCamInfo;
  }
}
