/*
 * A Provider that builds a new BluetoothConnectivityManager on every get() call, using the Context
 * from the injected context provider.
 */
package app.device;

import javax.inject.Provider;
import android.content.Context;

public final class BluetoothStateMonitorFactory implements Provider {
    private final Provider<Context> contextProvider;

    public BluetoothStateMonitorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new BluetoothConnectivityManager(contextProvider.get());
    }
}
