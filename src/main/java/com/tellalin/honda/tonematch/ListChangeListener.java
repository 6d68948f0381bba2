/*
 * Relays a data-binding property-change callback to PresetTypesActivity. Each time the watched
 * observable fires, its current value is read as a List and handed to
 * PresetTypesActivity.updatePresets, which converts it and replaces the adapter's rows.
 */
package com.tellalin.honda.tonematch;

import androidx.databinding.Observable;
import java.util.List;

import app.device.ObservableState;

public final class ListChangeListener extends Observable.OnPropertyChangedCallback {
    final ObservableState observable;
    final PresetTypesActivity activity;

    public ListChangeListener(ObservableState observableState, PresetTypesActivity presetTypesActivity) {
        this.observable = observableState;
        this.activity = presetTypesActivity;
    }

    @Override
    public final void onPropertyChanged(Observable observableRegistry, int i) {
        // The list is read from the observable when the callback runs, so the adapter gets the
        // value as it stands then.
        List list = (List) this.observable.get();
        PresetTypesActivity.updatePresets(this.activity, list);
    }
}
