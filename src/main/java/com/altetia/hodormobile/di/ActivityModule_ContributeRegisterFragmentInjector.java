package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.splash.RegisterFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects RegisterFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeRegisterFragmentInjector {
  private ActivityModule_ContributeRegisterFragmentInjector() {}

  @Subcomponent
  public interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterFragment> {}
  }
}
