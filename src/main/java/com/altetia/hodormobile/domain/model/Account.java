package com.altetia.hodormobile.domain.model;

import java.io.Serializable;

/**
 * The signed-in user, read from the id_token claims "name", "userID", "email" and "timezone".
 */
public class Account implements Serializable {
    private String name;
    private String userID;
    private String email;
    private Integer timezone;

    /**
     * new Account(null) is the empty account of a signed-out state.
     */
    public Account(String name) {
        this.name = name;
    }

    public Account(String name, String userID, String email, Integer timezone) {
        this.name = name;
        this.userID = userID;
        this.email = email;
        this.timezone = timezone;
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

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * True for the empty account, which has neither a name nor a user id.
     */
    public boolean isNULL() {
        return name == null && userID == null;
    }

    @Override
    public String toString() {
        return "Account{" +
                "name='" + name + '\'' +
                ", userID='" + userID + '\'' +
                ", timezone=" + timezone +
                '}';
    }
}
