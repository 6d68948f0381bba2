/*
 * Flattens the instrument preset catalog into a map from preset id to preset, walking categories
 * and then their presets in order. The LinkedHashMap keeps that insertion order. If two presets
 * share an id, the later one replaces the earlier.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

final class InstPresetIndexMapper<T, R> implements Function {
    public static final InstPresetIndexMapper INSTANCE = new InstPresetIndexMapper<>();

    @Override
    public final Object apply(Object value) {
        ToneMatchCategories catalog = (ToneMatchCategories) value;
        Map presetsById = (Map) (new LinkedHashMap<>());
        Iterable<ToneMatchCategory> groups = (Iterable) catalog.categories;
        Collection groupResults = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10)));
        // A catalog with no categories yields an empty map, which queues no instrument steps.
        for (ToneMatchCategory group : groups) {
            Iterable<ToneMatchPresetInfo> presets = (Iterable) group.presets;
            Collection presetResults = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presets, 10)));
            for (ToneMatchPresetInfo preset : presets) {
                presetResults.add((ToneMatchPresetInfo) presetsById.put(preset.id, preset));
            }
            groupResults.add((List) presetResults);
        }
        return presetsById;
    }
}
