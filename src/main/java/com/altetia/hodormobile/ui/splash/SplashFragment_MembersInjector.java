/*
 * Supplies SplashFragment's two injected fields, tryGetAccountStatus and currentAccountInfo, each
 * from its own Provider. injectMembers takes one value from each provider and assigns them in that
 * order.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<TryGetAccountStatus> tryGetAccountStatusProvider;

  private final Provider<CurrentAccountInfo> currentAccountInfoProvider;

  public SplashFragment_MembersInjector(Provider<TryGetAccountStatus> tryGetAccountStatusProvider,
      Provider<CurrentAccountInfo> currentAccountInfoProvider) {
    this.tryGetAccountStatusProvider = tryGetAccountStatusProvider;
    this.currentAccountInfoProvider = currentAccountInfoProvider;
  }

  /**
   * Both fields must be set before onViewCreated, which runs the status check and may read the
   * current account in its callback.
   */
  @Override
  public void injectMembers(SplashFragment instance) {
    injectTryGetAccountStatus(instance, tryGetAccountStatusProvider.get());
    injectCurrentAccountInfo(instance, currentAccountInfoProvider.get());
  }

  /**
   * The static setters write the fields directly, so both fields must stay non-private in this
   * package.
   */
  public static void injectTryGetAccountStatus(
      SplashFragment instance, TryGetAccountStatus tryGetAccountStatus) {
    instance.tryGetAccountStatus = tryGetAccountStatus;
  }

  public static void injectCurrentAccountInfo(
      SplashFragment instance, CurrentAccountInfo currentAccountInfo) {
    instance.currentAccountInfo = currentAccountInfo;
  }
}
