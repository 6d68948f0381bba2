/*
 * Replaces each active-device update with a one-item stream of the shared NOTHING event and
 * ignores the device. Used with flatMap, it yields one success per update.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SuccessEventMapper<T, R> implements Function<DeviceOptional, Observable<NavigationEvent>> {
    public static final SuccessEventMapper INSTANCE = new SuccessEventMapper();

    SuccessEventMapper() {
    }

    public final Observable<NavigationEvent> apply(DeviceOptional it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Observable.just(NavigationEvent.getNOTHING());
    }
}
