package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects CamDetailFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeCamDetailFragmentInjector {
  private ActivityModule_ContributeCamDetailFragmentInjector() {}

  @Subcomponent
  public interface CamDetailFragmentSubcomponent extends AndroidInjector<CamDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CamDetailFragment> {}
  }
}
