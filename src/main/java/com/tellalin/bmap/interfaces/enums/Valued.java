/*
 * Exposes a single value of type T through getValue.
 */
package com.tellalin.bmap.interfaces.enums;

public interface Valued<T> {
    T getValue();

}
