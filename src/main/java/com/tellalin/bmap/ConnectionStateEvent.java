/*
 * Event type that carries the BluetoothDevice whose state changed. It has three final subclasses:
 * the receivers create them and the legacy A2DP dispatcher branches on them. The device is set
 * once at construction and read through getDevice.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionStateEvent {
    private final BluetoothDevice device;

    public final BluetoothDevice getDevice() {
        return this.device;
    }

    private ConnectionStateEvent(BluetoothDevice device) {
        super();
        this.device = device;
    }

    /**
     * Takes a DefaultConstructorMarker and only forwards to the private constructor; the nested
     * subclasses build through it.
     */
    public ConnectionStateEvent(BluetoothDevice device, DefaultConstructorMarker $constructor_marker) {
        this(device);
    }

    public static final class Failed extends ConnectionStateEvent {
        public Failed(BluetoothDevice device) {
            super(device, (DefaultConstructorMarker)null);
            // The null check runs after the superclass has stored the device, but it still throws
            // before a null-device event can be used.
            Intrinsics.checkParameterIsNotNull(device, "device");
        }
    }

    public static final class Disconnected extends ConnectionStateEvent {
        public Disconnected(BluetoothDevice device) {
            super(device, (DefaultConstructorMarker)null);
            Intrinsics.checkParameterIsNotNull(device, "device");
        }
    }

    public static final class Connected extends ConnectionStateEvent {
        public Connected(BluetoothDevice device) {
            super(device, (DefaultConstructorMarker)null);
            Intrinsics.checkParameterIsNotNull(device, "device");
        }
    }
}
