/*
 * Renames a stored scene in place. It sets the description on the scene object, finds its slot in
 * the compatible list, writes the scene back under that slot's key and republishes the list so
 * observers see the new name.
 */
package app.device;

import android.util.SparseArray;

import java.util.concurrent.Callable;
import io.reactivex.Single;
import kotlin.Unit;

final class RenameSceneCallable implements Callable {
    final SceneManager sceneManager;
    final Scene scene;
    final String newName;

    @Override
    public final Object call() {
        Scene target = scene;
        String description = newName;
        // The description is set on the shared scene object before the lookup, so the object keeps
        // the new name even when the lookup below throws.
        target.description = description;
        SparseArray storedCompatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        if (storedCompatibleScenes == null) {
            storedCompatibleScenes = new SparseArray<>();
        }

        // indexOfValue compares by reference, so only the instance held in the list is found; an
        // equal copy gives -1.
        int oldSceneIndex = storedCompatibleScenes.indexOfValue(scene);
        if (oldSceneIndex == -1) {
            // A missing scene stops the method before anything is written.
            throw new IllegalStateException("Could not find existing scene to rename!");
        }

        SceneManager.getSceneStore(sceneManager).putValue(SceneManager.getSceneKey(oldSceneIndex), scene);
        SceneManager.getCompatibleScenesSubject(sceneManager).onNext(storedCompatibleScenes);
        return Unit.INSTANCE;
    }

    RenameSceneCallable(SceneManager sceneManager, Scene scene, String newName) {
        this.sceneManager = sceneManager;
        this.scene = scene;
        this.newName = newName;
    }
}
