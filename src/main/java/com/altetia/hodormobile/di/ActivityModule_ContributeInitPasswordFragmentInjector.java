package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.splash.InitPasswordFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects InitPasswordFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeInitPasswordFragmentInjector {
  private ActivityModule_ContributeInitPasswordFragmentInjector() {}

  @Subcomponent
  public interface InitPasswordFragmentSubcomponent extends AndroidInjector<InitPasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InitPasswordFragment> {}
  }
}
