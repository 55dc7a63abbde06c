package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddHubFirstFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddHubFirstFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeAddHubFirstFragmentInjector {
  private ActivityModule_ContributeAddHubFirstFragmentInjector() {}

  @Subcomponent
  public interface AddHubFirstFragmentSubcomponent extends AndroidInjector<AddHubFirstFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddHubFirstFragment> {}
  }
}
