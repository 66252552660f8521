/*
 * A two-argument function returning U, with one abstract method so that lambdas fit it.
 */
package com.galtara.minecolonization.utils;

public interface Function2<P1, P2, U> {

    U apply(P1 param1, P2 param2);
}
