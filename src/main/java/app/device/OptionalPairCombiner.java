/*
 * Combiner that pairs the latest device optional with the latest live scene for
 * updateSelectedScene, device first.
 */
package app.device;

import io.reactivex.functions.BiFunction;
import kotlin.TuplesKt;

public final class OptionalPairCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 first, T2 second) {
        Scene scene = (Scene) second;
        return (R) TuplesKt.to((DeviceOptional) first, scene);
    }
}
