/*
 * Implements account operations against a web service and keeps the signed-in account in a shared
 * CurrentAccountInfo cache. Login and token refresh both request tokens from one endpoint with
 * fixed client credentials and scope, then decode the id token payload into an Account and store
 * or update it in the cache. checkSession serializes callers through one ReentrantLock: it is
 * taken before reading whether a refresh is needed and released on each outcome, partly inside
 * refreshToken and applyRefreshedToken. isLoggedIn relies on bindUserService having been called
 * first, since it ends by calling the bound UserService.
 */
package com.altetia.hodormobile.data;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.BaseResponse;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.model.account.AccessToken;
import com.altetia.hodormobile.data.internal.model.account.AccountWrapper;
import com.altetia.hodormobile.data.internal.model.account.GMSTokenRequestBody;
import com.altetia.hodormobile.data.internal.model.account.LogoutRequestBody;
import com.altetia.hodormobile.data.internal.model.account.PasswordResetRequestBody;
import com.altetia.hodormobile.data.internal.model.account.RegisterRequestBody;
import com.altetia.hodormobile.data.internal.model.account.StatusCodeRequestBody;
import com.altetia.hodormobile.data.internal.model.account.TrackingRequestBody;
import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.domain.SessionFailureException;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;
import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.HttpException;

@Singleton
public class AccountServiceImpl implements AccountService {

    private final WebService webService;
    private final CurrentAccountInfo currentAccountInfo;
    private final Context context;
    private final ChannelInfo channelInfo;

    /**
     * These credentials and the scope below are passed unchanged to both the password and the
     * refresh_token grants.
     */
    private final String clientId = "YOUR_CLIENT_ID";
    private final String clientSecret = "YOUR_CLIENT_SECRET";
    private final String scope ="openid profile email offline_access";
    /**
     * Guards checkSession and is released by whichever path ends the check, so a later check waits
     * for an in-flight refresh.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Null until bindUserService runs; isLoggedIn dereferences it.
     */
    private UserService userService;

    @Inject
    AccountServiceImpl(WebService webService, CurrentAccountInfo currentAccountInfo, Context context, ChannelInfo channelInfo) {
        this.webService = webService;
        this.currentAccountInfo = currentAccountInfo;
        this.context = context;
        this.channelInfo = channelInfo;
    }

    @Override
    public Observable<Boolean> resetPassword(String email, String oldPassword, String newPassword) {
        // Sends a RegisterRequestBody built from the email and both passwords with a null last
        // field; the cached account is cleared and listeners notified whether the call fails or
        // succeeds, and success maps to true.
        return webService.register(new RegisterRequestBody(email, oldPassword, newPassword, null))
                .doOnError((error) -> {
                    currentAccountInfo.setCurrentAccount(null);
                    currentAccountInfo.notifyDataChanged();
                })
                .subscribeOn(Schedulers.io())
                .map((ignored) -> {
                    currentAccountInfo.setCurrentAccount(null);
                    currentAccountInfo.notifyDataChanged();
                    return true;
                });
    }

    @Override
    public Observable<Boolean> checkSession() {
        // The lock is held until the session check or token refresh finishes.
        return Observable.<Integer>create((emitter) -> {
            Trace.logDebug("isNeedR +islock？" + lock.isLocked() + "    " + currentAccountInfo.getCurrentAccount().isNeedRefreshToken() + "   " + currentAccountInfo.getCurrentAccount().toString());
            // Taken inside the subscription, once per subscriber; it stays held after this block
            // and is released downstream in flatMap or along the refresh path.
            lock.lock();
            try {
                emitter.onNext(currentAccountInfo.getCurrentAccount().isNeedRefreshToken());
            } catch (Exception e) {
                emitter.onError(e);
            }
            emitter.onComplete();
        }).flatMap((Function<Integer, ObservableSource<? extends Boolean>>) (flag) -> {
            // 1: token must be refreshed, 0: session is valid, otherwise the session has failed
            if (flag == 1) {
                // The lock is still held here; refreshToken's error handler or
                // applyRefreshedToken's finally block releases it.
                return refreshToken();
            } else if (flag == 0) {
                lock.unlock();
                return Observable.just(true);
            } else {
                lock.unlock();
                return Observable.error(new SessionFailureException());
            }
        }).observeOn(Schedulers.io());
    }

    @Override
    public Observable<Account> getAccount() {
        // Emits the cached Account, or the error if reading it throws; Observable.create ignores
        // the onComplete that follows an onError.
        return Observable.create((emitter) -> {
            try {
                emitter.onNext(currentAccountInfo.getCurrentAccount().getAccount());
            } catch (Throwable e) {
                emitter.onError(e);
            }
            emitter.onComplete();
        });
    }

    public Observable<Boolean> refreshToken() {
        // Uses the refresh_token grant with null username and password plus the stored refresh
        // token. On error the lock is released if any thread holds it, because checkSession left
        // it locked before calling here.
        return webService.requestToken("refresh_token", clientId, clientSecret, null, null, currentAccountInfo.getCurrentAccount().accessToken.getRefresh_token(), scope).doOnError((error) -> {
            if (lock.isLocked()) {
                lock.unlock();
            }
        }).flatMap((Function<AccessToken, ObservableSource<? extends Boolean>>) (accessToken) -> applyRefreshedToken(accessToken));
    }

    @Override
    public void bindUserService(UserService userService) {
        // Must run before isLoggedIn, which ends by calling userService.logout().
        this.userService = userService;
    }

    @Override
    public Observable<Void> updateProfile(String firstName, String lastName, String descriptiveAddress) {
        // Posts the names and address as a TrackingRequestBody and exposes the result as an
        // Observable.
        return webService.track(new TrackingRequestBody(firstName, lastName, descriptiveAddress)).toObservable();
    }
    private Observable<Boolean> storeAccountWrapper(String username, AccessToken accessToken) {
        AccountWrapper accountWrapper;
        try {
            // Takes the second dot-separated segment of the id token, so "h.p.s" gives "p",
            // decodes it as URL-safe Base64 without padding and parses the JSON into an Account.
            Account account = new Gson().fromJson(new String(Base64.decode(accessToken.getId_token().split("\\.")[1].getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)),
                    Account.class);
            accountWrapper = new AccountWrapper(account, accessToken);
        } catch (Exception e) {
            // Any failure in splitting, decoding or parsing falls back to an Account built from
            // fields carried on the access token itself.
            accountWrapper = new AccountWrapper(new Account(accessToken.getName(), accessToken.getUserID(), accessToken.getEmail(), accessToken.getTimezone()), accessToken);
        }

        try {
            // Emits whatever setCurrentAccount returns; an exception while storing becomes an
            // error item instead of escaping flatMap.
            return Observable.just(currentAccountInfo.setCurrentAccount(accountWrapper));
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    @Override
    public Observable<Boolean> login(String username, String password) {
        // Password grant: username and password are sent and the refresh token is null.
        return webService.requestToken("password", clientId, clientSecret, username, password, null,scope)
                .flatMap((Function<AccessToken, ObservableSource<? extends Boolean>>) (accessToken) -> storeAccountWrapper(username, accessToken))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof HttpException) {
                            // For HTTP failures the error body is read and logged; the original
                            // throwable is then re-emitted unchanged.
                            Trace.logDebug("fuccck" + ((HttpException) throwable).response().errorBody().string());
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    private Observable<Boolean> applyRefreshedToken(AccessToken newAccessToken) {
        try {
            // Same id token decoding as storeAccountWrapper but with no fallback: a decode or
            // parse failure throws out of flatMap and reaches the subscriber as an error.
            Account account = new Gson().fromJson(new String(Base64.decode(newAccessToken.getId_token().split("\\.")[1].getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)),
                    Account.class);
            // Replaces the account and tokens on the cached wrapper in place, then notifies
            // listeners.
            currentAccountInfo.getCurrentAccount().account = account;
            currentAccountInfo.getCurrentAccount().refreshAccess(newAccessToken);
            currentAccountInfo.notifyDataChanged();
        } finally {
            // Releases the lock on both success and failure, ending the hold taken in
            // checkSession.
            if (lock.isLocked()) {
                lock.unlock();
            }
        }
        return Observable.just(true);
    }


    @Override
    public Observable<Void> logout() {
        // Calls the sign-out endpoint only; unlike isLoggedIn it leaves the cached account
        // untouched.
        return webService.signOut().toObservable();
    }

    @Override
    public Observable<Boolean> isLoggedIn() {
        // This combines a server call with the device id and a local reset to an empty
        // AccountWrapper followed by userService.logout(). A refused server call still lets the
        // local reset run; any other error becomes true.
        return Observable.concat(
                webService.logout(new LogoutRequestBody(channelInfo.deviceId))
                        .map(new Function<BaseResponse, Boolean>() {
                            @Override
                            public Boolean apply(BaseResponse baseResponse) throws Exception {
                                return baseResponse.isSuccess();
                            }
                        })
                        .onErrorReturnItem(true),
                Observable.create(emitter -> {
                    // Replaces the cached account with an empty wrapper; the emitted value is
                    // discarded by the following flatMap.
                    emitter.onNext(this.currentAccountInfo.setCurrentAccount(new AccountWrapper()));
                    emitter.onComplete();
                }).flatMap((Function) ((Function<Object, ObservableSource>) (ignored) -> userService.logout()))
        )
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.just(true);
                    }
                })
                .lastElement()
                .toObservable();
    }

    @Override
    public Observable<Boolean> register(String email, String password, String firebaseToken) {
        // Registers the Firebase token together with the device model, OS version and channel
        // device id.
        return webService.registerGmsToken(new GMSTokenRequestBody(email, Build.MODEL, OSUtils.getOsVersion(), channelInfo.deviceId, firebaseToken))
                .map(BaseResponse::isSuccess);
    }

    @Override
    public Observable<Boolean> checkEmailAvailable(String email) {
        // Posts a PasswordResetRequestBody; any successful response maps to true, and errors pass
        // through unchanged.
        return webService.resetPassword(new PasswordResetRequestBody(email)).map((ignored) -> true);
    }

    @Override
    public Observable<Void> sendVerificationCode(String email, int statusCode) {
        // Sends the email and statusCode as a StatusCodeRequestBody.
        return webService.sendStatusCode(new StatusCodeRequestBody(email, statusCode)).toObservable();
    }
}
