/*
 * Fills AccountFragment's five injected fields from Dagger providers. The constructor keeps the
 * providers. injectMembers calls each provider's get once per injection and passes the result to a
 * static setter that assigns the field directly. These setters can also be called alone to set a
 * single field.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<LoginOut> loginOutProvider;

  private final Provider<GetAccountInfo> accountInfoProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<GetTimeZone> getTimeZoneProvider;

  /**
   * A separate provider from accountInfoProvider although the type is the same, so whether both
   * fields receive one shared GetAccountInfo depends on how these providers are bound.
   */
  private final Provider<GetAccountInfo> timezoneAccountInfoProvider;

  public AccountFragment_MembersInjector(Provider<LoginOut> loginOutProvider,
      Provider<GetAccountInfo> accountInfoProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<GetTimeZone> getTimeZoneProvider,
      Provider<GetAccountInfo> timezoneAccountInfoProvider) {
    this.loginOutProvider = loginOutProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.getTimeZoneProvider = getTimeZoneProvider;
    this.timezoneAccountInfoProvider = timezoneAccountInfoProvider;
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // A fresh get per field per call, so injecting the same fragment twice may replace its
    // collaborators, depending on the providers' scope.
    injectLoginOut(instance, loginOutProvider.get());
    injectAccountInfo(instance, accountInfoProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectGetTimeZone(instance, getTimeZoneProvider.get());
    injectTimezoneAccountInfo(instance, timezoneAccountInfoProvider.get());
  }

  public static void injectLoginOut(AccountFragment instance, LoginOut loginOut) {
    instance.loginOut = loginOut;
  }

  public static void injectAccountInfo(AccountFragment instance, GetAccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  public static void injectCmdHelper(AccountFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectGetTimeZone(AccountFragment instance, GetTimeZone getTimeZone) {
    instance.getTimeZone = getTimeZone;
  }

  public static void injectTimezoneAccountInfo(
      AccountFragment instance, GetAccountInfo timezoneAccountInfo) {
    instance.timezoneAccountInfo = timezoneAccountInfo;
  }
}
