package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddCamPrepareHelpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddCamPrepareHelpFragment. The private constructor keeps
 * it from being instantiated.
 */
public abstract class ActivityModule_ContributeAddCamPrepareHelpFragmentInjector {
  private ActivityModule_ContributeAddCamPrepareHelpFragmentInjector() {}

  @Subcomponent
  public interface AddCamPrepareHelpFragmentSubcomponent extends AndroidInjector<AddCamPrepareHelpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddCamPrepareHelpFragment> {}
  }
}
