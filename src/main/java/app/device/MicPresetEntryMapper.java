/*
 * Looks up one channel's microphone preset id in the index. When found, it appends to the outer
 * steps list a slot request for that channel, carrying the value 1 and the preset, paired with a
 * 500 ms delay. The Unit it emits is ignored; the append is its whole effect.
 */
package app.device;

import java.util.Map;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Unit;

final class MicPresetEntryMapper<T, R> implements Function {
    final MicPresetConfigMapper outer;
    final Map micPresetsMap;

    @Override
    public final Object apply(Object value) {
        ChannelConfiguration config = (ChannelConfiguration) value;
        Map presets = micPresetsMap;
        ToneMatchPresetInfo presetInfo = (ToneMatchPresetInfo) presets.get(config.customToneMatchMic);
        // An id missing from the index adds no step, so that channel's microphone preset is not
        // applied.
        if (presetInfo != null) {
            outer.steps.add(new Pair(new ChannelSlotRequest(config.channelNumber, 1, presetInfo), Long.valueOf(500L)));
        }
        return Unit.INSTANCE;
    }

    MicPresetEntryMapper(MicPresetConfigMapper outer, Map micPresetsMap) {
        this.outer = outer;
        this.micPresetsMap = micPresetsMap;
    }
}
