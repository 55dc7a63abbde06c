/*
 * Assigns the two @Inject fields of PIRSensitivitySettingFragment, cmdHelper and accountInfo.
 * injectMembers calls Provider.get on each provider once per call and passes the value to a static
 * setter. The setters assign the fragment's package-private fields directly, so those fields
 * cannot be made private.
 */
package com.altetia.hodormobile.ui.home.setting.pirsetting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PIRSensitivitySettingFragment_MembersInjector implements MembersInjector<PIRSensitivitySettingFragment> {
  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<GetAccountInfo> accountInfoProvider;

  public PIRSensitivitySettingFragment_MembersInjector(Provider<CmdHelper> cmdHelperProvider,
      Provider<GetAccountInfo> accountInfoProvider) {
    this.cmdHelperProvider = cmdHelperProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  @Override
  public void injectMembers(PIRSensitivitySettingFragment instance) {
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
  }

  public static void injectCmdHelper(PIRSensitivitySettingFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectAccountInfo(PIRSensitivitySettingFragment instance,
      GetAccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }
}
