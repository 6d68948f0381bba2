package app.device;

import android.bluetooth.BluetoothAdapter;

/**
 * Supplies the platform default Bluetooth adapter, which is null on hardware without Bluetooth.
 */
final class DefaultBluetoothAdapterProvider extends Lambda implements ConnectionSupplier {
    public static final DefaultBluetoothAdapterProvider INSTANCE = new DefaultBluetoothAdapterProvider();

    @Override
    public final BluetoothAdapter invoke() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    DefaultBluetoothAdapterProvider() {
        super(0);
    }
}
