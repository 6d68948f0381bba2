/*
 * Android service that runs Bose device discovery over BLE and gives access to classic Bluetooth
 * profiles, bonding and notifications. onStartCommand sets up the BLE client with its scan and
 * inspection managers, loads product filters from intent extras into FilterProductUtils, takes the
 * default adapter and creates a BluetoothServiceCore once, then passes lifecycle calls on to that
 * core. The A2DP, HFP and bond state subjects link the broadcast receivers registered in
 * registerReceivers to the legacy handlers set up in the constructor. Discovery uses the A2DP
 * connect and disconnect streams, which stay null until registerReceivers runs, and the profile
 * methods need the adapter that onStartCommand sets.
 */
package com.tellalin.bmap.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelUuid;

import com.tellalin.bmap.BluetoothA2dpConnectionReceiver;
import com.tellalin.bmap.BluetoothBondConnectionReceiver;
import com.tellalin.bmap.BluetoothEnabledReceiver;
import com.tellalin.bmap.BluetoothHfpConnectionReceiver;
import com.tellalin.bmap.ConnectionStateEvent;
import com.tellalin.bmap.LegacyA2dpConnectionStateChangeHandler;
import com.tellalin.bmap.LegacyBondConnectionStateChangeHandler;
import com.tellalin.bmap.LegacyHfpConnectionStateChangeHandler;
import com.tellalin.bmap.LocationEnabledReceiver;
import com.tellalin.bmap.ble.BleConnectionManager;
import com.tellalin.bmap.ble.BleInspector;
import com.tellalin.bmap.ble.BleScanManager;
import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.ProductType;
import com.tellalin.bmap.service.bmap.BmapInterfaceImplementation;
import com.tellalin.bmap.utils.FilterProductUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Completable;
import com.polidea.rxandroidble.RxBleClient;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import rx.Single;

public class BluetoothService extends Service implements BluetoothServiceInterface {
    /**
     * Both values are matched against bits 32 to 63 of a service UUID in isBoseDevice, which is
     * where a 16-bit id sits in the standard Bluetooth base UUID.
     */
    private static final long BOSE_DUOBYTE_MSB = 0xfebe;
    private static final long BOSE_ARBYTE_MSB = 0xfdd2;
    public static final String FIRMWARE_UPDATE_NOTIFICATION = "FIRMWARE_UPDATE_NOTIFICATION";
    public static final String CONNECTION_BLOCKED_PRODUCT_IDS_EXTRA = "CONNECTION_BLOCKED_PRODUCT_IDS_EXTRA";
    public static final String CAROUSEL_BLOCKED_PRODUCT_IDS_EXTRA = "CAROUSEL_BLOCKED_PRODUCT_IDS_EXTRA";
    public static final String ONLY_CONNECTION_ALLOWED_PRODUCT_IDS_EXTRA = "ONLY_CONNECTION_ALLOWED_PRODUCT_IDS_EXTRA";
    public static final String ONLY_CAROUSEL_ALLOWED_PRODUCT_IDS_EXTRA = "ONLY_CAROUSEL_ALLOWED_PRODUCT_IDS_EXTRA";
    public static final String STOP_SELF_ON_APP_REMOVED_IDS_EXTRA = "STOP_SELF_ON_APP_REMOVED_IDS_EXTRA";
    /**
     * Passed to FilterProductUtils on every start, whatever the intent carries.
     */
    static final EnumSet<BoseProductId> ONLY_FMB_ALLOWED_PRODUCT_IDS = EnumSet.of(BoseProductId.LEVI, BoseProductId.ICE);

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Both streams are taken from the legacy A2DP handler by setNewConnectionObservable and handed
     * to every scan; observeConnectedDevices returns the first one.
     */
    private Observable<BluetoothDevice> newConnectionsListener;
    private Observable<BluetoothDevice> disconnectionsListener;
    /**
     * Holds every receiver registered here so that unregisterReceivers can undo all of them.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    /**
     * Each subject is handed to a legacy handler in the constructor and to a receiver in
     * registerReceivers; the A2DP one also goes to the core.
     */
    private PublishSubject<ConnectionStateEvent> a2dpConnectionStatePublisher = PublishSubject.create();
    private PublishSubject<ConnectionStateEvent> hfpConnectionStatePublisher = PublishSubject.create();
    private PublishSubject<ConnectionStateEvent> bondConnectionStatePublisher = PublishSubject.create();
    private final Scheduler ioScheduler = Schedulers.io();
    private final Scheduler computationScheduler = Schedulers.computation();
    private final Scheduler mainThreadScheduler = AndroidSchedulers.mainThread();

    /**
     * Set again from the intent on each start and read when the task is removed.
     */
    private boolean shouldStopSelfOnAppRemoved = true;
    private Notification firmwareNotification;

    private final BmapLog logger = BmapLog.get();

    private BluetoothServiceCore bluetoothServiceCore;

    /**
     * The subjects are handed over before any receiver exists, so the handlers already hold them
     * when the first event is published.
     */
    public BluetoothService() {
        super();
        LegacyA2dpConnectionStateChangeHandler.setConnectionStateEventObservable(a2dpConnectionStatePublisher);
        LegacyHfpConnectionStateChangeHandler.setConnectionStateEventObservable(hfpConnectionStatePublisher);
        LegacyBondConnectionStateChangeHandler.setConnectionStateEventObservable(bondConnectionStatePublisher);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A redelivered intent is turned away without setting anything up, and returning
        // NOT_STICKY stops the system from scheduling another restart.
        if (flags == START_FLAG_REDELIVERY) {
            return START_NOT_STICKY;
        }

        // Runs before the core is started, so the scan manager and inspector have a client when
        // the core asks for one.
        initializeBleClientAndManagers(this);
        setupFilterValues(intent);
        // If the extra is missing, the default of true applies and the service stops when its task
        // is removed.
        shouldStopSelfOnAppRemoved = intent.getBooleanExtra(STOP_SELF_ON_APP_REMOVED_IDS_EXTRA, true);
        // Kept as it is, even when null, and posted later by displayFirmwareNotification.
        firmwareNotification =  intent.getParcelableExtra(FIRMWARE_UPDATE_NOTIFICATION);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Built only on the first start; later starts reuse it but still re-read the filters and
        // the adapter.
        if (bluetoothServiceCore == null) {
            bluetoothServiceCore = new BluetoothServiceCore(
                    EventBusManager.getInstance().getMainBus(),
                    a2dpConnectionStatePublisher,
                    mainThreadScheduler,
                    computationScheduler,
                    ioScheduler,
                    Build.VERSION.SDK_INT,
                    this);
        }
        bluetoothServiceCore.onStartCommand();
        // After the process is killed, the system restarts the service with this intent and the
        // redelivery flag, which the check above answers.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Needs the core that onStartCommand creates, so the service has to have been started
        // before it is bound.
        bluetoothServiceCore.onBind();
        // Returning null gives binding clients no IBinder; callers reach the service through
        // BluetoothServiceInterface instead.
        return null;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the app's task is removed, the service stops itself unless the start intent set the
        // extra to false.
        if (shouldStopSelfOnAppRemoved) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The core is null if the service is destroyed without ever being set up, for example when
        // its only start was a redelivery.
        if (bluetoothServiceCore != null) {
            bluetoothServiceCore.onDestroy();
        }
    }

    @Override
    public Observable<DiscoveryEvent> startDiscovery(final Integer noDataTimeoutSeconds,
                                                     final Scheduler emitScheduler,
                                                     final Map<String, String> rxManualDiscoveryTestCases,
                                                     final List<ScannedBoseDevice> preCachedDevices) {
        // When precached devices are given, the supplier asks the core for connected devices;
        // otherwise it yields an empty list. Each event is then kept only if its product id passes
        // the carousel filter.
        return BleScanManager.scanForBoseDevices(noDataTimeoutSeconds, emitScheduler,
                rxManualDiscoveryTestCases, preCachedDevices,
                preCachedDevices != null ? () -> bluetoothServiceCore.discoverConnectedBluetoothDevices() :
                        () -> Single.just(Collections.emptyList()),
                newConnectionsListener, disconnectionsListener).filter(discoveryEvent -> FilterProductUtils.canShowInCarousel(discoveryEvent.getScannedBoseDevice().getBoseProductId()));
    }

    @Override
    public Observable<DiscoveryEvent> startMusicShareDiscovery(final Integer noDataTimeoutSeconds,
                                                               final Scheduler emitScheduler,
                                                               final Map<String, String> rxManualDiscoveryTestCases,
                                                               final List<ScannedBoseDevice> preCachedDevices) {
        // Same scan as startDiscovery, but filtered on the whole scanned device by the music share
        // carousel rule.
        return BleScanManager.scanForBoseDevices(noDataTimeoutSeconds, emitScheduler,
                rxManualDiscoveryTestCases, preCachedDevices,
                preCachedDevices != null ? () -> bluetoothServiceCore.discoverConnectedBluetoothDevices() :
                        () -> Single.just(Collections.emptyList()),
                newConnectionsListener, disconnectionsListener).filter(discoveryEvent -> FilterProductUtils.canShowInMusicShareCarousel(discoveryEvent.getScannedBoseDevice()));
    }

    @Override
    public Completable stopDiscovery(final String key) {
        // The key picks which running scan is stopped.
        return BleScanManager.stopScanForcefully(key);
    }

    @Override
    public void clearDiscoveryCache() {
        BleScanManager.clearScannedDeviceCache();
    }

    @Override
    public void removeDeviceFromCache(final ScannedBoseDevice scannedBoseDevice) {
        BleScanManager.removeDeviceFromCache(scannedBoseDevice);
    }

    @Override
    public List<ScannedBoseDevice> getDiscoveryCache() {
        return BleScanManager.getScannedDeviceCache();
    }

    @Override
    public void registerReceivers() {
        // The A2DP receiver is registered first and setNewConnectionObservable runs right after
        // it, so the connect and disconnect streams are set before the remaining receivers come
        // up.
        receivers.add(BluetoothA2dpConnectionReceiver.registerNew(this, a2dpConnectionStatePublisher));
        setNewConnectionObservable();
        receivers.add(BluetoothHfpConnectionReceiver.registerNew(this, hfpConnectionStatePublisher));
        receivers.add(BluetoothBondConnectionReceiver.registerNew(this, bondConnectionStatePublisher));

        final BroadcastReceiver bluetoothReceiver = new BluetoothEnabledReceiver();
        // Watches adapter on/off changes; the next receiver watches location provider changes.
        // Both are added to the list so they are unregistered together.
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        receivers.add(bluetoothReceiver);

        final BroadcastReceiver locationReceiver = new LocationEnabledReceiver();
        registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        receivers.add(locationReceiver);
    }

    @Override
    public void unregisterReceivers() {
        // The list is cleared afterwards, so each registered receiver is unregistered only once.
        for (final BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
    }

    @Override
    public void stop() {
        stopSelf();
    }

    @SuppressWarnings("ConstantConditions")
    // ConstantConditions supressed for bluetoothAdapter, since it should be created when the service is started.
    @Override
    public BluetoothDeviceHolder getRemoteDeviceFromMacAddress(ScannedBoseDevice device) {
        // Prefers the static MAC address stored in the device's relay and falls back to the
        // formatted address when none has been set.
        String address = device.getStaticMacAddressBehaviorRelay().getValue();

        if (address == null) { // Mac address not loaded into the state.
            address = device.getFormattedMacAddress();
        }

        // The adapter set in onStartCommand must already exist; getRemoteDevice throws
        // IllegalArgumentException if the address is not a valid MAC string.
        final BluetoothDevice device1 = bluetoothAdapter.getRemoteDevice(address);

        // Every holder method calls through to the same BluetoothDevice; getConnectionState asks
        // the given profile proxy about that device.
        return new BluetoothDeviceHolder() {
            @Override
            public BluetoothDevice getDevice()
            {
                return device1;
            }

            @Override
            public int getConnectionState(BluetoothProfile profile) {
                return profile.getConnectionState(device1);
            }

            @Override
            public int getBondState() {
                return device1.getBondState();
            }

            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void createBond() {
                device1.createBond();
            }

            @Override
            public String getAddress() {
                return device1.getAddress();
            }
        };
    }

    @Override
    public void getBluetoothProfileProxy(final BluetoothProfile.ServiceListener serviceListener, final int i) {
        // The proxy arrives asynchronously through serviceListener.onServiceConnected; i is the
        // profile constant, such as BluetoothProfile.A2DP.
        bluetoothAdapter.getProfileProxy(BluetoothService.this, serviceListener, i);
    }

    @Override
    public void manuallyConnectProxy(final BluetoothProfile bluetoothProfile, final BluetoothDeviceHolder remoteDevice) {
        try {
            // connect(BluetoothDevice) is looked up on the runtime class of the proxy. Any
            // exception, whether the method is missing, access is denied or the call throws, is
            // logged and swallowed, so the caller gets no signal that it failed.
            final Method method = bluetoothProfile.getClass().getMethod("connect", BluetoothDevice.class);
            method.invoke(bluetoothProfile, remoteDevice.getDevice());
        } catch (final Exception exception) {
            logger.log(BmapLog.Level.ERROR, exception, "BluetoothService", "Unable to manually connect to proxy.");
        }
    }

    @SuppressWarnings("ConstantConditions")
    // ConstantConditions suppressed for bluetoothAdapter, since it should be created when the service is started.
    @Override
    public void closeBluetoothProfileProxy(final int bluetoothProfile, final BluetoothProfile proxy) {
        // Releases a proxy obtained through getBluetoothProfileProxy, for the same profile
        // constant.
        bluetoothAdapter.closeProfileProxy(bluetoothProfile, proxy);
    }

    /**
     * Returns true if any UUID carries one of the two ids in its upper 32 bits; a null or empty
     * list gives false.
     */
    public static boolean isBoseDevice(final List<ParcelUuid> deviceUuids) {
        if (deviceUuids != null && !deviceUuids.isEmpty()) {
            for (final ParcelUuid parcelUuid : deviceUuids) {
                final UUID uuid = parcelUuid.getUuid();
                // For example, 0000febe-0000-1000-8000-00805f9b34fb has most significant bits
                // 0x0000febe00001000; shifting right by 32 gives 0xfebe, which matches. An
                // arithmetic shift of a value with its top bit set is negative and never matches.
                if (uuid.getMostSignificantBits() >> 32 == BOSE_DUOBYTE_MSB ||
                        uuid.getMostSignificantBits() >> 32 == BOSE_ARBYTE_MSB) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void displayFirmwareNotification(final int notificationId) {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, and in that case nothing is posted.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, firmwareNotification);
        }
    }

    @Override
    public BmapInterface getBmapInterface(final String id) {
        // Creates a new implementation on each call, tied to the event bus for that id.
        return new BmapInterfaceImplementation(this, EventBusManager.busFor(id), id);
    }

    @Override
    public void setMusicShareFilters(ProductType allowedMusicShareProductType, BoseProductId allowedMusicShareProductId,
                                     String blockedMusicShareMacAddress, ArrayList<MusicShareMode> allowedMusicShareModes) {
        // The filters are stored on FilterProductUtils, not in this service, and are replaced on
        // every call.
        FilterProductUtils.setOnlyAllowedMusicShareProductType(allowedMusicShareProductType);
        FilterProductUtils.setOnlyAllowedMusicShareProductId(allowedMusicShareProductId);
        FilterProductUtils.setBlockedMusicShareMacAddress(blockedMusicShareMacAddress);
        FilterProductUtils.setOnlyAllowedMusicShareModes(allowedMusicShareModes);
    }

    private void setNewConnectionObservable() {
        // Both streams come from the legacy A2DP handler, which receives events from the A2DP
        // subject.
        newConnectionsListener = LegacyA2dpConnectionStateChangeHandler.getConnectedA2dpDevicePublishSubject();
        disconnectionsListener = LegacyA2dpConnectionStateChangeHandler.getDisconnectedA2dpDevicePublishSubject();
    }

    @Override
    public Observable<BluetoothDevice> observeConnectedDevices() {
        // Returns null until registerReceivers has run.
        return newConnectionsListener;
    }

    private void setupFilterValues(final Intent intent) {
        // The casts are unchecked: a missing extra gives null, and a value of another type throws
        // ClassCastException when the cast runs.
        final EnumSet<BoseProductId> blockedConnectionProductIds =
                (EnumSet<BoseProductId>) intent.getSerializableExtra(BluetoothService.CONNECTION_BLOCKED_PRODUCT_IDS_EXTRA);
        final EnumSet<BoseProductId> blockedCarouselProductIds =
                (EnumSet<BoseProductId>) intent.getSerializableExtra(BluetoothService.CAROUSEL_BLOCKED_PRODUCT_IDS_EXTRA);
        final EnumSet<BoseProductId> onlyAllowedConnectionProductIds =
                (EnumSet<BoseProductId>) intent.getSerializableExtra(BluetoothService.ONLY_CONNECTION_ALLOWED_PRODUCT_IDS_EXTRA);
        final EnumSet<BoseProductId> onlyAllowedCarouselProductIds =
                (EnumSet<BoseProductId>) intent.getSerializableExtra(BluetoothService.ONLY_CAROUSEL_ALLOWED_PRODUCT_IDS_EXTRA);

        FilterProductUtils.setConnectingProductIds(blockedConnectionProductIds, onlyAllowedConnectionProductIds);
        FilterProductUtils.setCarouselProductIds(blockedCarouselProductIds, onlyAllowedCarouselProductIds);
        FilterProductUtils.setFmbAllowedProductIds(ONLY_FMB_ALLOWED_PRODUCT_IDS);
    }

    private void initializeBleClientAndManagers(final Context context) {
        // One client is shared by the scan manager and the inspector.
        final RxBleClient rxBleClient = BleConnectionManager.initRxBleClient(context);
        BleScanManager.init(rxBleClient);
        BleInspector.init(rxBleClient);
    }

    /**
     * Wraps a BluetoothDevice behind an interface, so code that uses it calls these methods
     * instead of the device directly.
     */
    public interface BluetoothDeviceHolder {
        BluetoothDevice getDevice();
        int getConnectionState(BluetoothProfile profile);
        int getBondState();
        void createBond();
        String getAddress();
    }
}
