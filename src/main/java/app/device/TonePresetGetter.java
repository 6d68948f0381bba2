package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Captures channel and preset id for a deferred read of one tone-match preset.
 */
final class TonePresetGetter implements Function2<ConnectedBoseDevice, Call> {
    @Override
    public final Call apply(ConnectedBoseDevice connectedDevice) {
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        return BmapCallAdapter.toCall(connectedDevice.getBmap().getToneMatchPreset(channel, presetId));
    }

    TonePresetGetter(int channel, int presetId) {
        this.channel = channel;
        this.presetId = presetId;
    }
    final int channel;
    final int presetId;
}
