/*
 * Holds the signed-in account and keeps it in two persistent places: the disk cache store under a
 * fixed key and a serialized file written through FileUtils. The constructor reads the disk cache
 * first, falls back to the file, and then passes the result through setCurrentAccount so that the
 * per-account UserCacheRepo gets built. Code that changes the held AccountWrapper in place must
 * then call notifyDataChanged so that both copies are written again.
 */
package com.altetia.hodormobile.data.cache;

import android.content.Context;

import com.altetia.hodormobile.data.internal.model.account.AccountWrapper;
import com.altetia.hodormobile.domain.util.FileUtils;

public class CurrentAccountInfo {

    private static final String IDX_CURRENT_ACCOUNT = "CURRENT_ACCOUNT";
    private static final String ACCOUNTID = "ACCOUNT_ID";
    private static final String SAVE_FILE = "current_account.txt";
    private Context context;
    private CacheStore diskCacheStore;
    private CacheStore memCacheStore;

    private AccountWrapper currentAccount;
    private UserCacheRepo userCacheRepo;

    public CurrentAccountInfo(Context context, CacheStore diskCacheStore, CacheStore memCacheStore) {
        this.context = context;
        this.diskCacheStore = diskCacheStore;
        this.memCacheStore = memCacheStore;
        AccountWrapper saveAcc = (AccountWrapper) diskCacheStore.getAsObject(IDX_CURRENT_ACCOUNT);
        // On a cache miss, getCurrentAccount reads the saved file, and if that is also empty it
        // returns a new empty AccountWrapper. So saveAcc is never null here, and the constructor
        // builds a UserCacheRepo unless setCurrentAccount throws.
        if (saveAcc == null) saveAcc = getCurrentAccount();
        try {
            setCurrentAccount(saveAcc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AccountWrapper getCurrentAccount() {
        if (currentAccount == null) {
            Object object = FileUtils.loadObject(context, SAVE_FILE);
            if (object != null) {
                currentAccount = (AccountWrapper) object;
            }
        }
        // The empty fallback wrapper is not stored in currentAccount, so every call made while
        // nothing is saved returns a new instance.
        return currentAccount == null ? new AccountWrapper() : currentAccount;
    }

    public UserCacheRepo getUserCacheRepo() {
        return userCacheRepo;
    }

    /**
     * Exceptions from either write are printed and swallowed, so the caller gets no signal that
     * saving failed.
     */
    public void notifyDataChanged() {
        try {
            diskCacheStore.put(IDX_CURRENT_ACCOUNT, currentAccount);
            FileUtils.saveObject(context, currentAccount, SAVE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The disk cache is written even for null, but the file only for a non-null account. After
     * setting null, the file still holds the previous account. The UserCacheRepo is rebuilt on
     * each call and is keyed by the new account.
     */
    public Boolean setCurrentAccount(AccountWrapper accountWrapper) throws Exception {
        diskCacheStore.put(IDX_CURRENT_ACCOUNT, accountWrapper);
        if (accountWrapper != null) {
            FileUtils.saveObject(context, accountWrapper, SAVE_FILE);
        }
        this.currentAccount = accountWrapper;
        this.userCacheRepo = accountWrapper == null ? null : new UserCacheRepo(accountWrapper.account, diskCacheStore, memCacheStore);
        return true;
    }
}
