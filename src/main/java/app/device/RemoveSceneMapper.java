/*
 * Clears the active device's scene selection. An absent device gives an error Single. Otherwise
 * the device's entry is removed while apply runs, not when the returned Single is subscribed, and
 * Unit is emitted.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Unit;

public final class RemoveSceneMapper<T, R> implements Function {
    final SceneManager sceneManager;

    @Override
    public final Object apply(Object value) {
        DeviceOptional it = (DeviceOptional) value;
        if (it.isNull()) {
            return Single.error((Throwable) (new IllegalStateException("no active device found")));
        }
        SceneManager.removeSelectedScene(sceneManager, (Device) it.get());
        return Single.just(Unit.INSTANCE);
    }

    public RemoveSceneMapper(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
