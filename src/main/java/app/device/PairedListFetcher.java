/*
 * Rx function that records the incoming device in productInfoRef, a shared holder that a later
 * step of the same chain can read. It then turns the BMAP paired-device list call into an RxJava 2
 * Observable via RxJavaInterop. The holders are passed in, so the caller owns them and sees the
 * write.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the device's list of paired phones over BMAP; the device is kept for the check that
 * follows.
 */
final class PairedListFetcher<T, R> implements Function {
    final CapabilityLoader capabilityService;
    final Ref.ObjectRef productInfoRef;
    final Ref.ObjectRef macAddressRef;

    PairedListFetcher(CapabilityLoader capabilityService, Ref.ObjectRef productInfoRef, Ref.ObjectRef macAddressRef) {
        this.capabilityService = capabilityService;
        this.productInfoRef = productInfoRef;
        this.macAddressRef = macAddressRef;
    }

    @Override
    public final Object apply(Object o) {
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(device, "device");
        // The device is stored before the list request is built, so it stays stored even if that
        // request later fails.
        productInfoRef.element = device;
        return RxJavaInterop.toV2Observable(device.getBmap().getPairedDeviceList().toObservable());
    }
}
