package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.CheckReceipt;
import com.altetia.hodormobile.domain.interactor.user.GetUserInfo;
import com.altetia.hodormobile.domain.interactor.user.PostReceipt;

import dagger.MembersInjector;

/**
 * Dagger member injector. The target fields are package-private, so these static setters assign
 * them directly from this package.
 */
public final class PayFragment_MembersInjector implements MembersInjector<PayFragment> {

  public static void injectPostReceipt(PayFragment instance, PostReceipt postReceipt) {
    instance.postReceipt = postReceipt;
  }

  public static void injectCheckReceipt(PayFragment instance, CheckReceipt checkReceipt) {
    instance.checkReceipt = checkReceipt;
  }

  public static void injectUserInfo(PayFragment instance, GetUserInfo userInfo) {
    instance.userInfoInteractor = userInfo;
  }
}
