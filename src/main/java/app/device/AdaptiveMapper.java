/*
 * Maps a connected device to a Single of its MAC address read over BMAP, bridged from the RxJava 1
 * API to RxJava 2. On success the address is also written into a shared reference holder, so later
 * steps of the same chain can read it without it being passed along.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the device's classic (BR/EDR) MAC address over BMAP and keeps it for the later steps.
 */
final class AdaptiveMapper<T, R> implements Function {
    final CapabilityLoader capabilityService;
    /**
     * Written only on success, so a failed read leaves the holder's value unchanged.
     */
    final Ref.ObjectRef macAddressRef;

    AdaptiveMapper(CapabilityLoader capabilityService, Ref.ObjectRef macAddressRef) {
        this.capabilityService = capabilityService;
        this.macAddressRef = macAddressRef;
    }

    @Override
    public final Object apply(Object o) {
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(device, "device");
        return RxJavaInterop.toV2Single(device.getBmap().getMacAddress()).doOnSuccess(new Consumer<String>() {
            @Override
            public void accept(String macAddress) {
                macAddressRef.element = macAddress;
            }
        });
    }
}
