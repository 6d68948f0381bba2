/*
 * Maps a connected device to a Single that asks it to disconnect the Bluetooth device with the
 * given hex MAC, emitting the DisconnectInfo the call returns.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.utils.ByteUtils;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class DisconnectByMacFunction<T, R> implements Function {

    final String deviceToDisconnectMac;

    DisconnectByMacFunction(final String deviceToDisconnectMac) {
        this.deviceToDisconnectMac = deviceToDisconnectMac;
    }

    @Override
    public final Single<DisconnectInfo> apply(final Object o) {
        final ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // The debug check means the log arguments are built only when debug logging is on.
        if (LogSanitizer.INSTANCE.isDebugEnabled()) {
            ProductCommHolder.getProductComm().debug("Executing bluetooth disconnect for mac %p on product %s", new Object[] { this.deviceToDisconnectMac, connectedDevice });
        }
        // The hex MAC is converted to bytes for the call, and the result is adapted from RxJava 1
        // to RxJava 2.
        final Single disconnect = RxJavaInterop.toV2Single(connectedDevice.getBmap().disconnectByMacAddress(ByteUtils.convertHexToBytes(this.deviceToDisconnectMac)));
        return disconnect.subscribeOn(Schedulers.io());
    }
}
