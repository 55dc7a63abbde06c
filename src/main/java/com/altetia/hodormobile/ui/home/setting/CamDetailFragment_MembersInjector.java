package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

public final class CamDetailFragment_MembersInjector  implements MembersInjector<CamDetailFragment> {



  /**
   * The method name drops the "get" prefix, but it still sets the getAccountInfo field.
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
