/*
 * Supplies the application-wide Dagger bindings, and every one is scoped as a singleton. Most
 * values are read from the object returned by BaseApplication's static getApplication, cast to
 * BaseApplication. Two CacheStore bindings coexist and are told apart by the memDataStore
 * qualifier. UserService is wrapped in a dynamic proxy whose handler also receives the
 * AccountService.
 */
package com.altetia.hodormobile.di.module;

import android.content.Context;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.data.AccountServiceImpl;
import com.altetia.hodormobile.data.ProxyUserServiceImpl;
import com.altetia.hodormobile.data.TUTKControlServiceImpl;
import com.altetia.hodormobile.data.UserServiceImpl;
import com.altetia.hodormobile.data.cache.CacheStore;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.data.internal.web.WebServiceClient;
import com.altetia.hodormobile.domain.p2p.HodorManager;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.CamControlService;
import com.altetia.hodormobile.domain.service.UserService;

import dagger.Provides;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    @Singleton
    @Provides
    WebService webService(WebServiceClient webServiceClient) {
        return webServiceClient.getWebService();
    }

    @Singleton
    @Provides
    Context context() {
        return BaseApplication.getApplication();
    }

    @Singleton
    @Provides
    CurrentAccountInfo currentAccountInfo() {
        // The cast requires the application object to be a BaseApplication; otherwise a
        // ClassCastException is thrown.
        return ((BaseApplication) BaseApplication.getApplication()).getCurrentAccountInfo();
    }

    @Singleton
    @Provides
    CacheStore diskDataStore() {
        return ((BaseApplication) BaseApplication.getApplication()).getDiskCacheStore();
    }

    @Singleton
    @Provides
    HodorManager hodorManager() {
        return HodorManager.getInstance();
    }

    @Singleton
    @Provides
    @Named("memDataStore")
    CacheStore memDataStore() {
        return ((BaseApplication) BaseApplication.getApplication()).getMemCacheStore();
    }

    @Singleton
    @Provides
    UserService userService(UserServiceImpl username, AccountService password) {
        // Every call on the returned UserService goes through this handler, which holds both the
        // implementation and the account service.
        InvocationHandler handler = new ProxyUserServiceImpl(username, password);
        // The proxy implements only the interfaces UserServiceImpl declares directly, because
        // getInterfaces skips superclass interfaces. The cast therefore throws ClassCastException
        // unless UserService is among them.
        UserService proxyInstance = (UserService) Proxy.newProxyInstance(username.getClass().getClassLoader()
                , username.getClass().getInterfaces(), handler);
        return proxyInstance;
    }

    @Singleton
    @Provides
    ChannelInfo channelInfo() {
        return ((BaseApplication) BaseApplication.getApplication()).getChannelInfo();
    }
    @Singleton
    @Provides
    AccountService accountService(AccountServiceImpl accountServiceImpl) {
        return accountServiceImpl;
    }
    @Singleton
    @Provides
    CamControlService camControlService(TUTKControlServiceImpl impl) {
        return impl;
    }

}
