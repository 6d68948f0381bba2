/*
 * Update function for tonePresetSubject: copies the given map into a new LinkedHashMap and puts
 * the setter's data under key, leaving the input map as it was. A new key goes at the end, while
 * an existing key keeps its place and takes the new preset.
 */
package app.device;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TonePresetMapUpdater extends Lambda implements Function1 {
    final TonePresetSetter setter;
    final Pair key;

    @Override
    public final Object invoke(Object value) {
        Map presetMap = (Map)value;
        Map updated = (Map)(new LinkedHashMap());
        updated.putAll(presetMap);
        updated.put(this.key, this.setter.data);
        return updated;
    }

    TonePresetMapUpdater(TonePresetSetter setter, Pair key) {
        super(1);
        this.setter = setter;
        this.key = key;
    }
}
