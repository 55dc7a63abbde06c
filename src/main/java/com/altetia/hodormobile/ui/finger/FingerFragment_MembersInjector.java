/*
 * Fills FingerFragment's two @Inject fields from Dagger providers. injectMembers calls get() on
 * each provider once per call and hands the result to a static helper that writes the field
 * directly, so loginOut and cmdHelper must stay non-private and in this package.
 */
package com.altetia.hodormobile.ui.finger;

import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerFragment_MembersInjector implements MembersInjector<FingerFragment> {
  private final Provider<LoginOut> loginOutProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  public FingerFragment_MembersInjector(Provider<LoginOut> loginOutProvider,
      Provider<CmdHelper> cmdHelperProvider) {
    this.loginOutProvider = loginOutProvider;
    this.cmdHelperProvider = cmdHelperProvider;
  }

  @Override
  public void injectMembers(FingerFragment instance) {
    injectLoginOut(instance, loginOutProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
  }

  public static void injectLoginOut(FingerFragment instance, LoginOut loginOut) {
    instance.loginOut = loginOut;
  }

  public static void injectCmdHelper(FingerFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
