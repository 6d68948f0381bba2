/*
 * Holds the current device finders and derives two streams from them. discoveredDevices is the
 * merged device lists of whichever finders are current. scan is the merged discovery events. Both
 * re-subscribe through switchMap whenever the finder list changes, dropping the streams of the
 * previous list.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import kotlin.collections.EmptyList;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettings {
    public final Observable<? extends List<DeviceInfo>> discoveredDevices;
    public final ValueSubject<List<DeviceFinder>> finders = new ValueSubject<>((List) EmptyList.INSTANCE);
    /**
     * Each value on this subject restarts an active scan, because scan switchMaps over it and
     * discards the previous inner stream.
     */
    private ValueSubject<Unit> restartSignal = new ValueSubject<>(Unit.INSTANCE);

    public final Observable<DeviceDiscoveryEvent2> scan(List<Integer> deviceCodes) {
        // The log message formats the finders subject itself, not the list it holds.
        ProductCommHolder.getProductComm().debug("Scanning with finders %s", finders);
        Observable events = this.restartSignal.asObservable().switchMap((Function) new RestartScanFunction<>(this, deviceCodes));
        Intrinsics.checkNotNullExpressionValue(events, "restartListener.updateLi…, it) }\n                }");
        return RxTransformers.assertNotOnMainThread(events);
    }

    public DeviceSettings() {
        Observable devices = finders.asObservable().switchMap((Function) FinderListCombiner.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(devices, "deviceFinders.updateList…      }\n                }");
        this.discoveredDevices = RxTransformers.assertNotOnMainThread(devices);
    }
}
