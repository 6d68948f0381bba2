/*
 * Builds and owns the device streams. Discovered DeviceInfo lists are filtered by the
 * DeviceFilter, turned into managed devices by the DeviceManager transformer, filtered again and
 * shared as singleDevices. Those lists are then grouped by ZoneManager and run through the
 * injected filters to form foundDevices. The constructor starts two subscriptions at once: one
 * closes and drops devices whose ids have left the exposed set, the other adds an exclusion for
 * devices whose connection failed with a Bluetooth error. DeviceSelector reads foundDevices to
 * track the active device, and findOpenDevice searches singleDevices for a single device by id.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.apache.commons.lang3.exception.ExceptionUtils;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import io.reactivex.ObservableTransformer;

public final class DeviceManager2 {
    public static final Companion Companion = new Companion((byte) 0);
    public final DeviceFilter deviceFilter;
    final DeviceManager deviceFactory;
    /**
     * Each found-devices list passes through these transformers one after another, in the set's
     * iteration order.
     */
    private final Set<ObservableTransformer<List<Device>, List<Device>>> foundDevicesFilters;
    private final ZoneManager devicesTransformer;
    /**
     * Handle of the exposed-devices subscription that the constructor starts.
     */
    private Disposable exposedDevicesSubscription;
    /**
     * Handle of the connection-status subscription that the constructor starts.
     */
    private Disposable connectionStatesSubscription;
    private final DeviceSelector activeDeviceManager;
    /**
     * replay(1).autoConnect() shares one upstream subscription, which starts on the first
     * subscriber, and hands the latest list to anyone who subscribes later.
     */
    private final Observable<List<ManagedDevice>> singleDevices;
    private final ActiveDeviceGroupTracker activeDeviceHolder;
    /**
     * Built from singleDevices, so subscribing here also starts the discovery pipeline if it is
     * not running yet.
     */
    public final Observable<List<Device>> foundDevices;

    /**
     * Subscriptions are started here, not on demand, so deviceFilter and deviceFactory must be
     * assigned first. activeDeviceManager depends on foundDevices and so has to come last.
     */
    public DeviceManager2(DeviceSettings discoveryManager, LastUsedProductDatastore lastUsedProductDatastore, DeviceFilter deviceFilter, DeviceManager deviceFactory, Set<? extends ObservableTransformer<List<Device>, List<Device>>> foundDevicesFilters) {
        Intrinsics.checkParameterIsNotNull(discoveryManager, "discoveryManager");
        Intrinsics.checkParameterIsNotNull(lastUsedProductDatastore, "lastUsedProductDatastore");
        Intrinsics.checkParameterIsNotNull(deviceFilter, "deviceFilter");
        Intrinsics.checkParameterIsNotNull(deviceFactory, "deviceFactory");
        Intrinsics.checkParameterIsNotNull(foundDevicesFilters, "foundDevicesFilters");
        this.deviceFilter = deviceFilter;
        this.deviceFactory = deviceFactory;
        // Unchecked cast that only narrows the wildcard element type; no elements are copied or
        // checked.
        this.foundDevicesFilters = (Set<ObservableTransformer<List<Device>, List<Device>>>) (Set) foundDevicesFilters;
        this.devicesTransformer = new ZoneManager();
        Observable<Set<String>> exposedDevices = this.deviceFilter.exposedDevices;
        // Closes and forgets every known device that is no longer exposed.
        Consumer exposedDevicesConsumer = (Consumer) new Consumer() {
            @Override
            public final void accept(Object value) {
                Set exposedDeviceIds = (Set) value;
                DeviceManager factory = DeviceManager2.this.deviceFactory;
                Intrinsics.checkExpressionValueIsNotNull(exposedDeviceIds, "exposedDeviceIds");
                Collection exposedIds = (Collection) exposedDeviceIds;
                Intrinsics.checkParameterIsNotNull(exposedIds, "exposedDevices");
                ProductCommHolder.getProductComm().debug("closeUnexposedDevices: exposed devices: %s", exposedIds);
                // Iterates the values view of devicesByGuid, so the candidates are every device
                // the factory currently holds.
                Collection<ManagedDevice> knownDevices = factory.devicesByGuid.values();
                Intrinsics.checkExpressionValueIsNotNull(knownDevices, "devicesByGuid.values");
                Iterable<ManagedDevice> iterable = (Iterable) knownDevices;
                Collection unexposed = (Collection) new ArrayList();
                for (Object element : iterable) {
                    Object candidate;
                    Object kept = candidate = element;
                    ManagedDevice device = (ManagedDevice) candidate;
                    ProductCommHolder.getProductComm().debug("Compare with: devices by GUID: %s, Product ID: %s, MAC: %s", (Object) device.guid, (Object) device.getSerialNumber(), (Object) device.getMacAddress());
                    Iterable exposedIterable = (Iterable) exposedIds;
                    // A device is kept if any one of its serial number, guid or MAC address is in
                    // the exposed set. Example: exposed {"A"}, guid "B", serial "A" gives 0, so
                    // the device stays.
                    int shouldRemove = (!CollectionsKt.contains(exposedIterable, device.getSerialNumber()) && !exposedIds.contains(device.guid) && !CollectionsKt.contains(exposedIterable, device.getMacAddress())) ? 1 : 0;
                    if (shouldRemove != 0) {
                        unexposed.add(kept);
                    }
                }
                List removedDevices = (List) unexposed;
                ProductCommHolder.getProductComm().debug("removing devices: %s", (Object) removedDevices);
                // Removing from the values view deletes the matching entries from the
                // devicesByGuid map itself.
                factory.devicesByGuid.values().removeAll((Collection) removedDevices);
                ConnectionManager connectionFactory = factory.connectionFactory;
                Intrinsics.checkParameterIsNotNull(exposedIds, "guids");
                Set removed = (Set) new LinkedHashSet();
                // Pending connections are pruned against the same exposed ids by
                // StaleConnectionRemover.
                connectionFactory.pendingConnections.update((Function1) new StaleConnectionRemover(exposedIds, removed));
                // Devices are closed only after they have been taken out of the map, so lookups no
                // longer return a device that is being closed.
                for (ManagedDevice device : (List<ManagedDevice>) removedDevices) {
                    device.close();
                }
            }
        };
        // Errors on the exposed-devices stream go to the product logger's error method through
        // this function adapter.
        Function1 errorLogger = (Function1) new LoggerErrorAdapter(ProductCommHolder.getProductComm());
        Disposable disposable = exposedDevices.subscribe(exposedDevicesConsumer, (Consumer) new ActionConsumer2(errorLogger));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "deviceFilter.exposedDevi\u2026          }, BLog::error)");
        this.exposedDevicesSubscription = disposable;
        // Every emitted list of connection states is scanned in full; each state is judged on its
        // own.
        Disposable subscription = this.deviceFactory.connectionFactory.capableConnectionStatuses.subscribe((Consumer) new Consumer() {
            @Override
            public final void accept(Object value) {
                List connectionStates = (List) value;
                Intrinsics.checkExpressionValueIsNotNull(connectionStates, "connectionStates");
                for (DeviceFactoryConnectionState connectionState : (List<DeviceFactoryConnectionState>) connectionStates) {
                    boolean blockOTGConnectionAttempt = false;
                    Intrinsics.checkParameterIsNotNull(connectionState, "$this$shouldBlockOTGConnectionAttempt");
                    // Only states with status code 6 are considered at all.
                    if (connectionState.status.state == 6) {
                        DeviceTypeGroups typeGroups = connectionState.discoveryInfo.getTypeGroup();
                        boolean isOtgType;
                        // The device type has to be one of the codes 1, 10, 13, 22 or 23 to count.
                        if (typeGroups.deviceType == 1 || typeGroups.deviceType == 10 || typeGroups.deviceType == 13 || typeGroups.deviceType == 22 || typeGroups.deviceType == 23) {
                            isOtgType = true;
                        }
                        else {
                            isOtgType = false;
                        }
                        if (isOtgType) {
                            // indexOfType searches the whole cause chain, subclasses included, so
                            // a BluetoothException wrapped inside another error still matches.
                            if (ExceptionUtils.indexOfType(connectionState.status.error, BluetoothException.class) != -1) {
                                blockOTGConnectionAttempt = true;
                            }
                        }
                    }
                    if (blockOTGConnectionAttempt) {
                        ProductCommHolder.getProductComm().warn("Blocking reconnection after failed connection attempt");
                        DeviceManager2 manager = DeviceManager2.this;
                        DeviceInfo deviceInfo = connectionState.discoveryInfo;
                        Intrinsics.checkParameterIsNotNull(deviceInfo, "discoveryInfo");
                        ProductCommHolder.getProductComm().info("Adding exclusion filter for device %s", deviceInfo.getId());
                        DeviceFilter deviceFilter = manager.deviceFilter;
                        Intrinsics.checkParameterIsNotNull(deviceInfo, "device");
                        // Adds the device's DeviceInfo to the filter's exclusions through an
                        // update function.
                        deviceFilter.exclusions.update((Function1) new AddMadeDeviceAction(deviceInfo));
                    }
                }
            }
        }, (Consumer) FailedConnectionErrorLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(subscription, "deviceConnectionStates\n \u2026luetooth connections\") })");
        this.connectionStatesSubscription = subscription;
        // Discovery pipeline: DeviceInfo lists are filtered, made into managed devices by the
        // DeviceManager transformer, then filtered again as devices.
        Observable<? extends List<DeviceInfo>> discoveredDevices = discoveryManager.discoveredDevices;
        DeviceFilter filter = (DeviceFilter) this.deviceFilter;
        Function1 matchesFilter = (Function1) new ApplyDiscoveryInfoFilterReference(filter);
        Observable filtered = discoveredDevices.compose((ObservableTransformer) new FunctionTransformer(matchesFilter)).compose((ObservableTransformer) this.deviceFactory);
        DeviceFilter filter1 = (DeviceFilter) this.deviceFilter;
        Function1 applyFilter = (Function1) new ApplyDeviceFilterReference(filter1);
        // Work runs on the io scheduler and results are delivered on computation. The logging sits
        // before replay, so it runs once per upstream list and not once per subscriber.
        Observable singleDevicesSource = filtered.compose((ObservableTransformer) new FunctionTransformer(applyFilter)).subscribeOn(Schedulers.io()).doOnNext((Consumer) SingleDevicesLogger.INSTANCE).doOnError((Consumer) SingleDevicesErrorLogger.INSTANCE).observeOn(Schedulers.computation()).replay(1).autoConnect();
        Intrinsics.checkExpressionValueIsNotNull(singleDevicesSource, "discoveryManager.foundDe\u2026           .autoConnect()");
        this.singleDevices = singleDevicesSource;
        // Each grouped list is wrapped with Observable.just and composed through every filter.
        // With an empty filter set the list passes through unchanged. flatMap merges whatever each
        // filter chain emits.
        Observable foundDevicesSource = this.singleDevices.compose((ObservableTransformer) this.devicesTransformer).flatMap((Function) new Function() {
            @Override
            public final Object apply(Object value) {
                List devices = (List) value;
                Intrinsics.checkParameterIsNotNull(devices, "devices");
                Observable<List<Device>> observable = Observable.just(devices);
                Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(devices)");
                for (ObservableTransformer filter : (Set<ObservableTransformer>) DeviceManager2.getFoundDevicesFilters(DeviceManager2.this)) {
                    observable = (Observable<List<Device>>) observable.compose(filter);
                    Intrinsics.checkExpressionValueIsNotNull(observable, "filtered.compose(deviceFilter)");
                }
                return observable;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).replay(1).autoConnect().doOnNext((Consumer) FoundDevicesLogger.INSTANCE).doOnError((Consumer) FoundDevicesErrorLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(foundDevicesSource, "singleDevices\n          \u2026r\")\n                    }");
        // The logging steps come after autoConnect, so they run once for every subscriber.
        this.foundDevices = foundDevicesSource;
        // The selector chooses the active device from foundDevices together with the last-used
        // product store.
        this.activeDeviceManager = new DeviceSelector(this.foundDevices, lastUsedProductDatastore);
        // A null completable gives the tracker an active-device stream with no lifecycle end.
        this.activeDeviceHolder = new ActiveDeviceGroupTracker(this.activeDeviceManager.observeActiveDevice(null));
    }

    /**
     * Static accessor that lets the flatMap function inside the constructor read the filter set.
     */
    public static final Set getFoundDevicesFilters(DeviceManager2 manager) {
        return manager.foundDevicesFilters;
    }

    public final void setActiveDevice(final Device device) {
        ProductCommHolder.getProductComm().info("Setting %s as active device in DeviceManager", device);
        this.activeDeviceManager.setActiveDevice(device);
    }

    /**
     * Passes null, so the returned stream is not tied to any lifecycle.
     */
    public static Observable getActiveDeviceStream(DeviceManager2 manager) {
        return manager.activeDeviceFlow(null);
    }

    private Observable<DeviceOptional<Device>> activeDeviceFlow(Completable completable) {
        return this.activeDeviceManager.observeActiveDevice(completable);
    }

    /**
     * Emits the managed device whose guid or any discovery id equals deviceId, once its
     * signal-strength stream reports 3. Completes after the first match.
     */
    public final Observable<ManagedDevice> findOpenDevice(String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        // Each singleDevices list is reduced to its first matching device, if there is one.
        Observable matchingDevices = this.singleDevices.map((Function) new SingleDeviceFinder(deviceId));
        Intrinsics.checkExpressionValueIsNotNull(matchingDevices, "singleDevices\n          \u2026      }\n                }");
        // Absent results are dropped. Each match is expanded into (device, reading) pairs, and
        // only a reading of 3 passes. The timeout errors if an item takes longer than 20000 ms to
        // arrive; the deferred fallback throws when it is subscribed.
        Observable openDevice = RxSchedulers.flatMapWith(RxSchedulers.filterPresent(matchingDevices), (Function1) DeviceStateMapper.INSTANCE).filter((Predicate) OpenDevicePredicate.INSTANCE).map((Function) OpenDeviceExtractor.INSTANCE).timeout(20000L, TimeUnit.MILLISECONDS, (ObservableSource) Observable.defer((Callable) new OpenDeviceTimeoutCallable(deviceId))).take(1L);
        Intrinsics.checkExpressionValueIsNotNull(openDevice, "singleDevices\n          \u2026\n                .take(1)");
        return openDevice;
    }

    /**
     * Resolves to the first active device that passes ActiveDeviceMapper2 and
     * ActiveDevicePredicate2.
     */
    public static Single waitForActiveDevice(DeviceManager2 manager, Observable lifecycle) {
        LifecycleEvent destroy = LifecycleEvent.DESTROY;
        // This completable completes on the first DESTROY event; it drops the events themselves.
        Completable completable = RxSchedulers.takeFirst(lifecycle, (Function1) new LifecycleEventMatcher(destroy)).ignoreElements();
        Intrinsics.checkExpressionValueIsNotNull(completable, "this\n            .takeFi\u2026        .ignoreElements()");
        Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
        // The completable bounds the active-device stream. Only present devices are mapped and
        // filtered, and the device is then taken from the pair.
        Observable activeDevices = RxSchedulers.filterPresent(manager.activeDeviceFlow(completable)).flatMap((Function) ActiveDeviceMapper2.INSTANCE, false).filter((Predicate) ActiveDevicePredicate2.INSTANCE).map((Function) ActiveDeviceExtractor.INSTANCE);
        // firstOrError turns the first device into a Single; Timeouts.withTimeout, fed the
        // lifecycle, supplies the TimeoutException.
        Single call = activeDevices.compose(Timeouts.withTimeout(lifecycle, new TimeoutException("Timed out finding active device in 15000 ms"))).firstOrError();
        Intrinsics.checkExpressionValueIsNotNull(call, "getActiveDevice(completa\u2026          .firstOrError()");
        return call;
    }

    public final void makeDevice(DeviceInfo discoveryInfo) {
        Intrinsics.checkParameterIsNotNull(discoveryInfo, "discoveryInfo");
        ProductCommHolder.getProductComm().info("Make device: adding inclusion for device %s", discoveryInfo.getGuid());
        // The device is added to the exclusions first and then to the inclusions, in that order.
        this.deviceFilter.addExclusion(discoveryInfo);
        this.deviceFilter.addInclusion(discoveryInfo);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
