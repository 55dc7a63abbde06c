package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddHubStepScanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddHubStepScanFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeAddHubStepScanFragmentInjector {
  private ActivityModule_ContributeAddHubStepScanFragmentInjector() {}

  @Subcomponent
  public interface AddHubStepScanFragmentSubcomponent extends AndroidInjector<AddHubStepScanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddHubStepScanFragment> {}
  }
}
