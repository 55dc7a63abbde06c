package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.EditPasswordFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects EditPasswordFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeEditPasswordFragmentInjector {
  private ActivityModule_ContributeEditPasswordFragmentInjector() {}

  @Subcomponent
  public interface EditPasswordFragmentSubcomponent extends AndroidInjector<EditPasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditPasswordFragment> {}
  }
}
