/*
 * Coordinates scenes for the active device. It keeps the stored scenes in a key-value store and in
 * a SparseArray published on compatibleScenesSubject, a selection map keyed by device guid, and a
 * demo mode that swaps in a fake device. Scene changes are returned as Singles, whose callables
 * and mappers in this package change the store and subjects through the static accessors here.
 * Applying a scene gathers preset and parameter commands, runs them on the device and reports
 * through configuringSubject and sceneAppliedSubject.
 */
package app.device;

import com.jakewharton.rx.ReplayingShare;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.TuplesKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ranges.IntRange;
import io.reactivex.internal.util.NotificationLite;

public final class SceneManager {
    public static final Companion Companion = new Companion((byte) 0);
    private final DeviceManager2 deviceManager;
    private final BooleanEventEmitter phantomPowerManager;
    private final PresetRepository toneMatchManager;
    private final MockDevice fakeDevice;
    /**
     * Selected scene per device guid. It starts as an empty map, so getValue is not null. Most
     * writers publish a new map, but putSelectedScene and removeSelectedScene change the current
     * one in place and republish it.
     */
    private final BehaviorSubject<HashMap<String, Scene>> selectedScenesMap;
    /**
     * When true, observeActiveDevice reports fakeDevice instead of the device manager's active
     * device.
     */
    public final BehaviorSubject<Boolean> inDemoModeSubject;
    /**
     * Scenes sit under the keys scene0, scene1, and so on, and their number sits under
     * stored_scenes_count.
     */
    private final DataConnectionStore sceneStore;

    private final ChannelStreamProvider deviceStreams;
    public final PublishSubject<String> logSubject;
    public final BehaviorSubject<Scene> currentSceneSubject;
    private Scene defaultScene;
    private final BehaviorSubject<Scene> mockSceneSubject;
    public final BehaviorSubject<Boolean> configuringSubject;
    public final PublishSubject<Scene> sceneAppliedSubject;
    /**
     * The device scene stream is shared through ReplayingShare, so late subscribers get the last
     * scene at once, and it is merged with mockSceneSubject.
     */
    public final Observable<Scene> sceneStream;
    /**
     * Stored scenes indexed by slot. There is no value until the first active-device event runs
     * the loading callback.
     */
    private final BehaviorSubject<SparseArray<Scene>> compatibleScenesSubject;
    private final CompositeDisposable disposables;

    public SceneManager(
        DeviceManager2 deviceManager,
        BooleanEventEmitter phantomPowerManager,
        PresetRepository toneMatchManager,
        PreferenceStore sceneKeyValueStore,
        MockDevice fakeDevice) {
        this.deviceManager = deviceManager;
        this.phantomPowerManager = phantomPowerManager;
        this.toneMatchManager = toneMatchManager;
        this.fakeDevice = fakeDevice;
        this.sceneStore = new DataConnectionStore((DataConnection) sceneKeyValueStore);
        this.selectedScenesMap = BehaviorSubject.createDefault(new HashMap<String, Scene>());
        this.inDemoModeSubject = BehaviorSubject.createDefault(Boolean.FALSE);
        // inDemoModeSubject must be assigned before this line, because building the stream calls
        // switchMap on it.
        this.deviceStreams = new ChannelStreamProvider(this.initializeCompatibleScenes());
        this.logSubject = PublishSubject.create();
        this.currentSceneSubject = BehaviorSubject.create();
        this.configuringSubject = BehaviorSubject.createDefault(Boolean.FALSE);
        this.sceneAppliedSubject = PublishSubject.create();
        this.disposables = new CompositeDisposable();
        this.compatibleScenesSubject = BehaviorSubject.create();
        this.defaultScene = Scene.Companion.create("ferrari", "zero");
        this.mockSceneSubject = BehaviorSubject.create();
        Observable sharedSceneStream = this.deviceStreams.sceneStream
            .compose((ObservableTransformer) ReplayingShare.instance());
        Observable mergedSceneStream = sharedSceneStream
            .mergeWith((ObservableSource) this.mockSceneSubject);
        this.sceneStream = mergedSceneStream;
    }

    public static final MockDevice getFakeDevice(SceneManager sceneManager) {
        return sceneManager.fakeDevice;
    }

    public static final DeviceManager2 getDeviceManager(SceneManager sceneManager) {
        return sceneManager.deviceManager;
    }

    public static final BehaviorSubject getInDemoModeSubject(SceneManager sceneManager) {
        return sceneManager.inDemoModeSubject;
    }

    public static final String getSceneKey(int sceneIndex) {
        return sceneKey(sceneIndex);
    }

    public static final BehaviorSubject getCompatibleScenesSubject(SceneManager sceneManager) {
        return sceneManager.compatibleScenesSubject;
    }

    public static final DataConnectionStore getSceneStore(SceneManager sceneManager) {
        return sceneManager.sceneStore;
    }

    public static final BehaviorSubject getSelectedScenesMap(SceneManager sceneManager) {
        return sceneManager.selectedScenesMap;
    }

    public static final Scene getDefaultScene(SceneManager sceneManager) {
        return sceneManager.defaultScene;
    }

    public static final ChannelStreamProvider getDeviceStreams(SceneManager sceneManager) {
        return sceneManager.deviceStreams;
    }

    public final Observable<DeviceOptional<Device>> observeActiveDevice() {
        // switchMap drops the previous source when demo mode toggles, so only the current mode's
        // device is emitted. Demo mode emits one optional holding fakeDevice.
        Observable activeDevice = this.inDemoModeSubject
            .switchMap((Function) (new Function() {
                @Override
                public final Object apply(Object value) {
                    Boolean it = (Boolean) value;
                    if (it) {
                        Observable fake = Observable.just(new DeviceOptional<>(SceneManager.this.fakeDevice));
                        return fake;
                    } else {
                        return DeviceManager2.getActiveDeviceStream(SceneManager.this.deviceManager);
                    }
                }
            }));
        return activeDevice;
    }

    public final Single<DeviceOptional<Scene>> observeSelectedScene() {
        Observable<DeviceOptional<Device>> activeDevice = this.observeActiveDevice();
        Observable<HashMap<String, Scene>> selectedScenes = this.selectedScenesMap;
        // combineLatest waits for one value from each source. firstOrError keeps the first
        // combination, and SceneForDeviceMapper looks up that device's selection.
        Single selected = Observable
            .combineLatest((ObservableSource) activeDevice, (ObservableSource) selectedScenes, (BiFunction) (new BiFunction() {
                @Override
                public final Object apply(Object t, Object u) {
                    HashMap map = (HashMap) u;
                    DeviceOptional device = (DeviceOptional) t;
                    // Demo mode is read again at combination time, so the fake device is used even
                    // if the device stream's value came from the other mode.
                    if (Intrinsics.areEqual((Boolean) SceneManager.this.inDemoModeSubject.getValue(), Boolean.TRUE)) {
                        return TuplesKt.to(new DeviceOptional<>(SceneManager.this.fakeDevice), map);
                    }
                    return TuplesKt.to(device, map);
                }
            }))
            .firstOrError()
            .flatMap((Function) SceneForDeviceMapper.INSTANCE);
        return selected;
    }

    public final Observable<SparseArray<Scene>> observeCompatibleScenes() {
        // Each active-device event first runs the loading callback and then switches to the
        // compatible-scenes subject, which replays its latest list.
        Observable compatible = this
            .initializeCompatibleScenes()
            .switchMap((Function) (new Function() {
                @Override
                public final Object apply(Object it) {
                    return SceneManager.this.compatibleScenesSubject;
                }
            }));
        return compatible;
    }

    private Observable<DeviceOptional<Device>> initializeCompatibleScenes() {
        Observable<DeviceOptional<Device>> initialized = this.observeActiveDevice()
            .doOnNext((Consumer) (new Consumer() {
                @Override
                public final void accept(Object value) {
                    DeviceOptional deviceOptional = (DeviceOptional) value;
                    // skip reloading when the subject already holds a non-empty list
                    Object current = SceneManager.this.compatibleScenesSubject.getValue();
                    int i = 0;
                    if (current != null && !NotificationLite.isComplete(current) && !NotificationLite.isError(current)) {
                        SparseArray scenes = SceneManager.this.compatibleScenesSubject.getValue();
                        if (scenes.size() != 0) {
                            return;
                        }
                    }

                    // With no device present, an empty array is still published, so observers get
                    // a value.
                    SparseArray storedScenesPerProduct = new SparseArray<>();
                    if (!deviceOptional.isNull()) {
                        Integer storedCount = SceneManager.this.sceneStore.getInteger("stored_scenes_count");
                        int scenesCount = storedCount != null ? storedCount.intValue() : 0;
                        // Slots 0 to count-1 are read in order. For example, a count of 3 loads
                        // scene0, scene1 and scene2 under keys 0, 1 and 2. append suits keys that
                        // only rise.
                        for (; i < scenesCount; i++) {
                            storedScenesPerProduct.append(i, SceneManager.this.sceneStore.getValue(SceneManager.sceneKey(i), Scene.class));
                        }
                    }
                    SceneManager.this.compatibleScenesSubject.onNext(storedScenesPerProduct);
                }
            }));
        return initialized;
    }

    private static String sceneKey(int sceneIndex) {
        // For example, index 4 gives the key scene4.
        String result = String.format("scene%s", Arrays.copyOf(new Object[]{Integer.valueOf(sceneIndex)}, 1));
        return result;
    }

    public static Observable defaultChannelParamStream(SceneManager sceneManager) {
        // A null view model selects the branch that builds only the phantom power binding.
        return sceneManager.channelParamStream((SceneViewModel) null);
    }

    public final Observable<ChannelParameterInfo> channelParamStream(SceneViewModel controlPanelViewModel) {
        Observable activeDevice = RxSchedulers.filterPresent(this.observeActiveDevice());
        SetChannelParamFn setChannelParamFn = new SetChannelParamFn(this, activeDevice);
        ChannelParamStreamFn streamFn = new ChannelParamStreamFn(this, setChannelParamFn);
        Observable combinedStreams;
        if (controlPanelViewModel != null) {
            // Channels 1 to 3 times types 0 to 6 give 21 pairs. ChannelTypeFilter keeps 7 each for
            // channels 1 and 2 and 4 for channel 3, so there are 18 bindings. The house curve
            // (channel 0, type 8) and phantom power (channel 0, type 7) bindings are then merged
            // in.
            combinedStreams = Observable
                .fromIterable((Iterable) (new IntRange(1, 3)))
                .flatMap((Function) ChannelTypeExpander.INSTANCE, false)
                .filter((Predicate) ChannelTypeFilter.INSTANCE)
                .flatMap((Function) (new ParamTypeRouter(controlPanelViewModel, this, streamFn)), false)
                .mergeWith((ObservableSource) ChannelParamStreamFn.streamChannelParams(streamFn, 0, 8, controlPanelViewModel.houseCurveIndex))
                .mergeWith((ObservableSource) ChannelParamStreamFn.streamChannelParams(streamFn, 0, 7, (Observable) this.phantomPowerManager.valueSubject));
        } else {
            combinedStreams = ChannelParamStreamFn.streamChannelParams(streamFn, 0, 7, (Observable) this.phantomPowerManager.valueSubject);
        }

        return combinedStreams;
    }

    /**
     * Preset steps and channel parameters are collected by side effect into the two lists before
     * the device pipeline runs. The pipeline waits for both preset sources, whose first
     * subscribers (the collectors) hear them first. The preset steps are added on io threads, so
     * that list copies on write.
     */
    public static final Single applyScene(SceneManager sceneManager, Scene scene) {
        List steps = (List) (new CopyOnWriteArrayList<>());
        Disposable disposable = sceneManager.toneMatchManager
            .microphonePresets
            .map((Function) MicPresetIndexMapper.INSTANCE)
            .flatMapObservable((Function) (new MicPresetConfigMapper<>(scene, steps)))
            .subscribe();
        DisposableKt.addTo(disposable, sceneManager.disposables);
        disposable = sceneManager.toneMatchManager
            .instrumentPresets
            .map((Function) InstPresetIndexMapper.INSTANCE)
            .flatMapObservable((Function) (new InstPresetConfigMapper<>(scene, steps)))
            .subscribe();
        DisposableKt.addTo(disposable, sceneManager.disposables);
        // fromIterable fills this list during the subscribe below, on the calling thread, so it is
        // complete before applyScene returns.
        List paramList = (List) (new ArrayList<>());
        disposable = Observable
            .fromIterable((Iterable) scene.getChannelParameters())
            .map((Function) (new ChannelParamCollector(paramList)))
            .subscribe();
        DisposableKt.addTo(disposable, sceneManager.disposables);
        Single result = sceneManager.toneMatchManager.microphonePresets.ignoreElement()
            .andThen(sceneManager.toneMatchManager.instrumentPresets.ignoreElement())
            .andThen(RxSchedulers.filterPresent(sceneManager.observeActiveDevice()))
            .take(1L)
            .switchMapSingle((Function) (new ApplyChannelParamsMapper(steps, paramList)))
            .delay(500L, TimeUnit.MILLISECONDS)
            .switchMapSingle((Function) (new SceneConfigCompleteMapper(sceneManager, scene)))
            .firstOrError()
            .doOnSubscribe((Consumer) (new ConfiguringOnAction(sceneManager)))
            .doFinally((Action) (new ConfiguringOffAction(sceneManager)));
        return result;
    }

    public static final void putSelectedScene(SceneManager sceneManager, Scene scene, Device device) {
        // The current map is changed in place and the same instance is republished, so subscribers
        // that kept the previous value see the change too.
        HashMap map = (HashMap) sceneManager.selectedScenesMap.getValue();
        ((Map) map).put(device.getGuid(), scene);
        sceneManager.selectedScenesMap.onNext(map);
    }

    public static final Single activateScene(
        SceneManager sceneManager,
        int sceneIndex,
        Scene scene,
        Device device,
        boolean replaceSelection) {
        // fromCallable runs the save on the subscribing thread; observeOn moves only the delivery
        // of the result to an io thread.
        Single result = Single
            .fromCallable((Callable) (new SaveSceneCallable(sceneManager, sceneIndex, scene, replaceSelection, device)))
            .observeOn(Schedulers.io());
        return result;
    }

    public static final Single saveScene(
        SceneManager sceneManager,
        int sceneIndex,
        Scene scene,
        String newName,
        Device device,
        boolean skipCount) {
        // Same threading as activateScene. With skipCount true the save leaves the stored count
        // and the other slots unchanged.
        Single result = Single
            .fromCallable((Callable) (new SaveNamedSceneCallable(sceneManager, scene, newName, sceneIndex, skipCount, device)))
            .observeOn(Schedulers.io());
        return result;
    }

    public static final void removeSelectedScene(SceneManager sceneManager, Device device) {
        // Changed in place, as in putSelectedScene. A device with no entry leaves the map as it
        // was, but the map is still republished.
        HashMap map = (HashMap) sceneManager.selectedScenesMap.getValue();
        map.remove(device.getGuid());
        sceneManager.selectedScenesMap.onNext(map);
    }

    public static final void removeSceneFromSelection(SceneManager sceneManager, Scene scene) {
        HashMap map = (HashMap) sceneManager.selectedScenesMap.getValue();
        // Every entry whose scene equals the given one is dropped, for all devices, and a new map
        // is published.
        HashMap<String, Scene> remainingScenes = new HashMap<>();
        Map entries = (Map) map;
        LinkedHashMap filtered = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            if (!Intrinsics.areEqual((Scene) entry.getValue(), scene)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        remainingScenes.putAll((Map) filtered);
        sceneManager.selectedScenesMap.onNext(remainingScenes);
    }

    public static final void shiftScenes(SceneManager sceneManager, int from, int to) {
        // Stored scenes from+1 to to move down one slot in both the store and the list, closing a
        // gap at from. For example, from 1 to 3 copies slot 2 to 1 and slot 3 to 2, then removes
        // slot 3. When from is not below to, only list entry from is removed and the store is left
        // alone.
        SparseArray<Scene> scenes = sceneManager.compatibleScenesSubject.getValue();
        if (from < to) {
            Iterator iterator = ((Iterable) (new IntRange(from + 1, to))).iterator();

            while (iterator.hasNext()) {
                int i = ((IntIterator) iterator).nextInt();
                DataConnectionStore store = sceneManager.sceneStore;
                String key = sceneKey(i);
                // The stored text is copied as it is, not through getValue and putValue. A missing
                // key leaves the lower slot unchanged, but the upper key is still removed.
                String stored = store.dataConnection.getString(key);
                if (stored != null) {
                    DataConnectionStore targetStore = sceneManager.sceneStore;
                    String previousKey = sceneKey(i - 1);
                    targetStore.dataConnection.putString(previousKey, stored);
                }

                sceneManager.sceneStore.remove(sceneKey(i));
                if (scenes != null) {
                    scenes.put(i - 1, scenes.get(i));
                }

                if (scenes != null) {
                    scenes.remove(i);
                }
            }
        } else if (scenes != null) {
            scenes.remove(from);
        }

        // A missing list is published as an empty array, so observers always get a value.
        sceneManager.compatibleScenesSubject.onNext(scenes == null ? new SparseArray<>() : scenes);
    }

    /**
     * Applies a scene from the compatible list to the active device and marks it selected there.
     */
    public final Single<Object> activateScene(Scene scene) {
        // Only the first active-device value is used, so a later device change does not repeat the
        // activation.
        return this.observeActiveDevice().firstOrError().flatMap((Function) (new ActivateSceneMapper(this, scene)));
    }

    /**
     * Saves the live scene of the active device over the device's selected scene.
     */
    public final Single<Object> updateSelectedScene() {
        // combineLatest waits until both the device and the live scene have a value, then the
        // first pair is used.
        return Observable
            .combineLatest((ObservableSource) this.observeActiveDevice(), (ObservableSource) this.sceneStream, (BiFunction) (new OptionalPairCombiner()))
            .firstOrError()
            .flatMap((Function) (new ActiveSceneApplier(this)));
    }

    /**
     * Removes a stored scene, its selections, and closes the gap in the stored slots.
     */
    public final Single<Object> deleteScene(Scene scene) {
        // The removal runs on the subscribing thread; observeOn only delivers the result on an io
        // thread.
        return Single.fromCallable((Callable) (new RemoveSceneCallable(this, scene))).observeOn(Schedulers.io());
    }

    /**
     * Applies the active device's selected scene again, dropping the changes made since.
     */
    public final Single<Object> resetSelectedScene() {
        // When the device has nothing selected, SceneSelectMapper turns the request into an error.
        return this.observeSelectedScene().flatMap((Function) (new SceneSelectMapper(this)));
    }

    /**
     * Applies the default scene and clears the active device's selection.
     */
    public final Single<Object> zeroBoard() {
        // The device is read again after the default scene is applied, so the selection cleared is
        // that of the device active at that point.
        return this.observeActiveDevice().firstOrError()
            .flatMap((Function) (new DefaultSceneApplier(this)))
            .flatMap((Function) (it -> SceneManager.this.observeActiveDevice().firstOrError().flatMap((Function) (new RemoveSceneMapper(SceneManager.this)))));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
