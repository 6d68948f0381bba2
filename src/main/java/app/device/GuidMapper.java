package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.functions.Function;

/**
 * Reads the device's GUID over the open BMAP link.
 */
final class GuidMapper<T, R> implements Function {
    public static final GuidMapper INSTANCE = new GuidMapper<>();

    @Override
    public final Object apply(Object o) {
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Preconditions.checkParameterIsNotNull(device, "device");
        return device.getBmap().getGuid();
    }
}
