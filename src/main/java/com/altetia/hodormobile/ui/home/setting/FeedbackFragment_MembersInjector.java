/*
 * Injects a SendFeedBack use case into a FeedbackFragment. injectMembers fetches one instance from
 * the provider given at construction, and the static injectSendFeedBack assigns it to the
 * fragment's package-visible field.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.SendFeedBack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<SendFeedBack> sendFeedBackProvider;

  public FeedbackFragment_MembersInjector(Provider<SendFeedBack> sendFeedBackProvider) {
    this.sendFeedBackProvider = sendFeedBackProvider;
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    injectSendFeedBack(instance, sendFeedBackProvider.get());
  }
  public static void injectSendFeedBack(FeedbackFragment instance, SendFeedBack getSendFeedBack) {
      instance.sendFeedBack = getSendFeedBack;
  }
}
