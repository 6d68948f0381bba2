/*
 * Rx function shared as one instance that turns a connected device into its version text. It
 * prefers the value already held in the device's firmware-version relay and wraps it in
 * Single.just, so no BMAP call is made. Only when the relay holds no value does it ask the link,
 * then map the result to its string.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.Version;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gives the device's firmware version as text: the one the device already reported, or else read
 * over the open BMAP link.
 */
final class HostAddressMapper<T, R> implements Function {
    public static final HostAddressMapper INSTANCE = new HostAddressMapper<>();

    @Override
    public final Object apply(Object o) {
        ConnectedBoseDevice device = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(device, "device");
        Version version = device.getFirmwareVersionBehaviorRelay().getValue();
        if (version != null) {
            return Single.just(version.toString());
        }
        return device.getBmap().getFirmwareVersion().map(new Function<Version, String>() {
            @Override
            public String apply(Version fetched) {
                return fetched.toString();
            }
        });
    }
}
