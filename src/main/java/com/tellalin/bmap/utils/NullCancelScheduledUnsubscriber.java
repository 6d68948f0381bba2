/*
 * Zero-argument function that returns null; cancelScheduledUnsubscriber uses it to clear the
 * pending unsubscriber reference.
 */
package com.tellalin.bmap.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullCancelScheduledUnsubscriber extends Lambda implements Function0 {
    public static final NullCancelScheduledUnsubscriber INSTANCE;

    @Override
    public final Void invoke() {
        return (Void)null;
    }

    NullCancelScheduledUnsubscriber() {
        super(0);
    }

    static {
        // One shared instance, created once when the class is initialized.
        NullCancelScheduledUnsubscriber instance = new NullCancelScheduledUnsubscriber();
        INSTANCE = instance;
    }
}
