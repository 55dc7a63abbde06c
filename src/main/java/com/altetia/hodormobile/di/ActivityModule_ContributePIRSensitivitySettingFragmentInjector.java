package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.pirsetting.PIRSensitivitySettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects PIRSensitivitySettingFragment. The private constructor
 * keeps it from being instantiated.
 */
public abstract class ActivityModule_ContributePIRSensitivitySettingFragmentInjector {
  private ActivityModule_ContributePIRSensitivitySettingFragmentInjector() {}

  @Subcomponent
  public interface PIRSensitivitySettingFragmentSubcomponent extends AndroidInjector<PIRSensitivitySettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PIRSensitivitySettingFragment> {}
  }
}
