/*
 * Handles each Bluetooth status value delivered to BaseBluetoothActivity2. Unless the shared
 * availability flag is set, it combines the value with the manager's bluetoothMissing flag, passes
 * the result to the coordinator's activity, and then shows the Bluetooth-disabled fragment or,
 * once a dismissal was requested, dismisses it.
 */
package app.device;

import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;





final class ConnectivityChangeListener extends Lambda implements Function1 {
    final BaseBluetoothActivity2 activity;

    @Override
    public final Object invoke(Object obj) {
        // The value is unboxed, so the stream must not emit null.
        boolean booleanValue = (Boolean) obj;
        BaseBluetoothActivity2.Companion companion = BaseBluetoothActivity2.Companion;
        if (!BaseBluetoothActivity2.isBluetoothAvailable()) {
            GlobalBluetoothDisabledCoordinator connectivityCoordinator = activity.getConnectivityCoordinator();
            // A set bluetoothMissing flag counts as having Bluetooth: a false value with
            // bluetoothMissing true gives true, so no disabled screen appears in that case.
            boolean z = booleanValue || activity.getBluetoothConnectivityManager().bluetoothMissing;
            AppLog.getLogger().debug("handleConnectivityChange hasBluetooth = %s", Boolean.valueOf(z));
            BaseBluetoothActivity baseBluetoothActivity = connectivityCoordinator.activity;
            // Only a coordinator activity that is a BaseBluetoothActivity2 gets the callback; any
            // other kind is skipped.
            BaseBluetoothActivity2 baseBluetoothActivity2 = (BaseBluetoothActivity2) (!(baseBluetoothActivity instanceof BaseBluetoothActivity2) ? null : baseBluetoothActivity);
            if (baseBluetoothActivity2 != null) {
                baseBluetoothActivity2.onBluetoothStateChanged(z);
            }
            if (!z) {
                BluetoothConnectivityManager bluetoothConnectivityManager = connectivityCoordinator.bluetoothConnectivityManager;
                if (bluetoothConnectivityManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bluetoothConnectivityManager");
                }
                if (!bluetoothConnectivityManager.bluetoothMissing) {
                    // Set when the disabled fragment is shown, so the next true value calls
                    // dismiss; a true value while the flag is still false does nothing.
                    connectivityCoordinator.dismissRequested = true;
                    BaseNavigator2 baseNavigator2 = connectivityCoordinator.navigator;
                    GlobalBluetoothDisabledFragment globalBluetoothDisabledFragment = new GlobalBluetoothDisabledFragment();
                    FragmentManager fragmentManager = baseNavigator2.fragmentManager;
                    GlobalBluetoothDisabledFragment.Companion companion2 = GlobalBluetoothDisabledFragment.Companion;
                    BaseBluetoothFragment.showFragment(globalBluetoothDisabledFragment, fragmentManager, 0, GlobalBluetoothDisabledFragment.getFragmentTag(), false, false, 102);
                }
            } else if (connectivityCoordinator.dismissRequested) {
                connectivityCoordinator.dismiss();
            }
        }
        return Unit.INSTANCE;
    }

    ConnectivityChangeListener(BaseBluetoothActivity2 baseBluetoothActivity2) {
        super(1);
        this.activity = baseBluetoothActivity2;
    }
}
