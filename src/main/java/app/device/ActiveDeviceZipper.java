/*
 * Pairs a Device with a Number, reduced to its int value, as a Kotlin Pair.
 */
package app.device;

import io.reactivex.functions.BiFunction;
import kotlin.TuplesKt;

public final class ActiveDeviceZipper<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 t1, T2 t2) {
        int intValue = ((Number) t2).intValue();
        return (R) TuplesKt.to((Device) t1, intValue);
    }
}
