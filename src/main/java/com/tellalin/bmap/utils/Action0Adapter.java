package com.tellalin.bmap.utils;

import app.device.cng;
import app.device.com_2;
import app.device.cuz;

final class Action0Adapter implements cuz {
    private final cng function;

    Action0Adapter(cng function) {
        this.function = function;
    }

    /**
     * The result is discarded, and the check only asserts that it is non-null.
     */
    public final void call() {
        Object result = this.function.invoke();
        com_2.d(result, "invoke(...)");
    }
}
