/*
 * Request body for a new account, built in one constructor call and read through getters.
 */
package com.altetia.hodormobile.data.internal.model.account;

/**
 * Sign-up request: the account e-mail, its password and optional name and phone.
 */
public class RegisterRequestBody {
    private String email;
    private String password;
    private String name;
    private String phone;

    /**
     * Values are kept as given and are not checked here, so name and phone may be null.
     */
    public RegisterRequestBody(String email, String password, String name, String phone) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
