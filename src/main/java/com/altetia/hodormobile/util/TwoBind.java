/*
 * Pairs two values of any types in public final fields.
 */
package com.altetia.hodormobile.util;

public class TwoBind<A, B> {
    public final A first;
    public final B second;

    public TwoBind(A a, B b) {
        this.first = a;
        this.second = b;
    }
}
