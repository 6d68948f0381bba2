package com.tellalin.bmap.utils;

import app.device.cng;
import app.device.con;

/**
 * Supplier that yields null, used to drop the keep-alive subscriber when unsubscribing.
 */
final class NullKeepAliveSubscriberSupplier extends con implements cng {
    public static final NullKeepAliveSubscriberSupplier INSTANCE;

    @Override
    public final Void invoke() {
        return (Void)null;
    }

    NullKeepAliveSubscriberSupplier() {
        super(0);
    }

    static {
        // Single shared instance; it holds no state.
        NullKeepAliveSubscriberSupplier instance = new NullKeepAliveSubscriberSupplier();
        INSTANCE = instance;
    }
}
