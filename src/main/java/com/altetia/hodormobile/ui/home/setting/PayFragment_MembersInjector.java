/*
 * Dagger member injector for PayFragment: it holds one Provider per @Inject field, and
 * injectMembers takes a value from each provider and writes it straight into the fragment's
 * package-private field.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.CheckReceipt;
import com.altetia.hodormobile.domain.interactor.user.GetUserInfo;
import com.altetia.hodormobile.domain.interactor.user.PostReceipt;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayFragment_MembersInjector implements MembersInjector<PayFragment> {
  private final Provider<PostReceipt> postReceiptProvider;

  private final Provider<CheckReceipt> checkReceiptProvider;

  private final Provider<GetUserInfo> userInfoProvider;

  public PayFragment_MembersInjector(Provider<PostReceipt> postReceiptProvider,
      Provider<CheckReceipt> checkReceiptProvider,
      Provider<GetUserInfo> userInfoProvider) {
    this.postReceiptProvider = postReceiptProvider;
    this.checkReceiptProvider = checkReceiptProvider;
    this.userInfoProvider = userInfoProvider;
  }

  /**
   * Fields are written in declaration order; this has to run before PayFragment touches any
   * interactor.
   */
  @Override
  public void injectMembers(PayFragment instance) {
    injectPostReceipt(instance, postReceiptProvider.get());
    injectCheckReceipt(instance, checkReceiptProvider.get());
    injectUserInfo(instance, userInfoProvider.get());
  }

  public static void injectPostReceipt(PayFragment instance, PostReceipt postReceipt) {
    instance.postReceipt = postReceipt;
  }

  public static void injectCheckReceipt(PayFragment instance, CheckReceipt checkReceipt) {
    instance.checkReceipt = checkReceipt;
  }

  /**
   * The parameter name differs from the field, but the value lands in userInfoInteractor.
   */
  public static void injectUserInfo(PayFragment instance, GetUserInfo userInfo) {
    instance.userInfoInteractor = userInfo;
  }
}
