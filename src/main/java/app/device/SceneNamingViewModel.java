/*
 * Turns user confirmations into navigation events for naming a scene. Confirm events run through
 * SaveSceneHandler and then SceneExistsHandler, replace requests on replaceSceneSubject run
 * through ReplaceSceneHandler, and the two streams are merged. Each scene-changing Single is
 * wrapped by withNavigation, which maps success to a result-code event and sends failures to the
 * error subject. The static helpers give the handler classes the manager and the two action
 * events.
 */
package app.device;

import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.text.StringsKt;
import io.reactivex.internal.operators.single.SingleNever;

public final class SceneNamingViewModel extends SceneNamingState {
    public static final Companion COMPANION = new Companion((byte) 0);
    private static final int ID_SAVE;
    private static final int ID_REPLACE;
    private static int idSequence;
    private static final NavigationEvent.ResultCodeEvent NEW_SCENE_ACTION;
    private static final NavigationEvent.ResultCodeEvent EDIT_SCENE_ACTION;
    private final SceneManager deviceSceneManager;
    /**
     * Each Unit pushed here starts a scene replace; see navigationEvents.
     */
    public final PublishSubject<Unit> replaceSceneSubject;
    public final ObservableState<Boolean> savingFlag;
    public final ObservableState<String> description;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public static final Single navigateWith(SceneNamingViewModel viewModel, Single call, NavigationEvent navigationEvent) {
        return viewModel.withNavigation(call, navigationEvent);
    }

    public static final SceneManager getDeviceSceneManager(SceneNamingViewModel viewModel) {
        return viewModel.deviceSceneManager;
    }

    public static final NavigationEvent.ResultCodeEvent getEditSceneAction() {
        return EDIT_SCENE_ACTION;
    }

    public static final NavigationEvent.ResultCodeEvent getNewSceneAction() {
        return NEW_SCENE_ACTION;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        // switchMapSingle drops a pending save when a newer confirm arrives, so only the latest
        // confirm's check and navigation are followed.
        Observable savedScene = getConfirmSubject().switchMapSingle(new SaveSceneHandler(this)).switchMapSingle(new SceneExistsHandler(this));
        Observable replacedScene = replaceSceneSubject.switchMapSingle(new ReplaceSceneHandler(this));
        Observable merged = Observable.merge(savedScene, replacedScene);
        return merged;
    }

    private final Single<NavigationEvent> withNavigation(Single<Unit> call, NavigationEvent navigationEvent) {
        // On failure the error is published and save is disabled; on success the given navigation
        // event is emitted whatever the call returned.
        Single mapped = call.onErrorResumeNext(new Function() {
            @Override
            public final Object apply(Object input) {
                Throwable error = (Throwable) input;
                getErrorSubject().onNext(error);
                saveEnabled.set(Boolean.FALSE);
                // an error keeps the stream waiting instead of navigating
                return RxJavaPlugins.onAssembly(SingleNever.INSTANCE);
            }
        }).map(new NavigationEventMapper<>(navigationEvent));
        return mapped;
    }

    public SceneNamingViewModel(SceneManager deviceSceneManager) {
        super();
        this.deviceSceneManager = deviceSceneManager;
        savingFlag = new ObservableState<>(Boolean.FALSE);
        description = new ObservableState<>("");
        PublishSubject<Unit> subject = PublishSubject.create();
        replaceSceneSubject = subject;
    }

    @Override
    public final int validate(String text) {
        // Returns 1 for text with any non-whitespace character and 5 for blank text: "  a " trims
        // to "a", inner 0, result 1; "   " trims to "", inner 1, result 5.
        return (StringsKt.trim((CharSequence) text).toString().length() > 0 ? 0 : 1) != 0 ? 5 : 1;
    }

    public static final Single onSceneExists(SceneNamingViewModel viewModel) {
        // Sets savingFlag and emits NOTHING, so a name already in use produces no navigation.
        viewModel.savingFlag.set(Boolean.TRUE);
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        Single single = Single.just(NavigationEvent.getNOTHING());
        return single;
    }

    public static final Single createScene(SceneNamingViewModel viewModel) {
        SceneManager deviceSceneManager = viewModel.deviceSceneManager;
        String fieldValue = viewModel.description.get();
        Observable deviceIds = deviceSceneManager.observeActiveDevice();
        Observable sceneStream = deviceSceneManager.sceneStream;
        // Pairs the active device with the scene stream, takes the first pair and renames through
        // RenameSceneMapper with the description text; success maps to NEW_SCENE_ACTION.
        Single single = Observable.combineLatest(deviceIds, sceneStream, new DeviceSceneZipper()).firstOrError().flatMap(new RenameSceneMapper<>(deviceSceneManager, fieldValue));
        return viewModel.withNavigation(single, NEW_SCENE_ACTION);
    }

    public static final Single editScene(SceneNamingViewModel viewModel) {
        SceneManager deviceSceneManager = viewModel.deviceSceneManager;
        String fieldValue = viewModel.description.get();
        // The edited scene is read from currentSceneSubject at call time; without one the Single
        // fails and withNavigation reports the error.
        Scene value = deviceSceneManager.currentSceneSubject.getValue();
        Single single;
        if (value != null) {
            single = Single.fromCallable((Callable) new RenameSceneCallable(deviceSceneManager, value, fieldValue)).observeOn(Schedulers.io());
        } else {
            single = Single.error(new IllegalStateException("Could not find currently editing scene"));
        }
        return viewModel.withNavigation(single, EDIT_SCENE_ACTION);
    }

    static {
        // IDs come from a counter starting at 1000: the first pre-increment gives ID_SAVE 1001,
        // the second ID_REPLACE 1002, and these become the result codes of the new and edit
        // actions.
        SceneNamingViewModel.idSequence = 1000;
        final int idSequence2 = ++SceneNamingViewModel.idSequence;
        ID_SAVE = idSequence2;
        SceneNamingViewModel.idSequence = ++SceneNamingViewModel.idSequence;
        ID_REPLACE = SceneNamingViewModel.idSequence;
        NEW_SCENE_ACTION = new NavigationEvent.ResultCodeEvent(SceneNamingViewModel.ID_SAVE);
        EDIT_SCENE_ACTION = new NavigationEvent.ResultCodeEvent(SceneNamingViewModel.ID_REPLACE);
    }
}
