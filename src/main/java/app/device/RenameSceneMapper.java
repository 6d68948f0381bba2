/*
 * Saves a copy of the given scene under a new name as an extra stored scene for the active device.
 * An absent device gives an error Single. Passing false to activateScene raises the stored count
 * and keeps every other device's selection, while this device is mapped to the copy.
 */
package app.device;

import android.util.SparseArray;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class RenameSceneMapper<T, R> implements Function {
    final SceneManager sceneManager;
    final String newName;

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        DeviceOptional deviceOptional = (DeviceOptional) pair.getFirst();
        Scene scene = (Scene) pair.getSecond();
        if (deviceOptional.isNull()) {
            return Single.error((Throwable) (new IllegalStateException("no active device found")));
        }
        Scene updatedScene = Scene.copyWithDescription(scene, newName);
        SceneManager manager = sceneManager;
        SparseArray compatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(manager).getValue();
        // The slot is the current list size, so the copy lands after the existing entries. For
        // example, with 3 compatible scenes it goes to slot 3; a null list gives slot 0.
        int sceneIndex = compatibleScenes != null ? compatibleScenes.size() : 0;
        Device device = (Device) deviceOptional.get();
        return SceneManager.activateScene(manager, sceneIndex, updatedScene, device, false);
    }

    RenameSceneMapper(SceneManager sceneManager, String newName) {
        this.sceneManager = sceneManager;
        this.newName = newName;
    }
}
