/*
 * Rx function that clears the restarting flag in BluetoothRestartState, which
 * DisableBluetoothConsumer sets, and passes its Boolean input through unchanged.
 */
package app.device;

import io.reactivex.functions.Function;

public final class ResetBondFlagFunction<T, R> implements Function {
    public static final ResetBondFlagFunction INSTANCE = new ResetBondFlagFunction();

    ResetBondFlagFunction() {}

    @Override
    public Object apply(Object value) {
        Boolean it = (Boolean)value;

        BluetoothRestartState.Companion companion = BluetoothRestartState.companion;
        BluetoothRestartState.setRestarting(false);
        return it;
    }
}
