/*
 * Forwards each call unchanged to android.util.Base64, so output, flags and exceptions are the
 * platform's; NO_WRAP is the platform constant, which leaves out every line break.
 */
package com.tellalin.bmap.utils;

/**
 * Base64 with Android's flags, handed on to android.util.Base64.
 */
public final class Base64 {

    public static final int NO_WRAP = android.util.Base64.NO_WRAP;

    private Base64() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
