package app.device;

import android.content.Context;

/**
 * Each get() builds a new manager, with its own receiver, from the context resolved at that
 * moment.
 */
public final class BluetoothStateMonitorFactory implements Provider {
    private final Lazy<Context> contextProvider;

    public BluetoothStateMonitorFactory(Lazy<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new BluetoothConnectivityManager(contextProvider.get());
    }
}
