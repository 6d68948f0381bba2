/*
 * Callback taking three arguments of separate types and returning nothing.
 */
package com.tellalin.bmap.interfaces.functional;

public interface Actionable3<T1, T2, T3> {

    void perform(T1 item1, T2 item2, T3 item3);
}
