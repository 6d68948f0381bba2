/*
 * Success consumer that logs a debug line naming the view model's current slot, read when each
 * value arrives rather than when the logger was built.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class PresetsLoadedLogger<T> implements Consumer {
    final PresetListViewModel viewModel;

    @Override
    public final void accept(Object value) {
        AppLog.getLogger().debug("Presets loaded for " + viewModel.selectedSlot);
    }

    PresetsLoadedLogger(PresetListViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
