/*
 * Reacts to each change of the observed selectedPresetId field by putting the new id under the
 * preset_id_key extra and setting it as the activity result with code 300, so the caller receives
 * the latest selected preset when the activity ends.
 */
package app.device;

import android.content.Intent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

public final class PresetSelectedListener extends Observable.OnPropertyChangedCallback {
    final ObservableField selectedPresetId;
    final BaseBluetoothActivity activity;

    public PresetSelectedListener(ObservableField selectedPresetId, BaseBluetoothActivity activity) {
        super();
        this.selectedPresetId = selectedPresetId;
        this.activity = activity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        int presetId = ((Number) this.selectedPresetId.get()).intValue();
        Intent intent = new Intent();
        intent.putExtra("preset_id_key", presetId);
        this.activity.setResult(300, intent);
    }
}
