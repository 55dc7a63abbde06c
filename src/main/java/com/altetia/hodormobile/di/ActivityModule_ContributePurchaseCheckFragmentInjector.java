package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.PurchaseCheckFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects PurchaseCheckFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributePurchaseCheckFragmentInjector {
  private ActivityModule_ContributePurchaseCheckFragmentInjector() {}

  @Subcomponent
  public interface PurchaseCheckFragmentSubcomponent extends AndroidInjector<PurchaseCheckFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PurchaseCheckFragment> {}
  }
}
