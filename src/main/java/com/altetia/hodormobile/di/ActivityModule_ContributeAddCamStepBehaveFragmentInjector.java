package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddCamStepBehaveFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddCamStepBehaveFragment. The private constructor keeps
 * it from being instantiated.
 */
public abstract class ActivityModule_ContributeAddCamStepBehaveFragmentInjector {
  private ActivityModule_ContributeAddCamStepBehaveFragmentInjector() {}

  @Subcomponent
  public interface AddCamStepBehaveFragmentSubcomponent extends AndroidInjector<AddCamStepBehaveFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddCamStepBehaveFragment> {}
  }
}
