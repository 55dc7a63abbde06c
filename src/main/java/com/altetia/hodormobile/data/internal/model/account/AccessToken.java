package com.altetia.hodormobile.data.internal.model.account;

import java.io.Serializable;

/**
 * The token endpoint's answer (OAuth 2 / OpenID Connect): the bearer access_token, its lifetime
 * in seconds, the refresh_token and the id_token (a JWT whose payload holds the account). The
 * server may also send the account fields directly.
 */
public class AccessToken implements Serializable {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String refresh_token;
    private String id_token;
    private String scope;
    private String name;
    private String userID;
    private String email;
    private Integer timezone;

    public AccessToken() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getId_token() {
        return id_token;
    }

    public String getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public String getUserID() {
        return userID;
    }

    public String getEmail() {
        return email;
    }

    public Integer getTimezone() {
        return timezone;
    }
}
