/*
 * Dagger members injector for HomeActivity. The constructor keeps nine providers, and
 * injectMembers takes one value from each and writes it into the activity's matching
 * package-private @Inject field. Each write goes through a static setter that can also be called
 * on its own. Being in HomeActivity's package is what lets these setters reach fields that are not
 * public.
 */
package com.altetia.hodormobile.ui;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.account.PostTutkError;
import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;
import com.altetia.hodormobile.domain.interactor.account.UpdateDeviceToken;
import com.altetia.hodormobile.domain.interactor.user.RestartHub;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Each provider is asked for a value once per injectMembers call. Whether that yields a shared
   * or a fresh object depends on the provider supplied.
   */
  private final Provider<UpdateDeviceToken> updateDeviceTokenProvider;

  private final Provider<RestartHub> restartHubProvider;

  private final Provider<HodorManager> hodorManagerProvider;

  private final Provider<ChannelInfo> channelInfoProvider;

  private final Provider<PostTutkError> postTutkErrorProvider;

  private final Provider<TryGetAccountStatus> tryGetAccountStatusProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<GetAccountInfo> getAccountInfoProvider;

  private final Provider<LoginOut> loginOutProvider;

  /**
   * Arguments are stored as given without null checks, so a null provider only fails when
   * injectMembers calls get on it.
   */
  public HomeActivity_MembersInjector(Provider<UpdateDeviceToken> updateDeviceTokenProvider,
      Provider<RestartHub> restartHubProvider,
      Provider<HodorManager> hodorManagerProvider,
      Provider<ChannelInfo> channelInfoProvider,
      Provider<PostTutkError> postTutkErrorProvider,
      Provider<TryGetAccountStatus> tryGetAccountStatusProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<GetAccountInfo> getAccountInfoProvider,
      Provider<LoginOut> loginOutProvider) {
    this.updateDeviceTokenProvider = updateDeviceTokenProvider;
    this.restartHubProvider = restartHubProvider;
    this.hodorManagerProvider = hodorManagerProvider;
    this.channelInfoProvider = channelInfoProvider;
    this.postTutkErrorProvider = postTutkErrorProvider;
    this.tryGetAccountStatusProvider = tryGetAccountStatusProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.getAccountInfoProvider = getAccountInfoProvider;
    this.loginOutProvider = loginOutProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    setUpdateDeviceToken(instance, updateDeviceTokenProvider.get());
    setRestartHub(instance, restartHubProvider.get());
    setHodorManager(instance, hodorManagerProvider.get());
    setChannelInfo(instance, channelInfoProvider.get());
    setPostTutkError(instance, postTutkErrorProvider.get());
    setTryGetAccountStatus(instance, tryGetAccountStatusProvider.get());
    setCmdHelper(instance, cmdHelperProvider.get());
    setGetAccountInfo(instance, getAccountInfoProvider.get());
    setLoginOut(instance, loginOutProvider.get());
  }

  /**
   * Plain assignment with no checks: a null value is stored as is and only surfaces when
   * HomeActivity uses the field.
   */
  public static void setUpdateDeviceToken(
      HomeActivity instance, UpdateDeviceToken updateDeviceToken) {
    instance.updateDeviceToken = updateDeviceToken;
  }

  public static void setRestartHub(HomeActivity instance, RestartHub restartHub) {
    instance.restartHub = restartHub;
  }

  public static void setHodorManager(HomeActivity instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }

  /**
   * A null channelInfo would be stored unchanged, and initPush would then fail as soon as it reads
   * channelName.
   */
  public static void setChannelInfo(HomeActivity instance, ChannelInfo channelInfo) {
    instance.channelInfo = channelInfo;
  }

  public static void setPostTutkError(HomeActivity instance, PostTutkError postTutkError) {
    instance.postTutkError = postTutkError;
  }

  public static void setTryGetAccountStatus(
      HomeActivity instance, TryGetAccountStatus tryGetAccountStatus) {
    instance.tryGetAccountStatus = tryGetAccountStatus;
  }

  public static void setCmdHelper(HomeActivity instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void setGetAccountInfo(HomeActivity instance, GetAccountInfo getAccountInfo) {
    instance.getAccountInfo = getAccountInfo;
  }

  public static void setLoginOut(HomeActivity instance, LoginOut loginOut) {
    // Last of the nine setters; injectMembers calls it after getAccountInfo, so loginOut is the
    // final field filled.
    instance.loginOut = loginOut;
  }
}
