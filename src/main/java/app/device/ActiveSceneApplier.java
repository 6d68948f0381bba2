/*
 * Takes a (device optional, live scene) pair and saves the live scene into the slot that holds the
 * device's selected scene, keeping that selection's name. A failed Single comes back when the
 * device is absent, when nothing is compatible or selected, or when the selected scene is missing
 * from the compatible list.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Pair;
import android.util.SparseArray;

import java.util.HashMap;

public final class ActiveSceneApplier<T, R> implements Function {
    final SceneManager sceneManager;

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        DeviceOptional deviceOptional = (DeviceOptional) pair.getFirst();
        Scene scene = (Scene) pair.getSecond();
        if (deviceOptional.isNull()) {
            return Single.error((Throwable) (new IllegalStateException("no active device found")));
        }
        Device device = (Device) deviceOptional.get();
        SparseArray compatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        HashMap selectedScenesMap = (HashMap) SceneManager.getSelectedScenesMap(sceneManager).getValue();
        // The selected-scenes subject is created with an empty map, so its value is read without a
        // null check. The compatible list can still be null before the first load.
        if (compatibleScenes != null && selectedScenesMap.containsKey(device.getGuid())) {
            int sceneIndex = Utils.indexOfValueByValue(compatibleScenes, selectedScenesMap.get(device.getGuid()));
            if (sceneIndex == -1) {
                return Single.error((Throwable) (new IllegalStateException("inconsistency between compatible scenes and selected scenes")));
            }
            SceneManager manager = sceneManager;
            Object selectedScene = selectedScenesMap.get(device.getGuid());
            // The live scene is copied with the selected scene's description, so only its settings
            // change. Passing true makes SaveSceneCallable replace the device's selection and
            // leave the stored count alone.
            return SceneManager.activateScene(manager, sceneIndex, Scene.copyWithDescription(scene, ((Scene) selectedScene).description), device, true);
        }
        return Single.error((Throwable) (new IllegalStateException("user has no compatible or selected scene")));
    }

    public ActiveSceneApplier(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
