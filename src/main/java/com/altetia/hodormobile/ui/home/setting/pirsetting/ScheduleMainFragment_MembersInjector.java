package com.altetia.hodormobile.ui.home.setting.pirsetting;

import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetSchedule;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.UpdateScheduleType;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

public final class ScheduleMainFragment_MembersInjector implements MembersInjector<ScheduleMainFragment> {

  public static void injectCmdHelper(ScheduleMainFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectScheduleBytes(ScheduleMainFragment instance,
      GetScheduleBytes scheduleBytes) {
    instance.scheduleBytes = scheduleBytes;
  }

  public static void injectSchedule(ScheduleMainFragment instance, GetSchedule schedule) {
    instance.schedule = schedule;
  }

  public static void injectUpdateScheduleType(ScheduleMainFragment instance,
      UpdateScheduleType updateScheduleType) {
    instance.updateScheduleType = updateScheduleType;
  }

  public static void injectHubInfo(ScheduleMainFragment instance, GetHubInfo hubInfo) {
    instance.hubInfo = hubInfo;
  }
}
