/*
 * Declares a component that injects into a BaseBluetoothActivity. Its builder takes the activity
 * first, and build then creates the component.
 */
package app.device;

public interface ActivityComponent3 {
    void inject(BaseBluetoothActivity baseBluetoothActivity);

    interface ActivityComponentBuilder {
        ActivityComponent3 build();

        ActivityComponentBuilder setActivity(BaseBluetoothActivity baseBluetoothActivity);
    }
}
