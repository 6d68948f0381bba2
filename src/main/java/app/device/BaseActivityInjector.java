/*
 * Static setters for the two injected fields of BaseBluetoothActivity2; until each has run, the
 * matching getter in that activity throws an uninitialized-property exception instead of returning
 * null.
 */
package app.device;

public final class BaseActivityInjector {
    public static void setBluetoothConnectivityManager(BaseBluetoothActivity2 baseBluetoothActivity2, BluetoothConnectivityManager bluetoothConnectivityManager) {
        baseBluetoothActivity2.bluetoothConnectivityManager = bluetoothConnectivityManager;
    }

    public static void setConnectivityCoordinator(BaseBluetoothActivity2 baseBluetoothActivity2, GlobalBluetoothDisabledCoordinator globalBluetoothDisabledCoordinator) {
        baseBluetoothActivity2.connectivityCoordinator = globalBluetoothDisabledCoordinator;
    }
}
