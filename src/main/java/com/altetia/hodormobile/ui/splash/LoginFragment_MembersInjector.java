/*
 * Sets LoginFragment's loginWithUsername field from a Provider, taking a fresh get() each time
 * injectMembers runs.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginWithUsername> loginWithUsernameProvider;

  public LoginFragment_MembersInjector(Provider<LoginWithUsername> loginWithUsernameProvider) {
    this.loginWithUsernameProvider = loginWithUsernameProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectLoginWithUsername(instance, loginWithUsernameProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the field must be non-private
   * and in this package.
   */
  public static void injectLoginWithUsername(
      LoginFragment instance, LoginWithUsername loginWithUsername) {
    instance.loginWithUsername = loginWithUsername;
  }
}
