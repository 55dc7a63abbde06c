package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.PayFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects PayFragment. The private constructor keeps it from being
 * instantiated.
 */
public abstract class ActivityModule_ContributePayFragmentInjector {
  private ActivityModule_ContributePayFragmentInjector() {}

  @Subcomponent
  public interface PayFragmentSubcomponent extends AndroidInjector<PayFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PayFragment> {}
  }
}
