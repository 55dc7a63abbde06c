/*
 * Narrows Glide's request manager so that the request builders it hands out are GlideRequest
 * instances and the default options it stores are GlideOptions. Request creation goes through
 * as(), which constructs a GlideRequest, so the overridden shortcuts only recast what the parent
 * class returns.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The parent builds this request through the overridden as() below, so the downcast to
        // GlideRequest holds.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The new request gets the shared Glide instance and this manager, so its loads are
        // tracked by this manager.
        return new GlideRequest<>(super.glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Drawable> load(Object obj) {
        return (GlideRequest<Drawable>) super.load(obj);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Plain RequestOptions are applied onto a fresh GlideOptions, so both branches store
            // the subtype.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
