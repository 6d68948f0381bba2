/*
 * Reads a connected device's standby (auto-off) timer as an RxJava 2 Single of minutes, running
 * the request on the computation scheduler.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class StandbyTimerFetcher implements Function<ConnectedBoseDevice, Single> {
    StandbyTimerFetcher() { }

    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        BmapInterface bmap = connectedDevice.getBmap();
        Intrinsics.checkExpressionValueIsNotNull(bmap, "connectedDevice.bmap");
        // The reading is passed on unchanged, because DeviceSettingsService.getStandbyTimer adds
        // no mapping after this step.
        return RxJavaInterop.toV2Single(bmap.getStandbyTimer())
                .subscribeOn(Schedulers.computation());
    }
    public static final StandbyTimerFetcher INSTANCE = new StandbyTimerFetcher();
}
