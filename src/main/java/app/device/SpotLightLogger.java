/*
 * Debug-logs each overlay visibility value from SceneViewModel.overlayVisible; SceneCoordinator
 * subscribes its single stateless INSTANCE as the success handler.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class SpotLightLogger<T> implements Consumer<Boolean> {
    public static final SpotLightLogger INSTANCE = new SpotLightLogger();

    SpotLightLogger() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Boolean bool) {
        AppLog.getLogger().debug("SpotLight change notification " + bool);
    }
}
