/*
 * Handles a request to replace a scene by name: it finds the scene through the device scene
 * manager and then emits the new-scene navigation event. The emitted input is ignored; whether
 * defaultName is blank decides which scene source is read and a flag passed to the lookup.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Observables;

final class ReplaceSceneHandler<T, R> implements Function {
    final SceneNamingViewModel viewModel;

    @Override
    public final Object apply(Object input) {
        SceneNamingViewModel sceneNamingViewModel = viewModel;
        SceneManager deviceSceneManager = SceneNamingViewModel.getDeviceSceneManager(sceneNamingViewModel);
        String fieldValue = viewModel.description.get();
        // A blank defaultName selects the full scene stream; otherwise the currently edited scene
        // subject is read.
        boolean isNullOrEmpty = viewModel.defaultName == null || ((CharSequence) viewModel.defaultName).length() == 0 ? true : false;
        Observable sceneSource = !isNullOrEmpty ? deviceSceneManager.currentSceneSubject : deviceSceneManager.sceneStream;
        // Takes the first pairing of active device and scene, failing if the sources complete
        // without one, then looks the scene up by the description text.
        Single single = Observable.combineLatest(deviceSceneManager.observeActiveDevice(), sceneSource, new PairCombiner()).firstOrError().flatMap(new SceneByNameMapper<>(deviceSceneManager, fieldValue, isNullOrEmpty));
        SceneNamingViewModel.Companion companion = SceneNamingViewModel.COMPANION;
        return SceneNamingViewModel.navigateWith(sceneNamingViewModel, single, SceneNamingViewModel.getNewSceneAction());
    }

    ReplaceSceneHandler(SceneNamingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
