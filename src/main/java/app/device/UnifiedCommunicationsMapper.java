/*
 * Shared stateless Rx Function, used through INSTANCE, that turns a connected device into an
 * RxJava 2 Single of its unified-communications config. It adapts the BMAP call's RxJava 1 result
 * with RxJavaInterop.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the device's unified-communications config over the open BMAP link.
 */
final class UnifiedCommunicationsMapper<T, R> implements Function {
    public static final UnifiedCommunicationsMapper INSTANCE = new UnifiedCommunicationsMapper<>();

    @Override
    public final Object apply(Object o) {
        // The input is cast unchecked, so anything but a ConnectedBoseDevice fails with
        // ClassCastException.
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(device, "device");
        return RxJavaInterop.toV2Single(device.getBmap().getUnifiedCommunicationsConfig());
    }
}
