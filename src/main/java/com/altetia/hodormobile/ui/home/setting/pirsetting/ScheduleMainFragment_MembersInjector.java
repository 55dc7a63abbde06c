/*
 * Assigns the five @Inject fields of ScheduleMainFragment: cmdHelper, scheduleBytes, schedule,
 * updateScheduleType and hubInfo. The constructor keeps one Provider per field. injectMembers gets
 * a value from each provider and hands it to that field's static setter. The setters write the
 * package-private fields directly, so the fields must stay visible within the package.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetSchedule;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.UpdateScheduleType;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleMainFragment_MembersInjector implements MembersInjector<ScheduleMainFragment> {
  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<GetScheduleBytes> scheduleBytesProvider;

  private final Provider<GetSchedule> scheduleProvider;

  private final Provider<UpdateScheduleType> updateScheduleTypeProvider;

  private final Provider<GetHubInfo> hubInfoProvider;

  /**
   * The parameter order matches the field order used in injectMembers; passing two providers of
   * the same type in swapped positions cannot happen, since all five types differ.
   */
  public ScheduleMainFragment_MembersInjector(Provider<CmdHelper> cmdHelperProvider,
      Provider<GetScheduleBytes> scheduleBytesProvider,
      Provider<GetSchedule> scheduleProvider,
      Provider<UpdateScheduleType> updateScheduleTypeProvider,
      Provider<GetHubInfo> hubInfoProvider) {
    this.cmdHelperProvider = cmdHelperProvider;
    this.scheduleBytesProvider = scheduleBytesProvider;
    this.scheduleProvider = scheduleProvider;
    this.updateScheduleTypeProvider = updateScheduleTypeProvider;
    this.hubInfoProvider = hubInfoProvider;
  }

  @Override
  public void injectMembers(ScheduleMainFragment instance) {
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectScheduleBytes(instance, scheduleBytesProvider.get());
    injectSchedule(instance, scheduleProvider.get());
    injectUpdateScheduleType(instance, updateScheduleTypeProvider.get());
    injectHubInfo(instance, hubInfoProvider.get());
  }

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
