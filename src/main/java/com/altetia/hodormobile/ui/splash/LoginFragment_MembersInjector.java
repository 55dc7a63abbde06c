package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;

import dagger.MembersInjector;

/**
 * Sets the injected field directly, so loginWithUsername must stay non-private.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  public static void injectLoginWithUsername(
      LoginFragment instance, LoginWithUsername loginWithUsername) {
    instance.loginWithUsername = loginWithUsername;
  }
}
