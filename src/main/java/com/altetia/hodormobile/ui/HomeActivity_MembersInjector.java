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

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {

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
    instance.loginOut = loginOut;
  }
}
