/*
 * Maps a device to a stream of (device, signal strength) values. The device is wrapped in a
 * one-item Observable and joined with the device's own signal strength stream through
 * ActiveDeviceZipper. Being stateless, one shared instance serves every call.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Observables;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs the active device with each signal strength value it reports. The stream ends when the
 * signal strength stream ends.
 */
final class ActiveDeviceMapper2<T, R> implements Function {
    public static final ActiveDeviceMapper2 INSTANCE = new ActiveDeviceMapper2();

    ActiveDeviceMapper2() {
    }

    @Override
    public final Object apply(Object object) {
        // The cast fails for anything but a Device, and a null device fails the check that
        // follows.
        Device it = (Device) object;
        Intrinsics.checkParameterIsNotNull(it, "it");
        Observable deviceObservable = Observable.just(it);
        Intrinsics.checkExpressionValueIsNotNull(deviceObservable, "Observable.just(it)");
        Observable<Integer> signalStrength = it.signalStrength();
        // The just-device source emits once, so combineLatest pairs it with every signal strength value.
        return Observable.combineLatest((ObservableSource) deviceObservable, (ObservableSource) signalStrength, (BiFunction) new ActiveDeviceZipper());
    }
}
