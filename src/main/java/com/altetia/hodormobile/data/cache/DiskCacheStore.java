/*
 * Stores each key's bytes in a file named by the MD5 of the key. The file holds an 8-byte expiry
 * long followed by the payload. get checks the expiry and deletes a stale file, and getAsObject
 * deserializes what get returns. The Serializable put serializes the object to bytes and passes
 * them to the byte[] put. The file-touching methods are synchronized on the store, so a read never
 * sees a half-written file from another thread of the same instance.
 */
package com.altetia.hodormobile.data.cache;

import android.content.Context;

import com.altetia.hodormobile.domain.util.MD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * CacheStore kept in files under the app's cache directory ("data_cache"), one file per key:
 * the expiry time (milliseconds, 0 = none) followed by the bytes. Objects are stored in Java
 * serialized form.
 */
public class DiskCacheStore implements CacheStore {

    private final File dir;

    public DiskCacheStore(Context context) {
        dir = new File(context.getCacheDir(), "data_cache");
        // mkdirs does nothing if the directory already exists.
        dir.mkdirs();
    }

    /**
     * Hashing gives every key a fixed-length file name, whatever characters the key contains.
     */
    private File fileOf(String key) {
        return new File(dir, MD5.encode(key));
    }

    @Override
    public synchronized byte[] get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A file shorter than 8 bytes makes readLong throw EOFException, which the catch turns
            // into null.
            long expiresAt = in.readLong();
            if (expiresAt != 0 && expiresAt < System.currentTimeMillis()) {
                // The stream is closed before deleting, so the file is no longer held open when it
                // is removed.
                in.close();
                file.delete();
                return null;
            }
            // The payload is everything after the 8-byte header; for example, a 108-byte file
            // gives 100 bytes.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object getAsObject(String key) {
        // Expired or missing entries return null here, before any deserialization.
        byte[] data = get(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void put(String key, byte[] value) {
        put(key, value, 0);
    }

    @Override
    public synchronized void put(String key, byte[] value, int saveTimeSeconds) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        // Multiplying by 1000L keeps the sum in long: 3,000,000 seconds times 1000 is 3e9, which
        // would overflow int.
        long expiresAt = saveTimeSeconds > 0 ? System.currentTimeMillis() + saveTimeSeconds * 1000L : 0;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(expiresAt);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    @Override
    public void put(String key, Serializable value, int saveTimeSeconds) {
        if (value == null) {
            // The cast picks the byte[] overload, which deletes the file.
            put(key, (byte[]) null, saveTimeSeconds);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // If serialization fails, nothing is written and any earlier entry stays.
            return;
        }
        put(key, bytes.toByteArray(), saveTimeSeconds);
    }

    @Override
    public synchronized void clear() {
        File[] files = dir.listFiles();
        // listFiles returns null if the directory is missing or unreadable.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
