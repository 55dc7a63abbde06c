package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRVideoLeathSettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects PIRVideoLeathSettingFragment. The private constructor
 * keeps it from being instantiated.
 */
public abstract class ActivityModule_ContributePIRVideoLeathSettingFragmentInjector {
  private ActivityModule_ContributePIRVideoLeathSettingFragmentInjector() {}

  @Subcomponent
  public interface PIRVideoLeathSettingFragmentSubcomponent extends AndroidInjector<PIRVideoLeathSettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PIRVideoLeathSettingFragment> {}
  }
}
