/*
 * Dagger factory for UserService. Each get pulls a UserServiceImpl and then an AccountService from
 * their providers and passes both to AppModule.userService, which wraps the implementation in a
 * dynamic proxy. The static provideUserService makes the module call and rejects a null result.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.UserServiceImpl;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final AppModule module;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  private final Provider<AccountService> accountServiceProvider;

  public AppModule_ProvideUserServiceFactory(AppModule module,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<AccountService> accountServiceProvider) {
    this.module = module;
    this.userServiceImplProvider = userServiceImplProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public UserService get() {
    // Both provider calls run, left to right, before the module is invoked, so a failure in either
    // one stops the proxy from being created.
    return provideUserService(module, userServiceImplProvider.get(), accountServiceProvider.get());
  }

  public static AppModule_ProvideUserServiceFactory create(AppModule module,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<AccountService> accountServiceProvider) {
    return new AppModule_ProvideUserServiceFactory(module, userServiceImplProvider, accountServiceProvider);
  }

  public static UserService provideUserService(AppModule instance, UserServiceImpl username,
      AccountService password) {
    // A null from userService throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.userService(username, password), "Cannot return null from a non-@Nullable @Provides method");
  }
}
