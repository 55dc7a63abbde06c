/*
 * Supplies CamListFragment's ten injected dependencies, from the P2P helpers to use cases and a
 * ChannelInfo model, through Dagger providers. The constructor only stores the providers. Every
 * injectMembers call asks each one for a value and passes it to a static helper that assigns the
 * fragment field directly. Several fields are named differently from their providers, so the
 * helpers below are the place to check which field receives which use case.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.account.EventTracking;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.interactor.user.MoveSchedule;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.p2p.RdtHelper;
import com.altetia.hodormobile.domain.util.PathUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamListFragment_MembersInjector implements MembersInjector<CamListFragment> {
  /**
   * The HodorManager is injected here, while FingerFragment reaches it through
   * HodorManager.getInstance().
   */
  private final Provider<HodorManager> hodorManagerProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<PathUtils> pathUtilsProvider;

  private final Provider<RdtHelper> rdtHelperProvider;

  private final Provider<GetVersionOnline> getVersionOnlineProvider;

  private final Provider<GetHubInfo> getHubInfoProvider;

  private final Provider<GetAccountInfo> getAccountInfoProvider;

  private final Provider<MoveSchedule> moveScheduleProvider;

  private final Provider<ChannelInfo> channelInfoProvider;

  private final Provider<EventTracking> eventTrackingProvider;

  /**
   * Every parameter has its own Provider type, so arguments passed in the wrong order fail to
   * compile rather than injecting the wrong object.
   */
  public CamListFragment_MembersInjector(Provider<HodorManager> hodorManagerProvider,
      Provider<CmdHelper> cmdHelperProvider, Provider<PathUtils> pathUtilsProvider,
      Provider<RdtHelper> rdtHelperProvider, Provider<GetVersionOnline> getVersionOnlineProvider,
      Provider<GetHubInfo> getHubInfoProvider, Provider<GetAccountInfo> getAccountInfoProvider,
      Provider<MoveSchedule> moveScheduleProvider, Provider<ChannelInfo> channelInfoProvider,
      Provider<EventTracking> eventTrackingProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.pathUtilsProvider = pathUtilsProvider;
    this.rdtHelperProvider = rdtHelperProvider;
    this.getVersionOnlineProvider = getVersionOnlineProvider;
    this.getHubInfoProvider = getHubInfoProvider;
    this.getAccountInfoProvider = getAccountInfoProvider;
    this.moveScheduleProvider = moveScheduleProvider;
    this.channelInfoProvider = channelInfoProvider;
    this.eventTrackingProvider = eventTrackingProvider;
  }

  /**
   * Fields are set in this fixed order; if a provider's get() throws, the fields before it are
   * already assigned and the rest stay unset.
   */
  @Override
  public void injectMembers(CamListFragment instance) {
    injectHodorManager(instance, hodorManagerProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectPathUtils(instance, pathUtilsProvider.get());
    injectRdtHelper(instance, rdtHelperProvider.get());
    injectGetVersionOnline(instance, getVersionOnlineProvider.get());
    injectGetHubInfo(instance, getHubInfoProvider.get());
    injectGetAccountInfo(instance, getAccountInfoProvider.get());
    injectMoveSchedule(instance, moveScheduleProvider.get());
    injectChannelInfo(instance, channelInfoProvider.get());
    injectEventTracking(instance, eventTrackingProvider.get());
  }

  public static void injectHodorManager(CamListFragment instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }

  public static void injectCmdHelper(CamListFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectPathUtils(CamListFragment instance, PathUtils pathUtils) {
    instance.pathUtils = pathUtils;
  }

  public static void injectRdtHelper(CamListFragment instance, RdtHelper rdtHelper) {
    instance.rdtHelper = rdtHelper;
  }

  /**
   * Writes versionOnline, not a field named after the use case.
   */
  public static void injectGetVersionOnline(CamListFragment instance,
      GetVersionOnline getVersionOnline) {
    instance.versionOnline = getVersionOnline;
  }

  /**
   * The GetHubInfo use case lands in hubInfoUseCase.
   */
  public static void injectGetHubInfo(CamListFragment instance, GetHubInfo getHubInfo) {
    instance.hubInfoUseCase = getHubInfo;
  }

  /**
   * The GetAccountInfo use case lands in accountInfoUseCase.
   */
  public static void injectGetAccountInfo(CamListFragment instance,
      GetAccountInfo getAccountInfoUseCase) {
    instance.accountInfoUseCase = getAccountInfoUseCase;
  }

  /**
   * MoveSchedule lands in moveScheduleUseCase.
   */
  public static void injectMoveSchedule(CamListFragment instance,
      MoveSchedule moveSchedule) {
    instance.moveScheduleUseCase = moveSchedule;
  }

  /**
   * A ChannelInfo data model is injected like the helpers, so the fragment holds whatever instance
   * the provider returns.
   */
  public static void injectChannelInfo(CamListFragment instance, ChannelInfo channelInfo) {
    instance.channelInfo = channelInfo;
  }

  public static void injectEventTracking(CamListFragment instance,
      EventTracking eventTracking) {
    instance.eventTracking = eventTracking;
  }
}
