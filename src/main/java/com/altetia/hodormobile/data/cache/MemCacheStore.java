/*
 * Keeps entries in a concurrent map together with their expiry stamp. Every put goes through
 * write, and every get goes through read, which drops an expired entry the first time it is read.
 * The same map serves both byte arrays and objects, so get and getAsObject differ only in the type
 * check.
 */
package com.altetia.hodormobile.data.cache;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CacheStore held in memory for the life of the process. Values are kept by reference.
 */
public class MemCacheStore implements CacheStore {

    private static class Entry {
        final Object value;
        /**
         * Milliseconds since the epoch; 0 means no expiry.
         */
        final long expiresAt;

        Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public MemCacheStore() {
    }

    private Object read(String key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.expiresAt != 0 && entry.expiresAt < System.currentTimeMillis()) {
            // The two-argument remove deletes only this stale entry, so a fresh value put by
            // another thread meanwhile survives.
            entries.remove(key, entry);
            return null;
        }
        return entry.value;
    }

    private void write(String key, Object value, int saveTimeSeconds) {
        if (value == null) {
            // ConcurrentHashMap refuses null values, so null has to mean removal.
            entries.remove(key);
            return;
        }
        // 1000L keeps the result in long, as in DiskCacheStore.
        long expiresAt = saveTimeSeconds > 0 ? System.currentTimeMillis() + saveTimeSeconds * 1000L : 0;
        entries.put(key, new Entry(value, expiresAt));
    }

    @Override
    public byte[] get(String key) {
        Object value = read(key);
        // A value stored through the Serializable put, such as a String, reads as null here.
        return value instanceof byte[] ? (byte[]) value : null;
    }

    @Override
    public Object getAsObject(String key) {
        return read(key);
    }

    @Override
    public void put(String key, byte[] value) {
        write(key, value, 0);
    }

    @Override
    public void put(String key, byte[] value, int saveTimeSeconds) {
        write(key, value, saveTimeSeconds);
    }

    @Override
    public void put(String key, Serializable value) {
        write(key, value, 0);
    }

    @Override
    public void put(String key, Serializable value, int saveTimeSeconds) {
        write(key, value, saveTimeSeconds);
    }

    @Override
    public void clear() {
        entries.clear();
    }
}
