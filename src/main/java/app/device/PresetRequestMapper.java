/*
 * Maps the active device to the result of executing a ChannelSlotRequest for the stored preset,
 * with the channel and slot ids read from the view model as each device arrives, and exposes that
 * result as an Observable for flatMap.
 */
package app.device;

import io.reactivex.functions.Function;

final class PresetRequestMapper<T, R> implements Function {
    final PresetListViewModel viewModel;
    final ToneMatchPresetInfo preset;

    @Override
    public final Object apply(Object value) {
        Device device = (Device) value;
        return device.execute((DeviceCommand) (new ChannelSlotRequest(viewModel.selectedChannel.id, viewModel.selectedSlot.id, preset))).toObservable();
    }

    PresetRequestMapper(PresetListViewModel viewModel, ToneMatchPresetInfo preset) {
        this.viewModel = viewModel;
        this.preset = preset;
    }
}
