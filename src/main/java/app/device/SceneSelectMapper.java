/*
 * Applies the device's selected scene as stored, through applyScene. An optional with no scene
 * gives an error Single instead, so resetSelectedScene fails when the active device has nothing
 * selected.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class SceneSelectMapper<T, R> implements Function {
    final SceneManager sceneManager;

    @Override
    public final Object apply(Object value) {
        DeviceOptional sceneOptional = (DeviceOptional) value;
        if (sceneOptional.isNull()) {
            return Single.error((Throwable) (new IllegalStateException("No scene selected for active device")));
        }
        SceneManager manager = sceneManager;
        return SceneManager.applyScene(manager, (Scene) sceneOptional.get());
    }

    public SceneSelectMapper(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
