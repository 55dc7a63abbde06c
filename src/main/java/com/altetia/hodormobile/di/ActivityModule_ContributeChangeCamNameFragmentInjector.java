package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects ChangeCamNameFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeChangeCamNameFragmentInjector {
  private ActivityModule_ContributeChangeCamNameFragmentInjector() {}

  @Subcomponent
  public interface ChangeCamNameFragmentSubcomponent extends AndroidInjector<ChangeCamNameFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangeCamNameFragment> {}
  }
}
