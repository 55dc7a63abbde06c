/*
 * Dagger subcomponent that injects members into a SplashActivity; its factory takes the activity
 * instance and returns the injector for it.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.SplashActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSplashActivityInjector {
  /**
   * No instances are made; this class only scopes the nested types.
   */
  private ActivityModule_ContributeSplashActivityInjector() {}

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
