/*
 * Answers every proxied method call with null, ignoring the proxy, the method and its arguments.
 */
package com.altetia.hodormobile.data;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class testHandler implements InvocationHandler {


    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        return null;
    }
}
