package com.altetia.hodormobile.ui.home.setting.pirsetting;

import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

/**
 * Assigns the only injected field, which setLength needs.
 */
public final class PIRVideoLeathSettingFragment_MembersInjector implements MembersInjector<PIRVideoLeathSettingFragment> {

  public static void injectCmdHelper(PIRVideoLeathSettingFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
