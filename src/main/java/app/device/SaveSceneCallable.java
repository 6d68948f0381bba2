/*
 * Stores a scene at a slot and makes it the device's selection. The scene is written to the store
 * and into the compatible list, which is republished. When it is not replacing a selection, the
 * stored count goes up by one. The selected-scenes map is then rebuilt as a new map, with the
 * device mapped to the new scene, and published.
 */
package app.device;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class SaveSceneCallable implements Callable {
    final SceneManager sceneManager;
    final int sceneIndex;
    final Scene scene;
    final boolean replaceSelection;
    final Device device;

    @Override
    public final Object call() {
        SceneManager.getSceneStore(sceneManager).putValue(SceneManager.getSceneKey(sceneIndex), scene);
        // Only new scenes raise the count. For example, a count of 3 becomes 4, and a missing
        // count becomes 1.
        if (!replaceSelection) {
            Integer storedCount = SceneManager.getSceneStore(sceneManager).getInteger("stored_scenes_count");
            int currentScenesCount;
            if (storedCount != null) {
                currentScenesCount = storedCount;
            } else {
                currentScenesCount = 0;
            }
            DataConnectionStore store = SceneManager.getSceneStore(sceneManager);
            currentScenesCount++;
            store.putInt("stored_scenes_count", currentScenesCount);
        }

        SparseArray compatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        if (compatibleScenes == null) {
            compatibleScenes = new SparseArray<>();
        }
        // put overwrites any scene already at this slot, so a replacing save keeps the list size
        // unchanged.
        compatibleScenes.put(sceneIndex, scene);
        SceneManager.getCompatibleScenesSubject(sceneManager).onNext(compatibleScenes);
        HashMap previousSelectedScenesMap = (HashMap) SceneManager.getSelectedScenesMap(sceneManager).getValue();
        // A new map is published, so subscribers get a different instance from the one they last
        // received.
        HashMap selectedScenesMap = new HashMap<>();
        Scene previousScene = (Scene) previousSelectedScenesMap.get(device.getGuid());
        Map keptScenes;
        // When replacing, every entry equal to the device's previous scene is dropped, so another
        // device selecting that same scene loses its selection. Otherwise all entries are kept.
        if (replaceSelection) {
            Map entries = (Map) previousSelectedScenesMap;
            LinkedHashMap filtered = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                if (!Intrinsics.areEqual((Scene) entry.getValue(), previousScene)) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            keptScenes = (Map) filtered;
        } else {
            keptScenes = (Map) previousSelectedScenesMap;
        }

        selectedScenesMap.putAll(keptScenes);
        ((Map) selectedScenesMap).put(device.getGuid(), scene);
        SceneManager.getSelectedScenesMap(sceneManager).onNext(selectedScenesMap);
        return Unit.INSTANCE;
    }

    SaveSceneCallable(SceneManager sceneManager, int sceneIndex, Scene scene, boolean replaceSelection, Device device) {
        this.sceneManager = sceneManager;
        this.sceneIndex = sceneIndex;
        this.scene = scene;
        this.replaceSelection = replaceSelection;
        this.device = device;
    }
}
