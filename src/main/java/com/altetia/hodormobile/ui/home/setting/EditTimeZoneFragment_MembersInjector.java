/*
 * Fills the three use-case fields of an EditTimeZoneFragment from providers handed to the
 * constructor. injectMembers asks each provider for an instance, in the order time zone reader,
 * account info, then time zone updater. It passes each instance to a static setter that writes
 * straight into the fragment's field. The static setters can also be called on their own to set a
 * single field.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTimeZoneFragment_MembersInjector implements MembersInjector<EditTimeZoneFragment> {
  private final Provider<GetTimeZone> getTimeZoneUseCaseProvider;
  private final Provider<GetAccountInfo> accountInfoUseCaseProvider;
  private final Provider<UpdateTimeZone> updateTimeZoneUseCaseProvider;

  public EditTimeZoneFragment_MembersInjector(Provider<GetTimeZone> getTimeZoneUseCaseProvider,
                                              Provider<GetAccountInfo> accountInfoUseCaseProvider,
                                              Provider<UpdateTimeZone> updateTimeZoneUseCaseProvider) {
    this.getTimeZoneUseCaseProvider = getTimeZoneUseCaseProvider;
    this.accountInfoUseCaseProvider = accountInfoUseCaseProvider;
    this.updateTimeZoneUseCaseProvider = updateTimeZoneUseCaseProvider;
  }

  @Override
  public void injectMembers(EditTimeZoneFragment instance) {
    // Each call to get() happens per injection, so whether two fragments share a use case instance
    // is decided by the provider, not by this class.
    injectGetTimeZone(instance, getTimeZoneUseCaseProvider.get());
    injectGetAccountInfo(instance, accountInfoUseCaseProvider.get());
    injectUpdateTimeZone(instance, updateTimeZoneUseCaseProvider.get());
  }
  public static void injectGetTimeZone(EditTimeZoneFragment instance, GetTimeZone getTimeZone) {
      // Assigns the field directly, which only compiles while the fragment field stays non-private
      // and in this package.
      instance.getTimeZoneUseCase = getTimeZone;
  }

  public static void injectGetAccountInfo(EditTimeZoneFragment instance, GetAccountInfo getAccountInfo) {
      instance.accountInfoUseCase = getAccountInfo;
  }

    public static void injectUpdateTimeZone(EditTimeZoneFragment instance,
                                            UpdateTimeZone updateTimeZone) {
        instance.updateTimeZoneUseCase = updateTimeZone;
    }
}
