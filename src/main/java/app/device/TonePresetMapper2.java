/*
 * Rx map step, shared through INSTANCE, that hands each ToneMatchPreset to AudioConfigMappers and
 * returns the app's configuration type. It holds no state, so one instance can serve any number of
 * streams.
 */
package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPreset;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless converter for presets read from the device.
 */
final class TonePresetMapper2 implements Function<ToneMatchPreset, ToneMatchPresetConfiguration> {
    @Override
    public final ToneMatchPresetConfiguration apply(ToneMatchPreset it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toToneMatchPresetConfiguration(it);
    }
    public static final TonePresetMapper2 INSTANCE = new TonePresetMapper2();
}
