/*
 * Shows a long snackbar on the activity's content view each time the observed boolean state
 * reports a change while it holds true; a change to false shows nothing. FactoryResetActivity
 * registers it on its view model's busy state and passes that same state in, so the callback reads
 * the current value.
 */
package com.tellalin.honda.factoryreset;

import androidx.databinding.Observable;
import com.tellalin.pro.mix.R;
import com.google.android.material.snackbar.Snackbar;

import app.device.ObservableState;

/**
 * Shows a snackbar notice whenever the observed flag turns true.
 */
public final class DemoModeNoticeListener extends Observable.OnPropertyChangedCallback {
    final FactoryResetActivity activity;
    final ObservableState busy;

    public DemoModeNoticeListener(ObservableState observableState, FactoryResetActivity factoryResetActivity) {
        this.busy = observableState;
        this.activity = factoryResetActivity;
    }

    @Override
    public final void onPropertyChanged(Observable observableRegistry, int i) {
        // The state is read at callback time, not taken from the property id.
        if (((Boolean) this.busy.get()).booleanValue()) {
            Snackbar.make(this.activity.findViewById(android.R.id.content), (CharSequence) this.activity.getResources().getString(R.string.demo_mode_not_supported_message), Snackbar.LENGTH_LONG).show();
        }
    }
}
