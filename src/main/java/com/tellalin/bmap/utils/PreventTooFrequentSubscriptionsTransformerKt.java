package com.tellalin.bmap.utils;

import app.device.cnh;

public final class PreventTooFrequentSubscriptionsTransformerKt {
    public static final Object access$withSynchronized(Object receiver, cnh block) {
        return withSynchronized(receiver, block);
    }

    /**
     * Runs the block while holding the receiver's monitor and returns its result.
     */
    private static final <T, R> R withSynchronized(T receiver, cnh<? super T, ? extends R> block) {
        synchronized(receiver) {
            return (R) block.invoke(receiver);
        }
    }
}
