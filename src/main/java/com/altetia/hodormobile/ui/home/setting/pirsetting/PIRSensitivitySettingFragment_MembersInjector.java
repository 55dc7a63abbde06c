package com.altetia.hodormobile.ui.home.setting.pirsetting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

public final class PIRSensitivitySettingFragment_MembersInjector implements MembersInjector<PIRSensitivitySettingFragment> {

  public static void injectCmdHelper(PIRSensitivitySettingFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectAccountInfo(PIRSensitivitySettingFragment instance,
      GetAccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }
}
