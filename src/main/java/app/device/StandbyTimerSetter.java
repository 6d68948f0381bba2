/*
 * Holds the requested minutes for one write. Applied to a connected device, it sends the new
 * standby timer and emits the value the device reports back, which StandbyTimerVerifier then
 * checks.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class StandbyTimerSetter implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // Runs on the computation scheduler; the emitted Integer is not compared here but in the
        // next flatMap.
        return RxJavaInterop.toV2Single(connectedDevice.getBmap().setStandbyTimer(minutes))
                .subscribeOn(Schedulers.computation());
    }

    StandbyTimerSetter(int minutes) {
        this.minutes = minutes;
    }
    final int minutes;
}
