/*
 * Maps a connected device to its paired-device relay, observed on the computation scheduler.
 * getPairedDevices feeds it to flatMapObservable, so each device the connection Single emits
 * yields that relay's lists.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class PairedDeviceSelector<T, R> implements Function {
    public static final PairedDeviceSelector INSTANCE = new PairedDeviceSelector<>();

    PairedDeviceSelector() {
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        return connectedDevice.getPairedDeviceBehaviorRelay().observeOn(Schedulers.computation());
    }
}
