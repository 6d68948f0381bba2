/*
 * View model for a scene screen with three channel knob controllers. It derives an overlay flag
 * from the three spotlight modes and tracks the house-curve selection as a stream of ordinals.
 * While navigation events are observed, it classifies the current scene as not selected, selected
 * or modified against the device's selected scene. The house-curve listener is registered in the
 * constructor, and disposing disposables is what removes it. Navigation events pass only after
 * both scene sources have emitted.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import io.reactivex.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

public final class SceneViewModel implements ViewModel {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Bumped once when the class loads, so SCENE_ID carries code 1001.
     */
    private static int lastSceneId = 1000;
    public static final NavigationEvent.ResultCodeEvent SCENE_ID = new NavigationEvent.ResultCodeEvent(++lastSceneId);
    private final SceneManager sceneManager;
    private final BooleanEventEmitter powerManager;
    public final PublishSubject<NavigationEvent> navigationEvents;
    public final ObservableState<Boolean> needsOverlay;
    public final ChannelKnobController spotLight1;
    public final ChannelKnobController spotLight2;
    public final ChannelKnobController spotLight3;
    public final BehaviorSubject<Scene> currentScene;
    public final Observable<Boolean> overlayVisible;
    public final ObservableState<ChannelSelection> houseCurveSetting;
    public final ObservableState<SceneState> selectionState;
    /**
     * Fed by the house-curve callback, which reaches it through the static accessor below.
     */
    private final PublishSubject<Integer> houseCurveChangedSubject;
    public final CompositeDisposable disposables;
    public final Observable<Integer> houseCurveIndex;

    public SceneViewModel(SceneManager deviceSceneManager, BooleanEventEmitter phantomPowerManager) {
        Intrinsics.checkParameterIsNotNull(deviceSceneManager, "deviceSceneManager");
        Intrinsics.checkParameterIsNotNull(phantomPowerManager, "phantomPowerManager");
        this.sceneManager = deviceSceneManager;
        this.powerManager = phantomPowerManager;
        PublishSubject<NavigationEvent> navigationSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(navigationSubject, "PublishSubject.create<NavigationEvent>()");
        this.navigationEvents = navigationSubject;
        this.needsOverlay = new ObservableState<>(Boolean.FALSE);
        this.spotLight1 = new ChannelKnobController(1);
        this.spotLight2 = new ChannelKnobController(2);
        this.spotLight3 = new ChannelKnobController(3);
        BehaviorSubject<Scene> sceneSubject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(sceneSubject, "BehaviorSubject.create<Scene>()");
        this.currentScene = sceneSubject;
        // combineLatest waits until all three spotlight subjects have emitted, then recomputes the
        // OR on every change. The doOnNext copy into needsOverlay runs only while overlayVisible
        // has a subscriber, once per subscriber.
        Observable overlay = Observable.combineLatest((ObservableSource) this.spotLight1.spotLightModeSubject, (ObservableSource) this.spotLight2.spotLightModeSubject, (ObservableSource) this.spotLight3.spotLightModeSubject, (Function3) new OverlayCombiner()).subscribeOn(Schedulers.computation()).doOnNext((Consumer) new Consumer() {
            @Override
            public final void accept(Object it) {
                Boolean visible = (Boolean) it;
                ObservableState<Boolean> observableState = SceneViewModel.this.needsOverlay;
                Intrinsics.checkExpressionValueIsNotNull(visible, "it");
                observableState.set(visible);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(overlay, "Observables.combineLates\u2026 { needsOverlay.set(it) }");
        this.overlayVisible = overlay;
        this.houseCurveSetting = new ObservableState<>(ChannelSelection.NONE);
        this.selectionState = new ObservableState<>(SceneState.NOT_SELECTED);
        PublishSubject<Integer> houseCurveSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(houseCurveSubject, "PublishSubject.create<Int>()");
        this.houseCurveChangedSubject = houseCurveSubject;
        this.disposables = new CompositeDisposable();
        // The start value is read now. Every subscriber therefore first gets the ordinal from
        // construction time (4 for NONE), even if the setting has changed since, and then only
        // later changes.
        Observable<Integer> houseCurveStream = this.houseCurveChangedSubject.startWith(this.houseCurveSetting.get().ordinal());
        Intrinsics.checkExpressionValueIsNotNull(houseCurveStream, "houseCurveChangedSubject\u2026rveSetting.get().ordinal)");
        this.houseCurveIndex = houseCurveStream;
        ObservableState<ChannelSelection> observableState = this.houseCurveSetting;
        EnumChangeCallback callback = new EnumChangeCallback(observableState, this);
        // Registration and removal are paired: the CallbackRemover added to disposables
        // unregisters this callback when they are disposed or cleared.
        observableState.addOnPropertyChangedCallback((androidx.databinding.Observable.OnPropertyChangedCallback) callback);
        Disposable removal = Disposables.fromAction((Action) new CallbackRemover(observableState, callback));
        Intrinsics.checkExpressionValueIsNotNull(removal, "Disposables.fromAction {\u2026PropertyChangeCallback) }");
        DisposableKt.addTo(removal, this.disposables);
    }

    /**
     * Static accessor used by EnumChangeCallback to reach the private subject.
     */
    public static final PublishSubject getHouseCurveChangedSubject(SceneViewModel viewModel) {
        return viewModel.houseCurveChangedSubject;
    }

    public static final NavigationEvent.ResultCodeEvent getSceneId() {
        return SCENE_ID;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        Observable<Scene> sceneStream = this.sceneManager.sceneStream;
        Observable<DeviceOptional<Scene>> selectedScene = this.sceneManager.observeSelectedScene().toObservable();
        Intrinsics.checkExpressionValueIsNotNull(selectedScene, "deviceSceneManager.getSe\u2026veDevice().toObservable()");
        // Each time either the scene stream or the selected scene emits, selectionState is
        // updated: an empty selection gives NOT_SELECTED, an equivalent scene gives SELECTED, and
        // any other scene gives MODIFIED.
        Observable events = Observable.combineLatest((ObservableSource) sceneStream, (ObservableSource) selectedScene, (BiFunction) new BiFunction() {
            @Override
            public final Object apply(Object scene, Object value) {
                DeviceOptional selected = (DeviceOptional) value;
                Scene it = (Scene) scene;
                Intrinsics.checkExpressionValueIsNotNull(selected, "selected");
                if (selected.isNull()) {
                    SceneViewModel.this.selectionState.set(SceneState.NOT_SELECTED);
                } else if (it.equivalentTo((Scene) selected.getValue())) {
                    SceneViewModel.this.selectionState.set(SceneState.SELECTED);
                } else {
                    SceneViewModel.this.selectionState.set(SceneState.MODIFIED);
                }
                return Unit.INSTANCE;
            }
        }).switchMap((Function) new Function() {
            @Override
            public final Object apply(Object it) {
                Intrinsics.checkParameterIsNotNull((Unit) it, "it");
                return SceneViewModel.this.navigationEvents;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(events, "Observables.combineLates\u2026avigationEvents\n        }");
        return events;
    }

    /**
     * Applies the same mode to all three controllers, in order 1, 2, 3.
     */
    public final void setSpotLightsEnabled(boolean enable) {
        this.spotLight1.setSpotLightMode(enable);
        this.spotLight2.setSpotLightMode(enable);
        this.spotLight3.setSpotLightMode(enable);
    }

    /**
     * Maps channel numbers 1 to 3 to their controllers. Any other number, e.g. 0, throws
     * IllegalArgumentException with the message "Unsupported channel number 0".
     */
    public final ChannelKnobController getChannel(int channel) {
        if (channel == 1) {
            return this.spotLight1;
        }
        if (channel == 2) {
            return this.spotLight2;
        }
        if (channel == 3) {
            return this.spotLight3;
        }
        throw new IllegalArgumentException("Unsupported channel number ".concat(String.valueOf(channel)));
    }
}
