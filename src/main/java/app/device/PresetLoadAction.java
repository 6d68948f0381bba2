/*
 * Tap handler for one preset row. Outside refresh mode it sets the row's loading flag, takes the
 * active device from the device manager stream, sends a channel-slot request carrying this preset,
 * then reloads the list with the preset id the device confirms. Success is logged, and an error is
 * logged and puts the row into its loading-complete state. The subscription is added to the view
 * model's disposables.
 */
package app.device;

import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PresetLoadAction extends Lambda implements Function1 {
    final ToneMatchPresetInfo preset;
    final PresetListViewModel viewModel;
    final int presetId;
    final List assignedSlots;

    @Override
    public final Object invoke(Object value) {
        LoadingViewModel loadingVM = (LoadingViewModel) value;
        if (viewModel.isRefreshing) {
            // Going through false before true gives a change on each tap, even when the trigger
            // was already true.
            viewModel.refreshTrigger.set(Boolean.FALSE);
            viewModel.refreshTrigger.set(Boolean.TRUE);
        } else {
            loadingVM.isLoading.set(Boolean.TRUE);
            PresetListViewModel vm = viewModel;
            ToneMatchPresetInfo info = preset;
            // Send the preset to the device, then reload the list with the preset the device reports back
            Disposable disposable = RxSchedulers.applySchedulers(RxSchedulers.filterPresent(DeviceManager2.getActiveDeviceStream(vm.deviceManager)))
                    .flatMap(new PresetRequestMapper(vm, info), false)
                    .flatMap(new PresetSelectionMapper(vm), false)
                    .subscribe(new PresetsLoadedLogger(vm), new PresetLoadErrorHandler(loadingVM));
            // Added to the composite so clearing the view model's disposables cancels a pending
            // device request.
            DisposableKt.addTo(disposable, vm.disposables);
        }

        return Unit.INSTANCE;
    }

    PresetLoadAction(ToneMatchPresetInfo preset, PresetListViewModel viewModel, int presetId, List assignedSlots) {
        super(1);
        this.preset = preset;
        this.viewModel = viewModel;
        this.presetId = presetId;
        this.assignedSlots = assignedSlots;
    }
}
