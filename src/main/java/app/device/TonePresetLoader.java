/*
 * Reads one tone preset from tonePresetSubject's current map for ChannelController.getTonePreset.
 * MapsKt.getValue throws NoSuchElementException for an absent key unless TonePresetSetter has
 * written it. For example, channel 3 with preset 1 fails, since only (1..2, 1..2) is seeded.
 */
package app.device;

import java.util.concurrent.Callable;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

final class TonePresetLoader implements Callable<ToneMatchPresetConfiguration> {
    final ChannelController controller;
    final int channel;
    final int presetId;

    @Override
    public final ToneMatchPresetConfiguration call() {
        Pair key = TuplesKt.to(this.channel, this.presetId);
        ToneMatchPresetInfo preset = (ToneMatchPresetInfo)MapsKt.getValue(this.controller.features.device.tonePresetSubject.value, key);
        return new ToneMatchPresetConfiguration(this.channel, this.presetId, preset);
    }

    TonePresetLoader(ChannelController controller, int channel, int presetId) {
        this.controller = controller;
        this.channel = channel;
        this.presetId = presetId;
    }
}
