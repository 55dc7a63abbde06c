package com.altetia.hodormobile.di;

import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects FeedbackFragment. The private constructor keeps it from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeFeedbackFragmentInjector {
  private ActivityModule_ContributeFeedbackFragmentInjector() {}

  @Subcomponent
  public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedbackFragment> {}
  }
}
