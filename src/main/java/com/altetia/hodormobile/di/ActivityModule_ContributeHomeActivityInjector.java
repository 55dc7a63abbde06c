package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.HomeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects HomeActivity. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeHomeActivityInjector {
  private ActivityModule_ContributeHomeActivityInjector() {}

  @Subcomponent
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {}
  }
}
