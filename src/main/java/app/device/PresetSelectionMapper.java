/*
 * Takes the preset configuration the device reports, stores its id as the selected preset, and
 * reloads the list with the stored channel, slot and type so the new id is marked, returning that
 * load as an Observable.
 */
package app.device;

import io.reactivex.functions.Function;

final class PresetSelectionMapper<T, R> implements Function {
    final PresetListViewModel viewModel;

    @Override
    public final Object apply(Object value) {
        ToneMatchPresetConfiguration configuration = (ToneMatchPresetConfiguration) value;
        viewModel.selectedPresetId.set(configuration.info.id);
        PresetListViewModel vm = viewModel;
        return vm.loadPresets(vm.selectedChannel, viewModel.selectedSlot, viewModel.selectedPresetType, configuration.info.id).toObservable();
    }

    PresetSelectionMapper(PresetListViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
