/*
 * Routes the result of the name check: an existing name goes to onSceneExists, otherwise saving is
 * re-enabled and the scene is created when defaultName is blank or renamed through editScene when
 * it is set.
 */
package app.device;

import io.reactivex.functions.Function;

final class SceneExistsHandler<T, R> implements Function {
    final SceneNamingViewModel viewModel;

    @Override
    public final Object apply(Object input) {
        Boolean sceneExists = (Boolean) input;
        if (sceneExists) {
            return SceneNamingViewModel.onSceneExists(viewModel);
        }
        viewModel.saveEnabled.set(Boolean.TRUE);
        boolean isNullOrEmpty = viewModel.defaultName == null || ((CharSequence) viewModel.defaultName).length() == 0 ? true : false;
        if (isNullOrEmpty) {
            return SceneNamingViewModel.createScene(viewModel);
        }
        return SceneNamingViewModel.editScene(viewModel);
    }

    SceneExistsHandler(SceneNamingViewModel sceneNamingViewModel) {
        this.viewModel = sceneNamingViewModel;
    }
}
