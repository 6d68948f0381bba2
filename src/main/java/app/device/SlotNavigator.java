/*
 * Navigator bound to the given activity that adds nothing to the base navigator.
 */
package app.device;

public final class SlotNavigator extends BaseNavigator {
    public SlotNavigator(BaseBluetoothActivity activity) {
        super(activity);
    }

}
