/*
 * Turns one zipped pair into the connection's supported-item list. It resubscribes to
 * getSupportedItems whenever the error holds a TimeoutException. It then packs the list together
 * with both pair values.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class CapabilityFetcher<T, R> implements Function {
    final DeviceConnection2 connection;

    CapabilityFetcher(DeviceConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkParameterIsNotNull(pair, "guidVersionPair");
        return this.connection.getSupportedItems().retry(TimeoutPredicate.INSTANCE).map(new CapabilityPairMapper<>(pair));
    }
}
