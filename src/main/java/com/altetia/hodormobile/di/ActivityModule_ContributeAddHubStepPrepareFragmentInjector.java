package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddHubStepPrepareFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddHubStepPrepareFragment. The private constructor keeps
 * it from being instantiated.
 */
public abstract class ActivityModule_ContributeAddHubStepPrepareFragmentInjector {
  private ActivityModule_ContributeAddHubStepPrepareFragmentInjector() {}

  @Subcomponent
  public interface AddHubStepPrepareFragmentSubcomponent extends AndroidInjector<AddHubStepPrepareFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddHubStepPrepareFragment> {}
  }
}
