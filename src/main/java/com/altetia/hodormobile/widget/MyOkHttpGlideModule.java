/*
 * Glide application module that routes URL image loads through an OkHttp client with 10-second
 * connect, read and write timeouts. Manifest parsing is turned off, so Glide modules declared in
 * the manifest are not loaded alongside this one.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class MyOkHttpGlideModule extends AppGlideModule {
    private OkHttpClient httpClient;

    public MyOkHttpGlideModule() {
        // One client is built per module instance and shared by every loader the factory creates.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Replacing the default GlideUrl to InputStream loader sends every network image fetch
        // through httpClient and its timeouts.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(httpClient));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
