/*
 * Final step of DeviceConnector.connectByMac: turns the byte array from the connect call into
 * Unit, first logging it as hex when debug is on.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;
import com.tellalin.bmap.utils.ByteUtils;
import kotlin.jvm.internal.Intrinsics;

final class ConnectSucceededMapper<T, R> implements Function<T, R> {

    /**
     * It holds no state, so one shared instance serves every chain.
     */
    public static final ConnectSucceededMapper INSTANCE = new ConnectSucceededMapper<>();

    @Override
    public final Object apply(final Object o) {
        final byte[] macBytes = (byte[]) o;
        Intrinsics.checkParameterIsNotNull(macBytes, "macBytes");
        if (LogSanitizer.INSTANCE.isDebugEnabled()) {
            ProductCommHolder.getProductComm().debug("Connect succeeded for MAC address %p", new Object[] { ByteUtils.toHexString(macBytes) });
        }
        return Unit.INSTANCE;
    }
}
