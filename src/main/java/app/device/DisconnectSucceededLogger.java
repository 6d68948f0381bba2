/*
 * Last step of DeviceConnector.disconnectByMac: maps the DisconnectInfo to Unit, first logging the
 * disconnected MAC and the reason code when debug is on.
 */
package app.device;

import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.utils.ByteUtils;
import kotlin.Unit;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class DisconnectSucceededLogger<T, R> implements Function<T, R> {

    public static final DisconnectSucceededLogger INSTANCE = new DisconnectSucceededLogger<>();

    @Override
    public final Object apply(final Object o) {
        final DisconnectInfo disconnectInfo = (DisconnectInfo) o;
        Intrinsics.checkParameterIsNotNull(disconnectInfo, "disconnectInfo");
        if (LogSanitizer.INSTANCE.isDebugEnabled()) {
            // The source MAC bytes are rendered as hex for the log, and the reason code is passed
            // as it is.
            ProductCommHolder.getProductComm().debug("Disconnect succeeded disconnectInfo mac= %p, reason = %s", new Object[] { ByteUtils.toHexString(disconnectInfo.getSourceMacAddress()), disconnectInfo.getDisconnectReasonCode() });
        }
        return Unit.INSTANCE;
    }
}
