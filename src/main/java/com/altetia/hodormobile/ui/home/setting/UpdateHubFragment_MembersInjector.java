package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

/**
 * Sets the two injected fields. CmdHelper goes into the field named cmdHelper2.
 */
public final class UpdateHubFragment_MembersInjector implements MembersInjector<UpdateHubFragment> {
  public static void injectCmdHelper(UpdateHubFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper2 = cmdHelper;
  }

  public static void injectGetVersionOnline(UpdateHubFragment instance, GetVersionOnline getVersionOnline) {
    instance.getVersionOnline = getVersionOnline;
  }
}
