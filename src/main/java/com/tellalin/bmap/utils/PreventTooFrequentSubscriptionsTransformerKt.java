/*
 * Runs a block while holding the receiver's monitor and returns its result; the public access$
 * method forwards to the private helper.
 */
package com.tellalin.bmap.utils;

import kotlin.jvm.functions.Function1;

public final class PreventTooFrequentSubscriptionsTransformerKt {
    public static final Object access$withSynchronized(Object receiver, Function1 block) {
        return withSynchronized(receiver, block);
    }

    private static final <T, R> R withSynchronized(T receiver, Function1<? super T, ? extends R> block) {
        synchronized(receiver) {
            return (R) block.invoke(receiver);
        }
    }
}
