/*
 * Dagger subcomponent whose inject method fills the injected members of a ScheduleSelfFragment;
 * the nested factory builds it from that fragment instance.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.pirsetting.ScheduleSelfFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeScheduleSelfFragmentInjector {
  /**
   * Never instantiated; the class only serves as a container for the nested types.
   */
  private ActivityModule_ContributeScheduleSelfFragmentInjector() {}

  @Subcomponent
  public interface ScheduleSelfFragmentSubcomponent extends AndroidInjector<ScheduleSelfFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleSelfFragment> {}
  }
}
