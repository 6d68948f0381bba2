/*
 * Maps a connected device to a Single that asks the device to connect to the Bluetooth device
 * whose MAC was given as a hex string, emitting the byte array the call returns.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.utils.ByteUtils;
import kotlin.jvm.internal.Intrinsics;

final class ConnectByMacFunction<T, R> implements Function {

    final String deviceToConnectMac;

    ConnectByMacFunction(final String deviceToConnectMac) {
        this.deviceToConnectMac = deviceToConnectMac;
    }

    @Override
    public final Single<byte[]> apply(final Object o) {
        final ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        if (LogSanitizer.INSTANCE.isDebugEnabled()) {
            // The debug check means the message and its argument array are built only when debug
            // logging is on.
            ProductCommHolder.getProductComm().debug("Executing bluetooth connect for mac %p on product %s", new Object[] { this.deviceToConnectMac, connectedDevice });
        }
        // convertHexToBytes turns the hex MAC into bytes, and RxJavaInterop adapts the library's
        // RxJava 1 Single to an RxJava 2 one.
        final Single connect = RxJavaInterop.toV2Single(connectedDevice.getBmap().connectByMacAddress(ByteUtils.convertHexToBytes(this.deviceToConnectMac)));
        // Without subscribeOn, the device call would run on whatever thread subscribes.
        return connect.subscribeOn(Schedulers.io());
    }
}
