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

import app.device.btf;
import app.device.btj;
import app.device.bzz;
import app.device.caa;
import app.device.cua;
import app.device.cuf;
import app.device.cui;
import app.device.cum;
import app.device.cva;
import app.device.cvf;
import app.device.cxm;
import app.device.cxp;
import app.device.dch;
import app.device.dci;
import app.device.dcj;

import rx.Single;

/** Create and manage scan results for supported bluetooth devices. */
public class BleScanManager {

    /**
     * Log tag, also used as the name of the single-threaded scheduler's worker thread.
     */
    private static final String TAG = "BleScanManager";
    private static btf RX_BLE_CLIENT;
    private static cui SCHEDULER;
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
     * Volatile so a scan stream built under the class lock is seen by later callers; built once
     * and reused until unitTestCleanup clears it.
     */
    private static volatile cuf<bzz> sharedScanResults;
    private static BleScanAddConnectedProductsManager bleScanAddConnectedProductsManager;

    /**
     * Each MAC pushed here turns into a BleScanCancelledException on the shared scan stream.
     */
    private static dcj<String> scanResultTerminator = dcj.AP();
    /**
     * Tracks whether the shared scan is running; starts false and flips on subscribe and
     * unsubscribe of the scan.
     */
    private static dci<Boolean> scanResultActive = dci.aW(false);

    private static final List<ScannedBoseDevice> scannedDevices = new ArrayList<>();
    private static final Set<ScannedBoseDevice> connectedDevices = new HashSet<>();
    /**
     * At most one pending lost-device timer per device; connected devices never get one.
     */
    private static final Map<ScannedBoseDevice, cum> deviceTimeoutMap = new HashMap<>();
    private static final dcj<ScannedBoseDevice> discoverConnectedDevicesSubject =
            dcj.AP();
    private static final dcj<DiscoveryEvent> deviceLostPublishSubject =
            dcj.AP();
    public static final int DEFAULT_LOST_DEVICE_TIMEOUT_SECS = 20;
    /**
     * In seconds; replaced on every scanForBoseDevices call, so timers added afterwards use the
     * newest value.
     */
    private static long LOST_DEVICE_TIMEOUT = DEFAULT_LOST_DEVICE_TIMEOUT_SECS;
    private static cum connectedProductsSubscription = null;
    private static cum disconnectedProductsSubscription = null;

    /**
     * Only the first client is kept; later calls are ignored until unitTestCleanup resets it.
     */
    public static synchronized void init(btf rxBleClient) {
        if (RX_BLE_CLIENT == null) {
            RX_BLE_CLIENT = rxBleClient;
        }
    }

    static synchronized void unitTestCleanup() {
        RX_BLE_CLIENT = null;
        sharedScanResults = null;
        clearScannedDeviceCache();
    }

    public static synchronized cuf<DiscoveryEvent> scanForBoseDevices(
            final Integer timeout,
            final cui scheduler,
            Map<String, String> legacyProductMap,
            List<ScannedBoseDevice> initialConnectedDevices,
            Functioned0<Single<List<BluetoothDevice>>> connectedDevicesFetcher,
            cuf<BluetoothDevice> deviceConnectedFetcher,
            cuf<BluetoothDevice> deviceDisconnectedFetcher) {

        // A null timeout falls back to 20 seconds.
        LOST_DEVICE_TIMEOUT = timeout != null ? timeout : DEFAULT_LOST_DEVICE_TIMEOUT_SECS;
        // A null scheduler reuses the single-threaded one, which is created at most once.
        SCHEDULER = scheduler == null ? createSingleThreadedScheduler() : scheduler;
        deviceIdentifier = new DeviceIdentifier(legacyProductMap);
        bleScanAddConnectedProductsManager = new BleScanAddConnectedProductsManager(
                connectedDevicesFetcher, deviceConnectedFetcher,
                deviceDisconnectedFetcher, initialConnectedDevices);

        // init must run first, otherwise the returned stream only emits an IllegalStateException.
        if (RX_BLE_CLIENT != null) {
            return BleScanManager.scanForBoseDevices(RX_BLE_CLIENT, SCHEDULER);
        } else {
            return cuf.z(
                    new IllegalStateException(
                            "BleScanManager#initRxBleClient was not called earlier."));
        }
    }

    /**
     * Pushes the MAC to the terminator so the shared scan errors out, then completes only once
     * scanResultActive reports false.
     */
    public static cua stopScanForcefully(String mac) {
        return cua.a(
                () -> {
                    scanResultTerminator.onNext(mac);
                    return cua.b(
                            scanResultActive
                                    .i(active -> !active)
                                    .a(cxp.zU()));
                });
    }

    private static synchronized cuf<DiscoveryEvent> scanForBoseDevices(
            btf rxBleClient, cui scheduler) {
        // Order matters: known devices are refreshed and dropped before parsing, and a parsed
        // device that matches a cached identifier is merged into the cached entry rather than
        // reported again.
        cuf<ScannedBoseDevice> boseDevices =
                getSharedScanResults(rxBleClient, scheduler)
                        .zp()
                        .f(SCHEDULER)
                        .e(SCHEDULER)
                        .c(
                                scanResult ->
                                        BluetoothService.isBoseDevice(
                                                scanResult.bOA.getServiceUuids()))
                        .c(BleScanManager::checkForExistingDeviceAndUpdate)
                        .e((cvf<bzz, ScannedBoseDevice>) AdvertisingDataParser::parseAdvertisingData)
                        .e(BleScanManager::updateDeviceIdentifier)
                        .c(BleScanManager::checkForExistingDeviceWithSameIdentifier);

        // Connected products and new scan results both become DEVICE_DISCOVERED events; lost
        // events are merged in unchanged.
        return cuf.c(
                        cuf.c(connectedProductsObservable(), boseDevices)
                                .e(BleScanManager::onNewDeviceDiscovered),
                        deviceLostPublishSubject)
                .e(
                        () -> {
                            // On unsubscribe every pending lost timer is cancelled, so no device
                            // is reported lost while no scan is running.
                            BleScanManager.removeAllDeviceTimeouts();
                            BmapLog.get()
                                    .tag(TAG)
                                    .log(BmapLog.Level.VERBOSE, "Ble Scanning Stopped");
                        })
                .d(
                        () -> {
                            // On subscribe, timers are restored for cached devices that are not
                            // connected.
                            BleScanManager.fetchAndListenForConnectedProducts();
                            BleScanManager.listenForDisconnectedProducts();
                            BleScanManager.addAllDeviceTimeouts();
                            BmapLog.get()
                                    .tag(TAG)
                                    .log(BmapLog.Level.VERBOSE, "Ble Scanning Started");
                        });
    }

    private static cuf<bzz> getSharedScanResults(
            btf rxBleClient, cui scheduler) {
        // The check is not locked here; callers reach it through the synchronized
        // scanForBoseDevices.
        if (sharedScanResults == null) {
            caa.a scanSettingsBuilder = new caa.a();
            scanSettingsBuilder.bRa = 1;
            scanSettingsBuilder.bRb = 1;
            caa scanSettings = new caa(scanSettingsBuilder.bRa, scanSettingsBuilder.bRb,
                    scanSettingsBuilder.bRc, scanSettingsBuilder.bRd, scanSettingsBuilder.bRe, (byte) 0);

            // The raw scan is merged with the cancellation stream so a forced stop ends every
            // subscriber with an error. It is shared, and stopping is held off until at least 7000
            // ms after start. Starting too many scans within 30000 ms (5 starts are tracked)
            // errors with BleScanStartedTooFrequentlyException.
            sharedScanResults =
                    cxm.m(cuf.c(
                            rxBleClient
                                    .a(scanSettings)
                                    .d(() -> BmapLog.get().tag(TAG).log(BmapLog.Level.DEBUG, "Start shared RxBleScan"))
                                    .e(() -> BmapLog.get().tag(TAG).log(BmapLog.Level.DEBUG, "Stop shared RxBleScan"))
                                    .d(() -> scanResultActive.onNext(Boolean.TRUE))
                                    .e(() -> scanResultActive.onNext(Boolean.FALSE))
                                    .b(new PreventTooFrequentSubscriptionsTransformer<>(scheduler,
                                            EXCESSIVE_SCANNING_PERIOD_MS, NUM_SCAN_DURATIONS_KEPT,
                                            () -> BleScanStartedTooFrequentlyException.INSTANCE)),
                            getCancellationErrorObservable()))
                    .At().b(DelayUnsubscribeTransformer.ensureMinimalLifetime(
                            SCAN_MINIMAL_LIFETIME_MS, scheduler));
        }
        return sharedScanResults;
    }

    private static cuf<bzz> getCancellationErrorObservable() {
        return scanResultTerminator
                .b((cvf<String, cuf<? extends bzz>>) s -> cuf.z(new BleScanCancelledException(s)));
    }

    private static cuf<ScannedBoseDevice> connectedProductsObservable() {
        return discoverConnectedDevicesSubject
                .e(SCHEDULER);
    }

    private static void fetchAndListenForConnectedProducts() {

        // Drops any earlier listener so a repeat start does not add a duplicate.
        if (connectedProductsSubscription != null) {
            connectedProductsSubscription.unsubscribe();
        }

        if (bleScanAddConnectedProductsManager != null) {
            connectedProductsSubscription = bleScanAddConnectedProductsManager
                    .getConnectedProductsObservable()
                    .e(SCHEDULER)
                    .a(BleScanManager::addNewConnectedDeviceToScan,
                            e -> BmapLog.get().tag(TAG).log(BmapLog.Level.ERROR, e,
                                    "Error listening for connected devices"));
        }
    }

    private static void listenForDisconnectedProducts() {
        if (disconnectedProductsSubscription != null) {
            disconnectedProductsSubscription.unsubscribe();
        }

        // No null check here, unlike the connected listener; this needs scanForBoseDevices to have
        // set the manager first.
        disconnectedProductsSubscription = bleScanAddConnectedProductsManager
                .disconnectedProductsObservable()
                .e(SCHEDULER)
                .e(BleScanManager::getScannedDeviceFromCache)
                .c(device -> device != null)
                .a(BleScanManager::removeDeviceFromCache,
                        e -> BmapLog.get().tag(TAG).log(BmapLog.Level.ERROR, e,
                                "Error listening for disconnected devices"));
    }

    private static synchronized void addNewConnectedDeviceToScan(ScannedBoseDevice scannedBoseDevice) {
        connectedDevices.add(scannedBoseDevice);
        addConnectedDeviceOrUpdate(scannedBoseDevice);
    }

    private static synchronized void addConnectedDeviceOrUpdate(ScannedBoseDevice scannedBoseDevice) {

        ScannedBoseDevice cachedScan = getScannedDeviceFromCache(scannedBoseDevice);

        // A connected device that is already cached is marked connected in place; otherwise it
        // goes out through discoverConnectedDevicesSubject and is cached by onNewDeviceDiscovered.
        if (cachedScan != null) {
            // Update the cached scan with the connected status.
            BmapLog.get().tag(TAG).log(BmapLog.Level.DEBUG,
                    "Updating scan with connected status: %s", cachedScan);
            // Its lost timer is cancelled because connected devices must not time out.
            cachedScan.getIsConnectedBehaviorRelay().accept(true);

            // update cache with best static mac we have
            updateStaticMacAddress(
                    scannedBoseDevice.getStaticMacAddressBehaviorRelay().bGZ.get(),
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
        // Both must share a product id, then match on device identifier, formatted MAC or bmap
        // identifier. The first two are skipped when null on the cached side.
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
        // Timers go first so none fires for a device that is no longer cached; listeners are then
        // rebuilt so connected products get fetched again.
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
        // Throws if the passed device is null, because the MAC is read before anything is removed.
        BmapLog.get()
                .tag(TAG)
                .log(
                        BmapLog.Level.DEBUG,
                        "Removing device from cache: %s",
                        scannedBoseDevice.getMacAddressBehaviorRelay().bGZ.get());
        scannedDevices.remove(scannedBoseDevice);
        connectedDevices.remove(scannedBoseDevice);
        // DEVICE_LOST is sent even if the device was not in the cache.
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
        // Returns the live list, not a copy; callers see later changes and must not change it
        // themselves.
        return scannedDevices;
    }

    static synchronized void removeAllDeviceTimeouts() {
        for (Map.Entry<ScannedBoseDevice, cum> entry : deviceTimeoutMap.entrySet()) {
            final cum timeoutSubscription = entry.getValue();
            if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
                timeoutSubscription.unsubscribe();
            }
        }
        deviceTimeoutMap.clear();
    }

    static synchronized void addAllDeviceTimeouts() {
        for (ScannedBoseDevice scannedBoseDevice : scannedDevices) {
            // Skips devices that already have a timer or are connected.
            if (!deviceTimeoutMap.containsKey(scannedBoseDevice)
                    && !connectedDevices.contains(scannedBoseDevice)) {
                addDeviceTimeout(scannedBoseDevice);
            }
        }
    }

    private static synchronized boolean checkForExistingDeviceAndUpdate(bzz scanResult) {
        ScannedBoseDevice boseDevice =
                BleAdPacketMatcher.getMatchingScannedBoseDevice(
                        scanResult.bQY.getMacAddress(),
                        AdvertisingDataParser.getManufacturerDataParser(
                                scanResult.bOA.getBytes()),
                        scannedDevices);
        // A known advertiser refreshes its timer and data; returning false removes it from the
        // discovery stream.
        if (boseDevice != null) {
            resetDeviceTimeout(boseDevice);
            updateScannedBoseDevice(boseDevice, scanResult);
            return false;
        } else {
            return true;
        }
    }

    private static ScannedBoseDevice updateDeviceIdentifier(ScannedBoseDevice scannedBoseDevice) {
        if (deviceIdentifier != null) {
            deviceIdentifier.findAndSetIdentifier(scannedBoseDevice);
        }
        return scannedBoseDevice;
    }

    private static Boolean checkForExistingDeviceWithSameIdentifier(
            ScannedBoseDevice scannedBoseDevice) {
        // A device with no identifier cannot be matched here and is always passed through as new.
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
        // The timer starts before the device is cached; it is skipped when the device is in
        // connectedDevices.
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
        // The device stays in connectedDevices; only the scan cache entry is dropped.
        removeDeviceTimeout(scannedBoseDevice);
        scannedDevices.remove(scannedBoseDevice);
        deviceLostPublishSubject.onNext(new DiscoveryEvent(scannedBoseDevice, ScanType.DEVICE_LOST));
    }

    private static synchronized void resetDeviceTimeout(ScannedBoseDevice scannedBoseDevice) {
        // Remove before add, otherwise put would overwrite a map entry whose timer is still live
        // and would fire later.
        removeDeviceTimeout(scannedBoseDevice);
        addDeviceTimeout(scannedBoseDevice);
    }

    private static synchronized void removeDeviceTimeout(ScannedBoseDevice scannedBoseDevice) {
        cum timeoutSubscription = deviceTimeoutMap.remove(scannedBoseDevice);

        if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
            timeoutSubscription.unsubscribe();
        }
    }

    @SuppressFBWarnings("HE_USE_OF_UNHASHABLE_CLASS")
    private static synchronized void addDeviceTimeout(ScannedBoseDevice scannedBoseDevice) {
        // Fires once after LOST_DEVICE_TIMEOUT seconds on SCHEDULER, unless unsubscribed first.
        cuf<Long> timerObservable = cuf.a(LOST_DEVICE_TIMEOUT, TimeUnit.SECONDS, SCHEDULER);
        if (!connectedDevices.contains(scannedBoseDevice)) {
            deviceTimeoutMap.put(
                    scannedBoseDevice,
                    timerObservable.e((cva<Long>) time -> onDeviceTimeout(scannedBoseDevice))
            );
        }
    }

    private static void updateScannedBoseDevice(
            ScannedBoseDevice scannedBoseDevice, bzz scanResult) {
        // The builder wraps the cached device, so parsing updates that cached instance.
        ScannedBoseDevice.ScannedBoseDeviceBuilder builder =
                new ScannedBoseDevice.ScannedBoseDeviceBuilder(scannedBoseDevice);
        btj bleDevice = scanResult.bQY;
        AdvertisingDataParser.parseAdvertisingData(
                bleDevice.getMacAddress(),
                bleDevice.getName(),
                scanResult.bOy,
                scanResult.bOA.getBytes(),
                builder);
    }

    private static void updateStaticMacAddress(
            String staticMac, ScannedBoseDevice cachedDevice) {
        // A null static MAC keeps the old value.
        if (staticMac != null) {
            cachedDevice.getStaticMacAddressBehaviorRelay().accept(staticMac);
        }
    }

    private static void resetConnectedDeviceSubscription() {
        if (connectedProductsSubscription != null
                && !connectedProductsSubscription.isUnsubscribed()) {
            connectedProductsSubscription.unsubscribe();
        }
        if (disconnectedProductsSubscription != null
                && !disconnectedProductsSubscription.isUnsubscribed()) {
            disconnectedProductsSubscription.unsubscribe();
        }
    }

    private static synchronized cui createSingleThreadedScheduler() {
        // Keeps an existing scheduler; the worker runs at background priority.
        if (SCHEDULER == null) {
            // create single thread scheduler
            ExecutorService singleThreadedExecutor = Executors.newSingleThreadExecutor(r -> new Thread(TAG) {
                @Override
                public final void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                }
            });
            SCHEDULER = dch.a(singleThreadedExecutor);
        }

        return SCHEDULER;
    }
}
