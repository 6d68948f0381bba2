/*
 * Callback taking one argument and returning nothing; usable as a lambda target.
 */
package com.tellalin.bmap.interfaces.functional;

public interface Actionable1<T> {
    public abstract void perform(T item);
}
