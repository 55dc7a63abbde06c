package com.altetia.hodormobile.data.cache;

import java.io.Serializable;

/**
 * Key-value store for bytes and Serializable objects. Entries may carry a lifetime in seconds;
 * an expired entry reads as absent. Putting a null value removes the entry.
 */
public interface CacheStore {

    byte[] get(String key);

    Object getAsObject(String key);

    void put(String key, byte[] value);

    void put(String key, byte[] value, int saveTimeSeconds);

    void put(String key, Serializable value);

    void put(String key, Serializable value, int saveTimeSeconds);

    void clear();
}
