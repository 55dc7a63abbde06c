package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.OrderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects OrderFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeOrderFragmentInjector {
  private ActivityModule_ContributeOrderFragmentInjector() {}

  @Subcomponent
  public interface OrderFragmentSubcomponent extends AndroidInjector<OrderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrderFragment> {}
  }
}
