/*
 * Dagger subcomponent that performs member injection into an UpdateCamFragment; the nested factory
 * builds it from the fragment instance being injected.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.UpdateCamFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeUpdateCamFragmentInjector {
  /**
   * Private because the class exists only to enclose the nested types.
   */
  private ActivityModule_ContributeUpdateCamFragmentInjector() {}

  @Subcomponent
  public interface UpdateCamFragmentSubcomponent extends AndroidInjector<UpdateCamFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpdateCamFragment> {}
  }
}
