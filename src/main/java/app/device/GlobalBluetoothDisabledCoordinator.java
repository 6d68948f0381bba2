/*
 * Handles navigation events from GlobalBluetoothDisabledViewModel by marking Bluetooth as missing
 * on the connectivity manager and then leaving the screen. How it leaves depends on the host:
 * inside MyProActivity it calls openMyProActivity, and elsewhere it navigates back.
 * bluetoothConnectivityManager is not a constructor argument; the factory's get assigns it after
 * construction, and it must be set before any event arrives.
 */
package app.device;

import com.tellalin.honda.products.MyProActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The GlobalBluetoothDisabledCoordinator class is responsible for observing events within GlobalBluetoothDisabledViewModel and
 * dismissing the GlobalBluetoothDisabledFragment.
 * <p/>
 * An instance of this class is provided by an instance of GlobalBluetoothDisabledCoordinatorFactory.
 */
public final class GlobalBluetoothDisabledCoordinator extends BaseCoordinator {
    /**
     * The constructor leaves this null, so an event that arrives before it is assigned makes
     * handleEvent throw UninitializedPropertyAccessException.
     */
    public BluetoothConnectivityManager bluetoothConnectivityManager;
    public boolean dismissRequested;
    public final BaseBluetoothActivity activity;
    final GlobalBluetoothDisabledViewModel viewModel;
    public final BaseNavigator navigator;

    public GlobalBluetoothDisabledCoordinator(BaseBluetoothActivity activity, GlobalBluetoothDisabledViewModel viewModel, BaseNavigator navigator) {
        super(activity.activityLifecycle(), (ViewModel) viewModel);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.activity = activity;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    public final void dismiss() {
        if (this.activity instanceof MyProActivity) {
            this.navigator.openMyProActivity();
        } else {
            this.navigator.navigateBack();
        }

    }

    @Override
    public void handleEvent(NavigationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BluetoothConnectivityManager connectivityManager = this.bluetoothConnectivityManager;
        if (connectivityManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothConnectivityManager");
        }

        // The flag is set to true on every event, and always before dismiss runs.
        connectivityManager.bluetoothMissing = true;
        this.dismiss();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Errors are only logged; the screen stays up.
        AppLog.getLogger().error(error);
    }
}
