/*
 * Manages one device's link over BLE and SPP and answers capability, GUID, host-address and
 * configuration queries over it. Queries go through openConnection, which runs
 * connectionTask.connect() and then BmapConnectionGetter; the inner ConnectionTask picks a
 * BLE-only, direct-SPP, wait-then-BLE or BLE-then-SPP path and stores the connected device.
 * observeConnectionState turns the two link flags into a type code in connectionTypeRelay, which
 * closes the connection on 10004 and, once createRequest has run, triggers capability refreshes.
 * close and kill go through the task's disconnect2; initiateDisconnect clears the shared
 * subscriptions and the stored device before closing the links.
 */
package app.device;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ProductType;

import java.util.List;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import io.reactivex.functions.Function;
import kotlin.Unit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Connects to the passed in device over BLE or SPP and, once connected, provides its capabilities and the
 * methods to control these capabilities.
 */
public final class DeviceConnection implements DeviceConnection2 {

    /**
     * Copied into attemptLimit, which getSignalStrength returns; nothing here changes it.
     */
    private static final int ATTEMPT_LIMIT = 20;

    /**
     * Copied into connectionTypeCode, so getConnectionType always returns 10001 regardless of
     * connectionTypeRelay.
     */
    private static final int CONNECTION_TYPE_NONE = 10001;

    /**
     * Its scannedDevice is what every connect path, the SPP-switch watch and close use.
     */
    final DiscoveredDevice2 device;
    private final BmapService bmapService;
    private final DiscoveryListener listener;
    final ConnectionTask connectionTask;
    private final BleConnectionSession bleConnection;
    private final SppConnector sppConnection;
    private final CapabilityLoader capabilityService;
    /**
     * Latest capability list; starts empty, is replaced by createRequest and CapabilitiesUpdater,
     * and is read by ConnectionTypeMapper and the request executor.
     */
    final ValueSubject<List<Capability>> capabilities;
    /**
     * Combined SPP/BLE type code; starts at 10004, is written by ConnectionTypeUpdater, watched by
     * createRequest and handed to the connection executor.
     */
    private final ValueSubject<Integer> connectionTypeRelay;
    /**
     * Holds the capability-refresh subscription from createRequest; cleared before each new one
     * and on disconnect.
     */
    private final CompositeDisposable deviceSubscriptions = new CompositeDisposable();
    /**
     * Holds the link-state watch from observeConnectionState; cleared before each new one and on
     * disconnect.
     */
    private final CompositeDisposable connectionSubscriptions = new CompositeDisposable();
    /**
     * Set by the connect chain once a device is connected and nulled in initiateDisconnect;
     * BmapConnectionGetter reads it, so openConnection fails while it is null.
     */
    private ConnectedBoseDevice connectedDevice;

    private final ConnectionExecutor connectionManager;
    /**
     * Current SPP-switch watch; subscribeSwitchToSpp disposes the previous one before replacing
     * it, so at most one is active.
     */
    private Disposable switchSubscription;

    private final int attemptLimit;
    private final int connectionTypeCode;

    /**
     * device and bmapService must be non-null; listener may be null, and each use of it in this
     * class checks for null first. device is assigned before ConnectionTask is built because that
     * constructor reads it.
     */
    public DeviceConnection(DiscoveredDevice2 device,
            BmapService bmapService,
            CommandEventListener commandListener,
            DiscoveryListener listener) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        Intrinsics.checkParameterIsNotNull(bmapService, "bmapService");
        this.device = device;
        this.bmapService = bmapService;
        this.listener = listener;

        connectionTask = new ConnectionTask();
        bleConnection = new BleConnectionSession(commandListener, this.device, this.listener);
        sppConnection = new SppConnector(this.bmapService, commandListener, this.device, this.listener);

        // Bound reference to openConnection; each invoke builds a new Single from
        // connectionTask.connect(), so CapabilityLoader gets a fresh connect-and-resolve on every
        // call rather than one cached result.
        final class OpenConnectionRef1 extends FunctionReference implements Function0 {
            @Override
            public final Object invoke() {
                return DeviceConnection.openConnection((DeviceConnection) receiver);
            }

            OpenConnectionRef1(DeviceConnection connection) {
                super(0, connection);
            }

            @Override
            public final String getName() {
                return "openConnection";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(DeviceConnection.class);
            }

            @Override
            public final String getSignature() {
                return "openConnection()Lio/reactivex/Single;";
            }
        }
        // The loader never holds the device itself; it reaches it only through this reference.
        capabilityService = new CapabilityLoader((Function0) new OpenConnectionRef1(this));
        capabilities = new ValueSubject<>((List) EmptyList.INSTANCE);
        // Starts at 10004, the code NotDefaultTypeFilter drops, so createRequest triggers no
        // refresh until another code arrives.
        connectionTypeRelay = new ValueSubject<>(10004);

        // Same reference as above, given separately to the connection executor.
        final class OpenConnectionRef2 extends FunctionReference implements Function0 {
            @Override
            public final Object invoke() {
                return DeviceConnection.openConnection((DeviceConnection) receiver);
            }

            OpenConnectionRef2(DeviceConnection connection) {
                super(0, connection);
            }

            @Override
            public final String getName() {
                return "openConnection";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(DeviceConnection.class);
            }

            @Override
            public final String getSignature() {
                return "openConnection()Lio/reactivex/Single;";
            }
        }
        // The executor gets the BLE and SPP links, the scanned device, its own openConnection
        // reference and the type codes as an observable.
        connectionManager = new ConnectionExecutor(bleConnection, sppConnection, this.device.scannedDevice,
                (Function0) new OpenConnectionRef2(this), connectionTypeRelay.asObservable());

        attemptLimit = ATTEMPT_LIMIT;
        connectionTypeCode = CONNECTION_TYPE_NONE;
    }

    /**
     * The static accessors below expose private state to the package's operator classes; they do
     * no checks, so setConnectedDevice accepts null.
     */
    public static final void setConnectedDevice(DeviceConnection connection, ConnectedBoseDevice connectedDevice) {
        connection.connectedDevice = connectedDevice;
    }

    public static final DiscoveryListener getListener(DeviceConnection connection) {
        return connection.listener;
    }

    public static final ConnectedBoseDevice getConnectedDevice(DeviceConnection connection) {
        return connection.connectedDevice;
    }

    public static final CapabilityLoader getCapabilityService(DeviceConnection connection) {
        return connection.capabilityService;
    }

    public static final CompositeDisposable getConnectionSubscriptions(DeviceConnection connection) {
        return connection.connectionSubscriptions;
    }

    public static final CompositeDisposable getDeviceSubscriptions(DeviceConnection connection) {
        return connection.deviceSubscriptions;
    }

    public static final Disposable getSwitchSubscription(DeviceConnection connection) {
        return connection.switchSubscription;
    }

    /**
     * Only forgets the reference; the subscription is not disposed.
     */
    public static final void clearSwitchSubscription(DeviceConnection connection) {
        connection.switchSubscription = null;
    }

    public static final BleConnectionSession getBleConnection(DeviceConnection connection) {
        return connection.bleConnection;
    }

    public static final SppConnector getSppConnection(DeviceConnection connection) {
        return connection.sppConnection;
    }

    public static final ConnectionTask getConnectionTask(DeviceConnection connection) {
        return connection.connectionTask;
    }

    public static final ValueSubject getConnectionTypeRelay(DeviceConnection connection) {
        return connection.connectionTypeRelay;
    }

    public static final ConnectionExecutor getConnectionManager(DeviceConnection connection) {
        return connection.connectionManager;
    }

    @Override
    public DeviceInfo getDiscoveryInfo() {
        return (DeviceInfo) device;
    }

    @Override
    public ValueProvider getStatusObservable() {
        return (ValueProvider) connectionTask.statusRelay;
    }

    @Override
    public int getSignalStrength() {
        // Returns the fixed 20 held in attemptLimit.
        return attemptLimit;
    }

    @Override
    public int getConnectionType() {
        return connectionTypeCode;
    }

    @Override
    public Single<Unit> open2() {
        // openConnection calls the same connect() and then resolves the connected device; this
        // returns the bare Unit.
        return connectionTask.connect();
    }

    @Override
    public void close() {
        // Takes the first discovery interface, removes this device from its cache, then
        // disconnects with false. The Disposable is not kept, so the work continues after close
        // returns and cannot be cancelled here; failures go only to LoggerErrorHandler.
        bmapService.observeDiscovery(false)
            .firstOrError()
            .flatMap(new Function() {
                @Override
                public final Object apply(Object o) {
                    DiscoveryInterface discoveryInterface = (DiscoveryInterface) o;
                    Intrinsics.checkParameterIsNotNull(discoveryInterface, "it");
                    discoveryInterface.removeDeviceFromCache(DeviceConnection.this.device.scannedDevice);
                    return getConnectionTask(DeviceConnection.this).disconnect2(false);
                }
            })
            .subscribe(new Consumer() {
                @Override
                public final void accept(Object o) {
                    ProductCommHolder.getProductComm()
                        .debug("Closing %s %s", new Object[]{DeviceConnection.this.connectionTask.statusRelay, DeviceConnection.this});
                }
            }, new ErrorConsumer(new LoggerErrorHandler(ProductCommHolder.getProductComm())));
    }

    @Override
    public void kill() {
        ProductCommHolder.getProductComm()
            .debug("Killing %s %s", new Object[]{connectionTask.statusRelay, this});
        // Unlike close, skips the discovery-cache removal and passes true; the result is ignored
        // and errors go to KillErrorHandler.
        connectionTask.disconnect2(true)
            .subscribe((Consumer) NoOpConsumer.INSTANCE, new ErrorConsumer(new KillErrorHandler(ProductCommHolder.getProductComm())));
    }

    @Override
    public String toString() {
        NonNullToStringStyle.Companion companion = NonNullToStringStyle.companion;
        ToStringStyle style = (ToStringStyle) NonNullToStringStyle.getDefaultStyle();
        // Only the device is appended, using the style from NonNullToStringStyle.
        String result = new ToStringBuilder(this, style).append("device", device).build();
        Intrinsics.checkExpressionValueIsNotNull(result, "ToStringBuilder(this, Sh\u2026\n                .build()");
        return result;
    }

    @Override
    public Single<List<Capability>> getSupportedItems() {
        ProductCommHolder.getProductComm()
            .debug("Opening connection to fetch capabilities from %s", device);

        CapabilityLoader capabilityService = this.capabilityService;
        // Each call goes through openConnection, then moves to the I/O scheduler before
        // SimpleFetcher runs.
        Single supportedItems = capabilityService.openConnection.invoke()
            .observeOn(Schedulers.io())
            .flatMap(new SimpleFetcher<>(capabilityService));
        Intrinsics.checkExpressionValueIsNotNull(supportedItems, "openConnection()\n       \u2026          }\n            }");
        return supportedItems;
    }

    @Override
    public Single<String> getStatusName() {
        Single single;
        // Only device category 2 connects to read the GUID from the device; other categories
        // answer at once from the discovered device's GUID without connecting.
        if (DeviceNames.instance.getDeviceCategory(device.getDeviceType()) == 2) {
            CapabilityLoader loader = capabilityService;
            single = loader.openConnection.invoke().observeOn(Schedulers.io())
                .flatMap((Function) GuidMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(single, "openConnection()\n       \u2026ice -> device.bmap.guid }");
            return single;
        }
        single = Single.just(device.getGuid());
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(device.guid)");
        return single;
    }

    @Override
    public Single<String> getHostAddress() {
        Single single;
        CapabilityLoader loader = capabilityService;
        // Always connects first; HostAddressMapper then runs on the I/O scheduler.
        single = loader.openConnection.invoke().observeOn(Schedulers.io())
            .flatMap((Function) HostAddressMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "openConnection()\n       \u2026          }\n            }");
        return single;
    }

    @Override
    public Single<Boolean> observeUnifiedCommunications() {
        CapabilityLoader loader = capabilityService;
        Single uniCommsValue = loader.openConnection.invoke().observeOn(Schedulers.io())
            .flatMap((Function) UnifiedCommunicationsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(uniCommsValue, "openConnection()\n       \u2026elay.value)\n            }");
        // A Single, so each subscription performs one connect and config read and yields one flag.
        Single map = uniCommsValue.map((Function) ConfiguredMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "capableConnectionService\u2026 .map { it.isConfigured }");
        return map;
    }

    @Override
    public RequestExecutor createRequest(List<? extends Capability> capabilities) {
        Intrinsics.checkParameterIsNotNull(capabilities, "capabilities");
        // The passed list replaces the current one before the refresh stream starts, so
        // ConnectionTypeMapper combines later fetches with it.
        this.capabilities.set((List<Capability>) capabilities);

        // Clearing first keeps only one refresh subscription alive across repeated createRequest
        // calls.
        deviceSubscriptions.clear();
        // Delivered on the main thread, with 10004 and repeated codes dropped; switchMapSingle
        // cancels an unfinished fetch when a newer code arrives, so only the latest code's result
        // reaches CapabilitiesUpdater.
        Observable connectionTypeChanges = connectionTypeRelay.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .filter((Predicate) NotDefaultTypeFilter.INSTANCE)
            .distinctUntilChanged()
            .switchMapSingle((Function) new ConnectionTypeMapper(this));

        Disposable subscribe = connectionTypeChanges.subscribe(new CapabilitiesUpdater<>(this),
            new ErrorConsumer(new OpenErrorHandler(ProductCommHolder.getProductComm())));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "bluetoothConnectionType.\u2026          }, BLog::error)");
        DisposableKt.addTo(subscribe, deviceSubscriptions);

        final class OpenConnectionRef3 extends FunctionReference implements Function0 {
            @Override
            public final Object invoke() {
                return DeviceConnection.openConnection((DeviceConnection) receiver);
            }

            OpenConnectionRef3(DeviceConnection connection) {
                super(0, connection);
            }

            @Override
            public final String getName() {
                return "openConnection";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(DeviceConnection.class);
            }

            @Override
            public final String getSignature() {
                return "openConnection()Lio/reactivex/Single;";
            }
        }
        // The executor reads capabilities through this same subject, so lists stored by
        // CapabilitiesUpdater reach it without another createRequest.
        return (RequestExecutor) new BmapDeviceFeatures((Function0) new OpenConnectionRef3(this), connectionManager,
            (ValueProvider) this.capabilities);
    }

    @Override
    public <T> SingleTransformer<? super T, ? extends T> getErrorTransform() {
        // Errors pass through unchanged.
        return (SingleTransformer) IdentityTransformer.INSTANCE;
    }

    /**
     * Clears the previous watch, then combines the latest SPP and BLE flags; combineLatest emits
     * only once both sources have a value. Every code is written to the relay before
     * de-duplication, while ConnectionTypeWatcher sees only changes after the first.
     */
    public static final void observeConnectionState(DeviceConnection connection) {
        connection.connectionSubscriptions.clear();
        Observable observable = Observable.combineLatest(
            (ObservableSource) connection.sppConnection.connectedFlag.asObservable(),
            (ObservableSource) connection.bleConnection.connectedState.asObservable(),
            (BiFunction) BothConnectedCombiner.INSTANCE)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext((Consumer) new ConnectionTypeUpdater(connection))
            .distinctUntilChanged()
            // The first pair is the state before this connect (no link yet), not a link dropped.
            .skip(1);

        Disposable subscribe = observable.subscribe(new ConnectionTypeWatcher<>(connection),
            new ErrorConsumer(new CombineErrorHandler(ProductCommHolder.getProductComm())));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "Observable.combineLatest\u2026          }, BLog::error)");
        DisposableKt.addTo(subscribe, connection.connectionSubscriptions);
    }

    /**
     * True only for headphones that are in pairing mode or already connected; a null flag counts
     * as false. Example: headphones with pairing mode null and isConnected true give true; any
     * other product type gives false.
     */
    public static final boolean isConnectableHeadphone(ScannedBoseDevice scannedBoseDevice) {
        BehaviorRelay productTypeBehaviorRelay = scannedBoseDevice.getProductTypeBehaviorRelay();
        Intrinsics.checkExpressionValueIsNotNull(productTypeBehaviorRelay, "scannedBoseDevice.productTypeBehaviorRelay");
        if ((ProductType) productTypeBehaviorRelay.getValue() == ProductType.HEADPHONES) {
            BehaviorRelay pairingModeBehaviorRelay = scannedBoseDevice.getPairingModeBehaviorRelay();
            Intrinsics.checkExpressionValueIsNotNull(pairingModeBehaviorRelay, "scannedBoseDevice.pairingModeBehaviorRelay");
            if (!Intrinsics.areEqual((Boolean) pairingModeBehaviorRelay.getValue(), Boolean.TRUE)) {
                BehaviorRelay isConnectedBehaviorRelay = scannedBoseDevice.getIsConnectedBehaviorRelay();
                Intrinsics.checkExpressionValueIsNotNull(isConnectedBehaviorRelay, "scannedBoseDevice.isConnectedBehaviorRelay");
                if (!Intrinsics.areEqual((Boolean) isConnectedBehaviorRelay.getValue(), Boolean.TRUE)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Non-headphone products always count as available; for headphones the availability relay
     * decides and must hold a value, or the not-null check throws.
     */
    public static final boolean isAvailableToConnect(ScannedBoseDevice scannedBoseDevice) {
        BehaviorRelay productTypeBehaviorRelay = scannedBoseDevice.getProductTypeBehaviorRelay();
        Intrinsics.checkExpressionValueIsNotNull(productTypeBehaviorRelay, "scannedBoseDevice.productTypeBehaviorRelay");
        if ((ProductType) productTypeBehaviorRelay.getValue() == ProductType.HEADPHONES) {
            BehaviorRelay isAvailableToConnectBehaviorRelay = scannedBoseDevice.getIsAvailableToConnectBehaviorRelay();
            Intrinsics.checkExpressionValueIsNotNull(isAvailableToConnectBehaviorRelay, "scannedBoseDevice.isAvai\u2026bleToConnectBehaviorRelay");
            Object available = isAvailableToConnectBehaviorRelay.getValue();
            Intrinsics.checkExpressionValueIsNotNull(available, "scannedBoseDevice.isAvai\u2026onnectBehaviorRelay.value");
            if (!(Boolean) available) {
                return false;
            }
        }
        return true;
    }

    /**
     * Waits for the first status in state 3, then for the first true from
     * ConnectWhenConnectedMapper, then opens SPP through ClassicConnectedHandler. Each stage takes
     * only its first match, so the chain acts at most once per call; if the status stream ends
     * without state 3, firstOrError sends an error to SppErrorLogger.
     */
    public static final void subscribeSwitchToSpp(DeviceConnection connection, ScannedBoseDevice scannedBoseDevice) {
        Disposable switchSubscription = connection.switchSubscription;
        if (switchSubscription != null) {
            switchSubscription.dispose();
        }
        Observable stateChanges = connection.getStatusObservable().asObservable().map((Function) StateMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(stateChanges, "this.statusRelay.updateL\u2026 status -> status.state }");
        connection.switchSubscription = stateChanges.filter((Predicate) ClassicStateFilter.INSTANCE)
            .firstOrError()
            .flatMapObservable((Function) new ConnectWhenConnectedMapper<>(connection, scannedBoseDevice))
            .filter((Predicate) ClassicConnectedFilter.INSTANCE)
            .firstOrError()
            .flatMap((Function) new ClassicConnectedHandler<>(connection))
            .observeOn(Schedulers.computation())
            .subscribe((Consumer) SppSwitchedLogger.INSTANCE, (Consumer) SppErrorLogger.INSTANCE);
    }

    /**
     * Waits for the first true on the availability relay, then connects over BLE; a true already
     * held by the relay is replayed, so the connect starts at once.
     */
    public static final Single waitUntilAvailable(DeviceConnection connection, ScannedBoseDevice scannedBoseDevice) {
        Single single = scannedBoseDevice.getIsAvailableToConnectBehaviorRelay()
            .filter((Predicate) AvailableFilter.INSTANCE)
            .firstOrError()
            .flatMap((Function) new AvailableToConnectMapper<>(connection, scannedBoseDevice));
        Intrinsics.checkExpressionValueIsNotNull(single, "scannedBoseDevice.isAvai\u2026BoseDevice)\n            }");
        return single;
    }

    /**
     * connect() followed by BmapConnectionGetter, which returns the stored device or fails with
     * CommandAbortedException.
     */
    public static final Single openConnection(DeviceConnection connection) {
        Single single = connection.connectionTask.connect().map((Function) new BmapConnectionGetter<>(connection));
        Intrinsics.checkExpressionValueIsNotNull(single, "open()\n                .\u2026      }\n                }");
        return single;
    }

    /**
     * Supplies the connect and disconnect procedures for this device; its statusRelay is what
     * getStatusObservable returns and what BmapConnectionGetter updates on failure.
     */
    final class ConnectionTask extends ConnectionManager2 {

        /**
         * Wraps the device info once; initiateConnection2 reads the device type from it.
         */
        private final DeviceInfoHolder productInfo;

        public ConnectionTask() {
            this.productInfo = new DeviceInfoHolder((DeviceInfo) device);
        }

        @Override
        public Single<Unit> initiateConnection2() {
            DeviceConnection deviceConnection = DeviceConnection.this;
            // Restarted on each connect attempt, replacing the previous watch.
            observeConnectionState(deviceConnection);
            ScannedBoseDevice scannedBoseDevice = deviceConnection.device.scannedDevice;
            boolean bleOnly;
            // device types that can only be reached over BLE
            switch (productInfo.info.getDeviceType()) {
                case 16:
                case 17:
                case 18:
                    bleOnly = true;
                    break;
                default:
                    bleOnly = false;
            }
            Single connect;
            // Branch order matters: the BLE-only types win over the headphone checks, and the
            // direct-SPP path sets up no SPP-switch watch because it already connects over SPP.
            // Example: headphones of another type that are not available get the switch watch plus
            // waitUntilAvailable; available ones not in pairing mode or connected get the switch
            // watch plus a BLE connect.
            if (bleOnly) {
                ProductCommHolder.getProductComm()
                    .debug("Product only supports BLE so only connecting to BLE");
                connect = getBleConnection(DeviceConnection.this)
                    .connect(scannedBoseDevice);
            } else if (isConnectableHeadphone(scannedBoseDevice)) {
                ProductCommHolder.getProductComm()
                    .debug("Product is available to connect to SPP directly so skipping BLE");
                connect = getSppConnection(DeviceConnection.this)
                    .connect(scannedBoseDevice);
            } else if (!isAvailableToConnect(scannedBoseDevice)) {
                ProductCommHolder.getProductComm()
                    .debug("Product currently unavailable to connect, waiting to connect over BLE or SPP");
                DeviceConnection deviceConnection1 = DeviceConnection.this;
                subscribeSwitchToSpp(deviceConnection1, scannedBoseDevice);
                Single waitUntilAvailable = waitUntilAvailable(DeviceConnection.this, scannedBoseDevice);
                connect = waitUntilAvailable;
            } else {
                ProductCommHolder.getProductComm()
                    .debug("Product can't currently directly connect to SPP so opening BLE first");
                DeviceConnection deviceConnection2 = DeviceConnection.this;
                subscribeSwitchToSpp(deviceConnection2, scannedBoseDevice);
                connect = getBleConnection(DeviceConnection.this).connect(scannedBoseDevice);
            }
            // The events fire when the returned Single is subscribed, whereas any SPP-switch watch
            // above already started when this method ran; no events are sent without a listener.
            Single connected = connect.doOnSubscribe(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        DiscoveryListener eventListener = getListener(DeviceConnection.this);
                        if (eventListener != null) {
                            eventListener.onEvent((DiscoveryEvent2) new DeviceDiscoveryErrorEvent("Product Connecting",
                                DeviceConnection.this.device, null, null, null, 28));
                        }
                    }
                })
                .doOnSuccess(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        // GUID and firmware come from the connected device's relays; a missing
                        // firmware version is sent as null.
                        ConnectedBoseDevice connectedBoseDevice = (ConnectedBoseDevice) o;
                        DiscoveryListener eventListener = getListener(DeviceConnection.this);
                        if (eventListener != null) {
                            Object companion = DeviceDiscoveryErrorEvent.defaultsMarker;
                            DiscoveredDevice2 discoveredDevice = DeviceConnection.this.device;
                            Intrinsics.checkExpressionValueIsNotNull(connectedBoseDevice, "it");
                            BehaviorRelay guidBehaviorRelay = connectedBoseDevice.getGuidBehaviorRelay();
                            Intrinsics.checkExpressionValueIsNotNull(guidBehaviorRelay, "it.guidBehaviorRelay");
                            String guid = (String) guidBehaviorRelay.getValue();
                            BehaviorRelay firmwareVersionBehaviorRelay = connectedBoseDevice.getFirmwareVersionBehaviorRelay();
                            Intrinsics.checkExpressionValueIsNotNull(firmwareVersionBehaviorRelay, "it.firmwareVersionBehaviorRelay");
                            Version version = (Version) firmwareVersionBehaviorRelay.getValue();
                            String firmwareVersion = version != null ? version.toString() : null;
                            eventListener.onEvent((DiscoveryEvent2) new DeviceDiscoveryErrorEvent("Product Connected",
                                discoveredDevice, guid, firmwareVersion, null, 16));
                        }
                    }
                })
                .doOnError(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        // The error still propagates after the event is sent.
                        Throwable error = (Throwable) o;
                        DiscoveryListener eventListener = getListener(DeviceConnection.this);
                        if (eventListener != null) {
                            eventListener.onEvent((DiscoveryEvent2) new DeviceDiscoveryErrorEvent("Product Connection Failed",
                                DeviceConnection.this.device, null, null, error, 12));
                        }
                    }
                })
                .flatMap(new Function() {
                    // The device is stored before the capability loader is told, so
                    // BmapConnectionGetter finds it once this step has run.
                    @Override
                    public final Object apply(Object o) {
                        ConnectedBoseDevice connectedBoseDevice = (ConnectedBoseDevice) o;
                        Intrinsics.checkParameterIsNotNull(connectedBoseDevice, "connectedBoseDevice");
                        setConnectedDevice(DeviceConnection.this, connectedBoseDevice);
                        return getCapabilityService(DeviceConnection.this).onDeviceConnected(connectedBoseDevice);
                    }
                })
                .observeOn(Schedulers.computation());
            Intrinsics.checkExpressionValueIsNotNull(connected, "getConnection()\n        \u2026Schedulers.computation())");
            return connected;
        }

        @Override
        public Single<Unit> initiateDisconnect() {
            BehaviorRelay behaviorRelay;
            ConnectedBoseDevice connectedBoseDevice;
            Version version;
            String firmware = null;
            // GUID and firmware are read before connectedDevice is nulled below, because the
            // disconnection event sent at the end needs them; both stay null if no device is
            // stored.
            connectedBoseDevice = DeviceConnection.this.connectedDevice;
            String str = null;
            if (connectedBoseDevice != null && (behaviorRelay = connectedBoseDevice.getGuidBehaviorRelay()) != null) {
                str = (String) behaviorRelay.getValue();
            }
            connectedBoseDevice = DeviceConnection.this.connectedDevice;
            if (connectedBoseDevice != null && (behaviorRelay = connectedBoseDevice.getFirmwareVersionBehaviorRelay()) != null && (version = (Version) behaviorRelay.getValue()) != null) {
                firmware = version.toString();
            }
            ProductCommHolder.getProductComm()
                .debug("Closing connection to %s", device);
            // Teardown happens before the BLE close starts: the device is forgotten and all three
            // watches stop, so ConnectionTypeWatcher cannot call close while the links drop.
            DeviceConnection.this.connectedDevice = null;
            connectionSubscriptions.clear();
            deviceSubscriptions.clear();
            if (DeviceConnection.this.switchSubscription != null) {
                switchSubscription.dispose();
            }
            DeviceConnection.this.switchSubscription = null;

            final String guid = str;
            final String firmwareVersion = firmware;
            // Closes BLE first, then resets the SPP state and maps through DisconnectedMapper; the
            // disconnection event fires only if that whole chain succeeds.
            Single map = bleConnection.closeAsync()
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object o) {
                        Intrinsics.checkParameterIsNotNull((Unit) o, "it");
                        SppConnector spp = getSppConnection(DeviceConnection.this);
                        ConnectedBoseDevice sppDevice = spp.connectedBoseDevice;
                        // A null SPP device or protocol interface skips the reset but still
                        // reaches DisconnectedMapper.
                        if (sppDevice != null) {
                            BmapInterface bmap = sppDevice.getBmap();
                            if (bmap != null) {
                                bmap.resetSppConnectionState();
                            }
                        }
                        Single just = Single.just(Unit.INSTANCE);
                        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(Unit)");
                        Intrinsics.checkExpressionValueIsNotNull(just, "connectedBoseDevice?.bma\u2026run { Single.just(Unit) }");
                        Single disconnected = just.map(new DisconnectedMapper<>(spp));
                        Intrinsics.checkExpressionValueIsNotNull(disconnected, "disconnect().map {\n     \u2026cted.set(false)\n        }");
                        return disconnected;
                    }
                })
                .doOnSuccess(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        DiscoveryListener eventListener = getListener(DeviceConnection.this);
                        if (eventListener != null) {
                            eventListener.onEvent((DiscoveryEvent2) new DeviceDiscoveryErrorEvent("Product Disconnection",
                                DeviceConnection.this.device, guid, firmwareVersion, null, 16));
                        }
                    }
                });
            Intrinsics.checkExpressionValueIsNotNull(map, "bleConnection.close()\n  \u2026  )\n                    }");
            return map;
        }
    }
}
