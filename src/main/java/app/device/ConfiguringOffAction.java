/*
 * Final hook that publishes false on the manager's configuring subject once scene application
 * ends, whether it succeeded, failed or was disposed.
 */
package app.device;

import io.reactivex.functions.Action;

final class ConfiguringOffAction implements Action {
    final SceneManager sceneManager;

    @Override
    public final void run() {
        sceneManager.configuringSubject.onNext(Boolean.FALSE);
    }

    ConfiguringOffAction(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
