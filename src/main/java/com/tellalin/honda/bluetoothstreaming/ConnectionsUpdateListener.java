/*
 * Keeps the connections list in step with the view model. On any change of the watched device
 * list, it converts the current value with SettingItemConverter and replaces the activity's
 * adapter items.
 */
package com.tellalin.honda.bluetoothstreaming;

import androidx.databinding.Observable;

import java.util.List;

import app.device.ObservableState;
import app.device.SettingItemConverter;
import app.ItemAdapter;

public final class ConnectionsUpdateListener extends Observable.OnPropertyChangedCallback {

    final ObservableState $deviceList;
    final BluetoothConnectionsActivity activity;

    public ConnectionsUpdateListener(ObservableState $deviceList, BluetoothConnectionsActivity activity) {
        this.$deviceList = $deviceList;
        this.activity = activity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // sender and propertyId are ignored, and the list is read again from the held state.
        List it = (List) $deviceList.get();
        ItemAdapter items = BluetoothConnectionsActivity.getItems(this.activity);
        items.setItems(SettingItemConverter.convertToSettingItems(it));
    }
}
