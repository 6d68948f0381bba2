/*
 * Extension-style helper that reads the BluetoothDevice extra from a broadcast Intent for the
 * connection receivers.
 */
package com.tellalin.bmap;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class BaseBluetoothConnectionReceiverKt {
    public static final BluetoothDevice getBtDevice(Intent $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$btDevice");
        Parcelable device = $receiver.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        // Throws instead of returning null when the intent has no device extra, so callers always
        // get a device.
        Intrinsics.checkExpressionValueIsNotNull(device, "getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)");
        return (BluetoothDevice)device;
    }
}
