package com.tellalin.bmap.utils;

import app.device.cng;
import app.device.con;

/**
 * Supplier that yields null, used to clear the pending unsubscriber when it is cancelled.
 */
final class NullCancelScheduledUnsubscriber extends con implements cng {
    public static final NullCancelScheduledUnsubscriber INSTANCE;

    @Override
    public final Void invoke() {
        return (Void)null;
    }

    NullCancelScheduledUnsubscriber() {
        // Passes 0 to the parent constructor, matching the zero-argument invoke.
        super(0);
    }

    static {
        NullCancelScheduledUnsubscriber instance = new NullCancelScheduledUnsubscriber();
        INSTANCE = instance;
    }
}
