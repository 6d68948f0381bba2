/*
 * Relays a data-binding property-change callback to SlotPresetsActivity. Each time the watched
 * observable fires, its current value is read as a List and passed to
 * SlotPresetsActivity.updatePresets, which converts the items and replaces the adapter's rows.
 */
package com.tellalin.honda.tonematch;

import androidx.databinding.Observable;
import java.util.List;

import app.device.ObservableState;

public final class PresetListListener extends Observable.OnPropertyChangedCallback {
    final ObservableState observable;
    final SlotPresetsActivity activity;

    public PresetListListener(ObservableState observableState, SlotPresetsActivity slotPresetsActivity) {
        this.observable = observableState;
        this.activity = slotPresetsActivity;
    }

    @Override
    public final void onPropertyChanged(Observable observableRegistry, int i) {
        // The list is read from the observable at callback time, not from the callback arguments.
        List list = (List) this.observable.get();
        SlotPresetsActivity.updatePresets(this.activity, list);
    }
}
