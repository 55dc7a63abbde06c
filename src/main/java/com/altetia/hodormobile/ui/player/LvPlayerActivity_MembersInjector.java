/*
 * Assigns LvPlayerActivity's cmdHelper and hodorManager from two providers, taking one value from
 * each per injectMembers call. Each static inject method is a single field write that can also be
 * called alone, which is why both fields must be visible to this package.
 */
package com.altetia.hodormobile.ui.player;

import com.altetia.hodormobile.domain.p2p.CmdHelper;
import com.altetia.hodormobile.domain.p2p.HodorManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LvPlayerActivity_MembersInjector implements MembersInjector<LvPlayerActivity> {
    private final Provider<CmdHelper> cmdHelperProvider;
    private final Provider<HodorManager> hodorManagerProvider;

    /**
     * Providers are only stored here; their get runs when injectMembers is called.
     */
    public LvPlayerActivity_MembersInjector(Provider<CmdHelper> cmdHelperProvider, Provider<HodorManager> hodorManagerProvider) {
        this.cmdHelperProvider = cmdHelperProvider;
        this.hodorManagerProvider = hodorManagerProvider;
    }

    @Override
    public void injectMembers(LvPlayerActivity instance) {
        injectCmdHelper(instance, cmdHelperProvider.get());
        injectHodorManager(instance, hodorManagerProvider.get());
    }

    public static void injectCmdHelper(LvPlayerActivity instance, CmdHelper cmdHelper) {
        instance.cmdHelper = cmdHelper;
    }

    public static void injectHodorManager(LvPlayerActivity instance, HodorManager hodorManager) {
        instance.hodorManager = hodorManager;
    }
}
