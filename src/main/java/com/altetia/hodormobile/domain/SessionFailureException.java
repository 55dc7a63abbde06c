package com.altetia.hodormobile.domain;

/**
 * No valid session: nobody is signed in, or the token can no longer be refreshed.
 */
public class SessionFailureException extends Exception {
    public SessionFailureException() {
        super("session failure");
    }
}
