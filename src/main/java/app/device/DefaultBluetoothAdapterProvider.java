/*
 * A stateless singleton Function0 that returns the platform default Bluetooth adapter, which is
 * null on hardware without Bluetooth. BluetoothConnectivityManager uses it as the initializer for
 * its lazy adapter.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultBluetoothAdapterProvider extends Lambda implements Function0 {
    public static final DefaultBluetoothAdapterProvider INSTANCE = new DefaultBluetoothAdapterProvider();

    @Override
    public final BluetoothAdapter invoke() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    DefaultBluetoothAdapterProvider() {
        super(0);
    }
}
