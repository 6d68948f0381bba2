/*
 * Navigator tied to a Bluetooth activity that adds nothing to what BaseNavigator provides.
 */
package app.device;

public final class OnboardingNavigator2 extends BaseNavigator {
    public OnboardingNavigator2(BaseBluetoothActivity activity) {
        super(activity);
    }


}
