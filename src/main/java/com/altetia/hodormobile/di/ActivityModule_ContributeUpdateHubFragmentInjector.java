/*
 * Dagger subcomponent that performs member injection into an UpdateHubFragment; the nested factory
 * builds it from the fragment instance being injected.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.UpdateHubFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeUpdateHubFragmentInjector {
  /**
   * Private because the class exists only to enclose the nested types.
   */
  private ActivityModule_ContributeUpdateHubFragmentInjector() {}

  @Subcomponent
  public interface UpdateHubFragmentSubcomponent extends AndroidInjector<UpdateHubFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpdateHubFragment> {}
  }
}
