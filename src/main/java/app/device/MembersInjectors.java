/*
 * Two overloads, each assigning one field of the activity and nothing else. Whichever runs last
 * for a field wins, and the order between the two does not matter.
 */
package app.device;

/**
 * Sets the injected members that BaseBluetoothActivity2 declares, for the graph's inject methods.
 */
final class MembersInjectors {
    private MembersInjectors() {
    }

    static void inject(BaseBluetoothActivity2 activity, GlobalBluetoothDisabledCoordinator connectivityCoordinator) {
        activity.connectivityCoordinator = connectivityCoordinator;
    }

    static void inject(BaseBluetoothActivity2 activity, BluetoothConnectivityManager bluetoothConnectivityManager) {
        activity.bluetoothConnectivityManager = bluetoothConnectivityManager;
    }
}
