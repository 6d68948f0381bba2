/*
 * Drives Bluetooth connections to scanned products and exposes discovery by delegating to a
 * BluetoothServiceInterface. A connection request is checked against ConnectionsManager and queued
 * on an SppBluetoothQueue. It is then run by executeConnection, which claims the single
 * attemptingToConnect slot, records the current device and starts a bonding and profile chain
 * (A2DP, headset, SPP) on the computation scheduler. The caller's result is a PublishSubject that
 * event-bus handlers settle: the connected-device event completes it, while bond, A2DP, timeout
 * and retry failures error it and reset the shared state. onStartCommand creates the
 * CompositeSubscription that onBind and every chain add to, and onDestroy tears it down along with
 * receivers and cached profile proxies.
 */
package com.tellalin.bmap.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import com.tellalin.bmap.utils.FilterProductUtils;
import com.tellalin.bmap.ConnectionStateEvent;
import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.event.bmap_internal.BondFailedEvent;
import com.tellalin.bmap.event.bmap_internal.BondSuccessfulEvent;
import com.tellalin.bmap.event.bmap_internal.HfpConnectedEvent;
import com.tellalin.bmap.event.bmap_internal.SendBmapPacketEvent;
import com.tellalin.bmap.event.bmap_internal.SppConnectedEvent;
import com.tellalin.bmap.event.external.bluetooth.ConnectionTimeoutEvent;
import com.tellalin.bmap.event.external.bluetooth.DeviceSleepingEvent;
import com.tellalin.bmap.event.external.bluetooth.RequestPairingModeEvent;
import com.tellalin.bmap.event.external.bluetooth.StopServiceEvent;
import com.tellalin.bmap.event.external.bluetooth.spp.DisconnectedEvent;
import com.tellalin.bmap.event.external.firmware.DisplayFirmwareNotificationEvent;
import com.tellalin.bmap.event.external.productinfo.BoseDeviceConnectedEvent;
import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectedDeviceManager;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.DiscoveryInterfaceHolder;
import com.tellalin.bmap.model.MacAddress;
import com.tellalin.bmap.model.discovery.AdvertisedPairedDevice;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.ConnectionState;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.ProductType;
import com.tellalin.bmap.model.enums.SupportedBluetoothProfiles;
import com.tellalin.bmap.model.factories.ProductInfoPackets;
import com.tellalin.bmap.service.BluetoothService.BluetoothDeviceHolder;
import com.tellalin.bmap.service.exceptions.BluetoothProfileConnectionException;
import com.tellalin.bmap.service.exceptions.ProductNotPreviouslyPairedException;
import com.tellalin.bmap.service.exceptions.SppBondFailedException;
import com.tellalin.bmap.service.exceptions.SppConnectionRetryException;
import com.tellalin.bmap.service.exceptions.SppConnectionRetryLimitReachedException;
import com.tellalin.bmap.service.exceptions.SppConnectionTimeoutException;
import com.tellalin.bmap.utils.BluetoothFriendlyStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action1;
import rx.Emitter;
import rx.subjects.BehaviorSubject;
import rx.Completable;
import rx.subscriptions.CompositeSubscription;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Func1;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.Scheduler;
import rx.SingleEmitter;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import org.greenrobot.eventbus.ThreadMode;

import rx.Single;

public class BluetoothServiceCore implements DiscoveryInterface {
    /**
     * Retry budget for kickOffChain: the n-th SppConnectionRetryException is paired with n from a
     * range that starts at RETRY_ATTEMPT_START. When n reaches this value the chain fails instead
     * of resubscribing, so with 3 a chain runs at most three times.
     */
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * First value of the retry counter range; with MAX_RETRY_COUNT 3 the counter runs 1, 2, 3.
     */
    private static final int RETRY_ATTEMPT_START = 1;

    final String TAG;

    /**
     * Limit for reading the A2DP proxy's connected devices in discoverConnectedBluetoothDevices;
     * on expiry the result is an empty list.
     */
    private static final int DISCOVER_CONNECTED_DEVICES_TIMEOUT_MILLIS = 2000;

    /**
     * Per-step limit in milliseconds for bonding and for each profile connection.
     * executeConnection adds 31000 to it for the whole attempt, giving 45000 ms in all.
     */
    public static final int CONNECTION_TIMEOUT = 14000;

    /**
     * How long onSppConnectedEvent waits for the connected-device event after sending the version
     * packet before it posts a ConnectionTimeoutEvent.
     */
    private static final int BMAP_VERSION_TIMEOUT_MILLIS = 2000;

    /**
     * Key handed to EventBusManager.getPoster to obtain the poster that sends the version packet
     * in onSppConnectedEvent.
     */
    private static final String INTERNAL_EVENT_BUS_KEY = "72D73C65-F408-4F50-B59B-E69324055335" +
            ":E5B2F8AA-9489-4C8D-B673-9D9DB4964C29" +
            ":222ABA0B-BA96-46B0-8626-46200DC60514";

    /**
     * Set while a connection attempt owns the single slot for currentScannedDevice.
     * shouldContinueConnectionProcess requires it, and it is cleared on reset, on disconnect and
     * on a successful connection.
     */
    private final AtomicBoolean attemptingToConnect = new AtomicBoolean(false);
    private final BluetoothServiceInterface bluetoothService;
    private final EventBus eventBus;
    private final Observable<ConnectionStateEvent> a2dpConnectionChanges;
    private final Scheduler mainThreadScheduler;
    private final Scheduler computationScheduler;
    private final Scheduler ioScheduler;
    private final int androidVersion;

    // This boolean is used to ensure the service is only subscribed to global publishers once.
    private boolean haveGlobalSubscriptionsBeenRegistered = false;

    /**
     * Reported by isServiceRunning; true from the end of onStartCommand until onDestroy begins.
     */
    private final AtomicBoolean isServiceRunning = new AtomicBoolean(false);

    final BmapLog logger;
    /**
     * Queue through which connectToScannedBoseDevice submits executeConnection for each requested
     * device; it is built with the computation scheduler.
     */
    private final SppBluetoothQueue bluetoothQueue;
    /**
     * Device of the attempt in progress. It is set in startConnectionProcess and nulled by
     * resetBluetoothServiceCore and onDisconnectedEvent; handlers that find null treat the attempt
     * as over.
     */
    private ScannedBoseDevice currentScannedDevice;
    /**
     * True only from startConnectionProcess until the next reset or disconnect; onA2dpFailedEvent
     * ignores A2DP failures while it is false.
     */
    private boolean isCurrentScannedDeviceUpdated;
    /**
     * Result channel of the current attempt, replaced in executeConnection. Handlers call onNext
     * then onCompleted on success, or onError on failure, and that settles the Single returned to
     * the caller.
     */
    private PublishSubject<ConnectedBoseDevice> connectionPublishSubject;
    /**
     * Holds chain subscriptions and the A2DP failure subscription. resetBluetoothServiceCore
     * unsubscribes it and installs a fresh one, so anything added before a reset is cancelled by
     * that reset.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Map from profile id to its proxy publisher, replaced as a whole on each change.
     * getBluetoothProfileObservable reads the latest map, and onDestroy emits an empty map before
     * closing the old publishers.
     */
    @SuppressLint("UseSparseArrays")
    private final BehaviorSubject<Map<Integer, BluetoothProfilePublisher>> bluetoothProfiles =
            BehaviorSubject.create(new HashMap<>());

    public BluetoothServiceCore(EventBus eventBus,
                                Observable<ConnectionStateEvent> a2dpConnectionChanges,
                                Scheduler mainThreadScheduler,
                                Scheduler computationScheduler,
                                Scheduler ioScheduler,
                                int androidVersion,
                                BluetoothServiceInterface bluetoothService) {
        this.TAG = getClass().getSimpleName();
        this.eventBus = eventBus;
        this.a2dpConnectionChanges = a2dpConnectionChanges;
        this.mainThreadScheduler = mainThreadScheduler;
        this.computationScheduler = computationScheduler;
        this.ioScheduler = ioScheduler;
        this.androidVersion = androidVersion;
        this.bluetoothService = bluetoothService;
        this.bluetoothQueue = new SppBluetoothQueue(computationScheduler);
        this.logger = BmapLog.get();

        // Registers A2DP and HEADSET publishers at construction; no proxy is requested until
        // something first subscribes to a publisher.
        initializeBluetoothProfiles();
    }

    private void initializeBluetoothProfiles() {
        createBluetoothProfileObservable(BluetoothProfile.A2DP);
        createBluetoothProfileObservable(BluetoothProfile.HEADSET);
    }

    private void createBluetoothProfileObservable(int profileId) {
        // Copy-then-emit leaves each published map unchanged once subscribers have seen it; adding
        // HEADSET after A2DP yields a new map holding both.
        final Map<Integer, BluetoothProfilePublisher> profileMap =
                new HashMap<>(this.bluetoothProfiles.getValue());
        profileMap.put(profileId, new BluetoothProfilePublisher(this.bluetoothService, profileId));
        this.bluetoothProfiles.onNext(profileMap);
    }

    @Override
    public Observable<DiscoveryEvent> startDiscovery() {
        // Uses a fixed callback type of 20 with no offload scheduler, product info map or cached
        // list.
        return bluetoothService.startDiscovery(20, null, null, null);
    }

    @Override
    public Observable<DiscoveryEvent> startDiscovery(final Integer callbackType,
                                                     final Scheduler offloadScheduler,
                                                     final Map<String, String> scrambledProductInfoMap,
                                                     final List<ScannedBoseDevice> cachedDeviceList) {
        return bluetoothService.startDiscovery(callbackType, offloadScheduler, scrambledProductInfoMap, cachedDeviceList);
    }

    @Override
    public Observable<DiscoveryEvent> startMusicShareDiscovery(
            ProductType productType, BoseProductId boseProductId, String userAddress,
            ArrayList<MusicShareMode> supportedMusicShare,
            final Map<String, String> scrambledProductInfoMap,
            final List<ScannedBoseDevice> cachedDeviceList) {
        // Filters are set on the service before the scan is requested, which uses the same fixed
        // callback type as startDiscovery().
        bluetoothService.setMusicShareFilters(productType, boseProductId, userAddress, supportedMusicShare);
        return bluetoothService.startMusicShareDiscovery(20, null, scrambledProductInfoMap, cachedDeviceList);
    }

    @Override
    public Completable stopDiscovery(final String reason) {
        return bluetoothService.stopDiscovery(reason);
    }

    @Override
    public void clearDiscoveryCache() {
        this.bluetoothService.clearDiscoveryCache();
    }

    @Override
    public void removeDeviceFromCache(ScannedBoseDevice scannedDevice) {
        this.bluetoothService.removeDeviceFromCache(scannedDevice);
    }

    @Override
    public List<ScannedBoseDevice> getDiscoveryCache() {
        return this.bluetoothService.getDiscoveryCache();
    }

    @Override
    public Boolean isServiceRunning() {
        return isServiceRunning.get();
    }

    @Override
    public Observable<ConnectedBoseDevice> connectToScannedBoseDevice(ScannedBoseDevice device) {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "SPP connection request for %s", device.toString());

        // Lock on ConnectionsManager while checking for an existing connection and queueing a new one
        synchronized (ConnectionsManager.class) {
            // A device already connected over SPP is returned at once without queueing; a manager
            // that exists but is not SPP connected falls through to the queue.
            final ConnectedDeviceManager connectedDeviceManager = ConnectionsManager.getConnectedDeviceManager(device.getBmapIdentifier());
            if (connectedDeviceManager != null && connectedDeviceManager.isSppConnected()
                    && connectedDeviceManager.getConnectedDevice() != null) {
                logger.tag(TAG).log(BmapLog.Level.VERBOSE,
                        "Product already connected over SPP, returning existing device %s",
                        connectedDeviceManager.getConnectedDevice().getDeviceName());
                return Observable.just(connectedDeviceManager.getConnectedDevice());
            }
            // The queued executeConnection repeats this check when it runs, because an earlier
            // queued request for the same identifier may have connected the device by then.
            return bluetoothQueue.enqueue(this::executeConnection, device).toObservable();
        }
    }

    /**
     * Runs one attempt: it returns an existing SPP connection, rejects unsupported products,
     * claims attemptingToConnect and returns a Single tied to a fresh connectionPublishSubject. No
     * connection work starts until that Single is subscribed.
     */
    private Single<ConnectedBoseDevice> executeConnection(final ScannedBoseDevice scannedBoseDevice) {
        final ConnectedBoseDevice connectedBoseDevice = checkForExistingSppConnectedDevice(scannedBoseDevice);
        if (connectedBoseDevice != null) {
            return Single.just(connectedBoseDevice);
        }

        // A product the app does not support (FilterProductUtils' connecting filter) is turned away
        // before any connection state is claimed.
        if (!FilterProductUtils.canConnect(scannedBoseDevice.getBoseProductId())) {
            return Single.error(new IllegalStateException("Cannot connect to unsupported product " + scannedBoseDevice.getBoseProductId()));
        }

        // getAndSet makes the claim atomic, so of two racing calls exactly one sees false and
        // proceeds.
        boolean canConnect = !attemptingToConnect.getAndSet(true);

        // A second claim is treated as a stuck state: the running attempt is reset (its SPP
        // attempt cancelled and its subscriptions dropped) and this request fails, which leaves
        // the slot free for a later request.
        if (!canConnect) {
            BmapLog.get().log(BmapLog.Level.ERROR, "Illegal state, connection attempt already in progress. Force resetting.");
            resetConnectingState();

            final IllegalStateException illegalStateException = new IllegalStateException("Cannot initiate a connection attempt while another is in progress");
            return Single.error(illegalStateException);
        }

        BmapLog.get().log(BmapLog.Level.DEBUG, "SPP Connection Command: starting connection process for " +
                scannedBoseDevice.getDeviceName());
        // Created before the Single is returned, so handlers that post results reach this
        // attempt's subject.
        connectionPublishSubject = PublishSubject.create();

        // toSingle yields the device once the subject emits it and completes. The outer limit is
        // 14000 + 31000 = 45000 ms, longer than any single 14000 ms step, so bonding followed by
        // profile connections can run inside it.
        return connectionPublishSubject.toSingle()
                .timeout(CONNECTION_TIMEOUT + 31000, TimeUnit.MILLISECONDS,
                        Single.error(new TimeoutException("SPP connection request timed out.")),
                        computationScheduler)
                .doOnSubscribe(() -> {
                    // Reasserts the flag at subscription time, since a reset between this Single's
                    // creation and its subscription clears it.
                    attemptingToConnect.set(true);
                    startConnectionProcess(scannedBoseDevice);
                })
                .doOnEach(notification -> {
                    // An error also cancels the SPP attempt through resetConnectingState; a
                    // completed notification calls only resetBluetoothServiceCore.
                    if (notification.isOnError()) {
                        this.resetConnectingState();
                    } else if (notification.isOnCompleted()) {
                        this.resetBluetoothServiceCore();
                    }
                });
    }


    /**
     * Component born, retrieve resources and start logic
     */
    public void onStartCommand() {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "Starting BluetoothServiceCore");

        // Must exist before the two register calls below, which add to it.
        compositeSubscription = new CompositeSubscription();

        bluetoothService.registerReceivers();
        registerWithEventBusIfNecessary();
        registerSubscriptions();

        // Marked running only after receivers, bus registration and subscriptions are set up.
        isServiceRunning.set(true);

        // Publishes this instance as the discovery interface; onDestroy withdraws it.
        DiscoveryInterfaceHolder.onDiscoveryAvailable(this);
    }

    /**
     * If the service is bound, the BluetoothServiceCore needs to perform similar behaviours to
     * when the service is started.
     */
    public void onBind() {
        // Relies on compositeSubscription having been created by onStartCommand or a reset; the
        // guards inside both calls make repeating them harmless.
        registerWithEventBusIfNecessary();
        registerSubscriptions();
    }

    private void registerWithEventBusIfNecessary() {
        // Runs on the main thread scheduler. The isRegistered check avoids the exception EventBus
        // throws when one subscriber is registered twice, as would happen when both onStartCommand
        // and onBind run.
        compositeSubscription.add(Completable.fromAction(() -> {
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        })
                .subscribeOn(mainThreadScheduler)
                .subscribe());
    }

    private void registerSubscriptions() {
        compositeSubscription.add(Completable.fromAction(() -> {
            // The flag keeps one A2DP failure subscription per CompositeSubscription;
            // resetBluetoothServiceCore clears it after replacing the composite, so this block
            // subscribes again on the new one.
            if (!haveGlobalSubscriptionsBeenRegistered) {
                haveGlobalSubscriptionsBeenRegistered = true;
                // Only Failed events reach onA2dpFailedEvent; Connected and Disconnected events
                // are ignored here.
                this.compositeSubscription.add(this.a2dpConnectionChanges
                        .filter(profileState -> profileState instanceof ConnectionStateEvent.Failed)
                        .subscribe(event -> this.onA2dpFailedEvent()));
            }
        })
                .subscribeOn(mainThreadScheduler)
                .subscribe());
    }

    /**
     * Component dying, discard resources and stop retrying
     */
    public void onDestroy() {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "Destroying BluetoothServiceCore");

        // Cleared first so isServiceRunning reports false throughout teardown.
        this.isServiceRunning.set(false);
        DiscoveryInterfaceHolder.onDiscoveryUnavailable();

        if (compositeSubscription != null) {
            // Cancels running chains, the listeners they tie to their subscriptions, and the A2DP
            // failure subscription.
            compositeSubscription.unsubscribe();
        }

        // Drops the sticky connected-device event so it is not delivered to subscribers that
        // register after the service stops.
        eventBus.removeStickyEvent(BoseDeviceConnectedEvent.class);
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        bluetoothService.unregisterReceivers();

        ConnectionsManager.onServiceDestroyed();

        // The empty map is emitted before closing, so getBluetoothProfileObservable no longer
        // finds these publishers. Each close releases a cached proxy, and a publisher that was
        // never subscribed holds none.
        Map<Integer, BluetoothProfilePublisher> profileMap = this.bluetoothProfiles.getValue();
        this.bluetoothProfiles.onNext(new HashMap<>());
        for (BluetoothProfilePublisher profilePublisher : profileMap.values()) {
            profilePublisher.close();
        }
    }

    private ConnectedDeviceManager createConnectedDeviceManagerIfNecessary(ScannedBoseDevice device) {
        // Creates at most one manager per identifier and returns the stored one; a second call
        // with the same identifier reuses the first manager and its interface.
        String bmapIdentifier = device.getBmapIdentifier();
        if (!ConnectionsManager.hasConnectedDeviceManager(bmapIdentifier)) {
            ConnectionsManager.addConnectedDeviceManager(bmapIdentifier,
                    new ConnectedDeviceManager(bluetoothService.getBmapInterface(bmapIdentifier), device));
        }

        return ConnectionsManager.getConnectedDeviceManager(bmapIdentifier);
    }

    @Override
    public Observable<ConnectionState> observeSppConnectionState(final ScannedBoseDevice device) {
        // May create the manager as a side effect, so SPP state can be observed before any
        // connection is attempted.
        return createConnectedDeviceManagerIfNecessary(device)
                .getSppConnectionManager()
                .observeState();
    }

    private void startConnectionProcess(ScannedBoseDevice scannedBoseDevice) {
        // Sets the attempt state read by shouldContinueConnectionProcess, checkPairingMode and
        // onA2dpFailedEvent. Registering on the device's bus lets this object receive events
        // posted there until a reset or disconnect unregisters it.
        currentScannedDevice = scannedBoseDevice;
        isCurrentScannedDeviceUpdated = true;
        EventBusManager.busFor(currentScannedDevice.getBmapIdentifier()).register(this);

        ConnectedDeviceManager connectedDeviceManager = createConnectedDeviceManagerIfNecessary(scannedBoseDevice);
        final BluetoothDeviceHolder connectedRemoteDeviceHolder =
                bluetoothService.getRemoteDeviceFromMacAddress(scannedBoseDevice);

        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "Starting connection process, bond_state=%s",
                BluetoothFriendlyStrings.getBondState(connectedRemoteDeviceHolder.getBondState()));

        // The chains are only built here; none runs until it is kicked off below.
        int supportedProfiles = scannedBoseDevice.getBoseProductId().getSupportedProfiles();
        Completable profileConnections = buildProfileConnectionsChain(
                supportedProfiles, connectedDeviceManager.getSppConnectionManager(), connectedRemoteDeviceHolder);

        Completable bondingProcess = buildBondingProcessCompletable(connectedRemoteDeviceHolder);

        // Bonded devices go straight to profiles. Unbonded ones bond first on KitKat and later,
        // where BluetoothDevice.createBond is public, and otherwise go straight to profiles. A
        // bond already in progress waits for its outcome on the event bus, and any other state
        // starts nothing, leaving the attempt to the 45000 ms outer timeout.
        switch (connectedRemoteDeviceHolder.getBondState()) {
            case BluetoothDevice.BOND_BONDED:
                compositeSubscription.add(kickOffChain(profileConnections));
                break;
            case BluetoothDevice.BOND_NONE:
                if (androidVersion >= Build.VERSION_CODES.KITKAT) {
                    compositeSubscription.add(kickOffChain(bondingProcess.andThen(profileConnections)));

                } else {
                    compositeSubscription.add(kickOffChain(profileConnections));
                }
                break;
            case BluetoothDevice.BOND_BONDING:
                // These listeners are registered directly, not through compositeSubscription: the
                // success listener unregisters itself, and the failure listener unregisters both.
                final Action1<BondSuccessfulEvent> bondSuccessEvent = getBondSuccessfulEventActionFromBonding(profileConnections);

                final Action1<BondFailedEvent> bondFailed = getBondFailedEventActionFromBonding(
                        profileConnections, bondingProcess, bondSuccessEvent);

                eventBus.register(bondSuccessEvent);
                eventBus.register(bondFailed);
                break;
        }
    }

    /**
     * Subscribes a chain on the computation scheduler and retries it on
     * SppConnectionRetryException. Trace: first retry error gives counter 1 and a resubscribe, the
     * second gives 2 and a resubscribe, the third gives 3 and
     * SppConnectionRetryLimitReachedException. Other errors go straight to the subject.
     */
    private Subscription kickOffChain(Completable chain) {
        final Completable c = chain.subscribeOn(computationScheduler);
        return Completable.fromObservable(c.toObservable()
                .retryWhen(errors -> errors
                        .flatMap(ex -> {
                            if (ex instanceof SppConnectionRetryException) {
                                logger.tag(TAG).log(BmapLog.Level.ERROR,
                                        "Spp connection failed, retrying - %s", ex.toString());
                                // A null item tells retryWhen to resubscribe; the zip below drops
                                // its value.
                                return Observable.just(null);
                            } else {
                                // Non-retryable errors fail the caller's Single at once, then end
                                // the retry stream.
                                this.connectionPublishSubject.onError(ex);
                                return Observable.error(ex);
                            }
                        })
                        .zipWith(Observable.range(RETRY_ATTEMPT_START, MAX_RETRY_COUNT), (ex, i) -> i)
                        .flatMap(retryCount -> {
                            if (retryCount == MAX_RETRY_COUNT) {
                                SppConnectionRetryLimitReachedException retryLimitReachedEx =
                                        new SppConnectionRetryLimitReachedException();
                                this.connectionPublishSubject.onError(retryLimitReachedEx);
                                return Observable.error(retryLimitReachedEx);
                            } else {
                                return Observable.just(null);
                            }
                        })))
                .onErrorComplete(ex -> {
                    resetConnectingState();
                    logger.tag(TAG).log(BmapLog.Level.ERROR, "Spp Connection failed - %s", ex.toString());
                    connectionPublishSubject.onError(ex);
                    return true;
                })
                .subscribe();
    }

    /**
     * Bonds the device: it completes on a BondSuccessfulEvent and fails with
     * SppBondFailedException on a BondFailedEvent, all within 14000 ms.
     */
    private Completable buildBondingProcessCompletable(final BluetoothDeviceHolder deviceHolder) {
        return Completable.fromObservable(
                Observable.create(emitter -> {
                    // Listeners are registered before createBond, so a result posted right away is
                    // not missed.
                    final Action1<BondSuccessfulEvent> bondSuccessfulEventAction1 = getBondSuccessfulEventAction(emitter);
                    final Action1<BondFailedEvent> bondFailedEventAction = getBondFailedEventAction(emitter);
                    eventBus.register(bondSuccessfulEventAction1);
                    eventBus.register(bondFailedEventAction);
                    // When the subscription ends, for any reason including the timeout, both
                    // listeners are unregistered.
                    emitter.setSubscription(Subscriptions.create(() -> {
                        eventBus.unregister(bondSuccessfulEventAction1);
                        eventBus.unregister(bondFailedEventAction);
                    }));
                    deviceHolder.createBond();
                }, Emitter.BackpressureMode.BUFFER)
        )
                .subscribeOn(computationScheduler)
                .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS, computationScheduler,
                        Completable.error(new SppConnectionTimeoutException(-1)));
    }

    /**
     * Completes the bonding emitter on any BondSuccessfulEvent, whose address is only logged; the
     * default thread mode runs it on the posting thread.
     */
    private Action1<BondSuccessfulEvent> getBondSuccessfulEventAction(Emitter<Object> emitter) {
        return new Action1<BondSuccessfulEvent>() {
            @SuppressWarnings("unused")
            @Override
            @Subscribe
            public void call(BondSuccessfulEvent bondSuccessfulEvent) {
                String deviceHolderAddress = bondSuccessfulEvent.getBluetoothDeviceAddress();
                logger.tag(TAG).log(BmapLog.Level.VERBOSE, "BondSuccessfulEvent to %s", deviceHolderAddress);
                emitter.onCompleted();
            }
        };
    }

    /**
     * Used when bonding was already in progress at startConnectionProcess: the first success
     * unregisters this listener and kicks off the profile connections. ASYNC mode runs it off the
     * posting thread.
     */
    private Action1<BondSuccessfulEvent> getBondSuccessfulEventActionFromBonding(
            final Completable profileConnectionsCompletable) {
        return new Action1<BondSuccessfulEvent>() {
            @SuppressWarnings("unused")
            @Override
            @Subscribe(threadMode = ThreadMode.ASYNC)
            public void call(BondSuccessfulEvent bondSuccessfulEvent) {
                String deviceHolderAddress = bondSuccessfulEvent.getBluetoothDeviceAddress();
                logger.tag(TAG).log(BmapLog.Level.VERBOSE,
                        "BondSuccessfulEvent from a bonding state to %s",
                        deviceHolderAddress);
                eventBus.unregister(this);

                compositeSubscription.add(kickOffChain(profileConnectionsCompletable));
            }
        };
    }

    /**
     * Turns any BondFailedEvent into SppBondFailedException carrying the event's address, which
     * fails the bonding step.
     */
    private Action1<BondFailedEvent> getBondFailedEventAction(Emitter<Object> emitter) {
        return new Action1<BondFailedEvent>() {
            @SuppressWarnings("unused")
            @Override
            @Subscribe
            public void call(BondFailedEvent bondFailedEvent) {
                String deviceHolderAddress = bondFailedEvent.getBluetoothDeviceAddress();
                emitter.onError(new SppBondFailedException(deviceHolderAddress));
            }
        };
    }

    /**
     * Handles a bond that was in progress and then failed: it removes both bonding-state listeners
     * and starts a fresh bond followed by profile connections under kickOffChain.
     */
    private Action1<BondFailedEvent> getBondFailedEventActionFromBonding(
            final Completable profileConnectionsCompletable,
            final Completable bondingProcessCompletable,
            final Action1 bondSuccessfulEventAction) {
        return new Action1<BondFailedEvent>() {
            @SuppressWarnings("unused")
            @Override
            @Subscribe(threadMode = ThreadMode.ASYNC)
            public void call(BondFailedEvent bondFailedEvent) {
                String deviceHolderAddress = bondFailedEvent.getBluetoothDeviceAddress();
                logger.tag(TAG).log(BmapLog.Level.VERBOSE,
                        "BondFailedEvent from a bonding state to %s",
                        deviceHolderAddress);

                eventBus.unregister(this);
                eventBus.unregister(bondSuccessfulEventAction);

                // Kick off retry
                final Completable doubleBack = bondingProcessCompletable.andThen(profileConnectionsCompletable);
                compositeSubscription.add(kickOffChain(doubleBack));
            }
        };
    }

    /**
     * Builds one step per supported profile, using supportsProfile with 1 for A2DP, 2 for headset
     * and 0 for SPP, and merges them so they run together. The result completes when all steps
     * have, fails on the first error that is not suppressed, and completes at once if nothing
     * matches.
     */
    private Completable buildProfileConnectionsChain(
            int supportedProfiles,
            SppConnectionManager sppConnectionManager,
            BluetoothDeviceHolder connectedRemoteDeviceHolder) {
        final List<Completable> completables = new ArrayList<>();
        if (SupportedBluetoothProfiles.supportsProfile(supportedProfiles, 1)) {
            logger.tag(TAG).log(BmapLog.Level.VERBOSE, "A2DP profile supported");
            completables.add(buildProfileConnectionCompletable(
                    connectedRemoteDeviceHolder, BluetoothProfile.A2DP, this.a2dpConnectionChanges));
        }

        if (SupportedBluetoothProfiles.supportsProfile(supportedProfiles, 2)) {
            logger.tag(TAG).log(BmapLog.Level.VERBOSE, "Headset profile supported");
            completables.add(
                    buildProfileConnectionCompletable(connectedRemoteDeviceHolder, BluetoothProfile.HEADSET, HfpConnectedEvent.class)
                            .onErrorComplete());
        }

        if (SupportedBluetoothProfiles.supportsProfile(supportedProfiles, 0)) {
            logger.tag(TAG).log(BmapLog.Level.VERBOSE, "SPP profile supported");
            // The SPP connect runs on the computation scheduler; the 0 in its timeout exception
            // identifies this step.
            completables.add(Completable.fromAction(() -> sppConnectionManager.connectToBluetoothDevice(connectedRemoteDeviceHolder))
                    .subscribeOn(computationScheduler)
                    .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS,
                            computationScheduler,
                            Completable.error(new SppConnectionTimeoutException(0))));
        }

        return Completable.merge(completables);
    }

    /**
     * Completes when the profile reports connected, either on the first check or after an event of
     * the given type triggers a fresh check. The headset step uses it with HfpConnectedEvent.
     */
    private <T> Completable buildProfileConnectionCompletable(BluetoothDeviceHolder connectedRemoteDeviceHolder,
                                                              int profileId, Class<T> eventTypeTokenClass) {
        return Completable.fromEmitter(emitter -> {
            // The listener's call(Object) receives posted events of any type and filters them by
            // the class token; events that do not match are only logged.
            final Action1 eventAction = new Action1() {
                @SuppressWarnings("unused")
                @Override
                @Subscribe
                public void call(Object event) {
                    if (eventTypeTokenClass.isInstance(event))
                        executeConnectionOrCancel(connectedRemoteDeviceHolder, profileId)
                                .subscribe(emitter::onCompleted);
                    else
                        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "ProfileConnectionCompletable ignoring %s", event);
                }
            };
            // The unregister hook is installed before registering, so ending the subscription
            // always removes the listener.
            emitter.setSubscription(Subscriptions.create(() -> eventBus.unregister(eventAction)));
            eventBus.register(eventAction);

            // The first check runs immediately; if the profile is already connected this completes
            // before any event arrives.
            executeConnectionOrCancel(connectedRemoteDeviceHolder, profileId)
                    .subscribe(emitter::onCompleted);
        })
                .subscribeOn(computationScheduler)
                .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS,
                        computationScheduler,
                        Completable.error(new SppConnectionTimeoutException(profileId)));
    }

    /**
     * Completes once a check of the proxy finds the device connected. Trace: the first check calls
     * manuallyConnectProxy and never completes. A Connected event then emits true, flatMap
     * resubscribes connectionResult, the fresh check sees STATE_CONNECTED and emits true, and
     * first() completes.
     */
    private Completable buildProfileConnectionCompletable(BluetoothDeviceHolder connectedRemoteDeviceHolder,
                                                          final int profileId,
                                                          final Observable<ConnectionStateEvent> connectionStateEvents) {
        Observable<Boolean> complete = Observable.just(true);
        Observable<Boolean> eventResults = connectionStateEvents
                .flatMap(event -> {
                    if (event instanceof ConnectionStateEvent.Connected) {
                        return complete;

                    } else if (event instanceof ConnectionStateEvent.Disconnected) {
                        // Disconnected events are ignored, which keeps the wait open until the
                        // timeout.
                        return Observable.empty();

                    } else {
                        // Any other event errors the step with the profile id.
                        return Observable.error(new BluetoothProfileConnectionException(profileId));
                    }
                });

        Observable<Boolean> connectionResult = executeConnectionOrCancel(connectedRemoteDeviceHolder, profileId)
                .andThen(complete);

        Observable<Boolean> connectedState = Observable
                .merge(connectionResult,
                        eventResults)
                .flatMap(connected -> connectionResult);

        return Completable.fromObservable(connectedState.first())
                .subscribeOn(computationScheduler)
                .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS,
                        computationScheduler,
                        Completable.error(new SppConnectionTimeoutException(profileId)));
    }

    /**
     * Deferred so the continue check runs at each subscription, not when the chain is built. Once
     * the attempt has been reset or has moved to another device, profile steps complete without
     * requesting a proxy.
     */
    final Completable executeConnectionOrCancel(BluetoothDeviceHolder holder,
                                                int profile) {
        return Completable.defer(() -> {
            if (shouldContinueConnectionProcess(holder)) {
                logger.tag(TAG).log(BmapLog.Level.VERBOSE, "Continuing connection attempt to profile %s: %s",
                        profile, holder.getAddress());
                final Single<BluetoothProfile> profileObservable = getBluetoothProfileObservable(profile);
                final Func1<BluetoothProfile, Completable> profileCompletableFactory = bluetoothProfile -> attemptConnectionIfNeeded(bluetoothProfile, holder);

                return profileObservable.flatMapCompletable(profileCompletableFactory);
            } else {
                logger.tag(TAG).log(BmapLog.Level.VERBOSE, "Completing connection attempt to profile %s: %s",
                        profile, holder.getAddress());
                return Completable.complete();
            }
        });
    }

    /**
     * Only STATE_CONNECTED completes here. Connecting and every other state never complete, so
     * completion has to come from the event paths or the step timeout; states other than connected
     * and connecting first ask the service to connect the proxy.
     */
    private Completable attemptConnectionIfNeeded(BluetoothProfile bluetoothProfile, BluetoothDeviceHolder connectedRemoteDeviceHolder) {
        int connectionState = connectedRemoteDeviceHolder.getConnectionState(bluetoothProfile);

        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "BluetoothProfile service connected, state=%s",
                BluetoothFriendlyStrings.getProfileConnectionState(connectionState));

        switch (connectionState) {
            case BluetoothProfile.STATE_CONNECTED:
                return Completable.complete();

            case BluetoothProfile.STATE_CONNECTING:
                return Completable.never();

            default:
                bluetoothService.manuallyConnectProxy(bluetoothProfile, connectedRemoteDeviceHolder);
                return Completable.never();
        }
    }

    /**
     * Cancels the current device's SPP attempt when its manager exists, then resets core state.
     * This order is required because resetBluetoothServiceCore nulls currentScannedDevice.
     */
    private void resetConnectingState() {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "BluetoothServiceCore: resetting connecting state");
        if (currentScannedDevice != null) {
            final ConnectedDeviceManager connectedDeviceManager =
                    ConnectionsManager.getConnectedDeviceManager(currentScannedDevice.getBmapIdentifier());
            if (connectedDeviceManager != null && connectedDeviceManager.getSppConnectionManager() != null) {
                connectedDeviceManager.getSppConnectionManager().cancelConnectionAttempt();
            }
        }

        resetBluetoothServiceCore();
    }

    /**
     * Resets this service core state to be ready to connect to a new product.
     * {@link #resetConnectingState()} does the same thing as this method, and also cancels the
     * pending SPP connection attempt.
     */
    private void resetBluetoothServiceCore() {
        if (currentScannedDevice != null) {
            // Unregisters while the device is still known; without this step the object would keep
            // receiving that device's events.
            EventBusManager.busFor(currentScannedDevice.getBmapIdentifier()).unregister(this);
            currentScannedDevice = null;
        }

        this.attemptingToConnect.set(false);
        isCurrentScannedDeviceUpdated = false;

        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }

        // The new composite receives the A2DP failure subscription again through
        // registerSubscriptions, since unsubscribing the old one dropped it.
        compositeSubscription = new CompositeSubscription();
        haveGlobalSubscriptionsBeenRegistered = false;
        registerSubscriptions();
    }

    /**
     * The relay is a Boolean: null (unknown) and true (in pairing mode) do nothing. Only false
     * posts RequestPairingModeEvent, fails the attempt with ProductNotPreviouslyPairedException
     * and resets.
     */
    private void checkPairingMode() {
        // The product reports that it is not in pairing mode
        if (currentScannedDevice != null && currentScannedDevice.getPairingModeBehaviorRelay().getValue() != null &&
                !currentScannedDevice.getPairingModeBehaviorRelay().getValue()) {
            logger.tag(TAG).log(BmapLog.Level.ERROR, "Product not in pairing mode.");
            eventBus.post(new RequestPairingModeEvent(currentScannedDevice));
            connectionPublishSubject.onError(new ProductNotPreviouslyPairedException());
            resetConnectingState();
        }
    }

    /**
     * Both conditions are needed: the flag shows an attempt is live, and the holder's address must
     * equal the current device's formatted MAC, so a step left over from another device stops.
     */
    private boolean shouldContinueConnectionProcess(BluetoothDeviceHolder deviceHolder) {
        return attemptingToConnect.get() &&
                currentScannedDevice != null && deviceHolder.getAddress().equals(currentScannedDevice.getFormattedMacAddress());
    }

    /**
     * Returns the device only when its manager exists, reports SPP connected and holds a device;
     * otherwise returns null.
     */
    private ConnectedBoseDevice checkForExistingSppConnectedDevice(ScannedBoseDevice scannedBoseDevice) {
        final ConnectedDeviceManager existingDeviceManager =
                ConnectionsManager.getConnectedDeviceManager(scannedBoseDevice.getBmapIdentifier());
        if (existingDeviceManager != null && existingDeviceManager.isSppConnected() &&
                existingDeviceManager.getConnectedDevice() != null) {
            return existingDeviceManager.getConnectedDevice();
        }

        return null;
    }

    /**
     * After SPP connects, sends the version packet and waits 2000 ms for the connected-device
     * event. On timeout or any other error it posts ConnectionTimeoutEvent for the current device,
     * which onConnectionTimeoutEvent turns into a reset.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onSppConnectedEvent(SppConnectedEvent sppConnectedEvent) {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "SppConnectedEvent received");

        final EventBusManager.EventPoster poster =
                EventBusManager.getInstance().getPoster(INTERNAL_EVENT_BUS_KEY);

        Subscription sub = Completable.fromObservable((
                Observable.create(emitter -> {
                    // One-shot listener on the global bus; its completion ends the wait, and the
                    // teardown below unregisters it.
                    Action1<BoseDeviceConnectedEvent> action = new Action1<BoseDeviceConnectedEvent>() {
                        @Override
                        @Subscribe
                        public void call(BoseDeviceConnectedEvent boseDeviceConnectedEvent) {
                            emitter.onCompleted();
                        }
                    };

                    emitter.setSubscription(Subscriptions.create(() -> {
                        eventBus.unregister(action);
                    }));
                    // Registered before the packet is sent, so a quick reply is not missed.
                    eventBus.register(action);

                    sendBmapVersionPacket(poster);

                }, Emitter.BackpressureMode.BUFFER)
                        .timeout(BMAP_VERSION_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS))
        )
                .subscribe(() -> {
                    // Nothing to do once the product reports that it is connected
                }, ex -> {
                    BmapLog.get().log(BmapLog.Level.ERROR, "Exception while waiting for bmap version request.");
                    eventBus.post(new ConnectionTimeoutEvent(currentScannedDevice, 0));
                });

        // Added to compositeSubscription, so a reset or onDestroy cancels the wait.
        compositeSubscription.add(sub);
    }

    /**
     * Requires currentScannedDevice to be set; the packet is addressed by its identifier.
     */
    private void sendBmapVersionPacket(EventBusManager.EventPoster poster) {
        poster.postSendBmapEvent(currentScannedDevice.getBmapIdentifier(),
                new SendBmapPacketEvent(ProductInfoPackets.getBmapVersionPacket()));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onStopServiceEvent(StopServiceEvent stopServiceEvent) {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "StopServiceEvent received");
        bluetoothService.stop();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBondFailedEvent(BondFailedEvent bondFailedEvent) {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "BondFailedEvent received");
        // A bond failure fails the attempt here only when the product advertises that it is not in
        // pairing mode.
        checkPairingMode();
    }

    /**
     * Reacts only while a connection attempt has set the current device, whose advertised info the
     * scan keeps updated. If every advertised paired source is connected, pairing mode is checked;
     * otherwise the product is treated as asleep and the attempt fails.
     */
    private void onA2dpFailedEvent() {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "A2DPFailedEvent received");
        if (currentScannedDevice != null && isCurrentScannedDeviceUpdated) {
            if (areBothPairedDevicesConnected()) {
                checkPairingMode();
            } else {
                eventBus.post(new DeviceSleepingEvent(currentScannedDevice));
                connectionPublishSubject.onError(new IllegalStateException("Cannot initiate connection to a hibernating product, press a button to wake the product."));
                resetConnectingState();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onConnectionTimeoutEvent(ConnectionTimeoutEvent connectionTimeoutEvent) {
        BmapLog.get().log(BmapLog.Level.ERROR, "Connection timeout event received, resetting connecting state.");
        // onSppConnectedEvent posts this event when the version reply is late; the reset also
        // cancels the pending SPP attempt.
        resetConnectingState();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBoseDeviceConnectedEvent(BoseDeviceConnectedEvent boseDeviceConnectedEvent) {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "BoseDeviceConnectedEvent received");
        // Cleared before the subject is settled; onNext then onCompleted give the waiting Single
        // its device. Requires executeConnection to have created the subject.
        attemptingToConnect.set(false);

        connectionPublishSubject.onNext(boseDeviceConnectedEvent.getConnectedBoseDevice());
        connectionPublishSubject.onCompleted();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onDisconnectedEvent(DisconnectedEvent disconnectedEvent) {
        logger.tag(TAG).log(BmapLog.Level.VERBOSE, "DisconnectEvent from %s",
                disconnectedEvent.getDisconnectedDeviceName());

        // Clears attempt state like resetBluetoothServiceCore does, but leaves
        // compositeSubscription and its chains untouched.
        eventBus.removeStickyEvent(BoseDeviceConnectedEvent.class);
        if (currentScannedDevice != null) {
            EventBusManager.busFor(currentScannedDevice.getBmapIdentifier()).unregister(this);
        }
        currentScannedDevice = null;
        isCurrentScannedDeviceUpdated = false;

        this.attemptingToConnect.set(false);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onDisplayFirmwareNotification(DisplayFirmwareNotificationEvent displayFirmwareNotification) {
        // Removing the sticky event first stops it from being delivered again to later
        // registrations.
        eventBus.removeStickyEvent(displayFirmwareNotification);
        bluetoothService.displayFirmwareNotification(displayFirmwareNotification.getNotificationId());
    }

    /**
     * True only when the relay holds a list and every entry is connected; an empty list gives true
     * and null gives false. Example: one connected and one disconnected source gives false, which
     * onA2dpFailedEvent treats as a sleeping product.
     */
    private boolean areBothPairedDevicesConnected() {
        final List<AdvertisedPairedDevice> pairedDeviceList =
                currentScannedDevice.getAdvertisedPairedDevicesBehaviorRelay().getValue();
        if (pairedDeviceList != null) {
            for (AdvertisedPairedDevice pairedDevice : pairedDeviceList) {
                if (!pairedDevice.isConnected()) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads connected devices from the A2DP proxy on the io scheduler and delivers them on the
     * main thread; any error, including the 2000 ms timeout, is logged and yields an empty list.
     */
    public Single<List<BluetoothDevice>> discoverConnectedBluetoothDevices() {
        return getBluetoothProfileObservable(BluetoothProfile.A2DP)
                .map(BluetoothProfile::getConnectedDevices)
                .subscribeOn(ioScheduler)
                .timeout(DISCOVER_CONNECTED_DEVICES_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS, null, computationScheduler)
                .onErrorReturn(ex -> {
                    BmapLog.get().log(BmapLog.Level.ERROR, "scanConnectedDevices Error: %s", ex.getMessage());
                    return Collections.emptyList();
                })
                .observeOn(mainThreadScheduler);
    }

    /**
     * Takes the latest map from bluetoothProfiles and subscribes to that profile's publisher. A
     * missing profile contributes nothing, and because the subject does not complete, the wait
     * continues until a later map contains it.
     */
    private Single<BluetoothProfile> getBluetoothProfileObservable(final int profileType) {
        return this.bluetoothProfiles
                .flatMap(bluetoothProfileMap -> {
                    final BluetoothProfilePublisher publisher = bluetoothProfileMap.get(profileType);
                    return publisher != null ?
                            publisher.profileObservable.toObservable() :
                            Observable.empty();
                })
                .first()
                .toSingle();
    }

    @Override
    public Observable<MacAddress> observeConnectedBluetoothDevices() {
        return bluetoothService.observeConnectedDevices()
                .map(bluetoothDevice -> MacAddress.valueOf(bluetoothDevice.getAddress()));
    }

    @Override
    public Single<List<MacAddress>> getConnectedBluetoothDevices() {
        // Maps each device to a MacAddress in order; the empty list from a failed lookup stays
        // empty.
        return discoverConnectedBluetoothDevices()
                .map((bluetoothDevices) -> {
                    final List<MacAddress> macAddresses = new LinkedList<>();
                    for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                        macAddresses.add(MacAddress.valueOf(bluetoothDevice.getAddress()));
                    }

                    return macAddresses;
                });
    }

    /**
     * Caches one proxy per profile id. The first subscriber triggers getBluetoothProfileProxy,
     * concurrent subscribers share that request, and later ones get the cached proxy until close
     * or a service disconnection clears it.
     */
    static class BluetoothProfilePublisher {
        private final BluetoothServiceInterface bluetoothService;
        private final int profileId;

        /**
         * Guarded by this object's monitor; null means no proxy is cached.
         */
        private BluetoothProfile profile = null;
        final Single<BluetoothProfile> profileObservable;
        private final Single<BluetoothProfile> profileCreator;

        BluetoothProfilePublisher(BluetoothServiceInterface bluetoothService, final int profileId) {
            this.bluetoothService = bluetoothService;
            this.profileId = profileId;

            // Shared so that concurrent subscribers wait on a single profile proxy request
            profileCreator = Single
                    .fromEmitter(this::emitNewProfile).toObservable()
                    .share()
                    .toSingle();

            // Deferred so each subscription chooses between the cached proxy and a new request at
            // that moment.
            profileObservable = Single.defer(this::emitNewOrCachedProfile);
        }

        void close() {
            BluetoothProfile profile;
            // Swaps the field under the lock and closes outside it, so a concurrent close finds
            // null and the proxy is closed only once.
            synchronized (this) {
                profile = this.profile;
                this.profile = null;
            }

            if (profile != null) {
                bluetoothService.closeBluetoothProfileProxy(profileId, profile);
            }
        }

        private synchronized void setProfile(BluetoothProfile profile) {
            this.profile = profile;
        }

        private void emitNewProfile(SingleEmitter<BluetoothProfile> emitter) {
            final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    emitter.onSuccess(proxy);
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    // Losing the service drops and closes the cached proxy, so the next subscriber
                    // requests a new one.
                    close();
                }
            };

            bluetoothService.getBluetoothProfileProxy(serviceListener, profileId);
        }

        private Single<BluetoothProfile> emitNewOrCachedProfile() {
            synchronized (this) {
                if (profile != null) {
                    return Single.just(profile);
                }
            }

            // Reached when nothing is cached, including after close; the proxy that arrives is
            // cached for later subscribers.
            return profileCreator
                    .doOnSuccess(this::setProfile);
        }
    }
}
