/*
 * Backs a product settings screen: it keeps row text, toggle values and the settings list in
 * ObservableState fields and turns row taps into navigation events. The constructor starts four
 * subscriptions. Two fill id-keyed preset maps from the microphone and instrument catalogues, one
 * looks up each device channel/slot answer in those maps to name the four slots and rebuild the
 * two channel summaries, and one reads the device standby timer into autoOffEnabled.
 * navigationEvents() handles the rest for each subscriber: the active device sets the product name
 * and the Bluetooth list, each label rebuilds settingItems, and taps leave through
 * drillDownSubject. The low power standby toggle writes 240 or 0 minutes back through setAutoOff.
 */
package app.device;

import kotlin.Pair;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.StringCompanionObject;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The ObservableState fields are the screen's bindable state; they are written by this class and
 * by helpers such as EnabledStateUpdater, and the settings rows read them through toObservables.
 */
public final class ToneMatchViewModel implements ViewModel {

    /**
     * Companion holds nothing; the byte argument only selects a constructor and is ignored.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Shared counter for the result codes below. Each static event pre-increments it during class
     * initialisation, in declaration order, so channelOneClickEvent gets 1001,
     * channelTwoClickEvent 1002, and so on up to factoryResetClickEvent at 1007.
     */
    private static int idCounter = 1000;

    final ObservableState<String> productName;
    final ObservableState<String> bluetoothConnections;
    final ObservableState<String> channelOneDetails;
    final ObservableState<String> channelTwoDetails;
    /**
     * Written from outside by EnabledStateUpdater and bound to the phantom power toggle row; this
     * class only reads it, to give that row its label stream.
     */
    final ObservableState<Boolean> phantomPowerEnabled;
    /**
     * True when the device reports a non-zero or null standby timer; it also supplies the initial
     * checked state of every toggle row built by createToggleItem.
     */
    final ObservableState<Boolean> autoOffEnabled;
    /**
     * Empty until navigationEvents() is subscribed and a product label arrives; each new label
     * replaces the whole list.
     */
    public final ObservableState<List<SettingsItem>> settingItems;

    /**
     * Set to true once a Bluetooth list has been written or the channel summaries rebuilt; nothing
     * in this class sets it back to false.
     */
    public final ObservableState<Boolean> detailsReady;

    /**
     * Each slot pair holds a preset id and that preset's display name; id 0 with a default name
     * stays until the device answers. Slot one names come from the microphone presets and slot two
     * names from the instrument presets.
     */
    final ObservableState<Pair<Integer, String>> channelOneSlotOne;
    final ObservableState<Pair<Integer, String>> channelOneSlotTwo;
    final ObservableState<Pair<Integer, String>> channelTwoSlotOne;
    final ObservableState<Pair<Integer, String>> channelTwoSlotTwo;

    /**
     * Used for row titles and for the channel summary format string.
     */
    final Resources resources;

    private static final NavigationEvent.ResultCodeEvent channelOneClickEvent = new NavigationEvent.ResultCodeEvent(++idCounter);

    private static final NavigationEvent.ResultCodeEvent channelTwoClickEvent = new NavigationEvent.ResultCodeEvent(++idCounter);

    private static final NavigationEvent.ResultCodeEvent bluetoothClickEvent = new NavigationEvent.ResultCodeEvent(++idCounter);

    private static final NavigationEvent.ResultCodeEvent productNameClickEvent = new NavigationEvent.ResultCodeEvent(++idCounter);

    private static final NavigationEvent.ResultCodeEvent commonQuestionsClickEvent = new NavigationEvent.ResultCodeEvent(++idCounter);

    private static final NavigationEvent.ResultCodeEvent technicalInfoClickEvent = new NavigationEvent.ResultCodeEvent(++idCounter);

    private static final NavigationEvent.ResultCodeEvent factoryResetClickEvent = new NavigationEvent.ResultCodeEvent(++idCounter);

    /**
     * Source of the active device stream used by the constructor, navigationEvents,
     * subscribeChannelPresets and setAutoOff.
     */
    public final DeviceManager2 deviceManager;
    /**
     * Receives the phantom power toggle's value and the channel parameter flag from
     * onChannelParameterChanged.
     */
    public final BooleanEventEmitter channelParametersEventEmitter;
    private final SinkHistoryManager sinkHistoryManager;
    private final LatestUpdatesRepository productNameManager;
    /**
     * Holds the constructor's subscriptions, the preset subscriptions and the latest setAutoOff
     * subscription, so disposing it stops all of them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Subscription from the latest setAutoOff call, kept so that the next call can remove it from
     * disposables first.
     */
    private Disposable autoOffDisposable;
    /**
     * Row taps push their static click events here; navigationEvents merges this subject into the
     * stream it returns.
     */
    private final PublishSubject<NavigationEvent> drillDownSubject;
    private final PresetRepository toneMatchManager;
    private final MockDevice fakeDevice;

    /**
     * Builds the initial state, then starts the preset subscriptions and the standby timer read;
     * nothing here waits for a device.
     */
    public ToneMatchViewModel(
            Resources resources,
            DeviceManager2 deviceManager,
            BooleanEventEmitter channelParametersEventEmitter,
            SinkHistoryManager sinkHistoryManager,
            LatestUpdatesRepository productNameManager,
            PresetRepository toneMatchManager,
            MockDevice fakeDevice) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        Intrinsics.checkNotNullParameter(channelParametersEventEmitter, "phantomPowerManager");
        Intrinsics.checkNotNullParameter(sinkHistoryManager, "sinkHistoryManager");
        Intrinsics.checkNotNullParameter(productNameManager, "productNameManager");
        Intrinsics.checkNotNullParameter(toneMatchManager, "toneMatchManager");
        Intrinsics.checkNotNullParameter(fakeDevice, "fakeDevice");
        this.resources = resources;
        this.deviceManager = deviceManager;
        this.channelParametersEventEmitter = channelParametersEventEmitter;
        this.sinkHistoryManager = sinkHistoryManager;
        this.productNameManager = productNameManager;
        this.toneMatchManager = toneMatchManager;
        this.fakeDevice = fakeDevice;

        // Text states start empty, and the channel summaries start from fixed default text until
        // updateChannelDetails replaces them.
        this.productName = new ObservableState<>("");
        this.bluetoothConnections = new ObservableState<>("");
        this.channelOneDetails = new ObservableState<>("Handheld Mic, Steel String w/piezo");
        this.channelTwoDetails = new ObservableState<>("Handheld Mic, Steel String w/piezo");
        this.phantomPowerEnabled = new ObservableState<>(false);
        this.autoOffEnabled = new ObservableState<>(false);
        this.settingItems = new ObservableState<>((List) CollectionsKt.emptyList());
        this.drillDownSubject = PublishSubject.create();
        this.detailsReady = new ObservableState<>(false);

        this.channelOneSlotOne = new ObservableState<>(new Pair<>(0,"Handheld Mic"));
        this.channelOneSlotTwo = new ObservableState<>(new Pair<>(0,"Steel String w/piezo"));
        this.channelTwoSlotOne = new ObservableState<>(new Pair<>(0,"Handheld Mic"));
        this.channelTwoSlotTwo = new ObservableState<>(new Pair<>(0, "Steel String w/piezo"));

        // Runs before the standby timer subscription; inside it, the preset map subscriptions
        // start before the device preset read.
        subscribeChannelPresets();

        // The standby timer is read for every active device. A device change while a read is still
        // pending starts another read, since flatMap keeps the earlier inner streams.
        Disposable disposable = DeviceManager2.getActiveDeviceStream(deviceManager)
                .map(ActiveDeviceSelector.INSTANCE)
                .flatMap(AutoOffFetcher.INSTANCE, false)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        AppLog.getLogger().info(" Fetch AutoOff " + integer + " minutes");
                        // Null or any non-zero minute count counts as enabled: 240 sets
                        // autoOffEnabled to true, and 0 sets it to false.
                        if(integer==null || integer != 0) {
                            getAutoOffEnabled(ToneMatchViewModel.this).set(true);
                        } else {
                            getAutoOffEnabled(ToneMatchViewModel.this).set(false);
                        }
                    }
                }, ActiveDeviceErrorLogger.INSTANCE);

        Intrinsics.checkNotNullExpressionValue(disposable, "deviceManager.getActiveD\u2026.error(it)\n            })");
        // Registers the subscription so that disposing disposables stops the timer reads.
        DisposableKt.addTo(disposable, disposables);
    }

    /**
     * Each subscription runs its own copy of this chain, so the state writes and the settings list
     * rebuild happen once per subscriber. The flow goes from the active device to its product
     * label, then to a fresh settings list whose row events are merged with drillDownSubject.
     */
    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        Observable<NavigationEvent> composite = DeviceManager2.getActiveDeviceStream(deviceManager)
                .doOnNext((Consumer) value -> {
                    DeviceOptional activeDevice = (DeviceOptional) value;
                    Intrinsics.checkNotNullExpressionValue(activeDevice, "activeDevice");
                    // The device name is written first and may be overwritten right after by the
                    // label from productNameManager.
                    if (activeDevice.getValue() != null) {

                        String label = ((Device) activeDevice.getValue()).getName();
                        if (label != null) {
                            productName.set(label);
                        }
                    }
                    // The paired device query runs for every emission, including one with no
                    // active device, in which case it is passed null.
                    sinkHistoryManager.getPairedDevices((Device) activeDevice.getValue()).forEach(
                            (Consumer) deviceList -> {
                                List connectedDevices = (List) deviceList;
                                StringBuilder connectedStr = new StringBuilder();
                                Intrinsics.checkNotNullExpressionValue(connectedDevices,"deviceList");
                                for (PairedDevice2 device : (List<PairedDevice2>) connectedDevices) {
                                    // Only named devices whose status equals DEVICE_CONNECTED are
                                    // listed, joined by a comma and a space: connected A and B
                                    // plus a disconnected C give "A, B".
                                    if(device.name.length() > 0
                                            && Intrinsics.areEqual(device.status,"DEVICE_CONNECTED")) {
                                        if (connectedStr.length() > 0) connectedStr.append(", ");
                                        connectedStr.append(device.name);
                                    }
                                }
                                String connected = connectedStr.toString();
                                Intrinsics.checkNotNullExpressionValue(connected, "connectedDevices.toString()");
                                // An empty string is set when no device qualifies.
                                bluetoothConnections.set(connected);
                                // The details flag is raised even when the list is empty.
                                detailsReady.set(true);
                            }
                    );
                }).switchMap((Function) value -> {
                    // switchMap drops the previous device's label stream on each new device; with
                    // no active device, a single DefaultProductName is emitted instead.
                    DeviceOptional optionalItem = (DeviceOptional) value;
                    Intrinsics.checkNotNullParameter(optionalItem, "optionalItem");
                    Device productDevice = (Device) optionalItem.getValue();
                    Observable t = productDevice != null
                            ? productNameManager.observeLatest(productDevice) : null;
                    if (t != null) {
                        return t;
                    }
                    return Observable.just((HasLabel) new DefaultProductName());

                }).doOnNext(new Consumer<HasLabel>() {
                    @Override
                    public void accept(HasLabel hasLabel) {
                        String _label = hasLabel.getLabel();
                        // A null label is stored as an empty string.
                        productName.set(_label != null ? _label : "");
                    }
                }).switchMap((Function) productName -> {
                    // Each label rebuilds every row, so the row objects and their click handlers
                    // are new for each label, and switchMap drops the previous rows' merged
                    // events.
                    Intrinsics.checkNotNullParameter((HasLabel) productName, "it");
                    // The array order is the row order, with spacers, dividers and headers placed
                    // between the link and toggle rows. Link rows receive the matching state as
                    // their label stream, and the last three link rows receive null.
                    SettingsItem[] settingsItems = new SettingsItem[]{
                            createSpacer(),

                            createLinkItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_product_name_title), com.tellalin.pro.mix.R.drawable.ic_right_chevron, (Function1<View, Unit>) (Function1) (new Function1<View, Unit>() {
                                public Unit invoke(View it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    // Each link row pushes its fixed result code event into
                                    // drillDownSubject, which reaches subscribers through the
                                    // mergeWith at the end of the chain.
                                    getDrillDownSubject(ToneMatchViewModel.this).onNext(ToneMatchViewModel.getProductNameClickEvent());
                                    return Unit.INSTANCE;
                                }
                            }), ObservableStateKt.toObservables(ToneMatchViewModel.this.productName)),
                            createSpacer(),

                            createToggleItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_phantom_power_title), (Function2<? super Boolean, ? super LoadingViewModel, Unit>) (Function2) (new Function2<Boolean, LoadingViewModel, Unit>() {
                                public Unit invoke(Boolean value, LoadingViewModel isLoading) {
                                    Intrinsics.checkNotNullParameter(isLoading, "<anonymous parameter 1>");
                                    // The phantom power toggle only emits the new value; it does
                                    // not write phantomPowerEnabled itself.
                                    getChannelParametersEventEmitter(ToneMatchViewModel.this).emitBoolean(value);
                                    return Unit.INSTANCE;
                                }
                            }), ObservableStateKt.toObservables(ToneMatchViewModel.this.phantomPowerEnabled)),

                            createHeader(resources.getString(com.tellalin.pro.mix.R.string.product_settings_audio_streaming_section_title)),

                            createLinkItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_bluetooth_connections_title), com.tellalin.pro.mix.R.drawable.ic_right_chevron, (Function1<View, Unit>) (Function1) (new Function1<View, Unit>() {
                                public Unit invoke(View it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    getDrillDownSubject(ToneMatchViewModel.this).onNext(ToneMatchViewModel.getBluetoothClickEvent());
                                    return Unit.INSTANCE;
                                }
                            }), ObservableStateKt.toObservables(ToneMatchViewModel.this.bluetoothConnections)),

                            createHeader(resources.getString(com.tellalin.pro.mix.R.string.product_settings_tonematch_section_title)),

                            createLinkItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_channel_1_title), com.tellalin.pro.mix.R.drawable.ic_right_chevron, (Function1<View, Unit>) (Function1) (new Function1<View, Unit>() {
                                public Unit invoke(View it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    getDrillDownSubject(ToneMatchViewModel.this).onNext(ToneMatchViewModel.getChannelOneClickEvent());
                                    return Unit.INSTANCE;
                                }
                            }), ObservableStateKt.toObservables(ToneMatchViewModel.this.channelOneDetails)),

                            createDivider(),

                            createLinkItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_channel_2_title), com.tellalin.pro.mix.R.drawable.ic_right_chevron, (Function1<View, Unit>) (Function1) (new Function1<View, Unit>() {
                                public Unit invoke(View it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    getDrillDownSubject(ToneMatchViewModel.this).onNext(ToneMatchViewModel.getChannelTwoClickEvent());
                                    return Unit.INSTANCE;
                                }
                            }), ObservableStateKt.toObservables(ToneMatchViewModel.this.channelTwoDetails)),

                            createSpacer(),

                            createToggleItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_low_power_standby_title), (Function2<? super Boolean, ? super LoadingViewModel, Unit>) (Function2) (new Function2<Boolean, LoadingViewModel, Unit>() {
                                public Unit invoke(Boolean value, LoadingViewModel isLoading) {
                                    Intrinsics.checkNotNullParameter(isLoading, "<anonymous parameter 1>");
                                    // The low power standby toggle goes through setPhantomPower,
                                    // which maps on to 240 minutes and off to 0.
                                    ToneMatchViewModel.setPhantomPower(ToneMatchViewModel.this,value);
                                    return Unit.INSTANCE;
                                }
                            }), ObservableStateKt.toObservables(ToneMatchViewModel.this.autoOffEnabled)),

                            createHeader(resources.getString(com.tellalin.pro.mix.R.string.product_settings_support_section_title)),

                            createLinkItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_common_questions_title), com.tellalin.pro.mix.R.drawable.ic_external_link, (Function1<View, Unit>) (Function1) (new Function1<View, Unit>() {
                                public Unit invoke(View it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    getDrillDownSubject(ToneMatchViewModel.this).onNext(ToneMatchViewModel.getCommonQuestionsClickEvent());
                                    return Unit.INSTANCE;
                                }
                            }), (Observable) null),

                            createDivider(),

                            createLinkItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_technical_info_title), com.tellalin.pro.mix.R.drawable.ic_right_chevron, (Function1<View, Unit>) (Function1) (new Function1<View, Unit>() {
                                public Unit invoke(View it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    getDrillDownSubject(ToneMatchViewModel.this).onNext(ToneMatchViewModel.getTechnicalInfoClickEvent());
                                    return Unit.INSTANCE;
                                }
                            }), (Observable) null),

                            createSpacer(),

                            createLinkItem(resources.getString(com.tellalin.pro.mix.R.string.product_settings_factory_reset_title), com.tellalin.pro.mix.R.drawable.ic_right_chevron, (Function1<View, Unit>) (Function1) (new Function1<View, Unit>() {
                                public Unit invoke(View it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    getDrillDownSubject(ToneMatchViewModel.this).onNext(ToneMatchViewModel.getFactoryResetClickEvent());
                                    return Unit.INSTANCE;
                                }
                            }), (Observable) null),

                            createSpacer(),
                    };
                    // The list is published to settingItems before the row event streams are
                    // gathered.
                    List settings = CollectionsKt.listOf(settingsItems);
                    settingItems.set(settings);
                    Iterable<SettingsItem> items = (Iterable<SettingsItem>) settings;
                    // One event stream per row, collected in list order; the capacity hint is the
                    // row count.
                    Collection itemEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (Object obj : items) {
                        itemEvents.add(((SettingsItem)obj).navigationEvents());
                    }
                    // Row events equal to NOTHING are dropped from the merged row streams.
                    return Observable.merge((Iterable) (List<? extends Object>) itemEvents).filter(NotDefaultPredicate.INSTANCE);
                }).mergeWith(drillDownSubject);
        Intrinsics.checkNotNullExpressionValue(composite, "deviceManager.getActiveD\u2026rgeWith(drillDownSubject)");
        return composite;
    }

    /**
     * Starts three subscriptions that share two local maps. The microphone and instrument
     * catalogues are folded into maps keyed by preset id, and the device's channel/slot
     * configurations look up names in them. A lookup for an id missing from a map yields an empty
     * name. Calling this again starts another set of subscriptions with new maps.
     */
    @SuppressLint("CheckResult")
    public final void subscribeChannelPresets() {

        PresetRepository channelPresetQueries;
        channelPresetQueries = toneMatchManager;

        // Both catalogues are Singles, so each map is filled once per subscription.
        Single<ToneMatchCategories> channelMicPresets = channelPresetQueries.microphonePresets;
        Single<ToneMatchCategories> channelInstrumentPresets = channelPresetQueries.instrumentPresets;

        // LinkedHashMap keeps first-insertion order; a repeated preset id keeps its original
        // position but takes the later preset.
        Map<Integer, ToneMatchPresetInfo> micPresetsById = new LinkedHashMap();

        //Contains map of presets of mic channel selected using 'id' as a unique key
        Disposable disposable = channelMicPresets
                .map((Function) value -> {
                    ToneMatchCategories it = (ToneMatchCategories) value;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Every preset in every category is put into the map; the nested lists built
                    // alongside hold only the map's previous values and are not used further.
                    Iterable<ToneMatchCategory> categories = (Iterable) it.categories;
                    Collection categoryResults = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10)));
                    for (ToneMatchCategory category : categories) {
                        Iterable<ToneMatchPresetInfo> presets = (Iterable) category.presets;
                        Collection list = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(presets, 10)));
                        for (ToneMatchPresetInfo preset : presets) {
                            // Collects the entry replaced by this preset, if any
                            list.add(micPresetsById.put(preset.id, preset));
                        }
                        categoryResults.add((List) list);
                    }
                    return (List) categoryResults;
                }).subscribe();

        Intrinsics.checkNotNullExpressionValue(disposable,"toneMatchPresetsMic.map \u2026\n            .subscribe()");
        // Adding the subscription to disposables lets the catalogue load be cancelled along with
        // the rest.
        DisposableKt.addTo(disposable,disposables);

        // Same as the microphone map, but for the instrument presets that slot two uses.
        Map<Integer, ToneMatchPresetInfo> instrumentPresetsById = new LinkedHashMap();

        //Contains map of presets of instrument channel selected using 'id' as a unique key
        disposable = channelInstrumentPresets.map((Function) value -> {
                    ToneMatchCategories it = (ToneMatchCategories) value;
                    Intrinsics.checkNotNullParameter(it, "it");
                    Iterable<ToneMatchCategory> categories = (Iterable) it.categories;
                    Collection categoryResults = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10)));
                    for (ToneMatchCategory category : categories) {
                        Iterable<ToneMatchPresetInfo> presets = (Iterable) category.presets;
                        Collection list = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(presets, 10)));
                        for (ToneMatchPresetInfo preset : presets) {
                            // Collects the entry replaced by this preset, if any
                            list.add(instrumentPresetsById.put(preset.id, preset));
                        }
                        categoryResults.add((List) list);
                    }
                    return (List) categoryResults;
                }).subscribe();

        Intrinsics.checkNotNullExpressionValue(disposable,"toneMatchPresetsInstrume\u2026\n            .subscribe()");
        DisposableKt.addTo(disposable,disposables);

        //Get channel preset configurations from device
        //Picks channel preset info corresponding to the configuration & sets to observed value
        disposable = RxSchedulers.filterPresent(DeviceManager2.getActiveDeviceStream(deviceManager))
                .flatMap((Function) value -> {
                    // Only present devices reach this point. Each one triggers a four-command
                    // preset read, and earlier reads keep running because flatMap does not cancel
                    // them.
                    Device device = (Device) value;
                    Intrinsics.checkNotNullParameter(device, "it");
                    return fetchChannelPresets(device).toObservable();
                }, false)
                .subscribe(new Consumer<List<ToneMatchPresetConfiguration>>() {
                    @Override
                    public void accept(List<ToneMatchPresetConfiguration> it) {

                        Iterable<ToneMatchPresetConfiguration> configList = (Iterable<ToneMatchPresetConfiguration>) it;
                        Collection results = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(configList, 10)));
                        // Each configuration is matched by channel and slot, not by its list
                        // position; pairs other than 1/1, 1/2, 2/1 and 2/2 are skipped.
                        for (ToneMatchPresetConfiguration config : configList) {

                            if(config.channelId == 1 && config.slot == 1) {
                                // Example: channel 1, slot 1 with id 5 stores (5, name of
                                // microphone preset 5), or (5, empty) when the map has no id 5 or
                                // that preset's name is null.
                                ToneMatchPresetInfo preset = micPresetsById.get(config.info.id);
                                channelOneSlotOne.set(new Pair<>(
                                                config.info.id,
                                                preset != null && preset.name != null ? preset.name : "")
                                );
                            }else
                            if(config.channelId == 1 && config.slot == 2) {
                                // Slot two names come from the instrument map.
                                ToneMatchPresetInfo preset = instrumentPresetsById.get(config.info.id);
                                channelOneSlotTwo.set(new Pair<>(
                                                config.info.id,
                                                preset != null && preset.name != null ? preset.name : "")
                                );
                            }else
                            if(config.channelId == 2 && config.slot == 1) {
                                ToneMatchPresetInfo preset = micPresetsById.get(config.info.id);
                                channelTwoSlotOne.set(new Pair<>(
                                                config.info.id,
                                                preset != null && preset.name != null ? preset.name : "")
                                );
                            } else
                            if(config.channelId == 2 && config.slot == 2) {
                                ToneMatchPresetInfo preset = instrumentPresetsById.get(config.info.id);
                                channelTwoSlotTwo.set(new Pair<>(
                                                config.info.id,
                                                preset != null && preset.name != null ? preset.name : "")
                                );
                            }
                            results.add(Unit.INSTANCE);
                        }
                        // The summaries are rebuilt once per answer list, after all the slots in
                        // it have been applied.
                        updateChannelDetails();
                    }
                }, ToneMatchErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "deviceManager\n          \u2026.error(it)\n            })");
        DisposableKt.addTo(disposable, disposables);
    }

    /**
     * Formats each channel's summary from its two slot names, then raises detailsReady. It reads
     * whatever pairs are stored, so before any device answer the default names are used.
     */
    final void updateChannelDetails() {
        ObservableState<String> observableState = channelOneDetails;
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // The format takes two arguments in order, slot one's name then slot two's name; a format
        // that asks for a third argument throws MissingFormatArgumentException.
        String format = resources.getString(com.tellalin.pro.mix.R.string.channel_one_details);
        Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.string.channel_one_details)");
        Object[] args = new Object[2];
        args[0] = channelOneSlotOne.get().getSecond();
        args[1] = channelOneSlotTwo.get().getSecond();
        // Example: the slot names Handheld Mic and Steel String w/piezo fill the two placeholders
        // in that order.
        String value = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(value, "java.lang.String.format(format, *args)");
        observableState.set(value);

        observableState = channelTwoDetails;
        companion = StringCompanionObject.INSTANCE;
        // Channel two is built with the same format string as channel one.
        format = resources.getString(com.tellalin.pro.mix.R.string.channel_one_details);
        Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.string.channel_one_details)");
        args = new Object[2];
        args[0] = channelTwoSlotOne.get().getSecond();
        args[1] = channelTwoSlotTwo.get().getSecond();

        value = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(value, "java.lang.String.format(format, *args)");
        observableState.set(value);

        // Raised only after both summaries are set.
        detailsReady.set(true);
    }

    /**
     * A ToneMatch result came back without its channel details: the stored pairs stay as they
     * are and the summaries are rebuilt from them.
     */
    public final void onChannelDetailsMissing() {
        // Logged as an error before the rebuild, so that the missing details are recorded.
        AppLog.getLogger().error("ToneMatch result is missing the channel details");
        updateChannelDetails();
    }

    /**
     * Turns a channel parameter answer into the phantom power flag. Only channel 0 with parameter
     * type 7 is used, which is the same query that ChannelInfoSubscriber sends.
     */
    public final void onChannelParameterChanged(
            ChannelParameterInfo channelParameterInfo) {
        Intrinsics.checkNotNullParameter(channelParameterInfo, "channelParameterInfo");
        if (channelParameterInfo.channelId == 0 && channelParameterInfo.parameterType ==
                7) {
            // Step 1 emits true; any other step, such as 0, emits false.
            channelParametersEventEmitter.emitBoolean(channelParameterInfo.currentStep == 1);
        }
    }

    /**
     * Set auto off time in device.
     *
     * @param minutes Auto off time in minutes.
     */
    private final void setAutoOff(final int minutes) {
        // Removing the previous subscription from the CompositeDisposable also disposes it, so
        // only the latest standby time keeps being written.
        if (autoOffDisposable != null) {
            disposables.remove(autoOffDisposable);
        }
        // Writes the given minutes to the active device while subscribed, including devices that
        // become active later.
        Disposable disposable = RxSchedulers.filterPresent(DeviceManager2.getActiveDeviceStream(this.deviceManager)).flatMap(
                (Function) value -> {
                    Device activeDevice = (Device) value;
                    Intrinsics.checkNotNullParameter(activeDevice, "activeDevice");
                    // Example: minutes 240 sends ChannelSelectRequest(240, 0), and the device's
                    // Integer reply is logged by AutoOffLogger.
                    return activeDevice.execute(
                            (DeviceCommand) new ChannelSelectRequest(minutes, (byte) 0)).toObservable();
                }, false).subscribe((Consumer) AutoOffLogger.INSTANCE,
                (Consumer) AutoOffErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "deviceManager\n          \u2026.error(it)\n            })");
        DisposableKt.addTo(disposable, disposables);
        // Stored after it is added, so that the next call can find and remove it.
        autoOffDisposable = disposable;
    }

    public static final NavigationEvent.ResultCodeEvent getProductNameClickEvent() {
        return productNameClickEvent;
    }

    public static final BooleanEventEmitter getChannelParametersEventEmitter(ToneMatchViewModel toneMatchViewModel) {
        return toneMatchViewModel.channelParametersEventEmitter;
    }

    /**
     * Sends one ToneMatchPresetCommand per channel/slot pair and collects the four answers into
     * one list. flatMapSingle subscribes to all four commands at once, so the list order follows
     * completion order rather than pair order, and one failing command fails the whole Single.
     */
    public static final Single fetchChannelPresets(Device device) {

        // Pairs are (channel, slot): channels 1 and 2, each with slots 1 and 2.
        Pair[] channels = new Pair[] {
                TuplesKt.to(1,1),
                TuplesKt.to(1,2),
                TuplesKt.to(2,1),
                TuplesKt.to(2,2)
        };

        Observable observable =
                Observable.fromArray(channels)
                        .flatMapSingle((Function) value -> {
                            Pair pair = (Pair) value;
                            Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                            // The pair is unpacked as channel id, then slot id, and passed to the
                            // command in that order.
                            int channelId = ((Number) pair.getFirst()).intValue();
                            int slotId = ((Number) pair.getSecond()).intValue();
                            return device.execute( (DeviceCommand) new ToneMatchPresetCommand(channelId,slotId));
                        });
        // Collects the four channel/slot answers into one list
        ObjectHelper.verifyPositive(16, "capacityHint");
        // toList emits once, after all four commands have succeeded.
        return observable.toList();
    }

    static DividerItem createDivider() {
        return new DividerItem();
    }


    static SectionHeaderItem2 createHeader(String title) {
        return new SectionHeaderItem2(title);
    }

    /**
     * A link row made of a title, a trailing icon, a click handler and an optional label stream,
     * which may be null.
     */
    static IconItem createLinkItem(String title, int icon, Function1<? super View, Unit> onClick, Observable<String> label) {
        return new IconItem(title, icon, onClick, label);
    }

    /**
     * For every toggle made here, the initial checked state is autoOffEnabled's value at build
     * time; the given boolean stream is passed on to the item.
     */
    final ToggleItem createToggleItem(String title, Function2<? super Boolean, ? super LoadingViewModel, Unit> onToggle, Observable<Boolean> label) {
        return (ToggleItem) (new ToggleItem(title, ((Boolean) autoOffEnabled.get()).booleanValue(), onToggle, label, (byte) 0));
    }

    static EmptyItem createSpacer() {
        return new EmptyItem((byte) 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte var) {
            this();
        }
    }

    /**
     * Maps the low power standby toggle to a standby time: true writes 240 minutes and false
     * writes 0, which the constructor's read treats as disabled.
     */
    public static final void setPhantomPower(ToneMatchViewModel toneMatchViewModel,
                                  boolean z) {
        if (z) {
            toneMatchViewModel.setAutoOff(240);
            return;
        }
        toneMatchViewModel.setAutoOff(0);
    }

    /**
     * Used by the row click handlers to emit into the private subject.
     */
    public static final PublishSubject getDrillDownSubject(
            ToneMatchViewModel toneMatchViewModel) {
        return toneMatchViewModel.drillDownSubject;
    }

    public static final SinkHistoryManager getSinkHistoryManager(ToneMatchViewModel toneMatchViewModel) {
        return toneMatchViewModel.sinkHistoryManager;
    }

    public static final ObservableState getBluetoothConnections(ToneMatchViewModel toneMatchViewModel) {
        return toneMatchViewModel.bluetoothConnections;
    }

    public static final LatestUpdatesRepository getProductNameManager(ToneMatchViewModel toneMatchViewModel) {
        return toneMatchViewModel.productNameManager;
    }

    public static final ObservableState getAutoOffEnabled(ToneMatchViewModel toneMatchViewModel) {
        return toneMatchViewModel.autoOffEnabled;
    }

    public static final NavigationEvent.ResultCodeEvent getChannelOneClickEvent() {
        return channelOneClickEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getChannelTwoClickEvent() {
        return channelTwoClickEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getBluetoothClickEvent() {
        return bluetoothClickEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getCommonQuestionsClickEvent() {
        return commonQuestionsClickEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getTechnicalInfoClickEvent() {
        return technicalInfoClickEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getFactoryResetClickEvent() {
        return factoryResetClickEvent;
    }
}
