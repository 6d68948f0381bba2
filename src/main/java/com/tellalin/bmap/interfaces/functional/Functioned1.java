/*
 * Callback mapping one argument of type T to a result of type R.
 */
package com.tellalin.bmap.interfaces.functional;

public interface Functioned1<T, R> {
    R perform(T item);
}
