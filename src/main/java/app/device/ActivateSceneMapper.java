/*
 * Turns the active-device optional into the work of applying one scene. An absent device, or a
 * scene missing from the compatible list, gives an error Single. Otherwise the scene is applied,
 * and on success it is marked selected for that device.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import android.util.SparseArray;

public final class ActivateSceneMapper<T, R> implements Function {
    final SceneManager sceneManager;
    final Scene scene;

    @Override
    public final Object apply(Object value) {
        DeviceOptional deviceOptional = (DeviceOptional) value;
        if (deviceOptional.isNull()) {
            return Single.error((Throwable) (new IllegalStateException("no active device found")));
        }
        SparseArray compatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        // A null compatible list counts as not found, so scenes that were never loaded get the
        // same scene-not-found error.
        int sceneIndex = compatibleScenes != null ? Utils.indexOfValueByValue(compatibleScenes, scene) : -1;
        if (sceneIndex == -1) {
            return Single.error((Throwable) (new IllegalStateException("scene was not found")));
        }
        Single scenePromise = SceneManager.applyScene(sceneManager, scene)
            .doOnSuccess((Consumer) (new ActivateSceneAction<>(this, deviceOptional)));
        return scenePromise;
    }

    public ActivateSceneMapper(SceneManager sceneManager, Scene scene) {
        this.sceneManager = sceneManager;
        this.scene = scene;
    }
}
