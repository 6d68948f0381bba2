/*
 * Shows the reconnect screen by binding its layout to the injected coordinator's view model; the
 * navigation itself happens in the coordinator.
 */
package com.tellalin.honda.connectivity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.device.ActiveDeviceReconnectBinding;
import app.device.BaseBluetoothActivity;
import app.device.DaggerInjector;
import app.device.DeviceManager2;
import app.device.MyProCoordinator;
import com.tellalin.pro.mix.R;

/**
 * "Connection lost" screen, opened by ActiveDeviceLostCoordinator when the active device drops.
 * Its action button emits the navigation view model's MyPro event, which the coordinator turns
 * into the home screen.
 */
public final class ActiveDeviceReconnectActivity extends BaseBluetoothActivity {
    public DeviceManager2 deviceManager;
    public MyProCoordinator coordinator;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated before injection because only reading the coordinator needs it,
        // so the bind call must come after inject.
        ActiveDeviceReconnectBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_active_device_reconnect);
        // Injection has to run before the coordinator is read below.
        DaggerInjector.getActivityComponent(this).inject(this);
        binding.bind(this.coordinator.viewModel);
    }
}
