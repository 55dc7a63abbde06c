package com.altetia.hodormobile.ui.home.setting.pirsetting;

import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the only injected field, which setLength needs.
 */
public final class PIRVideoLeathSettingFragment_MembersInjector implements MembersInjector<PIRVideoLeathSettingFragment> {
  private final Provider<CmdHelper> cmdHelperProvider;

  public PIRVideoLeathSettingFragment_MembersInjector(Provider<CmdHelper> cmdHelperProvider) {
    this.cmdHelperProvider = cmdHelperProvider;
  }

  @Override
  public void injectMembers(PIRVideoLeathSettingFragment instance) {
    injectCmdHelper(instance, cmdHelperProvider.get());
  }

  public static void injectCmdHelper(PIRVideoLeathSettingFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
