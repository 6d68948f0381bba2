package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPreset;

/**
 * Converts a found ToneMatchPreset into a ToneMatchPresetConfiguration through AudioConfigMappers.
 */
final class ToneMatchPresetConverter<T, R> implements Function<T, R> {
    public static final ToneMatchPresetConverter INSTANCE = new ToneMatchPresetConverter<>();

    ToneMatchPresetConverter() {
    }

    @Override
    public final Object apply(Object value) {
        ToneMatchPreset it = (ToneMatchPreset) value;
        Intrinsics.e(it, "it");
        return AudioConfigMappers.toToneMatchPresetConfiguration(it);
    }
}
