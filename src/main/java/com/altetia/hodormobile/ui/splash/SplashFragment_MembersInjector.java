package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;

import dagger.MembersInjector;

/**
 * Sets both injected fields directly, so tryGetAccountStatus and currentAccountInfo must stay
 * non-private.
 */
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  public static void injectTryGetAccountStatus(
      SplashFragment instance, TryGetAccountStatus tryGetAccountStatus) {
    instance.tryGetAccountStatus = tryGetAccountStatus;
  }

  public static void injectCurrentAccountInfo(
      SplashFragment instance, CurrentAccountInfo currentAccountInfo) {
    instance.currentAccountInfo = currentAccountInfo;
  }
}
