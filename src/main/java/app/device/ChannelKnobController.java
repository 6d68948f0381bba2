/*
 * Connects the UI-bound ObservableState fields of one channel to device step streams. The
 * constructor registers a data-binding callback on five states. Each callback forwards changes
 * into an Rx subject, and those subjects feed the public Integer streams, which emit step numbers
 * and skip repeats. Device reports enter through updateKnobParameterValue, which stores raw steps
 * in knobSettings and normalised values in knobValueMap. Knob changes reach the volume, treble,
 * bass and reverb streams only while spotLightModeSubject holds true. spotLightActive, set by a
 * five second timer, decides whether device reports are echoed back into knobValue.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleDoOnDispose;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the knob state of one mixer channel. Channels 1 and 2 support volume, treble, bass and reverb,
 * channel 3 supports volume, treble and bass.
 */
public final class ChannelKnobController implements ViewModel {
    /**
     * EqPresetListener carries each change into knobSettings.eqPreset and eqPresetObservable as
     * the constant's ordinal.
     */
    public final ObservableState<InputType> eqPreset;
    /**
     * Set from supportedParameters in the constructor. The reverb stream reads it on every
     * element, so setting it false later stops reverb emissions without unsubscribing.
     */
    public final ObservableState<Boolean> reverbAvailable;
    public final ObservableState<Boolean> spotLightState;
    public final ObservableState<ChannelParameterType2> lastSelectedParameter;
    /**
     * MuteListener stores changes here as knobSettings.reverbMute and emits them on
     * reverbMuteObservable.
     */
    public final ObservableState<Boolean> muteState;
    public final ObservableState<SignalClipStatus> signalClipStatus;
    /**
     * ToggleListener stores changes here as knobSettings.mute and emits them on muteObservable.
     */
    public final ObservableState<Boolean> toggleState;
    public final int channelId;
    /**
     * Holds the five callback removals built in the constructor. Disposing it detaches every
     * listener.
     */
    public final CompositeDisposable disposables;
    /**
     * Starts false and is fed by SpotLightListener. While it is false, knob changes are filtered
     * out of knobChangedObservable.
     */
    public final BehaviorSubject<Boolean> spotLightModeSubject;
    /**
     * Fixed by channelId in the constructor and never empty. Its first entry, VOLUME, is the
     * fallback in resolveSupportedParameter.
     */
    public final List<ChannelParameterType2> supportedParameters;
    public boolean channelActive;
    /**
     * Raw step positions and step counts per parameter. updateKnobParameterValue and the listeners
     * write it. The stream mappers read the totals when an element is emitted, so a later change
     * to a total rescales the values that follow.
     */
    public ChannelConfiguration knobSettings;
    public final ObservableState<String> channelName;
    /**
     * The parameter currently shown and its normalised value. Each set fires VolumeListener, which
     * copies the pair into knobParameterSubject.
     */
    public final ObservableState<Pair<ChannelParameterType2, Float>> knobValue;
    public final ObservableState<ChannelParameterType2> selectedParameter;
    public final KnobValueMap knobValueMap;
    /**
     * Starts at (VOLUME, 0) and always holds the latest knob pair, so combineLatest can emit as
     * soon as the spotlight flag changes.
     */
    private final BehaviorSubject<Pair<ChannelParameterType2, Float>> knobParameterSubject;
    /**
     * Supported parameters the device has not yet reported since spotlight mode was enabled.
     * Emptying it cancels the spotlight timer early.
     */
    private final ArrayList<ChannelParameterType2> activeParameters;
    private final PublishSubject<Boolean> muteParamSubject;
    private final PublishSubject<Boolean> reverbMuteParamSubject;
    private final PublishSubject<Integer> eqPresetSubject;
    /**
     * Shared with publish().refCount(), so the four per-parameter streams use one upstream
     * subscription. That subscription lives while any of them has a subscriber.
     */
    private final Observable<Pair<ChannelParameterType2, Float>> knobChangedObservable;
    public final Observable<Integer> volumeObservable;
    public final Observable<Integer> trebleObservable;
    public final Observable<Integer> bassObservable;
    public final Observable<Integer> reverbObservable;
    public final Observable<Integer> muteObservable;
    public final Observable<Integer> reverbMuteObservable;
    public final Observable<Integer> eqPresetObservable;
    /**
     * Emits (parameter ordinal, raw step) for each selectParameter call.
     */
    final Observable<Pair<Integer, Integer>> parameterSelectionObservable;
    public final boolean isPrimaryChannel;
    private final PublishSubject<ChannelParameterType2> parameterSelectionSubject;
    /**
     * Subscription of the five second timer from setSpotLightMode, or null before spotlight mode
     * is first enabled.
     */
    private Disposable spotLightTimer;
    /**
     * Becomes true when the timer fires or its subscription is disposed. Only
     * setSpotLightMode(false) sets it back to false. While it is true, device reports are pushed
     * into knobValue.
     */
    private boolean spotLightActive;

    /**
     * Emits no events; only passes on the completion or error of the knob parameter stream.
     */
    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        Observable<NavigationEvent> events = this.knobParameterSubject
                     .ignoreElements()
                     .toObservable();
                  Intrinsics.checkExpressionValueIsNotNull(events, "knobParameterSubject\n   \u2026          .toObservable()");
               return(events);
       
    }

    /**
     * Ticks off a parameter the device has reported. Example on channel 3 after enabling
     * spotlight: reports for VOLUME, TREBLE and BASS empty the list. The timer is then disposed,
     * and its dispose action makes spotlight active before the five seconds pass.
     */
    private final void removeActiveParameter(ChannelParameterType2 parameter) {
        this.activeParameters.remove(parameter);
        
        if (this.activeParameters.isEmpty()) {
            this.cancelSpotLightTimer();
        }

    }

    /**
     * Disposes the timer only if it exists and is not yet disposed. Disposing runs
     * SpotLightDisposeAction, so this call itself sets spotLightActive to true.
     */
    private final void cancelSpotLightTimer() {
        Disposable timer = this.spotLightTimer;
        if (timer != null && !timer.isDisposed()) {
            Disposable currentTimer = this.spotLightTimer;
            if (currentTimer != null) {
                currentTimer.dispose();
            }
        }

    }

    /**
     * Resolves the parameter against supportedParameters, then publishes its stored normalised
     * value into knobValue. Through VolumeListener, that updates lastSelectedParameter and
     * knobParameterSubject. The selection event goes out last, after knobValue and
     * selectedParameter are set.
     */
    public final void selectParameter(ChannelParameterType2 knobChannelParameter) {
        Intrinsics.checkParameterIsNotNull(knobChannelParameter , "knobChannelParameter");
        ChannelParameterType2 parameter = this.resolveSupportedParameter(knobChannelParameter);
        this.knobValue.set(TuplesKt.to(parameter, (Float) this.knobValueMap.get(parameter)));
        this.selectedParameter.set(parameter);
        this.parameterSelectionSubject.onNext(parameter);
    }

    /**
     * Same knobValue update as selectParameter, but selectedParameter is left unchanged and no
     * selection event is emitted. knobValue then shows the given parameter even if another one is
     * selected.
     */
    private void refreshKnobValue(ChannelParameterType2 knobChannelParameter) {
        Intrinsics.checkParameterIsNotNull(knobChannelParameter , "knobChannelParameter");
        ChannelParameterType2 parameter = this.resolveSupportedParameter(knobChannelParameter);
        this.knobValue.set(TuplesKt.to(parameter, (Float) this.knobValueMap.get(parameter)));
    }

    /**
     * Example: REVERB on channel 3 is not supported, so a warning is logged and VOLUME is
     * returned.
     */
    private final ChannelParameterType2 resolveSupportedParameter( ChannelParameterType2  parameter) {
        if (!this.supportedParameters.contains(parameter)) {
            ChannelParameterType2 fallback = this.supportedParameters.get(0);
            PresentationLog.getLogger().warn( "%s is not in supported parameters for channel %s. Switching to %s instead", new Object[]{parameter, this.channelName.get(), fallback});
            return fallback;
        } else {
            return parameter;
        }
    }

    /**
     * Handles a device report. totalSteps - 1 is passed as the top step for normalising. Example:
     * step 5 of 11 passes (5, 10).
     */
    public final void updateKnobParameterValue(ChannelParameterType2 knobChannelParameter, int currentStep, int totalSteps) {
        Intrinsics.checkParameterIsNotNull(knobChannelParameter, "knobChannelParameter");
        float value;
        switch (knobChannelParameter) {
            case VOLUME:
                this.knobSettings.currentVolumeStep = currentStep;
                this.knobSettings.totalVolumeSteps = totalSteps;
                // Volume and reverb are normalised with Utils.ratio, treble and bass with
                // Utils.roundedPercent. The stream mappers below use scaledToInt and
                // toRoundedCenter with the same totalSteps - 1 divisor.
                value = Utils.ratio(currentStep, totalSteps - 1);
                break;
            case TREBLE:
                this.knobSettings.currentTrebleStep = currentStep;
                this.knobSettings.totalTrebleSteps = totalSteps;
                value = Utils.roundedPercent(currentStep, totalSteps - 1);
                break;
            case BASS:
                this.knobSettings.currentBassStep = currentStep;
                this.knobSettings.totalBassSteps = totalSteps;
                value = Utils.roundedPercent(currentStep, totalSteps - 1);
                break;
            // For REVERB on channel 3 the steps are still stored here, but putKnobValue drops the
            // value.
            case REVERB:
                this.knobSettings.currentReverbStep = currentStep;
                this.knobSettings.totalReverbSteps = totalSteps;
                value = Utils.ratio(currentStep, totalSteps - 1);
                break;
            // Any constant outside these four throws. A null parameter is already rejected at the
            // top.
            default:
                throw new NoWhenBranchMatchedException();
        }

        PresentationLog.getLogger().debug("updateKnobParameterValue id " + (String)this.channelName.get() + " param = " + knobChannelParameter + "  curr = " + currentStep + ", tot = " + totalSteps + " => " + value);
        this.putKnobValue(knobChannelParameter, value);
        // Once spotlight is active, the report is echoed into knobValue and so into
        // knobParameterSubject. Before that, it only counts toward ending the spotlight timer
        // early.
        if (spotLightActive) {
            this.refreshKnobValue(knobChannelParameter);
        } else {
            this.removeActiveParameter(knobChannelParameter);
        }

    }

    /**
     * Silently ignores unsupported parameters, so knobValueMap only receives values for this
     * channel's parameters.
     */
    public final void putKnobValue(ChannelParameterType2 parameter, float value) {
        if (this.supportedParameters.contains(parameter)) {
            this.knobValueMap.put(parameter, value);
        }

    }

    /**
     * The scene itself is not read. The stored volume value is republished into knobValue, which
     * switches the shown parameter to VOLUME.
     */
    public final void onSceneChanged(Scene scene) {
        Intrinsics.checkParameterIsNotNull(scene , "scene");
        this.refreshKnobValue(ChannelParameterType2.VOLUME);
    }

    /**
     * Enabling starts a five second timer; spot light becomes active when it fires or is disposed.
     */
    public final void setSpotLightMode(boolean enabled) {
        // Enabling first marks every supported parameter as pending, so the timer can end early
        // once each one has been reported.
        if (enabled) {
            this.activeParameters.clear();
            ((ArrayList)this.activeParameters).addAll( this.supportedParameters);
            // Emits TRUE, subscribed on an io thread, waits five seconds, then sets
            // spotLightActive on the main thread.
            Single timer = Single.fromCallable(TrueCallable.INSTANCE).subscribeOn(Schedulers.io()).delay( 5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).doOnSuccess( new SpotLightConsumer(this));
            // The dispose action makes cancelling the timer count as activation too, which
            // removeActiveParameter relies on.
            Action onDispose = new SpotLightDisposeAction(this);
            ObjectHelper.requireNonNull(onDispose, "onDispose is null");
            // Subscribes without handlers. The returned Disposable is what cancelSpotLightTimer
            // disposes.
            this.spotLightTimer = RxJavaPlugins.onAssembly(new SingleDoOnDispose<>(timer, onDispose)).subscribe();
        } else {
            // Cancel before clearing the flag. Disposing a pending timer runs
            // SpotLightDisposeAction, which sets spotLightActive to true, so the reverse order
            // would leave it true.
            this.cancelSpotLightTimer();
            this.spotLightActive = false;
        }
    }

    /**
     * Returns the raw step stored in knobSettings, not the normalised value held in knobValueMap.
     */
    public static final int getKnobRawValue(ChannelKnobController controller, ChannelParameterType2 parameter) {
        ChannelConfiguration settings = controller.knobSettings;
        switch (parameter) {
            case VOLUME:
                return settings.currentVolumeStep;
            case TREBLE:
                return settings.currentTrebleStep;
            case BASS:
                return settings.currentBassStep;
            case REVERB:
                Integer reverbStep = settings.currentReverbStep;
                // Reverb steps are nullable. A missing step throws a null pointer exception, and
                // inside parameterSelectionObservable that ends the stream with an error.
                if (reverbStep == null) {
                    Intrinsics.throwNpe();
                }

                return reverbStep;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Field order matters. knobSettings must exist before the streams, because each startWith
     * reads the current step once, here, not at subscription. supportedParameters is needed by
     * knobValueMap and reverbAvailable, so it is set before them.
     */
    public ChannelKnobController( int channelId) {
        this.channelId = channelId;
        this.disposables = new CompositeDisposable();
        BehaviorSubject<Boolean> spotLightMode = BehaviorSubject.createDefault(false);
        Intrinsics.checkExpressionValueIsNotNull(spotLightMode , "BehaviorSubject.createDefault(false)");
        this.spotLightModeSubject = spotLightMode;
        ChannelConfiguration.Companion companion = ChannelConfiguration.companion;
        this.knobSettings = ChannelConfiguration.Companion.createDefault(this.channelId);
        this.channelName = new ObservableState<>(String.valueOf(this.channelId));
        this.knobValue = new ObservableState<>(TuplesKt.to(ChannelParameterType2.VOLUME, 0.0F));
        this.eqPreset = new ObservableState<>(InputType.OFF);
        this.toggleState = new ObservableState<>(false);
        this.muteState = new ObservableState<>(false);
        this.reverbAvailable = new ObservableState<>( true);
        this.spotLightState = new ObservableState<>( false);
        this.signalClipStatus = new ObservableState<>(SignalClipStatus.NO_SIGNAL);
        this.channelActive = true;
        this.selectedParameter = new ObservableState<>( ChannelParameterType2.VOLUME);
        // Any id other than 1, 2 or 3 throws IllegalArgumentException.
        switch (this.channelId) {
            case 1:
            case 2:
                this.supportedParameters = CollectionsKt.listOf( ChannelParameterType2.VOLUME, ChannelParameterType2.TREBLE, ChannelParameterType2.BASS, ChannelParameterType2.REVERB);
                break;
            case 3:
                this.supportedParameters = CollectionsKt.listOf( ChannelParameterType2.VOLUME, ChannelParameterType2.TREBLE, ChannelParameterType2.BASS);
                break;
            default:
                throw  new IllegalArgumentException("Only Channel 1, 2 and 3 are supported at the moment");
        }

        BehaviorSubject<Pair<ChannelParameterType2, Float>> knobParameter = BehaviorSubject.createDefault(TuplesKt.to(ChannelParameterType2.VOLUME, 0.0F));
        Intrinsics.checkExpressionValueIsNotNull(knobParameter , "BehaviorSubject.createDefault(VOLUME to 0f)");
        this.knobParameterSubject = knobParameter;
    PublishSubject<Boolean> muteParam = PublishSubject.create();
   Intrinsics.checkExpressionValueIsNotNull(muteParam, "PublishSubject.create<Boolean>()");
        this.muteParamSubject = muteParam;
    PublishSubject<Boolean> reverbMuteParam = PublishSubject.create();
   Intrinsics.checkExpressionValueIsNotNull(reverbMuteParam, "PublishSubject.create<Boolean>()");
        this.reverbMuteParamSubject = reverbMuteParam;
  PublishSubject<Integer> eqPresetParam = PublishSubject.create();
   Intrinsics.checkExpressionValueIsNotNull(eqPresetParam, "PublishSubject.create<Int>()");
        this.eqPresetSubject = eqPresetParam;
    PublishSubject<ChannelParameterType2> parameterSelection = PublishSubject.create();
   Intrinsics.checkExpressionValueIsNotNull(parameterSelection, "PublishSubject.create<KnobChannelParameter>()");
        this.parameterSelectionSubject = parameterSelection;
        this.knobValueMap = new KnobValueMap(this.supportedParameters, this.knobValue);
        this.activeParameters = new ArrayList<>();
        // Only channels 1 and 2 start with reverb available.
        this.reverbAvailable.set( this.supportedParameters.contains( ChannelParameterType2.REVERB));
        this.isPrimaryChannel = this.channelId == 1 || this.channelId == 2;
        // Starts as VOLUME, the parameter in knobValue's initial pair.
        this.lastSelectedParameter = new ObservableState<>(this.knobValue.get().getFirst());

        // Each of the five states gets a callback plus a Disposable that removes it. All five go
        // into disposables, so one dispose detaches them all.
        VolumeListener volumeListener = new VolumeListener(this.knobValue, this);
        this.knobValue.addOnPropertyChangedCallback(volumeListener);
        Disposable volumeDisposable = Disposables.fromAction(new VolumeUnsubscribe(this.knobValue, volumeListener));
        Intrinsics.checkExpressionValueIsNotNull(volumeDisposable , "Disposables.fromAction {\u2026PropertyChangeCallback) }");
        DisposableKt.addTo(volumeDisposable , this.disposables);

        MuteListener muteListener = new MuteListener(this.muteState, this);
        this.muteState.addOnPropertyChangedCallback(muteListener);
        Disposable muteDisposable = Disposables.fromAction(new MuteUnsubscribe(this.muteState, muteListener));
        Intrinsics.checkExpressionValueIsNotNull(muteDisposable , "Disposables.fromAction {\u2026PropertyChangeCallback) }");
        DisposableKt.addTo(muteDisposable , this.disposables);

        EqPresetListener eqPresetListener = new EqPresetListener(this.eqPreset, this);
        this.eqPreset.addOnPropertyChangedCallback(eqPresetListener);
        Disposable eqPresetDisposable = Disposables.fromAction(new EqPresetUnsubscribe(this.eqPreset, eqPresetListener));
        Intrinsics.checkExpressionValueIsNotNull(eqPresetDisposable , "Disposables.fromAction {\u2026PropertyChangeCallback) }");
        DisposableKt.addTo(eqPresetDisposable , this.disposables);

        ToggleListener toggleListener = new ToggleListener(this.toggleState, this);
        this.toggleState.addOnPropertyChangedCallback(toggleListener);
        Disposable toggleDisposable = Disposables.fromAction(new ToggleUnsubscribe(this.toggleState, toggleListener));
        Intrinsics.checkExpressionValueIsNotNull(toggleDisposable , "Disposables.fromAction {\u2026PropertyChangeCallback) }");
        DisposableKt.addTo(toggleDisposable , this.disposables);

        SpotLightListener spotLightListener = new SpotLightListener(this.spotLightState, this);
        this.spotLightState.addOnPropertyChangedCallback(spotLightListener);
        Disposable spotLightDisposable = Disposables.fromAction(new SpotLightUnsubscribe(this.spotLightState, spotLightListener));
        Intrinsics.checkExpressionValueIsNotNull(spotLightDisposable , "Disposables.fromAction {\u2026PropertyChangeCallback) }");
        DisposableKt.addTo(spotLightDisposable , this.disposables);

        // combineLatest pairs the latest knob pair with the spotlight flag and emits when either
        // changes, so turning spotlight on replays the current knob pair. The filter passes
        // elements only while the flag is true, and the map drops the flag. StateChangeComparator
        // then drops an element that equals the previous one passed.
        this.knobChangedObservable = Observables.INSTANCE.combineLatest(this.knobParameterSubject, this.spotLightModeSubject)
.filter( SpotLightFilter.INSTANCE)
.map( StateExtractor.INSTANCE)
 .distinctUntilChanged(StateChangeComparator.INSTANCE).publish().refCount();
        // totalVolumeSteps is read at emission time. distinctUntilChanged drops a mapped step
        // equal to the previous one, and the first comparison is against the starting step.
        Observable volume = this.knobChangedObservable
.filter( VolumeFilter.INSTANCE)
 .map( new Function() {
            @Override
            public final Object apply(Object value) {
                Pair pair = (Pair) value;
                Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
                return Utils.scaledToInt( ((Number)pair.getSecond()).floatValue(), ChannelKnobController.this.knobSettings.totalVolumeSteps - 1);
            }
        })
        .startWith(this.knobSettings.currentVolumeStep)
        .distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( volume, "knobChangedObservable\n  \u2026  .distinctUntilChanged()");
        this.volumeObservable = volume;
        // Uses toRoundedCenter with totalTrebleSteps - 1, matching the roundedPercent divisor in
        // updateKnobParameterValue.
        Observable treble = this.knobChangedObservable
.filter( TrebleFilter.INSTANCE)
 .map( new Function() {
            @Override
            public final Object apply(Object value) {
                Pair pair = (Pair) value;
                Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
                return Utils.toRoundedCenter(((Number)pair.getSecond()).floatValue(), ChannelKnobController.this.knobSettings.totalTrebleSteps - 1);
            }
        })
        .startWith(this.knobSettings.currentTrebleStep)
        .distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( treble, "knobChangedObservable\n  \u2026  .distinctUntilChanged()");
        this.trebleObservable = treble;
        // Same as treble, using the bass step fields.
        Observable bass = this.knobChangedObservable
.filter( BassFilter.INSTANCE)
 .map( new Function() {
            @Override
            public final Object apply(Object value) {
                Pair pair = (Pair) value;
                Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
                return Utils.toRoundedCenter(((Number)pair.getSecond()).floatValue(), ChannelKnobController.this.knobSettings.totalBassSteps - 1);
            }
        })
        .startWith(this.knobSettings.currentBassStep)
        .distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( bass, "knobChangedObservable\n  \u2026  .distinctUntilChanged()");
        this.bassObservable = bass;
        // Also requires reverbAvailable at emission time. If no reverb step was stored at
        // construction, nothing is prepended, and subscribers wait for the first reverb change.
        Observable reverb = this.knobChangedObservable
.filter( new Predicate() {
            @Override
            public final boolean test(Object value) {
                Pair pair = (Pair) value;
                Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
                ChannelParameterType2 parameter = (ChannelParameterType2)pair.getFirst();
                return parameter ==  ChannelParameterType2.REVERB && ChannelKnobController.this.reverbAvailable.get().booleanValue();
            }
        })
        .map( new Function() {
            @Override
            public final Object apply( Object  value) {
                Pair pair = (Pair)value;
                Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
                float amount = ((Number)pair.getSecond()).floatValue();
                Integer reverbStepTotal = ChannelKnobController.this.knobSettings.totalReverbSteps;
                // Falls back to 100 when totalReverbSteps is unset. Uses the same totalReverbSteps - 1
                // divisor as updateKnobParameterValue and the panel.
                return Utils.scaledToInt(amount, reverbStepTotal != null ? reverbStepTotal - 1 : 100);
            }
        })
        .startWith(this.knobSettings.currentReverbStep != null ? Observable.just(this.knobSettings.currentReverbStep) : Observable.empty())
        .distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( reverb, "knobChangedObservable\n  \u2026  .distinctUntilChanged()");
        this.reverbObservable = reverb;
        // Fed by ToggleListener from toggleState. The first value is toggleState at construction,
        // and booleans map to 1 and 0.
        Observable<Boolean> muteStart = this.muteParamSubject.startWith(this.toggleState.get());
        Function1 muteToInt = (Function1) value -> booleanToInt((Boolean) value);
        Observable mute = muteStart
.map( new FunctionMapper(muteToInt))
 .distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( mute, "muteParamSubject.startWi\u2026t).distinctUntilChanged()");
        this.muteObservable = mute;
        // Fed by MuteListener from muteState, with the same 1 and 0 mapping.
        Observable<Boolean> reverbMuteStart = this.reverbMuteParamSubject.startWith(this.muteState.get());
        Function1 reverbMuteToInt = (Function1) value -> booleanToInt((Boolean) value);
        Observable reverbMute = reverbMuteStart
.map( new FunctionMapper(reverbMuteToInt))
 .distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( reverbMute, "reverbMuteParamSubject.s\u2026  .distinctUntilChanged()");
        this.reverbMuteObservable = reverbMute;
        // Emits InputType ordinals, starting with the preset held at construction, OFF.
        Observable eqPresetChanges = this.eqPresetSubject.startWith(this.eqPreset.get().ordinal()).distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( eqPresetChanges, "eqPresetSubject.startWit\u2026l).distinctUntilChanged()");
        this.eqPresetObservable = eqPresetChanges;
        // Reads the raw step at selection time. Selecting the same parameter twice with an
        // unchanged step emits once.
        Observable parameterSelectionChanges = this.parameterSelectionSubject
.map( new  Function() {
            @Override
            public final Object apply(Object value) {
                ChannelParameterType2 channelParameter = (ChannelParameterType2) value;
                Intrinsics.checkParameterIsNotNull(channelParameter , "channelParameter");
                return TuplesKt.to(channelParameter.ordinal(), ChannelKnobController.getKnobRawValue(ChannelKnobController.this, channelParameter));
            }
        })
        .distinctUntilChanged(Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull( parameterSelectionChanges, "parameterSelectionSubjec\u2026 }.distinctUntilChanged()");
        this.parameterSelectionObservable = parameterSelectionChanges;
    }

    public static final int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Sets the flag to true and never to false. SpotLightConsumer and SpotLightDisposeAction call
     * it.
     */
    public static final void access$setSpotLightActive$p(ChannelKnobController controller) {
        controller.spotLightActive = true;
    }

    /**
     * These accessors let the helper classes in this package reach the private subjects.
     */
    public static final  BehaviorSubject access$getKnobParameterSubject$p(ChannelKnobController controller) {
        return controller.knobParameterSubject;
    }

    public static final  PublishSubject access$getReverbMuteParamSubject$p(ChannelKnobController controller) {
        return controller.reverbMuteParamSubject;
    }

    public static final  PublishSubject access$getEqPresetSubject$p(ChannelKnobController controller) {
        return controller.eqPresetSubject;
    }

    public static final  PublishSubject access$getMuteParamSubject$p(ChannelKnobController controller) {
        return controller.muteParamSubject;
    }
}
