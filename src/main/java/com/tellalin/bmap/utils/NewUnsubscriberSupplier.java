package com.tellalin.bmap.utils;

import app.device.cng;
import app.device.con;
import app.device.cui;

/**
 * Supplier that installs a given worker as the current pending unsubscriber.
 */
final class NewUnsubscriberSupplier extends con implements cng<cui.a> {
    final cui.a newUnsubscriber;

    NewUnsubscriberSupplier(final cui.a newUnsubscriber) {
        super(0);
        this.newUnsubscriber = newUnsubscriber;
    }

    @Override
    public final cui.a invoke() {
        // Returns the same worker every time it is invoked.
        return this.newUnsubscriber;
    }
}
