package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.EventListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects EventListFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeEventListFragmentInjector {
  private ActivityModule_ContributeEventListFragmentInjector() {}

  @Subcomponent
  public interface EventListFragmentSubcomponent extends AndroidInjector<EventListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EventListFragment> {}
  }
}
