package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.player.CamSettingActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects CamSettingActivity. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeCamSettingActivityInjector {
  private ActivityModule_ContributeCamSettingActivityInjector() {}

  @Subcomponent
  public interface CamSettingActivitySubcomponent extends AndroidInjector<CamSettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CamSettingActivity> {}
  }
}
