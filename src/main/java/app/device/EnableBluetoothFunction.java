/*
 * Rx function that takes the Bluetooth enabled state as a Boolean, asks the BondViewModel's
 * adapter to enable Bluetooth when that state is false, and passes the same Boolean on unchanged.
 */
package app.device;

import io.reactivex.functions.Function;

public final class EnableBluetoothFunction<T, R> implements Function {
    final BondViewModel bondViewModel;

    @Override
    public Object apply(Object value) {
        Boolean enabled = (Boolean)value;

        if (!enabled) {
            BondViewModel.getBluetoothAdapter(bondViewModel).enable();
        }

        return enabled;
    }

    public EnableBluetoothFunction(BondViewModel bondViewModel) {
        this.bondViewModel = bondViewModel;
    }
}
