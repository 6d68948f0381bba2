/*
 * Looks up one channel's instrument preset id in the index. When found, it appends to the outer
 * steps list a slot request for that channel, carrying the value 2 and the preset, paired with a
 * 500 ms delay. The Unit it emits is ignored; the append is its whole effect.
 */
package app.device;

import java.util.Map;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Unit;

final class InstPresetEntryMapper<T, R> implements Function {
    final InstPresetConfigMapper outer;
    final Map instPresetsMap;

    @Override
    public final Object apply(Object value) {
        ChannelConfiguration config = (ChannelConfiguration) value;
        Map presets = instPresetsMap;
        ToneMatchPresetInfo presetInfo = (ToneMatchPresetInfo) presets.get(config.customToneMatchInst);
        // An id missing from the index adds no step, so that channel's instrument preset is not
        // applied.
        if (presetInfo != null) {
            outer.steps.add(new Pair(new ChannelSlotRequest(config.channelNumber, 2, presetInfo), Long.valueOf(500L)));
        }
        return Unit.INSTANCE;
    }

    InstPresetEntryMapper(InstPresetConfigMapper outer, Map instPresetsMap) {
        this.outer = outer;
        this.instPresetsMap = instPresetsMap;
    }
}
