/*
 * Declares account operations, such as email checks, verification codes, login, registration,
 * password reset, session checks, profile updates and logout, each returned as an RxJava
 * Observable. bindUserService is the only method with no Observable result and links a UserService
 * to the account service.
 */
package com.altetia.hodormobile.domain.service;

import com.altetia.hodormobile.domain.model.Account;

import io.reactivex.Observable;

public interface AccountService {

     Observable<Boolean> checkEmailAvailable(String email);

     Observable<Void> sendVerificationCode(String email, int i);

     Observable<Boolean> login(String email, String password);

     Observable<Boolean> register(String email, String password, String code);

     void bindUserService(UserService userService);

     Observable<Void> logout();

     Observable<Account> getAccount();

     Observable<Boolean> isLoggedIn();

     Observable<Boolean> resetPassword(String email, String password, String code);

     Observable<Boolean> checkSession();

     Observable<Void> updateProfile(String name, String phone, String introduction);
}
