/*
 * Dagger factory that builds a new SignUpWithUsername from serviceProvider on each get call.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpWithUsername_Factory implements Factory<SignUpWithUsername> {
  private Provider<AccountService> serviceProvider;

  @Override
  public SignUpWithUsername get() {
    return new SignUpWithUsername(serviceProvider.get());
  }
}
