/*
 * Navigator tied to a Bluetooth activity that adds nothing to what BaseNavigator provides.
 */
package app.device;

public final class HelpNavigator extends BaseNavigator {
    public HelpNavigator(BaseBluetoothActivity activity) {
        super(activity);
    }

}
