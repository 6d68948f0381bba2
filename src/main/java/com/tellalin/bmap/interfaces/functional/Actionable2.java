/*
 * Callback taking two arguments of separate types and returning nothing.
 */
package com.tellalin.bmap.interfaces.functional;

public interface Actionable2<T1, T2> {

    void perform(T1 item1, T2 item2);
}
