/*
 * Callback taking no argument and returning a value of type R.
 */
package com.tellalin.bmap.interfaces.functional;

public interface Functioned0<R> {
    R perform();
}
