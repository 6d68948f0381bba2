/*
 * Takes the preset stored under one (channel, preset id) key from each map snapshot. An absent key
 * returns null, which RxJava 2's map turns into an error.
 */
package app.device;

import java.util.Map;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class TonePresetMapper<T, R> implements Function<T, R> {
    final Pair key;

    @Override
    public final Object apply(Object value) {
        Map presets = (Map)value;
        return (ToneMatchPresetInfo)presets.get(this.key);
    }

    TonePresetMapper(Pair key) {
        this.key = key;
    }
}
