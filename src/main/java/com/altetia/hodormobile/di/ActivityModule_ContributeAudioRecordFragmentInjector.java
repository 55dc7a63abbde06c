package com.altetia.hodormobile.di;

import com.altetia.hodormobile.test.AudioRecordFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Holder for the subcomponent that injects AudioRecordFragment. The private constructor keeps it
 * from being instantiated.
 */
public abstract class ActivityModule_ContributeAudioRecordFragmentInjector {
  private ActivityModule_ContributeAudioRecordFragmentInjector() {}

  @Subcomponent
  public interface AudioRecordFragmentSubcomponent extends AndroidInjector<AudioRecordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AudioRecordFragment> {}
  }
}
