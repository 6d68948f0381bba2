/*
 * Provider that builds a GlobalBluetoothDisabledCoordinator from the activity, view model and
 * navigator providers, then assigns its bluetoothConnectivityManager field from the fourth
 * provider. Each get call queries every provider again and returns a new coordinator.
 */
package app.device;

import javax.inject.Provider;

/**
 * Creates GlobalBluetoothDisabledCoordinator instances and injects their BluetoothConnectivityManager.
 */
public final class GlobalBluetoothDisabledCoordinatorFactory implements Provider {
    private Provider<BaseBluetoothActivity> activityProvider;
    private Provider<GlobalBluetoothDisabledViewModel> viewModelProvider;
    private Provider<BaseNavigator> navigatorProvider;
    private Provider<BluetoothConnectivityManager> bluetoothConnectivityManagerProvider;

    public GlobalBluetoothDisabledCoordinatorFactory(Provider<BaseBluetoothActivity> activityProvider, Provider<GlobalBluetoothDisabledViewModel> viewModelProvider,
            Provider<BaseNavigator> navigatorProvider, Provider<BluetoothConnectivityManager> bluetoothConnectivityManagerProvider) {
        this.activityProvider = activityProvider;
        this.viewModelProvider = viewModelProvider;
        this.navigatorProvider = navigatorProvider;
        this.bluetoothConnectivityManagerProvider = bluetoothConnectivityManagerProvider;
    }

    /**
     * Builds a coordinator without the connectivity manager. The caller must assign
     * bluetoothConnectivityManager before any events arrive, or handleEvent throws.
     */
    public static GlobalBluetoothDisabledCoordinator create(BaseBluetoothActivity activity, GlobalBluetoothDisabledViewModel viewModel, BaseNavigator navigator) {
        return new GlobalBluetoothDisabledCoordinator(activity, viewModel, navigator);
    }

    @Override
    public final Object get() {
        GlobalBluetoothDisabledCoordinator instance = new GlobalBluetoothDisabledCoordinator(activityProvider.get(), viewModelProvider.get(), navigatorProvider.get());
        // The manager is assigned as a field after construction because the constructor does not
        // take it.
        instance.bluetoothConnectivityManager = bluetoothConnectivityManagerProvider.get();
        return instance;
    }
}
