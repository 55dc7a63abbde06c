/*
 * Turns the WebService interface into a working client and shapes every request and error on the
 * way. getWebService builds Retrofit once; its OkHttp interceptor passes each outgoing request
 * through prepare, which reroutes marked calls and attaches the token. On the way back,
 * ErrorMappingCallAdapterFactory wraps each Observable or Completable that the RxJava 2 adapter
 * produces, so failures go through mapError before subscribers see them.
 */
package com.altetia.hodormobile.data.internal.web;

import com.altetia.hodormobile.data.adapter.HttpException;
import com.altetia.hodormobile.data.adapter.TokenErrorEvent;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.model.account.AccessToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the WebService. Calls go to ChannelInfo.api_baseurl, or to account_baseurl when marked
 * with WebService.ACCOUNT_SERVER. Each request carries the current account's access token as a
 * bearer token, read when the request is made. Calls run synchronously on the subscribing
 * thread (AccountServiceImpl.checkSession releases its lock on that thread). An HTTP error
 * reaches subscribers as data.adapter.HttpException; a 401 from the API server also posts
 * TokenErrorEvent.
 */
public class WebServiceClient {
    private final CurrentAccountInfo currentAccountInfo;
    private final ChannelInfo channelInfo;
    /**
     * Built on the first getWebService call and reused after that; the synchronized getter guards
     * it.
     */
    private WebService webService;

    @Inject
    public WebServiceClient(CurrentAccountInfo currentAccountInfo, ChannelInfo channelInfo) {
        this.currentAccountInfo = currentAccountInfo;
        this.channelInfo = channelInfo;
    }

    /**
     * Synchronized, so concurrent first calls build only one instance. api_baseurl is read at that
     * moment, so later changes to channelInfo do not reach an instance that is already built.
     */
    public synchronized WebService getWebService() {
        if (webService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(prepare(chain.request())))
                    .build();
            webService = new Retrofit.Builder()
                    .baseUrl(channelInfo.api_baseurl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new ErrorMappingCallAdapterFactory(RxJava2CallAdapterFactory.create()))
                    .build()
                    .create(WebService.class);
        }
        return webService;
    }

    /**
     * Routes the request to its server and adds the bearer token.
     */
    private Request prepare(Request request) {
        Request.Builder builder = request.newBuilder();
        // Takes the header name by cutting at the colon, e.g. "X-Hodor-Server: account" gives
        // "X-Hodor-Server". The check below looks only at the name, so any value reroutes the
        // call.
        String serverHeader = WebService.ACCOUNT_SERVER.substring(0, WebService.ACCOUNT_SERVER.indexOf(':'));
        if (request.header(serverHeader) != null) {
            builder.removeHeader(serverHeader);
            String url = request.url().toString();
            String apiBase = HttpUrl.get(channelInfo.api_baseurl).toString();
            if (url.startsWith(apiBase)) {
                builder.url(channelInfo.account_baseurl + url.substring(apiBase.length()));
            }
        }
        // getCurrentAccount() is dereferenced directly, so it must return an account even when no
        // one is signed in. A null token sends the request without Authorization.
        AccessToken token = currentAccountInfo.getCurrentAccount().getAccessToken();
        // An Authorization header already set on the call is kept, not overwritten.
        if (token != null && token.getAccess_token() != null && request.header("Authorization") == null) {
            builder.header("Authorization", "Bearer " + token.getAccess_token());
        }
        return builder.build();
    }

    /**
     * A 401 from the API server means the session's token was refused.
     */
    private Throwable mapError(Throwable error) {
        // Errors that are already the app's HttpException pass through unchanged, as do non-HTTP
        // failures such as IO errors.
        if (error instanceof retrofit2.HttpException && !(error instanceof HttpException)) {
            retrofit2.HttpException httpError = (retrofit2.HttpException) error;
            // The raw request URL is the one after prepare, so account-server calls can be told
            // apart. For example, a 401 from the token grant does not post TokenErrorEvent.
            if (httpError.code() == 401 && !httpError.response().raw().request().url().toString().startsWith(HttpUrl.get(channelInfo.account_baseurl).toString())) {
                EventBus.getDefault().post(new TokenErrorEvent());
            }
            return new HttpException(httpError.response());
        }
        return error;
    }

    /**
     * Wraps the RxJava 2 adapter so that errors are mapped by mapError.
     */
    private class ErrorMappingCallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory delegate;

        ErrorMappingCallAdapterFactory(CallAdapter.Factory delegate) {
            this.delegate = delegate;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = adapter.adapt(call);
                    if (adapted instanceof Observable) {
                        // Only the error is swapped; values and completion pass through as they
                        // are. Return types other than Observable and Completable come back
                        // unmapped at the return below.
                        return ((Observable<?>) adapted).onErrorResumeNext((Throwable error) -> Observable.error(mapError(error)));
                    }
                    if (adapted instanceof Completable) {
                        return ((Completable) adapted).onErrorResumeNext(error -> Completable.error(mapError(error)));
                    }
                    return adapted;
                }
            };
        }
    }
}
