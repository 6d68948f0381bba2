/*
 * BroadcastReceiver for location provider changes. The broadcast itself is not read for state, so
 * each one re-queries LocationManager and publishes the combined result to a shared relay. Other
 * actions are ignored.
 */
package com.tellalin.bmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.tellalin.bmap.model.BluetoothLocationEnabledHolder;

/**
 * Pushes whether any location provider (GPS or network) is on into
 * BluetoothLocationEnabledHolder whenever the providers change.
 */
public class LocationEnabledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Without a LocationManager no value is published for this broadcast.
            if (locationManager != null) {
                // Either provider being on counts as enabled; for example, GPS off and network on
                // publishes true.
                boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                BluetoothLocationEnabledHolder.getLocationEnabledBehaviorRelay().accept(enabled);
            }
        }
    }
}
