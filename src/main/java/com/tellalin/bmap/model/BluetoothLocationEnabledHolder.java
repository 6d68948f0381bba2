/*
 * Lazily creates two process-wide relays for Bluetooth and location enabled state, shared by every
 * caller. Neither relay is seeded, so getValue returns null until some code accepts a value.
 */
package com.tellalin.bmap.model;

import com.jakewharton.rxrelay2.BehaviorRelay;

public class BluetoothLocationEnabledHolder {
    private static BehaviorRelay<Boolean> bluetoothEnabledBehaviorRelay;

    private static BehaviorRelay<Boolean> locationEnabledBehaviorRelay;

    public static BehaviorRelay<Boolean> getBluetoothEnabledBehaviorRelay() {
        if (bluetoothEnabledBehaviorRelay == null) {
            bluetoothEnabledBehaviorRelay = BehaviorRelay.create();
        }
        return bluetoothEnabledBehaviorRelay;
    }

    public static BehaviorRelay<Boolean> getLocationEnabledBehaviorRelay() {
        if (locationEnabledBehaviorRelay == null) {
            locationEnabledBehaviorRelay = BehaviorRelay.create();
        }
        return locationEnabledBehaviorRelay;
    }
}
