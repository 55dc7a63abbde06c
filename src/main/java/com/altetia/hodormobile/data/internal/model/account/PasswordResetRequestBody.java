package com.altetia.hodormobile.data.internal.model.account;

/**
 * Asks the server to mail a password reset link to this address.
 */
public class PasswordResetRequestBody {
    private String email;

    public PasswordResetRequestBody(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
