/*
 * Shows a long snackbar with the demo-mode-not-supported message on the activity's content view
 * each time the watched sink-history flag changes and is true.
 */
package com.tellalin.honda.bluetoothstreaming;

import androidx.databinding.Observable;

import com.tellalin.pro.mix.R;
import com.google.android.material.snackbar.Snackbar;

import app.device.ObservableState;

public final class DemoModeNotSupportedListener extends Observable.OnPropertyChangedCallback {
    final ObservableState $isSinkHistoryLoaded;
    final BluetoothConnectionsActivity activity;

    public DemoModeNotSupportedListener(ObservableState $isSinkHistoryLoaded, BluetoothConnectionsActivity activity) {
        this.$isSinkHistoryLoaded = $isSinkHistoryLoaded;
        this.activity = activity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // The flag must hold a non-null Boolean, since it is unboxed here. A change to false shows
        // nothing.
        if ((Boolean) $isSinkHistoryLoaded.get()) {
            Snackbar.make(this.activity.findViewById(android.R.id.content), (CharSequence) this.activity.getResources().getString(R.string.demo_mode_not_supported_message), Snackbar.LENGTH_LONG).show();
        }
    }
}
