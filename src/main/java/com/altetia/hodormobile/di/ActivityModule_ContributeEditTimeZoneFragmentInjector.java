package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects EditTimeZoneFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeEditTimeZoneFragmentInjector {
  private ActivityModule_ContributeEditTimeZoneFragmentInjector() {}

  @Subcomponent
  public interface EditTimeZoneFragmentSubcomponent extends AndroidInjector<EditTimeZoneFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditTimeZoneFragment> {}
  }
}
