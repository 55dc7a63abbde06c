package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.camlist.AddDeviceListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AddDeviceListFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeAddDeviceListFragmentInjector {
  private ActivityModule_ContributeAddDeviceListFragmentInjector() {}

  @Subcomponent
  public interface AddDeviceListFragmentSubcomponent extends AndroidInjector<AddDeviceListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddDeviceListFragment> {}
  }
}
