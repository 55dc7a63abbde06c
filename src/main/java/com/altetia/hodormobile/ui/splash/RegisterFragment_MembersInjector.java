package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;

import dagger.MembersInjector;

/**
 * Sets the injected field directly, so signUpWithUsername must stay non-private.
 */
public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  public static void injectSignUpWithUsername(
      RegisterFragment instance, SignUpWithUsername signUpWithUsername) {
    instance.signUpWithUsername = signUpWithUsername;
  }
}
