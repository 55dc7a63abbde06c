/*
 * Supplies a ChangeCamNameFragment with its ChangeCamName use case. injectMembers asks the
 * provider for an instance on each call and writes it into the fragment's changeCamNameUseCase
 * field. The static helper only does the assignment, for a caller that already has an instance.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.ChangeCamName;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 设置界面，设备管理，修改名字界面
 */


public final class ChangeCamNameFragment_MembersInjector
    implements MembersInjector<ChangeCamNameFragment> {
  private final Provider<ChangeCamName> changeCamNameProvider;

  public ChangeCamNameFragment_MembersInjector(Provider<ChangeCamName> changeCamNameProvider) {
    this.changeCamNameProvider = changeCamNameProvider;
  }

  @Override
  public void injectMembers(ChangeCamNameFragment instance) {
    injectChangeCamName(instance, changeCamNameProvider.get());
  }

  
  public static void injectChangeCamName(ChangeCamNameFragment instance,
      ChangeCamName changeCamName) {
    instance.changeCamNameUseCase = changeCamName;
  }
}
