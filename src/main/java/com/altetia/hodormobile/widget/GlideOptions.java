package com.altetia.hodormobile.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override returns GlideOptions instead of RequestOptions, so chained calls keep this type.
 * The casts hold only because each super call returns this same instance.
 */
public final class GlideOptions extends RequestOptions {

    @Override
    public GlideOptions B() {
        // Unlike the other overrides, this returns this directly instead of casting super's
        // result.
        super.B();
        return this;
    }

    @Override
    public GlideOptions C() {
        return (GlideOptions) super.C();
    }

    @Override
    public GlideOptions D() {
        return (GlideOptions) super.D();
    }

    @Override
    public GlideOptions E() {
        return (GlideOptions) super.E();
    }

    @Override
    public GlideOptions b(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    @Override
    public GlideOptions clone() {
        // The cast holds because clone keeps the runtime class.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions a(float value) {
        return (GlideOptions) super.a(value);
    }

    @Override
    public GlideOptions a(DiskCacheStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public GlideOptions a(Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    public GlideOptions a(boolean flag) {
        return (GlideOptions) super.a(flag);
    }

    @Override
    public GlideOptions a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @Override
    public GlideOptions a(Key key) {
        return (GlideOptions) super.a(key);
    }

    @Override
    public <T> GlideOptions a(Option<T> option, T value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    public GlideOptions a(Class<?> resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }

    @Override
    public GlideOptions a(DownsampleStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public GlideOptions a(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @Override
    public <T> GlideOptions a(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideOptions) super.a(resourceClass, transformation);
    }

    @Override
    public GlideOptions a(RequestOptions options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions a() {
        return (GlideOptions) super.a();
    }
}
