/*
 * Holds one fixed boolean that ScreenSubcomponentImpl passes into each BluetoothStateViewModel it
 * builds.
 */
package app.device;

public final class EnabledFlagModule {
    final boolean enabled;

    public EnabledFlagModule(boolean enabled) {
        this.enabled = enabled;
    }
}
