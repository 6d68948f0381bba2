/*
 * Turns each ToneMatchPreset into a ToneMatchPresetConfiguration through AudioConfigMappers;
 * ToneMatchPresetSelector applies the shared INSTANCE as its last step, on the computation
 * scheduler.
 */
package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPreset;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ToneMatchPresetConverter<T, R> implements Function<T, R> {
    public static final ToneMatchPresetConverter INSTANCE = new ToneMatchPresetConverter<>();

    ToneMatchPresetConverter() {
    }

    @Override
    public final Object apply(Object value) {
        ToneMatchPreset it = (ToneMatchPreset) value;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toToneMatchPresetConfiguration(it);
    }
}
