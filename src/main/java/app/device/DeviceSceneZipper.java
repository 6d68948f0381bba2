/*
 * Combiner that packs a device optional and a scene into a kotlin Pair, device first, matching
 * what the pair-based scene mappers unpack.
 */
package app.device;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

public final class DeviceSceneZipper<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 first, T2 second) {
        Scene scene = (Scene) second;
        DeviceOptional deviceOptional = (DeviceOptional) first;
        return (R) new Pair<>(deviceOptional, scene);
    }
}
