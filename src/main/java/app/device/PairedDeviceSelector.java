package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Selects the paired-device relay of each connected device, observed on the computation scheduler.
 */
final class PairedDeviceSelector<T, R> implements Function {
    public static final PairedDeviceSelector INSTANCE = new PairedDeviceSelector<>();

    PairedDeviceSelector() {
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.e(connectedDevice, "connectedDevice");
        return connectedDevice.getPairedDeviceBehaviorRelay().a(Schedulers.computation());
    }
}
