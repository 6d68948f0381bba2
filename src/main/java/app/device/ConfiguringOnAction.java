/*
 * Subscribe hook that publishes true on the manager's configuring subject as soon as scene
 * application is subscribed to, before any device work starts.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ConfiguringOnAction<T> implements Consumer {
    final SceneManager sceneManager;

    @Override
    public final void accept(Object it) {
        sceneManager.configuringSubject.onNext(Boolean.TRUE);
    }

    ConfiguringOnAction(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
