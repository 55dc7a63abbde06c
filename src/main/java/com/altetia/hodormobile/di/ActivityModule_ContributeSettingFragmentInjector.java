/*
 * Dagger subcomponent for member injection into a SettingFragment; the nested factory creates it
 * from the fragment it will inject.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.SettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSettingFragmentInjector {
  /**
   * Blocks instantiation, because only the nested types are used.
   */
  private ActivityModule_ContributeSettingFragmentInjector() {}

  @Subcomponent
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingFragment> {}
  }
}
