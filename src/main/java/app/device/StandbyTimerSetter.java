package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Sends the requested minutes to the device without a local range check.
 */
final class StandbyTimerSetter implements Function2<ConnectedBoseDevice, Call> {
    @Override
    public final Call apply(ConnectedBoseDevice connectedDevice) {
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // The Integer the device returns goes to StandbyTimerVerifier.
        return BmapCallAdapter.toCall(connectedDevice.getBmap().setStandbyTimer(minutes))
                .subscribeOn(SchedulerProvider.computation());
    }

    StandbyTimerSetter(int minutes) {
        this.minutes = minutes;
    }
    final int minutes;
}
