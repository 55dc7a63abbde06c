/*
 * Dagger members injector for EventListFragment. It is built with five providers, one each for
 * event, hub and camera info interactors, CmdHelper and RdtHelper. injectMembers calls get() once
 * on each provider, always in that same order, and hands each result to a public static helper
 * that assigns the matching field. The helpers can also be called on their own to set a single
 * field. Because the helpers write the fields directly from another class in the same package,
 * those fields cannot be private.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.RdtHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  /**
   * Each injectMembers call asks this provider for a value again, so whether a fragment gets a
   * shared or a new instance depends on how the provider is bound.
   */
  private final Provider<GetEventInfo> eventInfoProvider;

  private final Provider<GetHubInfo> hubInfoProvider;

  private final Provider<GetCamInfo> camInfoProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<RdtHelper> rdtHelperProvider;

  /**
   * The parameter order (event, hub, camera, cmd, rdt) must match the caller, because all five
   * share the Provider type and differ only in their type argument.
   */
  public EventListFragment_MembersInjector(Provider<GetEventInfo> eventInfoProvider,
      Provider<GetHubInfo> hubInfoProvider,
      Provider<GetCamInfo> camInfoProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<RdtHelper> rdtHelperProvider) {
    this.eventInfoProvider = eventInfoProvider;
    this.hubInfoProvider = hubInfoProvider;
    this.camInfoProvider = camInfoProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.rdtHelperProvider = rdtHelperProvider;
  }

  @Override
  public void injectMembers(EventListFragment instance) {
    // Fields are set in a fixed order: event, hub, camera, CmdHelper, then RdtHelper.
    injectEventInfo(instance, eventInfoProvider.get());
    injectHubInfo(instance, hubInfoProvider.get());
    injectCamInfo(instance, camInfoProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectRdtHelper(instance, rdtHelperProvider.get());
  }

  public static void injectEventInfo(EventListFragment instance, GetEventInfo eventInfo) {
    // Direct field assignment with no null check; whatever the provider returned is stored as is.
    instance.eventInfoInteractor = eventInfo;
  }

  /**
   * Injects the fields for {@link EventListFragment#hubInfoInteractor}.
   */
  public static void injectHubInfo(EventListFragment instance, GetHubInfo hubInfo) {
    instance.hubInfoInteractor = hubInfo;
  }

  /**
   * Injects the fields for {@link EventListFragment#camInfoInteractor}.
   */
  public static void injectCamInfo(EventListFragment instance, GetCamInfo camInfo) {
    instance.camInfoInteractor = camInfo;
  }

  /**
   * Injects the fields for {@link EventListFragment#cmdHelper}.
   */
  public static void injectCmdHelper(EventListFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  /**
   * Injects the fields for {@link EventListFragment#rdtHelper}.
   */
  public static void injectRdtHelper(EventListFragment instance, RdtHelper rdtHelper) {
    instance.rdtHelper = rdtHelper;
  }
}
