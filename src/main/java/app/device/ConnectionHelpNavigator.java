/*
 * Opens the connection help screen: openConnectionHelp wraps that activity's class as a Kotlin
 * class and passes it, with the flag false, to the inherited navigateToClass.
 */
package app.device;

import com.tellalin.honda.products.ConnectionHelpActivity;

import kotlin.jvm.internal.Reflection;

public final class ConnectionHelpNavigator extends BaseNavigator {
    final DeviceManager deviceManager;

    public ConnectionHelpNavigator(BaseBluetoothActivity activity, DeviceManager deviceManager) {
        super(activity);

        this.deviceManager=deviceManager;
    }

    public final void openConnectionHelp() {
        Class kotlinClassInstance = ConnectionHelpActivity.class;
        navigateToClass( Reflection.getOrCreateKotlinClass(kotlinClassInstance), false);
    }

}
