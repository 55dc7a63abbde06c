/*
 * Gives an EditPasswordFragment its two use cases. injectMembers takes one instance from each
 * provider, GetAccountInfo first and then ResetPassword, and stores them in the fragment's
 * injected fields. The static helpers each do a single assignment without touching a provider.
 * Injection has to finish before onViewCreated, which calls the account use case directly.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 设置界面，重设密码界面
 */


public final class EditPasswordFragment_MembersInjector 
    implements MembersInjector<EditPasswordFragment> {
  /**
   * The providers are queried on every injectMembers call, not when the injector is constructed.
   */
  private final Provider<GetAccountInfo> getAccountInfoProvider;

  private final Provider<ResetPassword> resetPasswordProvider;

  public EditPasswordFragment_MembersInjector(Provider<GetAccountInfo> getAccountInfoProvider,
      Provider<ResetPassword> resetPasswordProvider) {
    this.getAccountInfoProvider = getAccountInfoProvider;
    this.resetPasswordProvider = resetPasswordProvider;
  }

  @Override
  public void injectMembers(EditPasswordFragment instance) {
    injectGetAccountInfo(instance, getAccountInfoProvider.get());
    injectResetPassword(instance, resetPasswordProvider.get());
  }

  
  public static void injectGetAccountInfo(EditPasswordFragment instance,
      GetAccountInfo getAccountInfo) {
    instance.getAccountInfoUseCase = getAccountInfo;
  }
  
  public static void injectResetPassword(EditPasswordFragment instance,
      ResetPassword resetPassword) {
    instance.resetPasswordUseCase = resetPassword;
  }
}
