/*
 * Coordinator for the preset list screen: it hands the view model to the base coordinator along
 * with the activity's lifecycle and registers a PresetSelectedListener, so each change of
 * selectedPresetId is stored as the activity's result. Errors are written to the app log.
 */
package app.device;

import android.annotation.SuppressLint;
import androidx.databinding.ObservableField;

@SuppressLint({"CheckResult"})
public final class PresetListPresenter extends BaseCoordinator {
    private final BaseNavigator navigator;
    public final PresetListViewModel presetList;

    public PresetListPresenter(BaseBluetoothActivity activity, PresetListViewModel viewModel, BaseNavigator navigator) {
        super(activity.activityLifecycle(), viewModel);
        this.presetList = viewModel;
        this.navigator = navigator;
        ObservableField selectedPresetId = this.presetList.selectedPresetId;
        selectedPresetId.addOnPropertyChangedCallback(new PresetSelectedListener(selectedPresetId, activity));
    }

    @Override
    public final void onError(Throwable error) {
        AppLog.getLogger().error(error);
    }
}
