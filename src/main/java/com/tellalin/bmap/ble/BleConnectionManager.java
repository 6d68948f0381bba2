package com.tellalin.bmap.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Process;
import android.util.Pair;

import com.tellalin.bmap.RxBondStateReceiver;
import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.external.productinfo.BmapReadyEvent;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.BmapPacketLogEntry;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.FunctionBlocksBitSet;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ConnectionState;
import com.tellalin.bmap.model.factories.ProductInfoPackets;
import com.tellalin.bmap.model.parsers.ProductInformationBmapPacketParser;
import com.tellalin.bmap.model.productinfo.ProductIdVariant;
import com.tellalin.bmap.service.bmap.BmapInterfaceImplementation;
import com.tellalin.bmap.utils.BufferEndTransformer;
import com.tellalin.bmap.utils.PacketSegmentationUtil;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.subjects.BehaviorSubject;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Observable;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.SerializedSubject;
import rx.Subscription;
import com.polidea.rxandroidble.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble.exceptions.BleGattException;

import static com.tellalin.bmap.log.BmapLog.Level.DEBUG;
import static com.tellalin.bmap.log.BmapLog.Level.ERROR;
import static com.tellalin.bmap.log.BmapLog.Level.VERBOSE;

/**
 * A connection manager responsible for managing the full lifecycle of a single BLE connection to a
 * Bose device. This class handles establishing BLE connection, pairing if necessary, and finally
 * starting a BMAP session. After these steps are complete, the device is available for use as a
 * {@link BleBoseDevice}
 */
public class BleConnectionManager {

    public static final String TAG = "BleConnectionManager";

    @SuppressLint("StaticFieldLeak")
    private static Context APP_CONTEXT;

    /*
    Hardcoded UUIDs used for characteristics.
     */
    static final UUID SERVICE_UUID = UUID.fromString("0000febe-0000-0000-0000-000000000000");
    static final UUID RWN_UNSECURE_CHARACTERISTIC_UUID = UUID.fromString("D417C028-9818-4354-99D1-2AC09D074591");
    static final UUID RWN_SECURE_CHARACTERISTIC_UUID = UUID.fromString("C65B8F2F-AEE2-4C89-B758-BC4892D6F2D8");

    private static final BmapLog bmapLog = BmapLog.get();
    private static final int BLE_PACKET_HEADER = 3;

    private static final int MAX_LISTENER_RETRY = 5;
    private static final int NO_RETRY_SIGNAL = Integer.MAX_VALUE;
    private static final int NO_DELAY = 0;
    private static RxBleClient RX_BLE_CLIENT;
    private static Scheduler SCHEDULER;

    public static final int GLOBAL_MTU_SAFE_SIZE = 55;
    public static final int LARGE_MTU_SIZE = 104;
    public static final int DEFAULT_MTU_SIZE = 23;

    public static final int DEFAULT_BLE_CONNECTION_RETRIES = 3;
    public static final int DEFAULT_BLE_CONNECTION_RETRY_DELAY = 2000;
    public static final int DEFAULT_DISCOVER_SERVICES_DELAY = 1000;

    public static final int MAX_BMAP_VERSION_RETRY = 1;

    static final long NOTIFICATION_TIME_OUT = TimeUnit.SECONDS.toMillis(8);
    static final long CONNECTION_TIME_OUT = TimeUnit.SECONDS.toMillis(25);
    static final long BMAP_VERSION_TIME_OUT_SHORT = TimeUnit.SECONDS.toMillis(2);
    static final long BMAP_VERSION_TIME_OUT_LONG = TimeUnit.SECONDS.toMillis(50);

    private static final int RETRY_COUNT = 0;

    private final BehaviorSubject<ConnectionState> stateObservable;
    private final SerializedSubject<ConnectionState, ConnectionState> statePublisher;

    private final ConnectedDeviceManager connectedDeviceManager;
    private final Scheduler scheduler;
    private final RxBleClient bleClient;
    private final BlePairingManager blePairingManager;
    private final ScannedBoseDevice attachedDevice;

    private RxBleConnection bleConnection;
    private Subscription bmapListenerSub;
    private EventBus eventBus;
    private UUID rwnCharacteristic;
    private int refCount;
    private boolean isClosed;
    private Integer mtuSize;
    private Observable<BleBoseDevice> connectedBleDeviceObservable;
    private SerializedSubject<BleBoseDevice, BleBoseDevice> connectedBleDevicePublisher;
    private Subscription connectionSub;
    private boolean hasBmapSessionBeenOpened;
    private long bmapVersionRequestTimeout;
    private int bmapListenerRetryCount;
    private int bleConnectionRetryDelay;
    private int discoverServicesDelay;
    private int bleConnectionMaxRetries;
    private boolean forceUnsecureCharacteristic;

    public static synchronized RxBleClient initRxBleClient(Context context) {
        if (RX_BLE_CLIENT == null) {
            APP_CONTEXT = context.getApplicationContext();
            RX_BLE_CLIENT = RxBleClient.create(APP_CONTEXT);
        }
        return RX_BLE_CLIENT;
    }

    static synchronized void initRxBleClient(RxBleClient rxBleClient) {
        RX_BLE_CLIENT = rxBleClient;
    }

    static synchronized void reset() {
        APP_CONTEXT = null;
        RX_BLE_CLIENT = null;
    }

    /**
     * Retrieves the unique {@link BleConnectionManager} for the given
     * {@link ScannedBoseDevice}.
     */
    public static BleConnectionManager obtain(com.tellalin.bmap.model.discovery.ScannedBoseDevice device) {
        // A pairing manager and a scheduler are built on every call, even when an existing manager
        // is returned and they are not used.
        RxBleDevice rxBleDevice = RX_BLE_CLIENT.getBleDevice(device.getFormattedMacAddress());
        RxBondStateReceiver bondStateReceiver = new RxBondStateReceiver(APP_CONTEXT);
        BlePairingManager pairingManager = new BlePairingManager(rxBleDevice, bondStateReceiver);
        Scheduler scheduler = createSingleThreadedScheduler();

        return obtain(device, pairingManager, scheduler);
    }

    static synchronized BleConnectionManager obtain(com.tellalin.bmap.model.discovery.ScannedBoseDevice device,
                                                    BlePairingManager blePairingManager,
                                                    Scheduler scheduler) {
        if (RX_BLE_CLIENT == null) {
            throw new IllegalStateException("BleConnectionManager#init was not called earlier.");
        }

        ConnectedDeviceManager connectedDeviceManager = createIfNecessaryNewConnectedDeviceManager(device);

        // There is one manager per BMAP identifier. A repeat call returns the stored manager
        // after calling obtain on it, so each caller holds its own reference.
        if (connectedDeviceManager.getBleConnectionManager() != null) {
            connectedDeviceManager.getBleConnectionManager().obtain();
            return connectedDeviceManager.getBleConnectionManager();
        }

        BleConnectionManager bleConnectionManager = new BleConnectionManager(device,
                                                                             blePairingManager,
                                                                             scheduler,
                                                                             RX_BLE_CLIENT);
        // The manager is stored before obtain runs, under the class lock, so a concurrent obtain
        // for the same device sees it.
        connectedDeviceManager.setBleConnectionManager(bleConnectionManager);
        bleConnectionManager.obtain();

        return bleConnectionManager;
    }

    private static synchronized ConnectedDeviceManager createIfNecessaryNewConnectedDeviceManager(com.tellalin.bmap.model.discovery.ScannedBoseDevice scannedBoseDevice) {
        String identifier = scannedBoseDevice.getBmapIdentifier();
        // The device manager is created only if none exists for the identifier, and lookups that
        // follow are made through ConnectionsManager.
        if (!ConnectionsManager.hasConnectedDeviceManager(identifier)) {
            ConnectedDeviceManager connectedDeviceManager = new com.tellalin.bmap.model.ConnectedDeviceManager(new BmapInterfaceImplementation(APP_CONTEXT,
                                                                                                                                          EventBusManager.busFor(identifier),
                                                                                                                                          identifier),
                                                                                                           scannedBoseDevice);
            ConnectionsManager.addConnectedDeviceManager(identifier, connectedDeviceManager);
        }

        return ConnectionsManager.getConnectedDeviceManager(identifier);
    }

    private BleConnectionManager(com.tellalin.bmap.model.discovery.ScannedBoseDevice attachedDevice,
                                 BlePairingManager blePairingManager,
                                 Scheduler scheduler,
                                 RxBleClient bleClient) {
        connectedDeviceManager = ConnectionsManager.getConnectedDeviceManager(attachedDevice.getBmapIdentifier());
        stateObservable = BehaviorSubject.create(ConnectionState.IDLE);
        statePublisher = ((SerializedSubject<ConnectionState, ConnectionState>) stateObservable.toSerialized());
        this.attachedDevice = attachedDevice;
        this.blePairingManager = blePairingManager;
        this.bleClient = bleClient;
        this.scheduler = scheduler;
    }

    /* When we create and obtain the ConnectionManager, we can ensure it is initialized for a new session */
    void obtain() {
        synchronized (BleConnectionManager.class) {
            if (!isClosed) {
                // Only the first obtain runs initialize. Later obtains only count references.
                // After close or the final release, isClosed is set, and obtain no longer has any
                // effect.
                if (refCount++ == 0) {
                    initialize();
                }
            }
        }
    }

    /**
     * Initializes this connection manager for a new BMAP session.
     */
    private void initialize() {
        String bmapIdentifier = attachedDevice.getBmapIdentifier();
        eventBus = com.tellalin.bmap.event.EventBusManager.busFor(bmapIdentifier);

        // Register the product information parser for this device
        createParserInstances(bmapIdentifier);
    }

    private static void createParserInstances(String identifier) {
        // Register a ble packet parser corresponding to each type of packet that is of interest from the device
        ConnectedDeviceManager connectedDeviceManager = ConnectionsManager.getConnectedDeviceManager(identifier);
        if (connectedDeviceManager != null && connectedDeviceManager.getBmapInterface() != null) {
            connectedDeviceManager.getBmapInterface().addBleBmapPacketParser(ProductInformationBmapPacketParser.createBleInstance(identifier,
                                                                                                                                  ProductInfoPackets.FACTORY));
        }
    }

    /**
     * Releases a single reference to this connection manager, which may lead to its eventual
     * close. Once a connection manager is closed, it will no longer be able to issue connections.
     */
    public void release() {
        synchronized (BleConnectionManager.class) {
            if (!isClosed) {
                // The manager is destroyed only when the count drops to exactly zero. Any release
                // that comes after close is ignored.
                if (--refCount == 0) {
                    isClosed = true;
                    destroy();
                }
            }
        }
    }

    /**
     * Closes this connection manager immediately. Once a connection manager is closed, it will
     * no longer be able to issue connections.
     */
    public void close() {
        synchronized (BleConnectionManager.class) {
            if (!isClosed) {
                isClosed = true;
                // close skips the reference count, so any release calls still outstanding find
                // isClosed set and do nothing.
                refCount = 0; // Set refcount to 0 so other obtains/releases aren't impacted
                destroy();
            }
        }
    }

    private void destroy() {
        String bmapIdentifier = attachedDevice.getBmapIdentifier();

        bmapLog.tag(TAG).log(VERBOSE, "Closing BLE Connection Manager for %s", bmapIdentifier);

        // Unregister from the event bus
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }

        // Remove all BLE parsers for this device
        BmapInterface bmapInterface = ConnectionsManager.getBmapInterface(bmapIdentifier);
        if (bmapInterface != null) {
            bmapInterface.clearBleBmapParsers();
        }

        disconnectFromBluetoothDevice();
        resetConnectionObservables();

        // onCompleted ends the state stream for good. A destroyed manager cannot report state
        // again, so a new manager is needed.
        statePublisher.onNext(ConnectionState.DISCONNECTED);
        statePublisher.onCompleted();
    }

    /**
     * Begins connecting to the attached ble device.
     * Emits a {@link BleBoseDevice} when the BMAP connection is
     * established.  The {@link BleBoseDevice#release} method must
     * be called when finished (regardless of errors and/or unsubscriptions).
     *
     * @return an observable that, when subscribed to, emits a BleBoseDevice.
     */
    public Observable<BleBoseDevice> connectToBluetoothDevice() {
        return connectToBluetoothDevice(DEFAULT_BLE_CONNECTION_RETRIES,
                                        DEFAULT_BLE_CONNECTION_RETRY_DELAY,
                                        DEFAULT_DISCOVER_SERVICES_DELAY,
                                        false,
                                        null);
    }

    /**
     * Begins connecting to the attached ble device.
     * Emits a {@link BleBoseDevice} when the BMAP connection is
     * established.  The {@link BleBoseDevice#release} method must
     * be called when finished (regardless of errors and/or unsubscriptions).
     *
     * @param forceUnsecureCharacteristic whether to always use the unsecure characteristic
     *
     * @return an observable that, when subscribed to, emits a BleBoseDevice.
     */
    public Observable<BleBoseDevice> connectToBluetoothDevice(boolean forceUnsecureCharacteristic) {
        return connectToBluetoothDevice(DEFAULT_BLE_CONNECTION_RETRIES,
                                        DEFAULT_BLE_CONNECTION_RETRY_DELAY,
                                        DEFAULT_DISCOVER_SERVICES_DELAY,
                                        forceUnsecureCharacteristic,
                                        null);
    }

    /**
     * Begins connecting to the attached ble device.
     * Emits a {@link BleBoseDevice} when the BMAP connection is
     * established.  The {@link BleBoseDevice#release} method must
     * be called when finished (regardless of errors and/or unsubscriptions).
     *
     * @param bleConnectionMaxRetries  max retry attempts for failed connection
     * @param bleConnectionRetryDelay  delay in ms before retrying failed connection
     * @param discoverServicesDelay    delay in ms after MTU negotiation
     * @param forceUnsecureCharacteristic whether to always use the unsecure characteristic
     * @param mtuSize                  mtu size to request, or null for the default
     *
     * @return an observable that, when subscribed to, emits a BleBoseDevice.
     */
    public synchronized Observable<BleBoseDevice> connectToBluetoothDevice(final int bleConnectionMaxRetries,
                                                                           final int bleConnectionRetryDelay,
                                                                           final int discoverServicesDelay,
                                                                           final boolean forceUnsecureCharacteristic,
                                                                           final Integer mtuSize) {

        // While an attempt is in progress or connected, the cached observable is returned and the
        // arguments of this call are ignored. Only resetConnectionObservables clears it and allows
        // new settings.
        if (connectedBleDeviceObservable != null) {
            // A connection attempt is already in progress or established
            return connectedBleDeviceObservable;
        }
        this.bleConnectionMaxRetries = bleConnectionMaxRetries;
        this.bleConnectionRetryDelay = bleConnectionRetryDelay;
        this.discoverServicesDelay = discoverServicesDelay;
        this.forceUnsecureCharacteristic = forceUnsecureCharacteristic;
        // The BMAP version timeout goes back to the short value for each new attempt, because a
        // version retry raises it to the long value.
        bmapVersionRequestTimeout = BMAP_VERSION_TIME_OUT_SHORT;
        // A null MTU falls back to GLOBAL_MTU_SAFE_SIZE, which is 55, not DEFAULT_MTU_SIZE.
        this.mtuSize = mtuSize != null ? mtuSize : GLOBAL_MTU_SAFE_SIZE;
        bmapListenerRetryCount = 0;
        hasBmapSessionBeenOpened = false;
        statePublisher.onNext(ConnectionState.CONNECTING);

        // Look up the event bus for this device
        eventBus = EventBusManager.busFor(attachedDevice.getBmapIdentifier());

        // A BehaviorSubject replays the connected device to subscribers that arrive late. Each
        // subscriber then goes through BleBoseDevice::obtain and gets its own reference, which is
        // why every subscriber must call release.
        connectedBleDevicePublisher = (SerializedSubject<BleBoseDevice, BleBoseDevice>) BehaviorSubject.<BleBoseDevice>create()
                                                                                                       .toSerialized();

        connectedBleDeviceObservable = connectedBleDevicePublisher.flatMap(Observable::just)
                                                                  .observeOn(scheduler)
                                                                  .doOnNext(BleBoseDevice::obtain);

        callConnect();
        return connectedBleDeviceObservable;
    }

    public Observable<ConnectionState> observeState() {
        return stateObservable.flatMap(Observable::just).asObservable();
    }

    public ConnectionState getState() {
        return stateObservable.getValue();
    }

    EventBus getEventBus() {
        return eventBus;
    }

    UUID getRwnCharacteristic() {

        return rwnCharacteristic;
    }

    private void callConnect() {

        bmapLog.tag(TAG)
               .log(VERBOSE, "Connecting to %s", attachedDevice.getFormattedMacAddress());

        // Every stage up to the write characteristic runs on the single shared scheduler.
        // retryWhen resubscribes this whole chain from the device lookup, so each retry repeats
        // the connect, MTU, characteristic, pairing and listener steps.
        connectionSub = Observable.fromCallable(() -> bleClient.getBleDevice(attachedDevice.getFormattedMacAddress())) // Look up the device only when subscribed to
                                  .observeOn(scheduler) // All further actions must be scheduled on a shared thread to avoid collisions
                                  .flatMap(device -> device.establishConnection(false))
                                  .doOnNext(this::handleBleConnectionEstablished)
                                  .concatMap(this::negotiateMtu)
                                  .concatMap(this::setRwnCharacteristic)
                                  .concatMap(this::pairWithDeviceIfSecure)
                                  .concatMap(this::setupBmapListener)
                                  .concatMap(this::startListening)
                                  .concatMap(this::setupWriteCharacteristic)
                                  .timeout(() -> Observable.timer(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS, scheduler),
                                           value -> Observable.never(), // never: RxJava 1.3 counts a completed selector as a timeout
                                           Observable.error(new TimeoutException("Connection attempt timed out in " + CONNECTION_TIME_OUT + "ms")))
                                  .concatMap(this::openBmapSession)
                                  .retryWhen(getRetryScheduler(bleConnectionMaxRetries,
                                                               bleConnectionRetryDelay,
                                                               this::getShouldRetryConnection))
                                  .doAfterTerminate(this::cleanupAfterDisconnect)
                                  .subscribe(this::handleBmapSessionSuccessful,
                                             this::handleConnectionError);
    }

    private synchronized void disconnectFromBluetoothDevice() {

        statePublisher.onNext(ConnectionState.DISCONNECTING);
        // Unsubscribing stops the chain without running doAfterTerminate, so callers publish the
        // final state themselves.
        resetSubscription(connectionSub);
    }

    private synchronized void cleanupAfterDisconnect() {

        bmapLog.tag(TAG)
               .log(VERBOSE, "Disconnected from %s", attachedDevice.getFormattedMacAddress());
        connectionSub = null;
        // Clearing the connection makes sendBmapPacket and sendSegmentedBmapPacket fail with an
        // error instead of writing to a stale connection.
        bleConnection = null;

        com.tellalin.bmap.model.ConnectedBoseDevice connectedDevice = connectedDeviceManager.getConnectedDevice();
        if (connectedDevice != null) {
            connectedDevice.getBleDisconnectionBehaviorRelay().accept(true);
        }
        connectedDeviceManager.onBleDisconnected();
        resetSubscription(bmapListenerSub);
        statePublisher.onNext(ConnectionState.DISCONNECTED);
    }

    private void handleBleConnectionEstablished(RxBleConnection rxBleConnection) {

        bmapLog.tag(TAG)
               .log(VERBOSE, "Ble connection established");
        this.bleConnection = rxBleConnection;
    }

    private Observable<RxBleConnection> negotiateMtu(final RxBleConnection rxBleConnection) {

        bmapLog.tag(TAG)
               .log(VERBOSE, "Requesting MTU of %d", mtuSize);
        return rxBleConnection.requestMtu(mtuSize)
                              .observeOn(scheduler)
                              .first()
                              .doOnNext(integer -> bmapLog.tag(TAG)
                                                          .log(VERBOSE, "MTU size updated to %d", integer))
                              .map(integer -> rxBleConnection)
                              .delay(discoverServicesDelay, TimeUnit.MILLISECONDS, scheduler); // Wait before continuing with the characteristics
    }

    /**
     * Determines which characteristic should be subscribed and sets it as the ConnectionManager's
     * characteristic to use for communication.
     */
    private Observable<RxBleConnection> setRwnCharacteristic(RxBleConnection rxBleConnection) {

        return getCharacteristic(rxBleConnection).first()
                                                 .map(bluetoothGattCharacteristic -> rxBleConnection);
    }

    /**
     * Attempts to use the secure characteristic first and falls back to the unsecure one if that
     * fails when {@link #forceUnsecureCharacteristic} is false. If true, uses the unsecure one.
     */
    private Observable<BluetoothGattCharacteristic> getCharacteristic(final RxBleConnection rxBleConnection) {

        // The unsecure lookup is only built here. It is subscribed either when it is forced or
        // when the secure lookup fails, so only one UUID is ever stored for each path.
        Observable<BluetoothGattCharacteristic> unsecuredWriteNotify = rxBleConnection.getCharacteristic(RWN_UNSECURE_CHARACTERISTIC_UUID)
                                                                                       .doOnNext(characteristic -> {
                                                                                           rwnCharacteristic = RWN_UNSECURE_CHARACTERISTIC_UUID;
                                                                                           bmapLog.tag(TAG)
                                                                                                  .log(VERBOSE, "Using unsecure BLE characteristic");
                                                                                       });
        Observable<BluetoothGattCharacteristic> rwn = rxBleConnection.getCharacteristic(RWN_SECURE_CHARACTERISTIC_UUID)
                                                                      .doOnNext(characteristic -> {
                                                                          rwnCharacteristic = RWN_SECURE_CHARACTERISTIC_UUID;
                                                                          bmapLog.tag(TAG)
                                                                                 .log(VERBOSE, "Using secure BLE characteristic");
                                                                      });
        // Fall back to the unsecured write-notify characteristic if the secure one cannot be obtained
        Func1<Throwable, Observable<BluetoothGattCharacteristic>> fallback = throwable -> {
            if (throwable instanceof BleCharacteristicNotFoundException) {
                bmapLog.tag(TAG)
                       .log(ERROR, "Secure BLE characteristic not supported, attempting unsecured");
            } else {
                bmapLog.tag(TAG)
                       .log(ERROR, "Error getting secure characteristic, attempting unsecured: %s", throwable.getMessage());
            }
            return unsecuredWriteNotify;
        };
        Observable<BluetoothGattCharacteristic> charOrFallback = rwn.onErrorResumeNext(fallback);

        if (forceUnsecureCharacteristic) {
            return unsecuredWriteNotify;
        } else {
            return charOrFallback;
        }
    }

    private Observable<RxBleConnection> pairWithDeviceIfSecure(final RxBleConnection rxBleConnection) {
        // Only attempt to pair if a secure characteristic is being used
        return rwnCharacteristic == RWN_SECURE_CHARACTERISTIC_UUID
                ? blePairingManager.pairWithDevice()
                                   .map(bool -> rxBleConnection)
                : Observable.just(rxBleConnection);
    }

    private Observable<Pair<RxBleConnection, Observable<byte[]>>> setupBmapListener(final RxBleConnection rxBleConnection) {

        bmapLog.tag(TAG)
               .log(VERBOSE, "Setting up BMAP listener");
        // setupNotification must run after setRwnCharacteristic, because it reads the UUID that
        // step stored.
        return rxBleConnection.setupNotification(rwnCharacteristic)
                              .observeOn(scheduler)
                              .timeout(() -> Observable.timer(NOTIFICATION_TIME_OUT, TimeUnit.MILLISECONDS, scheduler),
                                       value -> Observable.never(), // never: RxJava 1.3 counts a completed selector as a timeout
                                       Observable.error(new TimeoutException("setup notification" + rwnCharacteristic + " timed out in " + NOTIFICATION_TIME_OUT + "ms")))
                              .map(notifyObservable -> Pair.create(rxBleConnection, notifyObservable));
    }

    private Observable<RxBleConnection> startListening(final Pair<RxBleConnection, Observable<byte[]>> connectionObservablePair) {

        bmapLog.tag(TAG)
               .log(VERBOSE, "Bmap listener ready");

        // The listener is subscribed here, before the write characteristic is fetched and the
        // session is opened. This way the reply to the BMAP version query is not missed.
        startListening(connectionObservablePair.second);

        return Observable.just(connectionObservablePair.first)
                         .observeOn(scheduler);
    }

    private void startListening(final Observable<byte[]> notification) {

        // Any earlier listener is dropped first, so that a restart after an error never leaves two
        // parsers consuming the same notifications.
        resetSubscription(bmapListenerSub);

        // Segments are buffered until isLastDataSegment, then joined, so receiveDataPackets always
        // sees whole data rather than single notifications.
        bmapListenerSub = notification.share()
                                      .onBackpressureBuffer() // a burst waits here for the parser thread; RxJava's bounded queues upstream would overflow (MissingBackpressureException) and drop the replies in flight
                                      .compose(new BufferEndTransformer<>(PacketSegmentationUtil::isLastDataSegment))
                                      .map(PacketSegmentationUtil::getDataFromSegments)
                                      .observeOn(scheduler)
                                      .subscribe(this::receiveDataPackets,
                                                 t -> handleListenerError(t, notification));
    }

    private void handleListenerError(final Throwable throwable,
                                      final Observable<byte[]> notification) {

        // Disconnect and GATT errors are only logged here. The connection chain reports them
        // itself, so calling handleConnectionError here would handle them twice.
        if (isDisconnectedException(throwable)) {
            bmapLog.tag(TAG)
                   .log(ERROR, "Error while listening, not retrying");
        } else if (notification != null && bmapListenerRetryCount < MAX_LISTENER_RETRY) {
            bmapLog.tag(TAG)
                   .log(ERROR, "Error while listening, restarting notifications", throwable);
            bmapListenerRetryCount++;
            startListening(notification);
        } else {
            handleConnectionError(throwable);
        }
    }

    private Observable<BluetoothGattCharacteristic> setupWriteCharacteristic(RxBleConnection rxBleConnection) {

        return rxBleConnection.getCharacteristic(rwnCharacteristic)
                              .observeOn(scheduler)
                              .first();
    }

    /**
     * Returns an observable that opens the bmap session when BLE is ready or fails
     * trying. The temporary {@link BleBoseDevice} is released when the returned observable
     * is unsubscribed.
     *
     * @param bluetoothGatewayCharacteristic The GATT characteristic to use for communication
     */
    private Observable<BleBoseDevice> openBmapSession(final BluetoothGattCharacteristic bluetoothGatewayCharacteristic) {

        bmapLog.tag(TAG)
               .log(VERBOSE, "Opening BMAP session");

        // WRITE_TYPE_DEFAULT asks for writes with a response.
        bluetoothGatewayCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        // This temporary device has a null BMAP version and is used only to send the version
        // query. It is released when the returned observable is unsubscribed, through the lift
        // below.
        BleBoseDevice bleBoseDevice = new BleBoseDevice(this, attachedDevice, null);

        bleBoseDevice.obtain();

        Observable<BleBoseDevice> bmapVersionObservable = bleBoseDevice.observeIncomingBmapEvents()
                                                                       .observeOn(scheduler)
                                                                       .doOnSubscribe(bleBoseDevice::queryBmapVersion)
                                                                       // Once the BmapReady event arrives the session is open
                                                                       .filter(BmapReadyEvent.class::isInstance)
                                                                       .ofType(BmapReadyEvent.class)
                                                                       .first()
                                                                       .timeout(() -> Observable.timer(bmapVersionRequestTimeout,
                                                                                                       TimeUnit.MILLISECONDS,
                                                                                                       scheduler),
                                                                                value -> Observable.never(), // never: RxJava 1.3 counts a completed selector as a timeout
                                                                                Observable.error(new TimeoutException("BmapVersion request timed out in " + BMAP_VERSION_TIME_OUT_SHORT + "ms")))
                                                                       .retryWhen(getRetryScheduler(MAX_BMAP_VERSION_RETRY,
                                                                                                    NO_DELAY,
                                                                                                    (throwable, integer) -> shouldRetryBmapVersionRequest(throwable,
                                                                                                                                                          integer,
                                                                                                                                                          bleBoseDevice)))
                                                                       .map(bmapReadyEvent -> new BleBoseDevice(this, attachedDevice, bmapReadyEvent.bmapVersion));

        return bmapVersionObservable.doOnUnsubscribe(bleBoseDevice::release);
    }

    private void retryBmapVersionRequest(final BleBoseDevice bleBoseDevice) {

        bmapVersionRequestTimeout = BMAP_VERSION_TIME_OUT_LONG;
        bleBoseDevice.queryBmapVersion();
    }

    private void handleBmapSessionSuccessful(final BleBoseDevice bleBoseDevice) {

        bmapLog.tag(TAG)
               .log(VERBOSE, "BMAP session successfully established");
        // This must be set before publishing, so that signalRetry refuses any later reconnect.
        hasBmapSessionBeenOpened = true;
        // Indicate that we have opened the BMAP session, and therefore
        // ongoing errors should not effect the connection operation

        connectedDeviceManager.onBleConnected(bleBoseDevice, ConnectedBoseDevice.Create(attachedDevice), null);

        // The publisher can already be null if the connection was reset in the meantime. In that
        // case no device is published.
        if (connectedBleDevicePublisher != null) {
            connectedBleDevicePublisher.onNext(bleBoseDevice);
        }
        statePublisher.onNext(ConnectionState.CONNECTED);

        ConnectedBoseDevice connectedDevice = connectedDeviceManager.getConnectedDevice();
        if (connectedDevice != null) {
            connectedDevice.getBmapVersionBehaviorRelay().accept(bleBoseDevice.getBmapVersion());
        }

        connectedDeviceManager.getBmapInterface()
                              .getAllFunctionBlocks()
                              .subscribeOn(scheduler)
                              .subscribe((FunctionBlocksBitSet bitSet) -> bmapLog.tag(TAG)
                                                                                 .log(DEBUG, "getAllFunctionBlocks success"),
                                         (e) -> BleConnectionManager.logError(e));
        connectedDeviceManager.getBmapInterface()
                              .getProductIdVariant()
                              .subscribeOn(scheduler)
                              .subscribe((ProductIdVariant variant) -> bmapLog.tag(TAG)
                                                                                  .log(DEBUG, "getProductIdVariant %s", variant),
                                         (e) -> BleConnectionManager.logError(e));
    }

    private void handleConnectionError(final Throwable throwable) {

        bmapLog.tag(TAG)
               .log(ERROR, "Error in BLE connection to %s", attachedDevice.getFormattedMacAddress());
        // The error is published first, so subscribers receive it. The onCompleted in
        // resetConnectionObservables then comes after a terminal event.
        if (connectedBleDevicePublisher != null) {
            connectedBleDevicePublisher.onError(throwable);
        }
        disconnectFromBluetoothDevice();
        resetConnectionObservables();
        BleConnectionManager.logError(throwable);
    }

    static void logError(Throwable throwable) {

        if (throwable != null) {
            bmapLog.tag(TAG)
                   .log(ERROR, throwable);
        }
    }

    private boolean isDisconnectedException(Throwable t) {

        return t instanceof BleDisconnectedException || t instanceof BleGattException;
    }

    private void resetSubscription(Subscription sub) {

        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    /**
     * Clears references to any connection Observables and returns the ConnectionManager to an idle
     * state
     */
    private void resetConnectionObservables() {

        // Nulling both fields lets the next connectToBluetoothDevice call build a new chain
        // instead of returning this one.
        if (connectedBleDevicePublisher != null) {
            connectedBleDevicePublisher.onCompleted();
            connectedBleDevicePublisher = null;
            connectedBleDeviceObservable = null;
        }
    }

    /**
     * Creates a Func1 to be used with {@link Observable#retryWhen(Func1)} that decides for each
     * error whether and when a retry is signalled.
     *
     * @param maxAttempts How many times to retry before failing
     * @param delay       The amount of time in milliseconds to delay before retrying
     * @param predicate   Maps an error and its attempt number to the attempt number to use, or
     *                    {@link #NO_RETRY_SIGNAL} when the error should not be retried.
     *
     * @return A Func1 which signals a retry or fails with the latest error.
     */
    private Func1<Observable<? extends Throwable>, Observable<?>> getRetryScheduler(final int maxAttempts,
                                                                                    final long delay,
                                                                                    Func2<Throwable, Integer, Pair<Integer, Throwable>> predicate) {

        // Worked example with maxAttempts 3: each error is zipped with an index from range(0, 4),
        // so errors 0, 1 and 2 may retry, and error 3 always fails. That allows up to 4
        // subscriptions in all. Once the range is used up the zip ends, so no further error is
        // ever passed to the predicate. NO_RETRY_SIGNAL is Integer.MAX_VALUE, which is never below
        // maxAttempts, so a predicate that returns it fails at once.
        return attempts -> attempts.zipWith(Observable.range(0, maxAttempts + 1),
                                            predicate)
                                   .flatMap((pair) -> {
                                       int num = pair.first;
                                       if (num < maxAttempts) {
                                           return signalRetry(pair, delay);
                                       }
                                       return Observable.error(pair.second);
                                   });
    }

    private Pair<Integer, Throwable> shouldRetryBmapVersionRequest(final Throwable throwable,
                                                                   int i,
                                                                   final BleBoseDevice bleBoseDevice) {

        if (throwable instanceof TimeoutException) {
            BmapLog.get().log(DEBUG, "Timed out getting the bmap version, retrying", throwable);
            retryBmapVersionRequest(bleBoseDevice);
        } else {
            // Only timeouts are retried. Any other error returns NO_RETRY_SIGNAL and fails at
            // once.
            i = NO_RETRY_SIGNAL;
        }
        return Pair.create(i, throwable);
    }

    private Pair<Integer, Throwable> getShouldRetryConnection(final Throwable throwable,
                                                              int i) {

        if (throwable instanceof BleGattException) {
            BleGattException gattException = (BleGattException) throwable;
            // Among GATT errors, only statuses 133 and 129 may be retried. Every other status
            // fails the attempt.
            if (gattException.getStatus() == 133) {
                bmapLog.tag(TAG)
                       .log(VERBOSE, "Generic BLE Gatt error, may retry based on count");
            } else if (gattException.getStatus() == 129) {
                bmapLog.tag(TAG)
                       .log(VERBOSE, "Discover services BLE Gatt error, may retry based on count");
            } else {
                i = NO_RETRY_SIGNAL;
            }
        } else if (throwable instanceof BleDisconnectedException) {
            bmapLog.tag(TAG)
                   .log(VERBOSE, "BLE Disconnected Exception, may retry based on count");
        } else if (throwable instanceof TimeoutException) {
            bmapLog.tag(TAG)
                   .log(VERBOSE, "Timeout Exception, may retry based on count");
        } else {
            bmapLog.tag(TAG)
                   .log(VERBOSE, "Not an error message covered with retries, failing connection attempt.");
            i = NO_RETRY_SIGNAL;
        }

        return Pair.create(i, throwable);
    }

    private Observable<?> signalRetry(final Pair<Integer, Throwable> pair, final long delay) {

        // Retries are also refused once a BMAP session has opened, even when the predicate allowed
        // them. After that point a late error fails the chain instead of reconnecting. The error
        // is delivered on the shared scheduler so that it lands on the same thread as the rest of
        // the chain.
        return pair.first != NO_RETRY_SIGNAL && !hasBmapSessionBeenOpened ?
                Observable.timer(delay, TimeUnit.MILLISECONDS, scheduler) :
                Observable.error(pair.second)
                          .observeOn(scheduler);
    }

    /**
     * Forwards any incoming BMAP packet to the {@link BmapInterface} for parsing.
     *
     * @param data The data that was received the the rxBleConnection.setupNotification observable.
     */
    private void receiveDataPackets(final byte[] data) {

        int index = 0;
        int packetSize = 0;

        /* Split the data into packets. The payload length is stored in the fourth header byte; an incomplete trailing packet is dropped. */
        while ((index + BLE_PACKET_HEADER) < data.length) {
            // Get the length of the packet = header(4 bytes) + payload length(data[index+3])
            packetSize = (int) (0x00FF & data[index + BLE_PACKET_HEADER]) + BLE_PACKET_HEADER + 1;
            // If the declared length runs past the end of the buffer, that packet and anything
            // after it are dropped without being parsed.
            if (index + packetSize > data.length) {
                break;
            }

            // Make a copy of this packet out of the data byte array
            byte[] packetData = new byte[packetSize];
            System.arraycopy(data, index, packetData, 0, packetSize);

            BmapPacket blePacket = new BmapPacket(packetData);

            com.tellalin.bmap.interfaces.BmapInterface bI;
            // The interface is read under the class lock, which is the same lock that obtain,
            // release and close use, so it is not read while those are changing state. A null
            // interface means the packet is skipped.
            synchronized (BleConnectionManager.class) {
                bI = connectedDeviceManager.getBmapInterface();
            }
            if (bI != null) {
                bI.parseBleBmapPacket(attachedDevice.getBmapIdentifier(), blePacket);
            }

            // Move the index past this packet to extract the next one (if any)
            index = index + packetSize;
        }
    }

    /**
     * Writes a data packet to the BLE_Gatt characteristic in a single write.
     *
     * @param blePacket The BMAP packet data to be written
     *
     * @return An observable of the write result
     */
    synchronized Observable<byte[]> sendBmapPacket(final BmapPacket blePacket) {

        // No-op if the connection was finished already.
        if (bleConnection == null) {
            Exception e = new IllegalStateException("Write failed because connection was not established");
            logError(e);
            return Observable.error(e);
        } else {
            // A single write is prefixed with one zero byte by asBmapWriteData. Segmented writes
            // are sent exactly as segmentPacketData returns them.
            return bleConnection.writeCharacteristic(rwnCharacteristic, asBmapWriteData(blePacket.getPacket()))
                                .doOnNext(aBoolean -> blePacket.logSentPacket(attachedDevice.getBmapIdentifier(), BmapPacketLogEntry.Transport.BLE))
                                .doOnError(throwable -> logFailedWrite(throwable, blePacket));
        }
    }

    synchronized Observable<byte[]> sendSegmentedBmapPacket(final BmapPacket blePacket) {

        // No-op if the connection was finished already.
        if (bleConnection == null) {
            Exception e = new IllegalStateException("Write failed because connection was not established");
            logError(e);
            return Observable.error(e);
        }

        // Each segment carries at most MTU - 3 bytes. For example, an MTU of 55 gives 52-byte
        // segments. This method calls get(0), so segmentPacketData must return at least one
        // segment.
        List<byte[]> segmentList = PacketSegmentationUtil.segmentPacketData(blePacket.getPacket(), bleConnection.getMtu() - BLE_PACKET_HEADER);
        Observable<byte[]> observableWriteResult;

        // Build the first write operation
        observableWriteResult = bleConnection.writeCharacteristic(rwnCharacteristic, segmentList.get(0));
        // Append the following observables onto the last result
        for (int i = 1; i < segmentList.size(); i++) {
            Observable<byte[]> segmentWriteResult = bleConnection.writeCharacteristic(rwnCharacteristic, segmentList.get(i));
            observableWriteResult = Observable.concat(observableWriteResult, segmentWriteResult);
        }

        return observableWriteResult.doOnNext(segmentedWriteResult -> blePacket.logSentSegmentedPacket(attachedDevice.getBmapIdentifier(),
                                                                                                       segmentedWriteResult))
                                    .doOnError(throwable -> logFailedWrite(throwable, blePacket));
    }

    /**
     * Prepends one empty byte to the packet data for writing over BLE.
     */
    private static byte[] asBmapWriteData(final byte[] blePacket) {

        // Worked example: a 4-byte packet becomes 5 bytes, with index 0 left at its default value
        // of 0 and the packet copied into indexes 1 to 4.
        byte[] sendData = new byte[blePacket.length + 1];
        // Note that the first byte is left blank by design. Nothing is written to it here.
        System.arraycopy(blePacket, 0, sendData, 1, blePacket.length);
        return sendData;
    }

    /**
     * One scheduler is shared by every manager and device, so all BLE work in the process runs in
     * order on a single background thread.
     */
    private static synchronized Scheduler createSingleThreadedScheduler() {

        if (SCHEDULER == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    // The priority is set inside run, so it applies to the worker thread itself
                    // and not to the thread that creates it.
                    return new Thread(TAG) {
                        @Override public void run() {
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                            r.run();
                        }
                    };
                }
            };
            SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor(threadFactory));
        }
        return SCHEDULER;
    }

    private static void logFailedWrite(Throwable throwable, BmapPacket blePacket) {

        bmapLog.tag(TAG)
               .log(ERROR, throwable, "Failed write: %s", blePacket);
    }
}
