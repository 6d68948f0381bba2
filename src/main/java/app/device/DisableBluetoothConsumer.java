/*
 * Rx consumer that ignores its value, sets the restarting flag in BluetoothRestartState and then
 * disables the BondViewModel's adapter. The flag is set first, so it is already on when the
 * adapter goes off.
 */
package app.device;

import io.reactivex.functions.Consumer;

public final class DisableBluetoothConsumer<T> implements Consumer{
    final BondViewModel bondViewModel;

    @Override
    public void accept(Object value) {
        BluetoothRestartState.Companion companion = BluetoothRestartState.companion;
        BluetoothRestartState.setRestarting(true);
        BondViewModel.getBluetoothAdapter(bondViewModel).disable();
    }

    public DisableBluetoothConsumer(BondViewModel bondViewModel) {
        this.bondViewModel = bondViewModel;
    }
}
