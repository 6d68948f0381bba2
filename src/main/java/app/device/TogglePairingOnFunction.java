package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Asks the connected device to switch pairing mode on. The request runs on the IO scheduler and
 * yields the reported Boolean.
 */
final class TogglePairingOnFunction<T, R> implements Function2 {

    public static final TogglePairingOnFunction INSTANCE = new TogglePairingOnFunction<>();

    @Override
    public final Call<Boolean> apply(final Object o) {
        final ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) o;
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        return SingleFromBmap.toSingle(connectedDevice.getBmap().togglePairingMode(true)).subscribeOn(SchedulerIo.io());
    }
}
