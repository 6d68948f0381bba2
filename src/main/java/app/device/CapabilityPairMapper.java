/*
 * Packs the fetched capability list with the pair's first and second values into a Triple, in that
 * order. CapableConnectionBuilder unpacks the Triple by position.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

final class CapabilityPairMapper<T, R> implements Function<T, R> {
    final Pair pair;

    CapabilityPairMapper(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "it");
        return new Triple<>(list, this.pair.getFirst(), this.pair.getSecond());
    }
}
