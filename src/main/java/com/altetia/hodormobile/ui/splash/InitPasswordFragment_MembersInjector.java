package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import dagger.MembersInjector;

/**
 * Sets the injected field directly, so resetPassword must stay non-private.
 */
public final class InitPasswordFragment_MembersInjector implements MembersInjector<InitPasswordFragment> {
  public static void injectResetPassword(
      InitPasswordFragment instance, ResetPassword resetPassword) {
    instance.resetPassword = resetPassword;
  }
}
