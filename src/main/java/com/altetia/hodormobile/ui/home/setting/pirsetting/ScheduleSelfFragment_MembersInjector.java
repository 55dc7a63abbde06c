/*
 * Fills the four @Inject fields of ScheduleSelfFragment from Dagger providers. injectMembers takes
 * one instance from each provider and passes it to a static setter, which writes the field
 * directly. Because those fields are package-private, this class must stay in the fragment's
 * package.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import com.altetia.hodormobile.domain.interactor.user.GetSchedule;
import com.altetia.hodormobile.domain.interactor.user.GetScheduleBytes;
import com.altetia.hodormobile.domain.interactor.user.UpdateSchedule;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleSelfFragment_MembersInjector implements MembersInjector<ScheduleSelfFragment> {
  private final Provider<GetSchedule> getScheduleProvider;

  private final Provider<UpdateSchedule> updateScheduleProvider;

  private final Provider<GetScheduleBytes> getScheduleBytesProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  public ScheduleSelfFragment_MembersInjector(Provider<GetSchedule> getScheduleProvider,
      Provider<UpdateSchedule> updateScheduleProvider,
      Provider<GetScheduleBytes> getScheduleBytesProvider,
      Provider<CmdHelper> cmdHelperProvider) {
    this.getScheduleProvider = getScheduleProvider;
    this.updateScheduleProvider = updateScheduleProvider;
    this.getScheduleBytesProvider = getScheduleBytesProvider;
    this.cmdHelperProvider = cmdHelperProvider;
  }

  /**
   * Asks each provider for its instance on every call, so whether a fragment gets a shared or a
   * fresh object depends on the provider's scope.
   */
  @Override
  public void injectMembers(ScheduleSelfFragment instance) {
    injectGetSchedule(instance, getScheduleProvider.get());
    injectUpdateSchedule(instance, updateScheduleProvider.get());
    injectGetScheduleBytes(instance, getScheduleBytesProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
  }

  /**
   * Writes the field directly, which lets callers inject a single dependency, for example a
   * substitute in a test.
   */
  public static void injectGetSchedule(ScheduleSelfFragment instance, GetSchedule getSchedule) {
    instance.getSchedule = getSchedule;
  }

  public static void injectUpdateSchedule(ScheduleSelfFragment instance,
      UpdateSchedule updateSchedule) {
    instance.updateSchedule = updateSchedule;
  }

  public static void injectGetScheduleBytes(ScheduleSelfFragment instance,
      GetScheduleBytes getScheduleBytes) {
    instance.getScheduleBytes = getScheduleBytes;
  }

  public static void injectCmdHelper(ScheduleSelfFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
