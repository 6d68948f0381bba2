/*
 * Declares one tearDown method that takes no arguments and returns nothing.
 */
package com.tellalin.bmap.interfaces.machines;

public interface Destructable {
    void tearDown();
}
