package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.AccountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AccountFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeAccountFragmentInjector {
  private ActivityModule_ContributeAccountFragmentInjector() {}

  @Subcomponent
  public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountFragment> {}
  }
}
