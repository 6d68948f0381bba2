/*
 * Reports whether any scene in the compatible list already has the given description, stopping at
 * the first match. A list that is not loaded yet counts as no match. The comparison uses
 * Intrinsics.areEqual, so a null name matches a scene with a null description.
 */
package app.device;

import android.util.SparseArray;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

final class SceneNameChecker implements Callable {
    final SceneManager sceneManager;
    final String name;

    @Override
    public final Object call() {
        SparseArray scenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        boolean found = false;
        if (scenes != null) {
            int size = scenes.size();
            for (int i = 0; i < size; i++) {
                if (Intrinsics.areEqual(((Scene) scenes.get(scenes.keyAt(i))).description, name)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    SceneNameChecker(SceneManager sceneManager, String name) {
        this.sceneManager = sceneManager;
        this.name = name;
    }
}
