/*
 * Rx function shared as one instance with no state. It casts its input to a connected device,
 * rejects null, and returns whatever the BMAP getGuid call returns.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the device's GUID over the open BMAP link.
 */
final class GuidMapper<T, R> implements Function {
    public static final GuidMapper INSTANCE = new GuidMapper<>();

    @Override
    public final Object apply(Object o) {
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(device, "device");
        return device.getBmap().getGuid();
    }
}
