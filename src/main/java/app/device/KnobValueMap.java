/*
 * HashMap from channel parameter to knob value that starts with 0 for every supported parameter
 * and reports 0 for absent parameters of the right type. Writing a value for the parameter
 * currently held in the observable pair also updates that pair, so observers of the pair follow
 * the active knob. Lookups with keys or values of the wrong type return false, null or the given
 * default instead of failing.
 */
package app.device;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class KnobValueMap extends HashMap {
    /**
     * Pair of the currently shown parameter and its value; put compares each key against its first
     * element.
     */
    private final ObservableState<Pair<ChannelParameterType2, Float>> currentValue;

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof ChannelParameterType2)) {
            return false;
        }
        return super.containsKey((ChannelParameterType2) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof Float)) {
            return false;
        }
        return super.containsValue((Float) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof ChannelParameterType2)) {
            return null;
        }
        ChannelParameterType2 parameterType = (ChannelParameterType2) key;
        Intrinsics.checkParameterIsNotNull(parameterType, "key");
        Float f = (Float) super.get(parameterType);
        if (f != null) {
            return Float.valueOf(f.floatValue());
        }
        // Missing but valid keys read as 0, e.g. get(TREBLE) on a map built for VOLUME and BASS
        // gives 0.0f while containsKey(TREBLE) is false.
        return Float.valueOf(0.0f);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // A null key is not rejected here; it goes on to the HashMap lookup.
        if (key != null ? !(key instanceof ChannelParameterType2) : false) {
            return defaultValue;
        }
        return (Float) super.getOrDefault((ChannelParameterType2) key, (Float) defaultValue);
    }

    @Override
    public final Object put(Object key, Object value) {
        // Unlike the lookups, put casts directly, so a key of another type throws
        // ClassCastException. Any Number value is stored as a float, e.g. Integer 3 becomes 3.0f.
        ChannelParameterType2 parameterType = (ChannelParameterType2) key;
        float floatValue = ((Number) value).floatValue();
        Intrinsics.checkParameterIsNotNull(parameterType, "key");
        // With the pair (BASS, 0.0), put(BASS, 5) replaces it with (BASS, 5.0), while put(VOLUME,
        // 2) leaves it alone; both store their value in the map.
        if (parameterType == ((ChannelParameterType2) this.currentValue.get().getFirst())) {
            this.currentValue.set(TuplesKt.to(parameterType, floatValue));
        }
        return (Float) super.put(parameterType, Float.valueOf(floatValue));
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof ChannelParameterType2)) {
            return null;
        }
        return (Float) super.remove((ChannelParameterType2) key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if ((key != null ? key instanceof ChannelParameterType2 : true) && (value != null ? value instanceof Float : true)) {
            return super.remove((ChannelParameterType2) key, (Float) value);
        }
        return false;
    }

    public KnobValueMap(List<? extends ChannelParameterType2> supportedParameters, ObservableState<Pair<ChannelParameterType2, Float>> currentParameterValue) {
        super();
        Intrinsics.checkParameterIsNotNull(supportedParameters, "supportedParameters");
        Intrinsics.checkParameterIsNotNull(currentParameterValue, "currentParameterValue");
        this.currentValue = currentParameterValue;
        for (ChannelParameterType2 parameterType : supportedParameters) {
            // Seeds through super.put so construction does not touch the observable pair.
            super.put(parameterType, Float.valueOf(0.0f));
        }
    }

    @Override
    public final Set<Map.Entry<ChannelParameterType2, Float>> entrySet() {
        return super.entrySet();
    }

    @Override
    public final Set<ChannelParameterType2> keySet() {
        return super.keySet();
    }

    @Override
    public final Collection<Float> values() {
        return super.values();
    }

    @Override
    public final int size() {
        return super.size();
    }
}
