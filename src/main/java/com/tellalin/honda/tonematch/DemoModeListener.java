/*
 * Shows a long Snackbar over the activity's content view, with the text of
 * demo_mode_not_supported_message, each time the watched observable fires and its current value is
 * true. A false value does nothing.
 */
package com.tellalin.honda.tonematch;

import androidx.databinding.Observable;
import com.tellalin.pro.mix.R;
import com.google.android.material.snackbar.Snackbar;

import app.device.ObservableState;

public final class DemoModeListener extends Observable.OnPropertyChangedCallback {
    final ObservableState observable;
    final SlotPresetsActivity activity;

    public DemoModeListener(ObservableState observableState, SlotPresetsActivity slotPresetsActivity) {
        this.observable = observableState;
        this.activity = slotPresetsActivity;
    }

    @Override
    public final void onPropertyChanged(Observable observableRegistry, int i) {
        // The current value is read here, not taken from the callback arguments, and unboxing
        // needs it to be a non-null Boolean.
        if (((Boolean) this.observable.get()).booleanValue()) {
            Snackbar.make(this.activity.findViewById(android.R.id.content), (CharSequence) this.activity.getResources().getString(R.string.demo_mode_not_supported_message), Snackbar.LENGTH_LONG).show();
        }
    }
}
