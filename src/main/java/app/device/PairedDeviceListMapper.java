/*
 * Maps each list emitted by a device's paired-device relay into a new list of PairedDevice2
 * values. Each field is copied, and the MAC bytes are turned into hex text.
 * ConnectedDeviceProvider.getPairedDevices applies the shared INSTANCE.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.enums.BoseProductId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts each paired-device list into PairedDevice2 values in the same order. An empty list
 * yields an empty list.
 */
final class PairedDeviceListMapper<T, R> implements Function<T, R> {
    public static final PairedDeviceListMapper INSTANCE = new PairedDeviceListMapper<>();

    PairedDeviceListMapper() {
    }

    @Override
    public final Object apply(Object value) throws IOException {
        List pairedDeviceList = (List) value;
        Intrinsics.checkParameterIsNotNull(pairedDeviceList, "pairedDeviceList");
        Iterable<PairedDevice> iterable = (Iterable<PairedDevice>) pairedDeviceList;
        // collectionSizeOrDefault sizes the ArrayList to the list's own size; its fallback of 10
        // applies only to iterables that are not Collections.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PairedDevice pairedDevice : iterable) {
            // A null element fails this check with an exception, which ends the RxJava stream with
            // an error instead of yielding a partial list.
            Intrinsics.checkExpressionValueIsNotNull(pairedDevice, "pairedDevice");
            int minorDeviceClass;
            byte[] macAddress = pairedDevice.getMacAddress();
            Intrinsics.checkExpressionValueIsNotNull(macAddress, "pairedDevice.macAddress");
            // The MAC bytes are stored as a hex string, so PairedDevice2 holds no raw byte
            // array.
            String hexString = HexKt.toHexString(macAddress);
            String name = pairedDevice.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "pairedDevice.name");
            boolean isConnected = pairedDevice.isConnected();
            boolean isBoseProduct = pairedDevice.isBoseProduct();
            int majorDeviceClass = pairedDevice.getMajorDeviceClass();
            minorDeviceClass = pairedDevice.getMinorDeviceClass();
            int productVariant = pairedDevice.getProductVariant();
            BoseProductId boseProductId = pairedDevice.getBoseProductId();
            boolean isLocalDevice = pairedDevice.isLocalDevice();
            boolean isComponent = pairedDevice.isComponent();
            // Only the product id's value is kept, and null is passed when getProductId reports
            // none; the other fields are copied unchanged.
            arrayList.add(new PairedDevice2(hexString, name, isConnected, isBoseProduct, majorDeviceClass, minorDeviceClass, productVariant, boseProductId != null ? boseProductId.getValue() : null, isLocalDevice, isComponent));
        }
        // The result is a freshly built ArrayList, not a view of the device model's list.
        return (List) arrayList;
    }
}
