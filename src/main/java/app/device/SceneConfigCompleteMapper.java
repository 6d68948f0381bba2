/*
 * Final step of applyScene. It checks the collected channel parameter results and returns an error
 * Single if any has a total step count of zero or less. Otherwise it logs completion, publishes
 * the scene on sceneAppliedSubject and emits Unit.
 */
package app.device;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Unit;

final class SceneConfigCompleteMapper<T, R> implements Function {
    final SceneManager sceneManager;
    final Scene scene;

    @Override
    public final Object apply(Object value) {
        List results = (List) value;
        Iterable iterable = (Iterable) results;
        // a result without total steps means that set did not succeed
        boolean incomplete = false;
        // An empty result list skips the scan and counts as complete, so a scene with no channel
        // parameters is still reported as applied.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                ChannelParameterInfo it = (ChannelParameterInfo) iterator.next();
                if (it.totalSteps <= 0) {
                    incomplete = true;
                    break;
                }
            }
        }

        if (incomplete) {
            return Single.error((Throwable) (new IllegalStateException("Incomplete Scene Configuration, some sets were not successful")));
        }
        PresentationLog.getLogger().debug("Scene Configuration complete");
        // Observers of sceneAppliedSubject hear of the scene only after every result passed the
        // check, never for an incomplete run.
        sceneManager.sceneAppliedSubject.onNext(scene);
        return Single.just(Unit.INSTANCE);
    }

    SceneConfigCompleteMapper(SceneManager sceneManager, Scene scene) {
        this.sceneManager = sceneManager;
        this.scene = scene;
    }
}
