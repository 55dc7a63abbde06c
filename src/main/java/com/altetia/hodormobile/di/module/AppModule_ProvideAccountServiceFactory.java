/*
 * Dagger factory for the AccountService binding. Its get method obtains an AccountServiceImpl from
 * its provider and passes it to AppModule.accountService through the static provideAccountService,
 * which rejects a null result. No instance is cached here, so each get repeats the lookup.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.AccountServiceImpl;
import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountServiceFactory implements Factory<AccountService> {
  private final AppModule module;

  private final Provider<AccountServiceImpl> implProvider;

  public AppModule_ProvideAccountServiceFactory(
      AppModule module, Provider<AccountServiceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AccountService get() {
    return provideAccountService(module, implProvider.get());
  }

  public static AppModule_ProvideAccountServiceFactory create(
      AppModule module, Provider<AccountServiceImpl> implProvider) {
    return new AppModule_ProvideAccountServiceFactory(module, implProvider);
  }

  public static AccountService provideAccountService(AppModule instance, AccountServiceImpl impl) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.accountService(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
