package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Asks the connected device to switch pairing mode off. The request runs on the IO scheduler and
 * yields the reported Boolean.
 */
final class TogglePairingOffFunction<T, R> implements Function2 {

    public static final TogglePairingOffFunction INSTANCE = new TogglePairingOffFunction<>();

    @Override
    public final Call<Boolean> apply(final Object o) {
        final ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) o;
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        return SingleFromBmap.toSingle(connectedDevice.getBmap().togglePairingMode(false)).subscribeOn(SchedulerIo.io());
    }
}
