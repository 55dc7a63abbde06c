package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.HubDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects HubDetailFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeHubDetailFragmentInjector {
  private ActivityModule_ContributeHubDetailFragmentInjector() {}

  @Subcomponent
  public interface HubDetailFragmentSubcomponent extends AndroidInjector<HubDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HubDetailFragment> {}
  }
}
