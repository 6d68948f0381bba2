/*
 * Narrows a list of paired devices to those that are both this phone and currently connected,
 * returning a new list and leaving the input list untouched.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the entries of the paired list that are this phone and connected to the device.
 */
final class AddressPairedChecker implements Function {
    final Ref.ObjectRef productInfoRef;

    AddressPairedChecker(Ref.ObjectRef productInfoRef) {
        this.productInfoRef = productInfoRef;
    }

    @Override
    public final Object apply(Object o) {
        List<PairedDevice> pairedDevices = (List<PairedDevice>) o;
        Intrinsics.checkParameterIsNotNull(pairedDevices, "pairedDevices");
        // Input order is kept, and an empty result means this phone is not among the connected
        // entries.
        List<PairedDevice> connected = new ArrayList<>();
        for (PairedDevice pairedDevice : pairedDevices) {
            if (pairedDevice.isLocalDevice() && pairedDevice.isConnected()) {
                connected.add(pairedDevice);
            }
        }
        return connected;
    }
}
