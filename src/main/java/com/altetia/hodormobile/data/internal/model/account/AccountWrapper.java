/*
 * Serializable pairing of an account and its access token, with an absolute expiry in epoch
 * milliseconds derived from the token's expires_in seconds. refreshAccess recomputes the expiry,
 * while resetAccessToken swaps the token only.
 */
package com.altetia.hodormobile.data.internal.model.account;

import com.altetia.hodormobile.domain.SessionFailureException;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.util.Trace;

import java.io.Serializable;

public class AccountWrapper implements Serializable {
    public Account account;
    public AccessToken accessToken;
    private Long expiresInTimestamp;

    /**
     * The empty wrapper leaves expiresInTimestamp null, so isNeedRefreshToken reports 2 for it.
     */
    public AccountWrapper() {
        this.account = new Account(null);
        this.accessToken = new AccessToken();
    }

    public AccountWrapper(Account account, AccessToken accessToken) {
        this.account = account;
        this.accessToken = accessToken;
        // Example: expires_in 3600 gives now + 3,600,000 ms. The 1000L multiplier makes the
        // product a long, so large values do not overflow int.
        this.expiresInTimestamp = System.currentTimeMillis() + accessToken.getExpires_in() * 1000L;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * Throws SessionFailureException when the account is missing or isNULL reports true, so
     * callers never get an empty account from here.
     */
    public Account getAccount() throws Throwable {
        if (this.account == null || this.account.isNULL()) {
            throw new SessionFailureException();
        }
        return this.account;
    }

    public Long getExpiresInTimestamp() {
        return expiresInTimestamp;
    }

    /**
     * Returns 2 when no expiry is known, 1 when the expiry has already passed, and 0 while the
     * token is still valid.
     */
    public int isNeedRefreshToken() {
        if (expiresInTimestamp == null) {
            return 2;
        } else if (expiresInTimestamp < System.currentTimeMillis()) {
            return 1;
        } else {
            return 0;
        }

    }

    public void refreshAccess(AccessToken accessToken) {
        this.accessToken = accessToken;
        this.expiresInTimestamp = System.currentTimeMillis() + accessToken.getExpires_in() * 1000L;
    }

    /**
     * Unlike refreshAccess, this keeps the old expiry timestamp.
     */
    public void resetAccessToken(AccessToken accessToken) {
        Trace.logDebug("resetAccessToken");
        this.accessToken = accessToken;

    }

    public String toString() {
        return "AccountWrapper{" +
                "account=" + account +
                ", currentTimestamp=" + System.currentTimeMillis() +
                ", expiresInTimestamp=" + expiresInTimestamp +
                '}';
    }
}
