package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.finger.FingerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects FingerFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeFingerFragmentInjector {
  private ActivityModule_ContributeFingerFragmentInjector() {}

  @Subcomponent
  public interface FingerFragmentSubcomponent extends AndroidInjector<FingerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FingerFragment> {}
  }
}
