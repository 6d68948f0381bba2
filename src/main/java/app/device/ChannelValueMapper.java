/*
 * Takes the Integer stored under one (channel, parameter) key from each map snapshot. An absent
 * key gives null, which RxJava 2's map reports as an error.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;
import java.util.Map;

final class ChannelValueMapper<T, R> implements Function<T, R> {
    final Pair key;

    @Override
    public final Object apply(Object value) {
        Map values = (Map)value;
        return (Integer)values.get(this.key);
    }

    ChannelValueMapper(Pair key) {
        this.key = key;
    }
}
