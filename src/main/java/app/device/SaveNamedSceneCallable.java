/*
 * Stores a renamed copy of an existing scene at a chosen slot and makes it the device's selection.
 * The copy moves from the old slot to the new one in both the compatible list and the store. The
 * stored count can then be lowered and the gap closed. Finally, the selected-scenes map is rebuilt
 * without any entry that held the device's previous selection, and the device is mapped to the
 * copy.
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

final class SaveNamedSceneCallable implements Callable {
    final SceneManager sceneManager;
    final Scene oldScene;
    final String newName;
    final int sceneIndex;
    final boolean skipCount;
    final Device device;

    @Override
    public final Object call() {
        SparseArray storedCompatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        if (storedCompatibleScenes == null) {
            storedCompatibleScenes = new SparseArray<>();
        }
        // The old slot is removed before the new one is put, as in the store below, so equal
        // indexes keep the updated scene.
        int oldIndex = Utils.indexOfValueByValue(storedCompatibleScenes, oldScene);
        Scene updatedScene = Scene.copyWithDescription(oldScene, newName);
        storedCompatibleScenes.remove(oldIndex);
        storedCompatibleScenes.put(sceneIndex, updatedScene);
        SceneManager.getCompatibleScenesSubject(sceneManager).onNext(storedCompatibleScenes);

        // The store follows the list: the old key is dropped before the new one is written, so the
        // copy stays when both slots are the same.
        SceneManager.getSceneStore(sceneManager).remove(SceneManager.getSceneKey(oldIndex));
        SceneManager.getSceneStore(sceneManager).putValue(SceneManager.getSceneKey(sceneIndex), updatedScene);
        // This runs only when the slot changed and skipCount is false. For example, moving from
        // slot 4 to slot 1 with a count of 6 stores 5 and shifts slot 5 down to 4.
        if (!skipCount && oldIndex != sceneIndex) {
            Integer storedCount = SceneManager.getSceneStore(sceneManager).getInteger("stored_scenes_count");
            // A missing count is read as 1, so the stored count becomes 0.
            int count = storedCount != null ? storedCount.intValue() : 1;
            SceneManager.getSceneStore(sceneManager).putInt("stored_scenes_count", count - 1);
            // The renamed scene's old slot is freed: close the gap, as deleting does.
            SceneManager.shiftScenes(sceneManager, oldIndex, count - 1);
        }
        HashMap selectedScenesMap = (HashMap) SceneManager.getSelectedScenesMap(sceneManager).getValue();
        // A new map is published, so subscribers get a different instance from the one they last
        // received.
        HashMap results = new HashMap<>();
        // Entries equal to the device's previous scene are dropped for every device, not only this
        // one, so other devices sharing that selection lose it too.
        Scene previousScene = (Scene) selectedScenesMap.get(device.getGuid());
        Map entries = (Map) selectedScenesMap;
        LinkedHashMap filtered = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            if (!Intrinsics.areEqual((Scene) entry.getValue(), previousScene)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }

        results.putAll((Map) filtered);
        ((Map) results).put(device.getGuid(), updatedScene);
        SceneManager.getSelectedScenesMap(sceneManager).onNext(results);
        return Unit.INSTANCE;
    }

    SaveNamedSceneCallable(SceneManager sceneManager, Scene oldScene, String newName, int sceneIndex, boolean skipCount, Device device) {
        this.sceneManager = sceneManager;
        this.oldScene = oldScene;
        this.newName = newName;
        this.sceneIndex = sceneIndex;
        this.skipCount = skipCount;
        this.device = device;
    }
}
