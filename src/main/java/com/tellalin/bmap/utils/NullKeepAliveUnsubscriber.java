package com.tellalin.bmap.utils;

import app.device.cng;
import app.device.con;

/**
 * Supplier that yields null, clearing the pending unsubscriber while a keep-alive subscriber is
 * handed out.
 */
final class NullKeepAliveUnsubscriber extends con implements cng {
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
