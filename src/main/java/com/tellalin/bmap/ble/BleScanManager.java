/*
 * Runs one shared BLE scan through RxAndroidBle and turns its results into device-discovered and
 * device-lost events for supported devices. The public scan call stores static settings (lost
 * timeout, scheduler, identifier lookup, connected-products manager). It then builds a pipeline:
 * shared scan results, a service-UUID filter, an in-place refresh of devices already cached,
 * parsing, identifier assignment and an identifier-based duplicate check. Each device that
 * survives is cached with a lost-device timer, and a timer that fires emits DEVICE_LOST. All state
 * is static and shared: a device list, a connected set and a timer map. Methods touching them
 * synchronize on the class, and stream work runs on one scheduler. init must run before scanning,
 * or the scan emits an error.
 */
package com.tellalin.bmap.ble;

import android.bluetooth.BluetoothDevice;

import com.tellalin.bmap.BleScanCancelledException;
import com.tellalin.bmap.BleScanStartedTooFrequentlyException;
import com.tellalin.bmap.interfaces.functional.Functioned0;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.discovery.DeviceIdentifier;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ScanType;
import com.tellalin.bmap.model.parsers.AdvertisingDataParser;
import com.tellalin.bmap.service.BluetoothService;
import com.tellalin.bmap.utils.DelayUnsubscribeTransformer;
import com.tellalin.bmap.utils.PreventTooFrequentSubscriptionsTransformer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.scan.ScanResult;
import com.polidea.rxandroidble.scan.ScanSettings;
import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import rx.Single;

/** Create and manage scan results for supported bluetooth devices. */
public class BleScanManager {

    private static final String TAG = "BleScanManager";
    /**
     * Set only by the first init call; later calls keep the first client until unitTestCleanup
     * clears it.
     */
    private static RxBleClient RX_BLE_CLIENT;
    /**
     * All pipeline stages, listeners and lost-device timers observe on this; each public scan call
     * replaces it.
     */
    private static Scheduler SCHEDULER;
    private static DeviceIdentifier deviceIdentifier;
    /**
     * minimum scan lifetime specifies how long minimum RxBleScan should last. It is not used to set
     * up timeout for the actual devices.
     */
    static final long SCAN_MINIMAL_LIFETIME_MS = 7000;
    /**
     * excessive scanning period is a period used to measure rate of starting new scans. Rate
     * counting is limited by the number of scans started.
     */
    static final long EXCESSIVE_SCANNING_PERIOD_MS = 30000;
    /**
     * number of RxBleScans that are kept to check for {@link
     * BleScanStartedTooFrequentlyException}
     */
    static final int NUM_SCAN_DURATIONS_KEPT = 5;

    /**
     * Built once by getSharedScanResults and reused by every later scan, so all subscribers share
     * one underlying RxBleScan.
     */
    private static volatile Observable<ScanResult> sharedScanResults;
    private static BleScanAddConnectedProductsManager bleScanAddConnectedProductsManager;

    /**
     * Each MAC pushed here becomes a BleScanCancelledException inside the shared scan stream.
     */
    private static PublishSubject<String> scanResultTerminator = PublishSubject.create();
    /**
     * True while the underlying RxBleScan is subscribed; as a BehaviorSubject it replays the
     * latest value, so stopScanForcefully sees the current state at once.
     */
    private static BehaviorSubject<Boolean> scanResultActive = BehaviorSubject.create(false);

    /**
     * Cache of devices already reported as discovered, in insertion order; every lookup walks it
     * linearly.
     */
    private static final List<ScannedBoseDevice> scannedDevices = new ArrayList<>();
    /**
     * Devices reported connected; addDeviceTimeout and addAllDeviceTimeouts skip them, so they
     * never expire by timer.
     */
    private static final Set<ScannedBoseDevice> connectedDevices = new HashSet<>();
    /**
     * At most one pending lost-device timer subscription per cached device.
     */
    private static final Map<ScannedBoseDevice, Subscription> deviceTimeoutMap = new HashMap<>();
    /**
     * Connected devices missing from the cache are pushed here and enter the output as newly
     * discovered devices.
     */
    private static final PublishSubject<ScannedBoseDevice> discoverConnectedDevicesSubject =
            PublishSubject.create();
    /**
     * DEVICE_LOST events from timer expiry and explicit removal, merged straight into the scan
     * output.
     */
    private static final PublishSubject<DiscoveryEvent> deviceLostPublishSubject =
            PublishSubject.create();
    public static final int DEFAULT_LOST_DEVICE_TIMEOUT_SECS = 20;
    /**
     * In seconds, because addDeviceTimeout passes it with TimeUnit.SECONDS; read each time a timer
     * starts.
     */
    private static long LOST_DEVICE_TIMEOUT = DEFAULT_LOST_DEVICE_TIMEOUT_SECS;
    private static Subscription connectedProductsSubscription = null;
    private static Subscription disconnectedProductsSubscription = null;

    public static synchronized void init(RxBleClient rxBleClient) {
        if (RX_BLE_CLIENT == null) {
            RX_BLE_CLIENT = rxBleClient;
        }
    }

    /**
     * Clearing sharedScanResults makes the next scan build a fresh shared stream with the
     * then-current client and scheduler.
     */
    static synchronized void unitTestCleanup() {
        RX_BLE_CLIENT = null;
        sharedScanResults = null;
        clearScannedDeviceCache();
    }

    /**
     * Each call overwrites the static timeout, scheduler, identifier lookup and connected-products
     * manager. The shared scan is built only on the first call, so its transformers keep the
     * scheduler given then. Example: passing a null timeout gives 20-second lost timers.
     */
    public static synchronized Observable<DiscoveryEvent> scanForBoseDevices(
            final Integer timeout,
            final Scheduler scheduler,
            Map<String, String> legacyProductMap,
            List<ScannedBoseDevice> initialConnectedDevices,
            Functioned0<Single<List<BluetoothDevice>>> connectedDevicesFetcher,
            Observable<BluetoothDevice> deviceConnectedFetcher,
            Observable<BluetoothDevice> deviceDisconnectedFetcher) {

        LOST_DEVICE_TIMEOUT = timeout != null ? timeout : DEFAULT_LOST_DEVICE_TIMEOUT_SECS;
        SCHEDULER = scheduler == null ? createSingleThreadedScheduler() : scheduler;
        deviceIdentifier = new DeviceIdentifier(legacyProductMap);
        bleScanAddConnectedProductsManager = new BleScanAddConnectedProductsManager(
                connectedDevicesFetcher, deviceConnectedFetcher,
                deviceDisconnectedFetcher, initialConnectedDevices);

        // Without init this returns an error observable instead of throwing.
        if (RX_BLE_CLIENT != null) {
            return BleScanManager.scanForBoseDevices(RX_BLE_CLIENT, SCHEDULER);
        } else {
            return Observable.error(
                    new IllegalStateException(
                            "BleScanManager#initRxBleClient was not called earlier."));
        }
    }

    /**
     * defer pushes the MAC only on subscription. The Completable finishes when scanResultActive
     * emits false, which happens once the underlying RxBleScan is unsubscribed; if it is already
     * inactive, the replayed false completes it at once.
     */
    public static Completable stopScanForcefully(String mac) {
        return Completable.defer(
                () -> {
                    scanResultTerminator.onNext(mac);
                    return Completable.fromObservable(
                            scanResultActive
                                    .first(active -> !active));
                });
    }

    private static synchronized Observable<DiscoveryEvent> scanForBoseDevices(
            RxBleClient rxBleClient, Scheduler scheduler) {
        // Order matters: the cache refresh runs before parsing, so repeat adverts update the
        // cached object and are dropped rather than parsed into a new one. The identifier check
        // runs after updateDeviceIdentifier, because it needs the identifier that step sets.
        Observable<ScannedBoseDevice> boseDevices =
                getSharedScanResults(rxBleClient, scheduler)
                        .onBackpressureBuffer()
                        .subscribeOn(SCHEDULER)
                        .observeOn(SCHEDULER)
                        .filter(
                                scanResult ->
                                        BluetoothService.isBoseDevice(
                                                scanResult.getScanRecord().getServiceUuids()))
                        .filter(BleScanManager::checkForExistingDeviceAndUpdate)
                        .map((Func1<ScanResult, ScannedBoseDevice>) AdvertisingDataParser::parseAdvertisingData)
                        .map(BleScanManager::updateDeviceIdentifier)
                        .filter(BleScanManager::checkForExistingDeviceWithSameIdentifier);

        // Connected-device and scan results both pass through onNewDeviceDiscovered, which caches
        // them and arms timers; lost events bypass it.
        return Observable.merge(
                        Observable.merge(connectedProductsObservable(), boseDevices)
                                .map(BleScanManager::onNewDeviceDiscovered),
                        deviceLostPublishSubject)
                .doOnUnsubscribe(
                        () -> {
                            // Stops every lost timer so cached devices are not expired while
                            // nobody is scanning; the cache itself is kept.
                            BleScanManager.removeAllDeviceTimeouts();
                            BmapLog.get()
                                    .tag(TAG)
                                    .log(BmapLog.Level.VERBOSE, "Ble Scanning Stopped");
                        })
                .doOnSubscribe(
                        () -> {
                            // Restarts the connected and disconnected listeners, then re-arms
                            // timers for cached, unconnected devices, so devices left over from an
                            // earlier scan expire unless seen again.
                            BleScanManager.fetchAndListenForConnectedProducts();
                            BleScanManager.listenForDisconnectedProducts();
                            BleScanManager.addAllDeviceTimeouts();
                            BmapLog.get()
                                    .tag(TAG)
                                    .log(BmapLog.Level.VERBOSE, "Ble Scanning Started");
                        });
    }

    private static Observable<ScanResult> getSharedScanResults(
            RxBleClient rxBleClient, Scheduler scheduler) {
        // Check-then-set without its own lock; its only caller is synchronized on the class.
        if (sharedScanResults == null) {
            ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
            scanSettingsBuilder.setScanMode(1);
            scanSettingsBuilder.setCallbackType(1);
            ScanSettings scanSettings = scanSettingsBuilder.build();

            // The cancellation stream is merged in so its error ends the shared stream. share()
            // gives all subscribers one upstream. ensureMinimalLifetime is passed
            // SCAN_MINIMAL_LIFETIME_MS, 7000 ms.
            sharedScanResults =
                    Observable.merge(
                            rxBleClient
                                    .scanBleDevices(scanSettings)
                                    .doOnSubscribe(() -> BmapLog.get().tag(TAG).log(BmapLog.Level.DEBUG, "Start shared RxBleScan"))
                                    .doOnUnsubscribe(() -> BmapLog.get().tag(TAG).log(BmapLog.Level.DEBUG, "Stop shared RxBleScan"))
                                    .doOnSubscribe(() -> scanResultActive.onNext(Boolean.TRUE))
                                    .doOnUnsubscribe(() -> scanResultActive.onNext(Boolean.FALSE))
                                    .compose(new PreventTooFrequentSubscriptionsTransformer<>(scheduler,
                                            EXCESSIVE_SCANNING_PERIOD_MS, NUM_SCAN_DURATIONS_KEPT,
                                            () -> BleScanStartedTooFrequentlyException.INSTANCE)),
                            getCancellationErrorObservable())
                    .share().compose(DelayUnsubscribeTransformer.ensureMinimalLifetime(
                            SCAN_MINIMAL_LIFETIME_MS, scheduler));
        }
        return sharedScanResults;
    }

    private static Observable<ScanResult> getCancellationErrorObservable() {
        // The first MAC received turns into an error, which terminates whatever stream this is
        // merged into.
        return scanResultTerminator
                .flatMap((Func1<String, Observable<? extends ScanResult>>) s -> Observable.error(new BleScanCancelledException(s)));
    }

    private static Observable<ScannedBoseDevice> connectedProductsObservable() {
        // SCHEDULER is read when this is called, that is, when the pipeline is assembled for a
        // scan.
        return discoverConnectedDevicesSubject
                .observeOn(SCHEDULER);
    }

    private static void fetchAndListenForConnectedProducts() {

        // Drops the previous listener so a resubscription or cache clear does not leave two
        // listeners adding devices.
        if (connectedProductsSubscription != null) {
            connectedProductsSubscription.unsubscribe();
        }

        if (bleScanAddConnectedProductsManager != null) {
            connectedProductsSubscription = bleScanAddConnectedProductsManager
                    .getConnectedProductsObservable()
                    .observeOn(SCHEDULER)
                    .subscribe(BleScanManager::addNewConnectedDeviceToScan,
                            e -> BmapLog.get().tag(TAG).log(BmapLog.Level.ERROR, e,
                                    "Error listening for connected devices"));
        }
    }

    private static void listenForDisconnectedProducts() {
        if (disconnectedProductsSubscription != null) {
            disconnectedProductsSubscription.unsubscribe();
        }

        // Disconnected devices are mapped to their cached entries; ones not in the cache map to
        // null and are filtered out, so only cached devices are removed and reported lost.
        disconnectedProductsSubscription = bleScanAddConnectedProductsManager
                .disconnectedProductsObservable()
                .observeOn(SCHEDULER)
                .map(BleScanManager::getScannedDeviceFromCache)
                .filter(device -> device != null)
                .subscribe(BleScanManager::removeDeviceFromCache,
                        e -> BmapLog.get().tag(TAG).log(BmapLog.Level.ERROR, e,
                                "Error listening for disconnected devices"));
    }

    private static synchronized void addNewConnectedDeviceToScan(ScannedBoseDevice scannedBoseDevice) {
        // Added to the connected set first, so when an uncached device reaches
        // onNewDeviceDiscovered, addDeviceTimeout skips it.
        connectedDevices.add(scannedBoseDevice);
        addConnectedDeviceOrUpdate(scannedBoseDevice);
    }

    /**
     * A cached match is marked connected, given the new static MAC and has its timer cancelled.
     * Otherwise the device is emitted on discoverConnectedDevicesSubject and is later cached by
     * onNewDeviceDiscovered without a timer.
     */
    private static synchronized void addConnectedDeviceOrUpdate(ScannedBoseDevice scannedBoseDevice) {

        ScannedBoseDevice cachedScan = getScannedDeviceFromCache(scannedBoseDevice);

        if (cachedScan != null) {
            // Update the cached scan with the connected status.
            BmapLog.get().tag(TAG).log(BmapLog.Level.DEBUG,
                    "Updating scan with connected status: %s", cachedScan);
            cachedScan.getIsConnectedBehaviorRelay().accept(true);

            // update cache with best static mac we have
            updateStaticMacAddress(
                    scannedBoseDevice.getStaticMacAddressBehaviorRelay().getValue(),
                    cachedScan);
            // product scan timeout is no longer relevant...
            removeDeviceTimeout(cachedScan);
        } else {
            // This device is not in the cache. Notify this device is connected.
            BmapLog.get().tag(TAG).log(BmapLog.Level.DEBUG,
                    "Adding connected device to scan: %s", scannedBoseDevice);
            discoverConnectedDevicesSubject.onNext(scannedBoseDevice);
        }
    }

    /**
     * Returns the first cached device matching isSameProduct in insertion order, or null when none
     * matches.
     */
    private static synchronized ScannedBoseDevice getScannedDeviceFromCache(
            ScannedBoseDevice scannedBoseDevice) {
        for (ScannedBoseDevice scannedDevice : scannedDevices) {
            if (isSameProduct(scannedDevice, scannedBoseDevice)) {
                return scannedDevice;
            }
        }
        return null;
    }

    private static Boolean isSameProduct(
            ScannedBoseDevice scannedDevice, ScannedBoseDevice scannedBoseDevice) {
        // Product IDs must be equal, plus any one of: equal device identifiers (cached one
        // non-null), equal formatted MACs (cached one non-null), or equal BMAP identifiers.
        // Example: same product ID and different MACs but equal BMAP identifiers counts as the
        // same product.
        return scannedDevice
                .getBoseProductId()
                .equals(scannedBoseDevice.getBoseProductId())
                && ((scannedDevice.getDeviceIdentifier() != null
                && scannedDevice.getDeviceIdentifier().equals(scannedBoseDevice.getDeviceIdentifier()))
                || (scannedDevice.getFormattedMacAddress() != null
                && scannedDevice.getFormattedMacAddress().equals(scannedBoseDevice.getFormattedMacAddress()))
                || scannedDevice.getBmapIdentifier().equals(scannedBoseDevice.getBmapIdentifier()));
    }

    /** Clears out the scannedDevices and connectedDevices cache. */
    public static synchronized void clearScannedDeviceCache() {
        // Timers are cancelled before the cache is emptied, so none can fire for a device no
        // longer cached. The listeners are then reset and restarted so currently connected devices
        // are announced again.
        removeAllDeviceTimeouts();
        scannedDevices.clear();
        connectedDevices.clear();
        resetConnectedDeviceSubscription();
        fetchAndListenForConnectedProducts();
    }

    /**
     * Removes the specified scanned device from cache and fires a {@link
     * ScanType#DEVICE_LOST} for the device.
     *
     * @param scannedBoseDevice The device to remove from caches.
     */
    public static synchronized void removeDeviceFromCache(
            ScannedBoseDevice scannedBoseDevice) {
        BmapLog.get()
                .tag(TAG)
                .log(
                        BmapLog.Level.DEBUG,
                        "Removing device from cache: %s",
                        scannedBoseDevice.getMacAddressBehaviorRelay().getValue());
        // Removes from both the cache and the connected set; a later timer or connection report
        // for this device starts from scratch.
        scannedDevices.remove(scannedBoseDevice);
        connectedDevices.remove(scannedBoseDevice);
        removeDeviceTimeout(scannedBoseDevice);
        // send a device lost signal
        deviceLostPublishSubject.onNext(new DiscoveryEvent(scannedBoseDevice, ScanType.DEVICE_LOST));
    }

    /**
     * Returns the list of scanned devices cache.
     *
     * @return A list of scanned devices.
     */
    public static List<ScannedBoseDevice> getScannedDeviceCache() {
        // Returns the live cache list itself, not a copy.
        return scannedDevices;
    }

    static synchronized void removeAllDeviceTimeouts() {
        for (Map.Entry<ScannedBoseDevice, Subscription> entry : deviceTimeoutMap.entrySet()) {
            final Subscription timeoutSubscription = entry.getValue();
            // A timer that already fired is already unsubscribed, so it is skipped; clearing
            // afterwards drops every entry either way.
            if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
                timeoutSubscription.unsubscribe();
            }
        }
        deviceTimeoutMap.clear();
    }

    static synchronized void addAllDeviceTimeouts() {
        for (ScannedBoseDevice scannedBoseDevice : scannedDevices) {
            // Skips devices that already have a timer and connected devices, so running this twice
            // does not stack timers.
            if (!deviceTimeoutMap.containsKey(scannedBoseDevice)
                    && !connectedDevices.contains(scannedBoseDevice)) {
                addDeviceTimeout(scannedBoseDevice);
            }
        }
    }

    private static synchronized boolean checkForExistingDeviceAndUpdate(ScanResult scanResult) {
        // Matches the advert's MAC and manufacturer data against the cache. A hit restarts that
        // device's timer, updates it in place and returns false to drop the result; a miss returns
        // true and the result goes on to parsing.
        ScannedBoseDevice boseDevice =
                BleAdPacketMatcher.getMatchingScannedBoseDevice(
                        scanResult.getBleDevice().getMacAddress(),
                        AdvertisingDataParser.getManufacturerDataParser(
                                scanResult.getScanRecord().getBytes()),
                        scannedDevices);
        if (boseDevice != null) {
            resetDeviceTimeout(boseDevice);
            updateScannedBoseDevice(boseDevice, scanResult);
            return false;
        } else {
            return true;
        }
    }

    private static ScannedBoseDevice updateDeviceIdentifier(ScannedBoseDevice scannedBoseDevice) {
        // Stays null until a public scan call has run; in that case devices pass through
        // unchanged.
        if (deviceIdentifier != null) {
            deviceIdentifier.findAndSetIdentifier(scannedBoseDevice);
        }
        return scannedBoseDevice;
    }

    private static synchronized Boolean checkForExistingDeviceWithSameIdentifier(
            ScannedBoseDevice scannedBoseDevice) {
        // A device without an identifier always passes. One whose product ID and identifier match
        // a cached device has its values moved into that cached device, restarts its timer and is
        // dropped.
        if (scannedBoseDevice.getDeviceIdentifier() != null) {
            for (ScannedBoseDevice scannedDevice : scannedDevices) {
                if (scannedBoseDevice
                                .getBoseProductId()
                                .equals(scannedDevice.getBoseProductId())
                        && scannedBoseDevice
                                .getDeviceIdentifier()
                                .equals(scannedDevice.getDeviceIdentifier())) {
                    scannedDevice.transferScannedBoseDeviceValues(scannedBoseDevice);
                    resetDeviceTimeout(scannedDevice);
                    return false;
                }
            }
        }
        return true;
    }

    private static synchronized DiscoveryEvent onNewDeviceDiscovered
            (ScannedBoseDevice scannedBoseDevice) {
        // The timer is armed before the device is cached; both happen under the class lock, so
        // onDeviceTimeout cannot run in between.
        addDeviceTimeout(scannedBoseDevice);
        scannedDevices.add(scannedBoseDevice);
        return new DiscoveryEvent(scannedBoseDevice, ScanType.DEVICE_DISCOVERED);
    }

    /**
     * Listener method for when scan result has expired.
     *
     * @param scannedBoseDevice that has expired.
     */
    private static synchronized void onDeviceTimeout(ScannedBoseDevice scannedBoseDevice) {
        // Leaves connectedDevices untouched; it removes the map entry, drops the device from the
        // cache and reports it lost.
        removeDeviceTimeout(scannedBoseDevice);
        scannedDevices.remove(scannedBoseDevice);
        deviceLostPublishSubject.onNext(new DiscoveryEvent(scannedBoseDevice, ScanType.DEVICE_LOST));
    }

    private static synchronized void resetDeviceTimeout(ScannedBoseDevice scannedBoseDevice) {
        // Restarts the full period. Example: with a 20-second timeout, a device seen again at 15
        // seconds now expires at 35 seconds, not 20.
        removeDeviceTimeout(scannedBoseDevice);
        addDeviceTimeout(scannedBoseDevice);
    }

    private static synchronized void removeDeviceTimeout(ScannedBoseDevice scannedBoseDevice) {
        // remove returns null when the device had no timer, so this is a no-op for connected or
        // untimed devices.
        Subscription timeoutSubscription = deviceTimeoutMap.remove(scannedBoseDevice);

        if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
            timeoutSubscription.unsubscribe();
        }
    }

    @SuppressFBWarnings("HE_USE_OF_UNHASHABLE_CLASS")
    private static synchronized void addDeviceTimeout(ScannedBoseDevice scannedBoseDevice) {
        // The timer starts only on subscription, so for a connected device nothing runs and no map
        // entry is stored.
        Observable<Long> timerObservable = Observable.timer(LOST_DEVICE_TIMEOUT, TimeUnit.SECONDS, SCHEDULER);
        if (!connectedDevices.contains(scannedBoseDevice)) {
            deviceTimeoutMap.put(
                    scannedBoseDevice,
                    timerObservable.subscribe((Action1<Long>) time -> onDeviceTimeout(scannedBoseDevice))
            );
        }
    }

    private static void updateScannedBoseDevice(
            ScannedBoseDevice scannedBoseDevice, ScanResult scanResult) {
        // The builder is created around the cached device and receives the parsed advert values;
        // no new device is returned.
        ScannedBoseDevice.ScannedBoseDeviceBuilder builder =
                new ScannedBoseDevice.ScannedBoseDeviceBuilder(scannedBoseDevice);
        RxBleDevice bleDevice = scanResult.getBleDevice();
        AdvertisingDataParser.parseAdvertisingData(
                bleDevice.getMacAddress(),
                bleDevice.getName(),
                scanResult.getRssi(),
                scanResult.getScanRecord().getBytes(),
                builder);
    }

    private static void updateStaticMacAddress(
            String staticMac, ScannedBoseDevice cachedDevice) {
        // A null static MAC leaves the cached value unchanged.
        if (staticMac != null) {
            cachedDevice.getStaticMacAddressBehaviorRelay().accept(staticMac);
        }
    }

    private static void resetConnectedDeviceSubscription() {
        // Only unsubscribes; the fields keep their references until the listener methods replace
        // them.
        if (connectedProductsSubscription != null
                && !connectedProductsSubscription.isUnsubscribed()) {
            connectedProductsSubscription.unsubscribe();
        }
        if (disconnectedProductsSubscription != null
                && !disconnectedProductsSubscription.isUnsubscribed()) {
            disconnectedProductsSubscription.unsubscribe();
        }
    }

    /**
     * Created once and reused. Every stage observing on it runs on one background-priority thread
     * named by TAG, one task at a time.
     */
    private static synchronized Scheduler createSingleThreadedScheduler() {
        if (SCHEDULER == null) {
            // create single thread scheduler
            ExecutorService singleThreadedExecutor = Executors.newSingleThreadExecutor(r -> new Thread(TAG) {
                @Override
                public final void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                }
            });
            SCHEDULER = Schedulers.from(singleThreadedExecutor);
        }

        return SCHEDULER;
    }
}
