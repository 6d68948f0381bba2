/*
 * Zero-argument function that returns null; getKeepAliveSubscriber uses it to clear the pending
 * unsubscriber before cancelling it.
 */
package com.tellalin.bmap.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullKeepAliveUnsubscriber extends Lambda implements Function0 {
    public static final NullKeepAliveUnsubscriber INSTANCE;

    @Override
    public final Void invoke() {
        return (Void)null;
    }

    NullKeepAliveUnsubscriber() {
        super(0);
    }

    static {
        NullKeepAliveUnsubscriber instance = new NullKeepAliveUnsubscriber();
        INSTANCE = instance;
    }
}
