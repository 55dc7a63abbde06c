/*
 * Injects RegisterFragment's signUpWithUsername from a Provider, calling get() once per
 * injectMembers call.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<SignUpWithUsername> signUpWithUsernameProvider;

  public RegisterFragment_MembersInjector(Provider<SignUpWithUsername> signUpWithUsernameProvider) {
    this.signUpWithUsernameProvider = signUpWithUsernameProvider;
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    injectSignUpWithUsername(instance, signUpWithUsernameProvider.get());
  }

  /**
   * Writes the field directly, so signUpWithUsername must stay non-private and in this package,
   * and it must be set before any click reaches clickRegister.
   */
  public static void injectSignUpWithUsername(
      RegisterFragment instance, SignUpWithUsername signUpWithUsername) {
    instance.signUpWithUsername = signUpWithUsername;
  }
}
