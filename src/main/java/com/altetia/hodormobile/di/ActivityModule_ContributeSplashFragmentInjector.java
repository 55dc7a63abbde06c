/*
 * Dagger subcomponent that injects a SplashFragment; the nested Subcomponent.Factory receives the
 * fragment and returns its injector.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.splash.SplashFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSplashFragmentInjector {
  /**
   * Private: the class is only a holder for the nested interfaces.
   */
  private ActivityModule_ContributeSplashFragmentInjector() {}

  @Subcomponent
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashFragment> {}
  }
}
