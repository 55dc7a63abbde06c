package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.HomeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects HomeFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeHomeFragmentInjector {
  private ActivityModule_ContributeHomeFragmentInjector() {}

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
