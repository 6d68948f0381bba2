/*
 * Reduces the Boolean from the pairing-on toggle to Unit for DeviceConnector.enablePairingMode.
 * The value is only null-checked, so true and false both count as success.
 */
package app.device;

import kotlin.Unit;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class PairingOnResultMapper<T, R> implements Function<T, R> {

    public static final PairingOnResultMapper INSTANCE = new PairingOnResultMapper<>();

    @Override
    public final Object apply(final Object mode) {
        Intrinsics.checkParameterIsNotNull((Boolean) mode, "mode");
        return Unit.INSTANCE;
    }
}
