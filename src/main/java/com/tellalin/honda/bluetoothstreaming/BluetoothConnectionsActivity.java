/*
 * Shows the Bluetooth connections screen: a device list held in an ItemAdapter, a toolbar with an
 * up arrow, and five bottom-sheet dialogs, each with its own dimmer. The static demoMode flag is
 * passed to the component factory and copied into pairableEnabled. Two property callbacks react to
 * the view model: one rebuilds the list when the device list changes, and the other shows a
 * snackbar once sink history is loaded. Six view-model flags and the selected device id are saved
 * to the instance state and restored from it.
 */
package com.tellalin.honda.bluetoothstreaming;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tellalin.honda.ui.view.ThreeButtonBottomView;
import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.pro.mix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;

import javax.inject.Inject;

import app.device.BluetoothConnectionsBinding;
import app.device.BaseBluetoothActivity;
import app.device.ActiveDeviceActivity;
import app.device.BluetoothConnectionsCoordinator;
import app.device.BluetoothToolbarCoordinator;
import app.device.BottomSheetDimmer;
import app.device.DaggerInjector;
import app.device.DeviceListViewModel;
import app.device.ObservableState;
import app.device.ResourceIds;
import app.ItemAdapter;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarViewModel;

public final class BluetoothConnectionsActivity extends ActiveDeviceActivity {
    /**
     * Shared by every instance and read only in onCreate, so it must be set before the activity is
     * created to take effect.
     */
    private static boolean demoMode;
    @Inject
    public BluetoothConnectionsCoordinator coordinator;
    private final ItemAdapter items = new ItemAdapter();
    private HashMap viewCache;
    /**
     * Holder object with no members. The byte argument only picks the public constructor.
     */
    public static final BluetoothConnectionsActivity.Companion Companion = new BluetoothConnectionsActivity.Companion((byte) 0);
    @Inject
    public BluetoothToolbarCoordinator toolbarCoordinator;

    // Gives the property change listeners access to the list items
    public static final ItemAdapter getItems(BluetoothConnectionsActivity activity) {
        return activity.items;
    }

    @Override
    public final boolean useSlideAnimation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerInjector injector = DaggerInjector.INSTANCE;
        // The component is built with demoMode and must inject before coordinator and
        // toolbarCoordinator are used below, since both are null until then.
        DaggerInjector.createActivityComponent((BaseBluetoothActivity) this, demoMode).injectBluetoothConnections(this);
        BluetoothConnectionsBinding binding = (BluetoothConnectionsBinding) DataBindingUtil.setContentView((Activity) this, R.layout.activity_bluetooth_connections);

        // Pairing is enabled only in demo mode. The value is set before the view model is handed
        // to the binding.
        this.coordinator.viewModel.pairableEnabled = demoMode;
        binding.setBottomViewModel(this.coordinator.viewModel);

        ToolbarViewModel toolbar = this.toolbarCoordinator.toolbarViewModel;
        String title = this.getString(R.string.bluetooth_connections_title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_UP_ARROW);
        binding.setViewModel(toolbar);
        binding.setContentViewModel(this.items);

        ObservableState deviceList = this.coordinator.viewModel.deviceList;
        // The listener is the only code here that fills the adapter, so the list stays empty until
        // the device list first changes.
        deviceList.addOnPropertyChangedCallback(new ConnectionsUpdateListener(deviceList, this));

        // Register each bottom sheet dialog and dim the screen behind it
        TwoButtonBottomView[] twoButtonDialogs = new TwoButtonBottomView[]{binding.firstButtonBar, binding.secondButtonBar, binding.fourthButtonBar, binding.thirdButtonBar};
        for (int i = 0; i < 4; i++) {
            TwoButtonBottomView dialog = twoButtonDialogs[i];
            int id = dialog.getId();
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View) dialog);
            // registerSheet must come first, because getSheet on the next line looks the behavior
            // up by the same view id.
            this.registerSheet(id, sheetBehavior);
            BottomSheetBehavior<View> behavior = this.getSheet(dialog.getId());
            BottomSheetDimmer dimmer = new BottomSheetDimmer(behavior);
            dimmer.addDimmingCallback(binding.separator, new View[]{(View) binding.getRoot().findViewById(ResourceIds.ViewIds.bluetooth_connections_root), (View) binding.getRoot().findViewById(ResourceIds.ViewIds.bluetooth_connections_app_bar)});
        }

        ThreeButtonBottomView[] threeButtonDialogs = new ThreeButtonBottomView[]{binding.threeButtonBar};
        // Runs exactly once, for the single three-button sheet, with the same register-then-dim
        // steps as the loop above.
        for (int i = 0; i <= 0; i++) {
            ThreeButtonBottomView dialog = threeButtonDialogs[i];
            int id = dialog.getId();
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View) dialog);
            this.registerSheet(id, sheetBehavior);
            BottomSheetBehavior<View> behavior = this.getSheet(dialog.getId());
            BottomSheetDimmer dimmer = new BottomSheetDimmer(behavior);
            dimmer.addDimmingCallback(binding.separator, new View[]{(View) binding.getRoot().findViewById(ResourceIds.ViewIds.bluetooth_connections_root), (View) binding.getRoot().findViewById(ResourceIds.ViewIds.bluetooth_connections_app_bar)});
        }

        ObservableState sinkHistoryLoaded = this.coordinator.viewModel.isSinkHistoryLoaded;
        // Shows the demo-mode snackbar whenever this flag changes to true.
        sinkHistoryLoaded.addOnPropertyChangedCallback(new DemoModeNotSupportedListener(sinkHistoryLoaded, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each get() is unboxed, so every one of these states must hold a non-null Boolean when
        // saving. Key names differ from the fields: EDIT_MODE_KEY stores isStreaming, and
        // DEVICE_CHOOSER_DIALOG stores isPairingInProgress.
        outState.putBoolean("EDIT_MODE_KEY", ((Boolean) this.coordinator.viewModel.isStreaming.get()).booleanValue());
        outState.putBoolean("REMOVE_CONNECTED_STREAMING_DIALOG_KEY", ((Boolean) this.coordinator.viewModel.isConnectedAndNamed.get()).booleanValue());
        outState.putBoolean("REMOVE_CONNECTED_DIALOG_KEY", ((Boolean) this.coordinator.viewModel.isConnectedState.get()).booleanValue());
        outState.putBoolean("REMOVE_DISCONNECTED_DIALOG_KEY", ((Boolean) this.coordinator.viewModel.isDisconnectedState.get()).booleanValue());
        outState.putBoolean("MAX_CONNECTION_DIALOG_KEY", ((Boolean) this.coordinator.viewModel.isRetrying.get()).booleanValue());
        outState.putBoolean("DEVICE_CHOOSER_DIALOG", ((Boolean) this.coordinator.viewModel.isPairingInProgress.get()).booleanValue());
        outState.putString("MAC_TO_REMOVE_KEY", this.coordinator.viewModel.selectedDeviceId);
    }

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Missing keys fall back to false. For the device id, getString returns the default when
        // the key is absent or holds null, so a null id saved earlier is restored as an empty id.
        if (bundle != null) {
            DeviceListViewModel viewModel = this.coordinator.viewModel;
            viewModel.isStreaming.set(Boolean.valueOf(bundle.getBoolean("EDIT_MODE_KEY", false)));
            viewModel.isConnectedAndNamed.set(Boolean.valueOf(bundle.getBoolean("REMOVE_CONNECTED_STREAMING_DIALOG_KEY", false)));
            viewModel.isConnectedState.set(Boolean.valueOf(bundle.getBoolean("REMOVE_CONNECTED_DIALOG_KEY", false)));
            viewModel.isDisconnectedState.set(Boolean.valueOf(bundle.getBoolean("REMOVE_DISCONNECTED_DIALOG_KEY", false)));
            viewModel.isRetrying.set(Boolean.valueOf(bundle.getBoolean("MAX_CONNECTION_DIALOG_KEY", false)));
            viewModel.isPairingInProgress.set(Boolean.valueOf(bundle.getBoolean("DEVICE_CHOOSER_DIALOG", false)));
            String selectedDeviceId = bundle.getString("MAC_TO_REMOVE_KEY", "");
            viewModel.selectedDeviceId = selectedDeviceId;
        }

    }

    // Looks up views by id and caches them
    @Override
    public final View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public static final void setDemoMode(boolean demoMode) {
        // Changes only the shared flag. An activity that already exists keeps the component and
        // pairing setting it was built with.
        BluetoothConnectionsActivity.demoMode = demoMode;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
