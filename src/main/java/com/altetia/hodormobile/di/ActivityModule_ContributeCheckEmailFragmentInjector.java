package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.splash.CheckEmailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects CheckEmailFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeCheckEmailFragmentInjector {
  private ActivityModule_ContributeCheckEmailFragmentInjector() {}

  @Subcomponent
  public interface CheckEmailFragmentSubcomponent extends AndroidInjector<CheckEmailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckEmailFragment> {}
  }
}
