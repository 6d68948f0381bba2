/*
 * Zero-argument function that returns null; unsubscribeNow uses it to clear the keep-alive
 * subscriber reference, so the next request can create a new subscriber.
 */
package com.tellalin.bmap.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullKeepAliveSubscriberSupplier extends Lambda implements Function0 {
    public static final NullKeepAliveSubscriberSupplier INSTANCE;

    @Override
    public final Void invoke() {
        return (Void)null;
    }

    NullKeepAliveSubscriberSupplier() {
        super(0);
    }

    static {
        NullKeepAliveSubscriberSupplier instance = new NullKeepAliveSubscriberSupplier();
        INSTANCE = instance;
    }
}
