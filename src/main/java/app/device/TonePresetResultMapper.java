/*
 * Converts the ToneMatchPreset emitted after setTonePreset into the app's
 * ToneMatchPresetConfiguration via AudioConfigMappers.
 */
package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPreset;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class TonePresetResultMapper implements Function<ToneMatchPreset, ToneMatchPresetConfiguration> {
    @Override
    public final ToneMatchPresetConfiguration apply(ToneMatchPreset it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return AudioConfigMappers.toToneMatchPresetConfiguration(it);
    }
    /**
     * Stateless, so a single shared instance is reused.
     */
    public static final TonePresetResultMapper INSTANCE = new TonePresetResultMapper();
}
