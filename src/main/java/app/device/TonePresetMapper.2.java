package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPreset;

/**
 * Stateless converter for presets read from the device.
 */
final class TonePresetMapper implements Function2<ToneMatchPreset, ToneMatchPresetConfiguration> {
    @Override
    public final ToneMatchPresetConfiguration apply(ToneMatchPreset it) {
        Preconditions.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toToneMatchPresetConfiguration(it);
    }
    public static final TonePresetMapper INSTANCE = new TonePresetMapper();
}
