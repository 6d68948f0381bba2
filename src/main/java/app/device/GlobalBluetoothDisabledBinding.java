/*
 * Abstract data-binding base that holds the Bluetooth-disabled screen's button and view model.
 * setViewModel is left abstract so the concrete binding can mark itself dirty.
 */
package app.device;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/** The views and the view model variable of fragment_global_bluetooth_disabled_error. */
public abstract class GlobalBluetoothDisabledBinding extends ViewDataBinding {
    public final Button actionButton;

    protected GlobalBluetoothDisabledViewModel viewModel;

    protected GlobalBluetoothDisabledBinding(Object bindingComponent, View root, Button actionButton) {
        // The 0 is the count of observable fields the binding watches; none are watched.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(GlobalBluetoothDisabledViewModel viewModel);
}
