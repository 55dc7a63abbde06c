/*
 * Builds each cache key by putting the account name in front of the caller's id parts and hashing
 * the joined string with MD5, so different accounts get different keys in the shared stores. Each
 * read returns an Observable that runs its lookup only when subscribed. It emits at most one value
 * and then completes. Every hit is written back into memory for an hour.
 */
package com.altetia.hodormobile.data.cache;

import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.util.MD5;

import io.reactivex.Observable;

import java.io.Serializable;

/**
 * Per-account cache over two shared stores: reads try memory and then disk, and writes go to disk
 * and also replace the memory copy.
 */
public class UserCacheRepo {
    private CacheStore diskCacheStore;
    private CacheStore memCacheStore;
    private Account account;

    public UserCacheRepo(Account account, CacheStore diskCacheStore, CacheStore memCacheStore) {
        this.account = account;
        this.diskCacheStore = diskCacheStore;
        this.memCacheStore = memCacheStore;
    }

    /**
     * With no account the prefix is "_". Otherwise String.valueOf is used, so a null name becomes
     * the text "null".
     */
    private String getAccountPrefix() {
        return account == null ? "_" : String.valueOf(account.getName());
    }

    /**
     * The parts are joined with no separator, so ids ("ab", "c") and ("a", "bc") hash to the same
     * key.
     */
    private String getKey(String... ids) {
        StringBuilder sb = new StringBuilder(getAccountPrefix());
        for (String id : ids) {
            sb.append(id);
        }
        return MD5.encode(sb.toString());
    }

    /**
     * This empties both whole stores, not just this account's keys, because the stores are shared
     * across accounts.
     */
    public void clear() {
        diskCacheStore.clear();
        memCacheStore.clear();
    }

    /**
     * On a miss in both stores nothing is emitted and the stream just completes. A disk hit is
     * copied into memory. Any exception is printed and sent to onError.
     */
    public Observable<byte[]> get(String... ids) {
        return Observable.create(emitter -> {
            try {
                String key = getKey(ids);
                byte[] obj = memCacheStore.get(key);
                if (obj == null) {
                    obj = diskCacheStore.get(key);
                }
                if (obj != null) {
                    // Every hit re-puts the value for 60 * 60 = 3600 seconds, so repeated reads
                    // keep the memory copy alive.
                    memCacheStore.put(key, obj, 60 * 60);
                    emitter.onNext(obj);
                }
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * Works like get but with deserialized objects. The value found is cast to Serializable before
     * being re-put in memory.
     */
    public Observable<Object> getAsObject(String... ids) {
        return Observable.create(emitter -> {
            try {
                String key = getKey(ids);
                Object obj = memCacheStore.getAsObject(key);
                if (obj == null) {
                    obj = diskCacheStore.getAsObject(key);
                }
                if (obj != null) {
                    memCacheStore.put(key, (Serializable) obj, 60 * 60);
                    emitter.onNext(obj);
                }
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    /**
     * These writes also replace the memCacheStore entry, kept for at most 60 * 60 seconds, so a
     * later read returns the new value.
     */
    public void put(byte[] value, int lifaTimeSeconds, String... ids) {
        // Example: with a lifetime of 7200, disk keeps 7200 and memory keeps min(7200, 3600) =
        // 3600. With 600, both keep 600.
        String key = getKey(ids);
        diskCacheStore.put(key, value, lifaTimeSeconds);
        memCacheStore.put(key, value, Math.min(lifaTimeSeconds, 60 * 60));
    }

    public void put(byte[] value, String... ids) {
        String key = getKey(ids);
        // The disk entry uses the store's own default lifetime, while the memory copy always gets
        // 3600 seconds.
        diskCacheStore.put(key, value);
        memCacheStore.put(key, value, 60 * 60);
    }

    public void put(Serializable object, int lifaTimeSeconds, String... ids) {
        String key = getKey(ids);
        diskCacheStore.put(key, object, lifaTimeSeconds);
        memCacheStore.put(key, object, Math.min(lifaTimeSeconds, 60 * 60));
    }

    public void put(Serializable value, String... ids) {
        String key = getKey(ids);
        diskCacheStore.put(key, value);
        memCacheStore.put(key, value, 60 * 60);
    }
}
