package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.HubScanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects HubScanFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeHubScanFragmentInjector {
  private ActivityModule_ContributeHubScanFragmentInjector() {}

  @Subcomponent
  public interface HubScanFragmentSubcomponent extends AndroidInjector<HubScanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HubScanFragment> {}
  }
}
