package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps preset id to preset across all groups. A later duplicate id replaces the earlier one. The
 * per-group lists are built but never returned.
 */
final class MicPresetIndexMapper<T, R> implements Function {
    public static final MicPresetIndexMapper INSTANCE = new MicPresetIndexMapper<>();

    @Override
    public final Object apply(Object value) {
        PresetCatalog catalog = (PresetCatalog) value;
        Map presetsById = (Map) (new LinkedHashMap<>());
        Iterable<PresetGroup> groups = (Iterable) catalog.groups;
        Collection groupResults = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10)));
        for (PresetGroup group : groups) {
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
