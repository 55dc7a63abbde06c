package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddCamBehaveHelpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddCamBehaveHelpFragment. The private constructor keeps
 * it from being instantiated.
 */
public abstract class ActivityModule_ContributeAddCamBehaveHelpFragmentInjector {
  private ActivityModule_ContributeAddCamBehaveHelpFragmentInjector() {}

  @Subcomponent
  public interface AddCamBehaveHelpFragmentSubcomponent extends AndroidInjector<AddCamBehaveHelpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddCamBehaveHelpFragment> {}
  }
}
