package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPreset;

/**
 * Converts the preset the device returns after a write.
 */
final class TonePresetResultMapper implements Function2<ToneMatchPreset, ToneMatchPresetConfiguration> {
    @Override
    public final ToneMatchPresetConfiguration apply(ToneMatchPreset it) {
        Preconditions.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toToneMatchPresetConfiguration(it);
    }
    public static final TonePresetResultMapper INSTANCE = new TonePresetResultMapper();
}
