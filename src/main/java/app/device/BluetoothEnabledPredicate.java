/*
 * Null-checks the incoming value and otherwise ignores it. It passes the value only while the view
 * model's Bluetooth adapter reports enabled, and it reads that state again on each emission.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class BluetoothEnabledPredicate implements Predicate {
    final BluetoothStateViewModel bluetoothStateViewModel;

    @Override
    public final boolean test(Object value) {
        Intrinsics.checkNotNullParameter((Integer) value, "it");
        return this.bluetoothStateViewModel.bluetoothAdapter.isEnabled();
    }

    BluetoothEnabledPredicate(BluetoothStateViewModel bluetoothStateViewModel) {
        this.bluetoothStateViewModel = bluetoothStateViewModel;
    }
}
