/*
 * Deletes a stored scene. It finds the scene in the compatible list and drops it from every
 * device's selection. It then removes its store key, lowers the stored count and shifts later
 * stored scenes down one slot. When the scene is not in the list it throws NoSuchElementException
 * before changing anything.
 */
package app.device;

import android.util.SparseArray;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class RemoveSceneCallable implements Callable {
    final SceneManager sceneManager;
    final Scene scene;

    @Override
    public final Object call() {
        SparseArray compatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        int sceneIndex;
        if (compatibleScenes != null) {
            sceneIndex = Utils.indexOfValueByValue(compatibleScenes, this.scene);
        } else {
            sceneIndex = -1;
        }

        if (sceneIndex == -1) {
            throw new NoSuchElementException("scene was not found");
        }

        SceneManager.removeSceneFromSelection(this.sceneManager, this.scene);
        SceneManager.getSceneStore(sceneManager).remove(SceneManager.getSceneKey(sceneIndex));
        Integer storedCount = SceneManager.getSceneStore(sceneManager).getInteger("stored_scenes_count");
        int scenesCount;
        if (storedCount != null) {
            scenesCount = storedCount;
        } else {
            scenesCount = 0;
        }
        // A count that is 0 or missing stays at 0 and does not go negative.
        int newCount = scenesCount != 0 ? scenesCount - 1 : 0;
        SceneManager.getSceneStore(sceneManager).putInt("stored_scenes_count", newCount);
        // The old count minus one is the last slot to move. For example, removing slot 1 of 4
        // moves slots 2 and 3 down to 1 and 2.
        SceneManager.shiftScenes(sceneManager, sceneIndex, scenesCount - 1);
        return Unit.INSTANCE;
    }

    public RemoveSceneCallable(SceneManager sceneManager, Scene scene) {
        this.sceneManager = sceneManager;
        this.scene = scene;
    }
}
