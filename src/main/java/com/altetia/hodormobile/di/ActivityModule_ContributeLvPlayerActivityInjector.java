package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.player.LvPlayerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects LvPlayerActivity. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeLvPlayerActivityInjector {
  private ActivityModule_ContributeLvPlayerActivityInjector() {}

  @Subcomponent
  public interface LvPlayerActivitySubcomponent extends AndroidInjector<LvPlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LvPlayerActivity> {}
  }
}
