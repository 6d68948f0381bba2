/*
 * Once the device reports it is available, starts a BLE connect to the scanned device captured at
 * construction, returning the BLE session's connect result; the incoming flag is only
 * null-checked. waitUntilAvailable applies it after AvailableFilter has passed a true value.
 */
package app.device;

import io.reactivex.functions.Function;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import kotlin.jvm.internal.Intrinsics;

final class AvailableToConnectMapper<T, R> implements Function {

    final DeviceConnection connection;
    final ScannedBoseDevice scannedDevice;

    @Override
    public final Object apply(Object o) {
        Boolean it = (Boolean) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return DeviceConnection.getBleConnection(connection)
            .connect(scannedDevice);
    }

    AvailableToConnectMapper(DeviceConnection deviceConnection, ScannedBoseDevice scannedBoseDevice) {
        this.connection = deviceConnection;
        this.scannedDevice = scannedBoseDevice;
    }
}
