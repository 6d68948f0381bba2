/*
 * Step that runs after the MAC address read. It logs the stored address and switches the chain to
 * the result of a fresh connection request, turned into an Observable.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Once the device's MAC address is known, opens (or reuses) the link again to ask the device about
 * the phones paired with it.
 */
final class AppAddressFetcher<T, R> implements Function {
    final CapabilityLoader capabilityService;
    final Ref.ObjectRef macAddressRef;

    AppAddressFetcher(CapabilityLoader capabilityService, Ref.ObjectRef macAddressRef) {
        this.capabilityService = capabilityService;
        this.macAddressRef = macAddressRef;
    }

    @Override
    public final Object apply(Object o) {
        // The incoming value only has to be non-null; the logged address is read from the shared
        // holder that AdaptiveMapper fills.
        Intrinsics.checkParameterIsNotNull(o, "macAddress");
        ProductCommHolder.getProductComm().debug("Product classic MAC address %s", LogSanitizer.sanitize((String) macAddressRef.element));
        // openConnection is a function value invoked once per emission, so each address reaching
        // this step makes its own call.
        return capabilityService.openConnection.invoke().toObservable();
    }
}
