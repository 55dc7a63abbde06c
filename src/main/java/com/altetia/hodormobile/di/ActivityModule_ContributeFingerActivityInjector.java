package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.FingerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects FingerActivity. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeFingerActivityInjector {
  private ActivityModule_ContributeFingerActivityInjector() {}

  @Subcomponent
  public interface FingerActivitySubcomponent extends AndroidInjector<FingerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FingerActivity> {}
  }
}
