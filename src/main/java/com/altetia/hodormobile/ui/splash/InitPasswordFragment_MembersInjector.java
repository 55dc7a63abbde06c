/*
 * Fills InitPasswordFragment's resetPassword field from a Provider, asking the provider anew on
 * each injectMembers call.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitPasswordFragment_MembersInjector implements MembersInjector<InitPasswordFragment> {
  private final Provider<ResetPassword> resetPasswordProvider;

  public InitPasswordFragment_MembersInjector(Provider<ResetPassword> resetPasswordProvider) {
    this.resetPasswordProvider = resetPasswordProvider;
  }

  @Override
  public void injectMembers(InitPasswordFragment instance) {
    injectResetPassword(instance, resetPasswordProvider.get());
  }

  /**
   * Writes the field directly, so resetPassword must stay non-private and this class must share
   * its package.
   */
  public static void injectResetPassword(
      InitPasswordFragment instance, ResetPassword resetPassword) {
    instance.resetPassword = resetPassword;
  }
}
