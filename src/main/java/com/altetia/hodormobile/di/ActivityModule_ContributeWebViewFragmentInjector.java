/*
 * Dagger subcomponent that injects members into a WebViewFragment; its nested factory turns the
 * fragment instance into the injector for it.
 */
package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.WebViewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeWebViewFragmentInjector {
  /**
   * No instances are made; the class only groups the nested types.
   */
  private ActivityModule_ContributeWebViewFragmentInjector() {}

  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewFragment> {}
  }
}
