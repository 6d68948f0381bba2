package app.device;

import java.util.List;

/**
 * Builds a Triple of items, first and second of the zipped pair.
 */
final class CapabilityPairMapper<T, R> implements Function<T, R> {
    final Pair pair;

    CapabilityPairMapper(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "it");
        return new Triple<>(list, this.pair.first, this.pair.second);
    }
}
