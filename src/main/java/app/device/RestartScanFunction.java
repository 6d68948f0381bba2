/*
 * A switchMap step that runs on each restart signal. It ignores the Unit value and re-subscribes
 * to the finder list, passing each list to ScanFinderFunction, which reads the scan codes held
 * here.
 */
package app.device;

import java.util.List;
import kotlin.Unit;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class RestartScanFunction<T, R> implements Function {
    final List codes;
    final DeviceSettings deviceSettings;

    RestartScanFunction(DeviceSettings deviceSettings, List codes) {
        this.deviceSettings = deviceSettings;
        this.codes = codes;
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        return deviceSettings.finders.asObservable().switchMap((Function) new ScanFinderFunction(this));
    }
}
