/*
 * Reacts to navigation events from the Bluetooth state view model by logging a lost connection,
 * starting ActiveDeviceReconnectActivity and finishing the current activity. If the stream fails,
 * the error is logged and the navigator calls openMyProActivity instead. The base coordinator
 * receives the activity lifecycle and the view model, and it calls handleEvent or onError as the
 * stream emits or fails.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import com.tellalin.honda.connectivity.ActiveDeviceReconnectActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The ActiveDeviceLostCoordinator class is meant to observe the active device changes and launch the ActiveDeviceReconnectActivity.
 * It also will navigate home when a connection error occurs.
 */
public final class ActiveDeviceLostCoordinator extends BaseCoordinator {
    private final BaseBluetoothActivity activity;
    public final BluetoothStateViewModel viewModel;
    private final BaseNavigator navigator;

    public ActiveDeviceLostCoordinator(BaseBluetoothActivity activity, BluetoothStateViewModel viewModel, BaseNavigator navigator) {
        // activity is used in this super call before the null check below, so a null activity
        // fails here rather than at the named check.
        super(activity.activityLifecycle(), (ViewModel)viewModel);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.activity = activity;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }


    @Override
    public void handleEvent(NavigationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleEvent(event);
        AppLog.getLogger().warn("A device connection was lost. Attempting to reconnect.");
        Intent intent = new Intent((Context)this.activity, ActiveDeviceReconnectActivity.class);
        this.activity.startActivity(intent);
        // finish removes the current activity from the back stack, so backing out of the reconnect
        // screen does not return to it.
        this.activity.finish();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.getLogger().error(error, "A device connection error occurred. Active device is now null.");
        this.navigator.openMyProActivity();
    }
}
