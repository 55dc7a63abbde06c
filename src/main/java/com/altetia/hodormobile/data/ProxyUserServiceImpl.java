/*
 * Serves as the invocation handler for a dynamic proxy over UserService that runs the account
 * session check before each service call.
 */
package com.altetia.hodormobile.data;

import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ProxyUserServiceImpl implements InvocationHandler {

    private UserService userService;
    private AccountService accountService;

    public ProxyUserServiceImpl(UserService userService, AccountService accountService) {
        this.userService = userService;
        this.accountService = accountService;
        // Binds the wrapped service into the account service, which isLoggedIn later uses to log
        // out.
        accountService.bindUserService(userService);
    }


    /** Checks the session before every UserService call and then forwards the call to the wrapped UserService. */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods are answered directly, without a session check.
        if (method.getDeclaringClass() == Object.class) {
            if ("equals".equals(method.getName())) {
                // equals compares the argument with the proxy instance by identity, not with the
                // wrapped service.
                return proxy == args[0];
            }
            // Other Object methods such as hashCode and toString run on the wrapped service.
            return method.invoke(userService, args);
        }
        // The real method runs only after checkSession emits; if the check errors, the call never
        // happens and the error propagates. The cast needs every proxied method to return an
        // ObservableSource.
        return accountService.checkSession()
                .flatMap(
                        (Function<Boolean, ObservableSource<?>>) (ignored) -> (ObservableSource) method.invoke(userService, args)
                );
    }
}
