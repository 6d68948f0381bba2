/*
 * A shared Provider whose get builds a new MockDevice on every call, so no device instance is
 * reused between calls.
 */
package app.device;

import javax.inject.Provider;

public final class ItemSupplier implements Provider {
    private static final ItemSupplier INSTANCE = new ItemSupplier();

    public static ItemSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new MockDevice();
    }
}
