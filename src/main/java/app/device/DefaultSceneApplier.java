/*
 * Ignores its input and applies the manager's default scene. zeroBoard chains on the applyScene
 * Single it returns.
 */
package app.device;

import io.reactivex.functions.Function;

public final class DefaultSceneApplier<T, R> implements Function {
    final SceneManager sceneManager;

    @Override
    public final Object apply(Object it) {
        SceneManager manager = sceneManager;
        return SceneManager.applyScene(manager, SceneManager.getDefaultScene(manager));
    }

    public DefaultSceneApplier(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
