package app.device;

import java.util.Map;

final class TonePresetMapper<T, R> implements cco<T, R> {
    final cka key;

    @Override
    public final Object apply(Object value) {
        // Looks up the captured key in each emitted preset map. A key that is not in the map gives
        // null.
        Map presets = (Map)value;
        return (ToneMatchPresetInfo)presets.get(this.key);
    }

    TonePresetMapper(cka key) {
        this.key = key;
    }
}
