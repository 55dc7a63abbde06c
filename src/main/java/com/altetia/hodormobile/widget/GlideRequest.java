package com.altetia.hodormobile.widget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Overrides narrow the return type so chained calls stay GlideRequest. The constructor is
 * package-private.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> a(RequestOptions options) {
        // Returns this rather than super's result, so the chain continues on this instance.
        super.a(options);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> a(Object obj) {
        super.a(obj);
        return this;
    }
}
