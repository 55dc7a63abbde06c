/*
 * Injects a SettingFragment by taking one value from each of six providers and assigning it to the
 * matching field. injectMembers calls the static inject methods in a fixed order, and each static
 * method is a single field write that can also be called on its own. Every provider's get runs
 * once per injectMembers call, so whether two fragments share an instance depends on how each
 * provider behaves.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetUserInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SettingFragment's injected fields directly, so they must stay non-private.
 */
public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each provider again.
   */
  private final Provider<GetAccountInfo> getAccountInfoProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<GetHubInfo> hubInfoProvider;

  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<ChannelInfo> channelInfoProvider;

  private final Provider<GetVersionOnline> versionOnlineProvider;

  /**
   * Each provider is only stored here; none of them is called until injectMembers runs.
   */
  public SettingFragment_MembersInjector(Provider<GetAccountInfo> getAccountInfoProvider,
      Provider<GetUserInfo> getUserInfoProvider, Provider<GetHubInfo> hubInfoProvider,
      Provider<CmdHelper> cmdHelperProvider, Provider<ChannelInfo> channelInfoProvider,
      Provider<GetVersionOnline> versionOnlineProvider) {
    this.getAccountInfoProvider = getAccountInfoProvider;
    this.getUserInfoProvider = getUserInfoProvider;
    this.hubInfoProvider = hubInfoProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.channelInfoProvider = channelInfoProvider;
    this.versionOnlineProvider = versionOnlineProvider;
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // Nothing here reads a field, so the order only decides when each provider's get is called.
    injectGetAccountInfo(instance, getAccountInfoProvider.get());
    injectGetUserInfo(instance, getUserInfoProvider.get());
    injectHubInfo(instance, hubInfoProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectChannelInfo(instance, channelInfoProvider.get());
    injectVersionOnline(instance, versionOnlineProvider.get());
  }

  public static void injectGetAccountInfo(SettingFragment instance, GetAccountInfo getAccountInfo) {
    instance.getAccountInfo = getAccountInfo;
  }

  public static void injectGetUserInfo(SettingFragment instance, GetUserInfo getUserInfo) {
    instance.getUserInfo = getUserInfo;
  }

  /**
   * Writes getHubInfo even though the method name drops the get prefix; injectVersionOnline does
   * the same for getVersionOnline.
   */
  public static void injectHubInfo(SettingFragment instance, GetHubInfo hubInfo) {
    instance.getHubInfo = hubInfo;
  }

  public static void injectCmdHelper(SettingFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectChannelInfo(SettingFragment instance, ChannelInfo channelInfo) {
    instance.channelInfo = channelInfo;
  }

  public static void injectVersionOnline(SettingFragment instance,
      GetVersionOnline versionOnline) {
    instance.getVersionOnline = versionOnline;
  }
}
