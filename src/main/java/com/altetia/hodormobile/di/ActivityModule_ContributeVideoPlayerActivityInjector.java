package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.player.DvPlayerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects DvPlayerActivity. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeVideoPlayerActivityInjector {
  private ActivityModule_ContributeVideoPlayerActivityInjector() {}

  @Subcomponent
  public interface DvPlayerActivitySubcomponent extends AndroidInjector<DvPlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DvPlayerActivity> {}
  }
}
