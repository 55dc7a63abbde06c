/*
 * Dagger subcomponent that injects members into one ScheduleMainFragment; the parent graph builds
 * it through the nested factory, passing that fragment.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleMainFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeScheduleMainFragmentInjector {
  /**
   * Private so that the class only holds the nested types and is never instantiated.
   */
  private ActivityModule_ContributeScheduleMainFragmentInjector() {}

  @Subcomponent
  public interface ScheduleMainFragmentSubcomponent extends AndroidInjector<ScheduleMainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleMainFragment> {}
  }
}
