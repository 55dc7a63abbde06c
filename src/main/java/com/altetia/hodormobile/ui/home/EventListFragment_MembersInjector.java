package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.RdtHelper;

import dagger.MembersInjector;

/**
 * Static setters that place each dependency into its EventListFragment field, replacing whatever
 * value the field held.
 */
public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {

  /**
   * Sets eventInfoInteractor; unlike the field, the method name has no "Interactor" suffix.
   */
  public static void injectEventInfo(EventListFragment instance, GetEventInfo eventInfo) {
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
