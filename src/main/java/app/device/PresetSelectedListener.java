package app.device;

import android.content.Intent;

/**
 * On every change, stores selectedPresetId under "preset_id_key" and sets it as the activity
 * result with code 300.
 */
public final class PresetSelectedListener extends ObservableRegistry.Callback {
    final DisplayObservableField selectedPresetId;
    final BaseBluetoothActivity activity;

    public PresetSelectedListener(DisplayObservableField selectedPresetId, BaseBluetoothActivity activity) {
        super();
        this.selectedPresetId = selectedPresetId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(ObservableRegistry sender, int propertyId) {
        int presetId = ((Number) this.selectedPresetId.get()).intValue();
        Intent intent = new Intent();
        intent.putExtra("preset_id_key", presetId);
        // setResult only records the result, so the activity must still finish before the caller
        // receives it.
        this.activity.setResult(300, intent);
    }
}
