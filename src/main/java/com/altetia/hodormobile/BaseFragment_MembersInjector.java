/*
 * Dagger members injector for BaseFragment. injectMembers takes a DispatchingAndroidInjector from
 * the provider on each call and stores it in the fragment's package-visible injector field, which
 * supportFragmentInjector later returns.
 */
package com.altetia.hodormobile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<com.altetia.hodormobile.BaseFragment> {

  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  public BaseFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The provider is asked again for each instance, so whether instances share one injector
    // depends on its binding.
    injectFragmentInjector(instance, injectorProvider.get());
  }

  public static void injectFragmentInjector(BaseFragment instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }
}
