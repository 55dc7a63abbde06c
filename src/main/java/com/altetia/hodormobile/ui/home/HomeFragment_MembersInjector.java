/*
 * Fills HomeFragment's four injected fields. injectMembers calls get() on each provider once per
 * call and stores the result through the matching static setter, which can also be called alone to
 * set one field.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    /**
     * Each provider is read on every injectMembers call, so a provider that returns new objects
     * gives each injected fragment its own instance.
     */
    private final Provider<ChannelInfo> channelInfoProvider;
    private final Provider<HodorManager> hodorManagerProvider;
    private final Provider<CmdHelper> cmdHelperProvider;
    private final Provider<GetHubInfo> getHubInfoProvider;

    public HomeFragment_MembersInjector(Provider<ChannelInfo> channelInfoProvider, Provider<HodorManager> hodorManagerProvider,
                                        Provider<CmdHelper> cmdHelperProvider, Provider<GetHubInfo> getHubInfoProvider) {
        this.channelInfoProvider = channelInfoProvider;
        this.hodorManagerProvider = hodorManagerProvider;
        this.cmdHelperProvider = cmdHelperProvider;
        this.getHubInfoProvider = getHubInfoProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // Sets the channel info first; HomeFragment reads its channelName when it draws page 2's
        // title and handles the right button.
        injectChannelInfo(instance, channelInfoProvider.get());
        injectHodorManager(instance, hodorManagerProvider.get());
        injectCmdHelper(instance, cmdHelperProvider.get());
        injectGetHubInfo(instance, getHubInfoProvider.get());
    }

    public static void injectChannelInfo(HomeFragment instance, ChannelInfo channelInfo) {
        // Stored as getChannelInfo, the field name HomeFragment reads.
        instance.getChannelInfo = channelInfo;
    }

    public static void injectHodorManager(HomeFragment instance, HodorManager hodorManager) {
        instance.hodorManager = hodorManager;
    }

    public static void injectCmdHelper(HomeFragment instance, CmdHelper cmdHelper) {
        instance.cmdHelper = cmdHelper;
    }

    public static void injectGetHubInfo(HomeFragment instance, GetHubInfo getHubInfo) {
        instance.getHubInfo = getHubInfo;
    }
}
