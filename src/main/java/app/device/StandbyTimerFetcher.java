package app.device;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Stateless reader of the standby timer.
 */
final class StandbyTimerFetcher implements Function2<ConnectedBoseDevice, Call> {
    StandbyTimerFetcher() { }

    @Override
    public final Call apply(ConnectedBoseDevice connectedDevice) {
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        BmapInterface bmap = connectedDevice.getBmap();
        Preconditions.checkExpressionValueIsNotNull(bmap, "connectedDevice.bmap");
        // The raw integer is returned unchanged, with no mapping or range check.
        return BmapCallAdapter.toCall(bmap.getStandbyTimer())
                .subscribeOn(SchedulerProvider.computation());
    }
    public static final StandbyTimerFetcher INSTANCE = new StandbyTimerFetcher();
}
