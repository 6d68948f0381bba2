/*
 * Tests flags in an int: a multi-bit flag passes only when all of its bits are set, and a zero
 * flag always passes.
 */
package com.tellalin.bmap.utils;

public final class BitwiseUtils {

    private BitwiseUtils() {
    }

    /** True when every bit of {@code flag} is set in {@code flags}. */
    public static boolean isSet(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
