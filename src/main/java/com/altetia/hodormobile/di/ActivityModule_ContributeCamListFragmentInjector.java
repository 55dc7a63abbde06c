package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.CamListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects CamListFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeCamListFragmentInjector {
  private ActivityModule_ContributeCamListFragmentInjector() {}

  @Subcomponent
  public interface CamListFragmentSubcomponent extends AndroidInjector<CamListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CamListFragment> {}
  }
}
