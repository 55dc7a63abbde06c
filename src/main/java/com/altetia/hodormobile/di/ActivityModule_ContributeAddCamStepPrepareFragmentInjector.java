package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddCamStepPrepareFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddCamStepPrepareFragment. The private constructor keeps
 * it from being instantiated.
 */
public abstract class ActivityModule_ContributeAddCamStepPrepareFragmentInjector {
  private ActivityModule_ContributeAddCamStepPrepareFragmentInjector() {}

  @Subcomponent
  public interface AddCamStepPrepareFragmentSubcomponent extends AndroidInjector<AddCamStepPrepareFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddCamStepPrepareFragment> {}
  }
}
