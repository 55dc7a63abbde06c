/*
 * Dagger members injector for CamDetailFragment. It holds one Provider per injected dependency. In
 * injectMembers it takes one value from each Provider and assigns it to the fragment's matching
 * field through static helpers. The fields are package-private, which is why this class sits in
 * the same package.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamDetailFragment_MembersInjector  implements MembersInjector<CamDetailFragment> {
  private final Provider<GetAccountInfo> accountInfoProvider;

  private final Provider<GetVersionOnline> getVersionOnlineProvider;

  private final Provider<GetHubInfo> hubInfoProvider;

  private final Provider<GetEventInfo> eventInfoProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<GetScheduleBytes> scheduleBytesProvider;

  public CamDetailFragment_MembersInjector(Provider<GetAccountInfo> accountInfoProvider,
      Provider<GetVersionOnline> getVersionOnlineProvider,
      Provider<GetHubInfo> hubInfoProvider,
      Provider<GetEventInfo> eventInfoProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<GetScheduleBytes> scheduleBytesProvider) {
    this.accountInfoProvider = accountInfoProvider;
    this.getVersionOnlineProvider = getVersionOnlineProvider;
    this.hubInfoProvider = hubInfoProvider;
    this.eventInfoProvider = eventInfoProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.scheduleBytesProvider = scheduleBytesProvider;
  }

  /**
   * Must run before onViewCreated, which calls refreshCamData and so relies on cmdHelper and
   * getVersionOnline being set.
   */
  @Override
  public void injectMembers(CamDetailFragment instance) {
    injectAccountInfo(instance, accountInfoProvider.get());
    injectGetVersionOnline(instance, getVersionOnlineProvider.get());
    injectHubInfo(instance, hubInfoProvider.get());
    injectEventInfo(instance, eventInfoProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectScheduleBytes(instance, scheduleBytesProvider.get());
  }



  /**
   * Each static helper sets just one field and can be called without a Provider.
   */
  public static void injectAccountInfo(CamDetailFragment instance, GetAccountInfo accountInfo) {
    instance.getAccountInfo = accountInfo;
  }



  public static void injectGetVersionOnline(CamDetailFragment instance, GetVersionOnline getVersionOnline) {
    instance.getVersionOnline = getVersionOnline;
  }


  public static void injectHubInfo(CamDetailFragment instance, GetHubInfo hubInfo) {
    instance.getHubInfo = hubInfo;
  }

  public static void injectEventInfo(CamDetailFragment instance, GetEventInfo eventInfo) {
    instance.getEventInfo = eventInfo;
  }

  public static void injectCmdHelper(CamDetailFragment instance, CmdHelper cmdHelper){
    instance.cmdHelper = cmdHelper;
  }

  public static void injectScheduleBytes(CamDetailFragment instance, GetScheduleBytes scheduleBytes){
    instance.getScheduleBytes=scheduleBytes;
  }
}
