package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddHubVFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddHubVFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeAddHubVFragmentInjector {
  private ActivityModule_ContributeAddHubVFragmentInjector() {}

  @Subcomponent
  public interface AddHubVFragmentSubcomponent extends AndroidInjector<AddHubVFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddHubVFragment> {}
  }
}
