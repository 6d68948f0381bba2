package app.device;

import java.util.Map;

final class ChannelValueMapper<T, R> implements cco<T, R> {
    final cka key;

    @Override
    public final Object apply(Object value) {
        // Looks up the captured key in each emitted map. A key that is not in the map gives null.
        Map values = (Map)value;
        return (Integer)values.get(this.key);
    }

    ChannelValueMapper(cka key) {
        this.key = key;
    }
}
