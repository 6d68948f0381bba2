/*
 * Tags each pair from a channel's stream with that channel's index, turning (a, b) into (index, a,
 * b).
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

final class ChannelPairMapper<T, R> implements Function<T, R> {
    final Integer index;

    @Override
    public final Object apply(Object t) {
        Pair channelPair = (Pair) t;
        // A null pair fails here with an exception instead of producing a triple.
        Intrinsics.checkParameterIsNotNull(channelPair, "it");
        return new Triple<>(this.index, channelPair.getFirst(), channelPair.getSecond());
    }

    ChannelPairMapper(Integer num) {
        this.index = num;
    }
}
