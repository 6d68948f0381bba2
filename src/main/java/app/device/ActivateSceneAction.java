/*
 * Success callback for an applied scene: it records the scene as the selected one for the device
 * in the captured optional, using the owning mapper's manager and scene.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ActivateSceneAction<T> implements Consumer {
    final ActivateSceneMapper outer;
    final DeviceOptional deviceOptional;

    @Override
    public final void accept(Object value) {
        SceneManager manager = outer.sceneManager;
        Scene scene = outer.scene;
        SceneManager.putSelectedScene(manager, scene, (Device) deviceOptional.get());
    }

    ActivateSceneAction(ActivateSceneMapper outer, DeviceOptional deviceOptional) {
        this.outer = outer;
        this.deviceOptional = deviceOptional;
    }
}
