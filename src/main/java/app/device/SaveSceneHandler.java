/*
 * Copies the validated name into description, then returns a Single that checks that name through
 * SceneNameChecker, with the result delivered on the io scheduler.
 */
package app.device;

import java.util.concurrent.Callable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class SaveSceneHandler<T, R> implements Function {
    final SceneNamingViewModel viewModel;

    @Override
    public final Object apply(Object input) {
        viewModel.description.set(viewModel.validatedName.get());
        SceneManager deviceSceneManager = SceneNamingViewModel.getDeviceSceneManager(viewModel);
        String fieldValue = viewModel.description.get();
        // fromCallable runs the check on the subscribing thread when subscribed; observeOn moves
        // only the result onto io.
        Single single = Single.fromCallable((Callable) new SceneNameChecker(deviceSceneManager, fieldValue)).observeOn(Schedulers.io());
        return single;
    }

    SaveSceneHandler(SceneNamingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
