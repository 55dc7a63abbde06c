package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.splash.LoginFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects LoginFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeLoginFragmentInjector {
  private ActivityModule_ContributeLoginFragmentInjector() {}

  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}
