/*
 * Issues the factory-default command on a connected device and adapts its Completable result to a
 * Single of Unit, so it fits the flatMap chain in DeviceSettingsService.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import kotlin.Unit;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class FactoryResetter implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // andThen emits Unit only after the command completes; an error skips it and fails the
        // Single, with the whole chain subscribed on the computation scheduler.
        return RxJavaInterop.toV2Completable(connectedDevice.getBmap().performFactoryDefault())
                .andThen(Single.just(Unit.INSTANCE)).subscribeOn(Schedulers.computation());
    }
    public static final FactoryResetter INSTANCE = new FactoryResetter();
}
