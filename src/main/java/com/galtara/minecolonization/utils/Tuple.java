/*
 * Fixed pair of two values of any types, read back through getA and getB.
 */
package com.galtara.minecolonization.utils;

public class Tuple<A, B> {

    private final A a;
    private final B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public A getA() {
        return a;
    }

    public B getB() {
        return b;
    }
}
