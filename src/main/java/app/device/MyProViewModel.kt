/*
 * Builds the device list shown by the adapter and turns connection requests into connection
 * results. While Bluetooth is on, it combines four sources: devices whose status is 3, scan
 * results, the scanning flag, and the set of devices with a connection attempt in progress. The
 * merged list goes to the adapter. The list only updates while navigationEvents is subscribed, and
 * each refresh request tears down and rebuilds all device streams. Connection requests arrive as
 * pairs on connectionEvents, which every DiscoveredDevice receives. They run through
 * connectDevice, whose helpers add and remove entries in the shared connectingDevices subject.
 */
package app.device

import android.bluetooth.BluetoothAdapter
import androidx.databinding.ObservableField
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashSet
import java.util.Timer
import kotlin.concurrent.schedule

class MyProViewModel(
    private val discoveryManager: DeviceSettings,
    private val deviceManager: DeviceManager2,
    @JvmField val adapter: DeviceListAdapter,
    private val bluetoothAdapter: BluetoothAdapter
) : ViewModel {
    /**
     * removeDelayMs is computed once from this value at construction: (4 + 1) * 1000 = 5000.
     * Changing sampleWindowMs later leaves removeDelayMs unchanged.
     */
    private var sampleWindowMs: Long = 4
    private var removeDelayMs: Long = (sampleWindowMs + 1L) * 1000
    /**
     * Written from the connected-devices stream before its debounce, pruned by
     * removeMissingDevices, and read by combineDeviceLists to mark scan results as finished
     * connecting.
     */
    private val connectedDevices = ObservableField(emptyList<Device>())
    /**
     * Carries (device, info) pairs from the list items. deviceConnectionResults switchMaps over
     * it, so a new request disposes the previous attempt's stream.
     */
    private val connectionEvents = PublishSubject.create<Pair<Device, DeviceInfo>>()
    /**
     * Starts false. While false, scan results are appended to the list; while true, only connected
     * devices are listed.
     */
    private val scanningState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * First argument to selectivelyDelayDebounce on the connected-devices stream; sampleWindowMs
     * is the second.
     */
    private var quietPeriodMs: Long = 1L
    @JvmField val alpha: ObservableField<Float> = ObservableField(1f)
    private val iconResId = ObservableField(android.R.drawable.ic_menu_revert)
    @JvmField val showNoDevices = ObservableField(false)
    /**
     * Each private subject is exposed only as an Observable, so outside code can observe requests
     * but cannot emit them.
     */
    private val connectRequests = PublishSubject.create<Unit>()
    internal val connectRequestEvents: Observable<Unit> = connectRequests
    private val refreshRequests = PublishSubject.create<Unit>()
    internal val refreshRequestEvents: Observable<Unit> = refreshRequests
    private val removeRequests = PublishSubject.create<Unit>()
    internal val removeRequestEvents: Observable<Unit> = removeRequests
    /**
     * Unlike the other request subjects, this one is public and can be emitted into directly.
     */
    val disconnectRequests: PublishSubject<Unit> = PublishSubject.create<Unit>()
    internal val disconnectRequestEvents: Observable<Unit> = disconnectRequests
    /**
     * Runs only while subscribed. The info in each pair must be a DiscoveredDevice2, since it is
     * cast before connectDevice is called.
     */
    internal val deviceConnectionResults: Observable<DeviceConnectionResult> = connectionEvents.switchMap { (device, discoveryInfo) ->
        connectDevice(
            this,
            device,
            discoveryInfo as DiscoveredDevice2
        )
    }.doOnNext { result ->
        when (result.resultCode) {
            // Both codes carry a device: either it was already present or findOpenDevice returned
            // it.
            DeviceConnectionResultCode.DEVICE_CONNECTED, DeviceConnectionResultCode.CONNECTION_SUCCESS -> {
                // Becomes the active device before the status request runs; that request's
                // subscription is not kept, and its errors are logged and swallowed.
                deviceManager.setActiveDevice(result.device)
                //unset pairable status for the device after connection
                result.device
                    ?.execute(StatusRequest())
                    ?.observeOn(Schedulers.io())
                    ?.onErrorReturn(UnsetPairableErrorLogger)
                    ?.subscribe()
            }
            else -> {
                /* Do nothing */
            }
        }
    }
    /**
     * Holds infos with a connection attempt in progress. Reads and updates go through the
     * companion helpers, mostly under a lock on this subject.
     */
    private val connectingDevices = BehaviorSubject.createDefault(emptySet<DeviceInfo>())
    /**
     * Seeded from the adapter at construction and refreshed on every viewStarted.
     */
    val bluetoothEnabled = BehaviorSubject.createDefault(bluetoothAdapter.isEnabled)

    /**
     * Merged straight into navigationEvents, so button clicks are not interrupted when a refresh
     * rebuilds the device streams.
     */
    private val buttonClicks = PublishSubject.create<NavigationEvent>()
    /**
     * The activity emits on every onStart; Bluetooth may have been switched while it was stopped.
     */
    val viewStarted: PublishSubject<Unit> = PublishSubject.create<Unit>()

    init {
        // Re-reads the adapter state on each start; distinctUntilChanged downstream ignores reads
        // that did not change it.
        viewStarted.subscribe { bluetoothEnabled.onNext(bluetoothAdapter.isEnabled) }
    }

    /**
     * Device list updates always map to NOTHING, so only buttonClicks yield real navigation.
     * startWith(Unit) builds the first device stream without waiting for a refresh.
     */
    override fun navigationEvents(): Observable<NavigationEvent> {
        // A retry rebuilds the device streams, which restarts the scan.
        return refreshRequestEvents.startWith(Unit).switchMap { createButtonClickNavigation() }
            .mergeWith(buttonClicks)
    }

    fun onDemoModeClick() {
        buttonClicks.onNext(demoModeEvent)
    }

    /**
     * Retry goes through refreshRequests rather than buttonClicks, so it restarts the streams
     * instead of navigating.
     */
    fun onRetryClick() {
        requestRefresh()
    }

    fun onAddDeviceClick() {
        buttonClicks.onNext(addDeviceEvent)
    }

    fun onAppSettingsClick() {
        buttonClicks.onNext(appSettingsEvent)
    }

    /**
     * When Bluetooth turns off, switchMap disposes the combined streams (and so the scan) and
     * emits an empty list instead.
     */
    private fun createButtonClickNavigation():
            Observable<NavigationEvent> {
        return bluetoothEnabled
            .distinctUntilChanged()
            .switchMap { hasBleEnabled ->
                if (hasBleEnabled) {
                    // combineLatest waits for one value from each source. The two BehaviorSubjects
                    // supply theirs at once, and the device streams are wrapped by
                    // RxSchedulers.defaultAfterTimeout with an empty list and 5000L.
                    Observable.combineLatest(
                        createConnectedDevicesStream(this@MyProViewModel),
                        createScanStream(this@MyProViewModel),
                        scanningState,
                        connectingDevices,
                        Function4 { connectedDevices: List<Device>,
                                    scanResults: List<DeviceInfo>,
                                    isScanning: Boolean,
                                    connectingDevices: Set<DeviceInfo> ->
                            //combine connected devices with devices found in a scan
                            combineDeviceLists(
                                this@MyProViewModel,
                                connectedDevices,
                                scanResults,
                                isScanning,
                                connectingDevices
                            )
                        })
                } else {
                    //bluetooth not enabled
                    Observable.just(emptyList<DiscoveredDevice>())
                }
            }
            .distinctUntilChanged(DeviceListEquality)
            .doOnNext { list ->
                showNoDevices.set(list.isEmpty())
                // An empty list resets alpha to fully opaque; a non-empty list leaves alpha as it
                // was.
                if (list.isEmpty()) {
                    alpha.set(1.0f)
                }
                // sortedByDescending is stable, so entries with equal connected values keep the
                // order combineDeviceLists produced.
                adapter.update(list.sortedByDescending { it.connected })
            }
            .map(NoNavigationMapper)
    }

    /**
     * These helpers are static and take the view model as an explicit parameter.
     */
    companion object {
        @JvmField
        val demoModeEvent = NavigationEvent.ResultCodeEvent(3001)
        @JvmField
        val addDeviceEvent = NavigationEvent.ResultCodeEvent(3002)
        @JvmField
        val appSettingsEvent = NavigationEvent.ResultCodeEvent(3003)

        /**
         * Uses the same lock as the delayed removal in removeConnectingDevice. A second attempt
         * for the same device (by isSameDevice) is refused with a warning, so the set holds no
         * duplicates. Nothing happens if the subject has no value.
         */
        private fun addConnectingDevice(
            viewModel: MyProViewModel,
            deviceInfo: DeviceInfo
        ) {
            synchronized(viewModel.connectingDevices) {
                val connectingDevices = viewModel.connectingDevices.value ?: return
                if (!isAlreadyConnecting(connectingDevices, deviceInfo)) {
                    viewModel.connectingDevices.onNext(connectingDevices.plus(deviceInfo).toSet())
                } else {
                    AppLog.getLogger()
                        .warn("Attempting to connect to a device $deviceInfo, that has a connection attempt in progress $connectingDevices")
                }
            }
        }

        /**
         * Picks the first matching case. Example: a null device whose address is among the
         * adapter's bonded devices goes through connectSingle; a null, unbonded device yields
         * REQUIRES_ONBOARDING without any connection work.
         */
        private fun connectDevice(
            viewModel: MyProViewModel,
            device: Device?,
            discoveredDeviceInfo: DiscoveredDevice2
        ): Observable<DeviceConnectionResult> {
            fun isBonded(): Boolean {
                return viewModel.bluetoothAdapter.bondedDevices.any { it.address == discoveredDeviceInfo.address }
            }

            // Resolves to CONNECTION_SUCCESS with the found device, or BAD_BOND if findOpenDevice
            // fails. The connecting mark spans the whole attempt: it is set at subscription and
            // cleared on completion, error or disposal.
            fun connectSingle(discoveryInfo: DiscoveredDevice2): Observable<DeviceConnectionResult> {
                return viewModel.deviceManager.findOpenDevice(DeviceInfo.DeviceInfoHelper.getStableId(discoveryInfo))
                    .map {
                        DeviceConnectionResult(
                            DeviceConnectionResultCode.CONNECTION_SUCCESS,
                            discoveryInfo,
                            it as Device
                        )
                    }
                    .onErrorResumeNext(Function<Throwable, Observable<DeviceConnectionResult>> { error ->
                        AppLog.getLogger().debug(error, "Wait For single device failed for %s", discoveryInfo)
                        Observable.just(
                            DeviceConnectionResult(
                                DeviceConnectionResultCode.BAD_BOND,
                                discoveryInfo
                            )
                        )
                    })
                    .doOnSubscribe {
                        // Called on every subscription, so a resubscription repeats makeDevice and
                        // the connecting mark.
                        viewModel.deviceManager.makeDevice(discoveryInfo)
                        addConnectingDevice(viewModel, discoveryInfo)
                    }
                    .doFinally {
                        removeConnectingDevice(viewModel, discoveryInfo)
                    }
            }

            // Order matters: an already present device wins even if it is not bonded.
            return when {
                device != null -> {
                    // The device is already connected
                    Observable.just(
                        DeviceConnectionResult(
                            DeviceConnectionResultCode.DEVICE_CONNECTED,
                            discoveredDeviceInfo,
                            device
                        )
                    )
                }
                // Bonding is matched only by address against the adapter's bonded devices.
                isBonded() -> {
                    // A bonded device is waited for directly
                    connectSingle(discoveredDeviceInfo)
                }
                else -> {
                    Observable.just(
                        DeviceConnectionResult(
                            DeviceConnectionResultCode.REQUIRES_ONBOARDING,
                            discoveredDeviceInfo
                        )
                    )
                }
            }
        }

        /**
         * With the default removeDelayMs of 5000, a device stays marked as connecting for five
         * seconds after its attempt ends.
         */
        private fun removeConnectingDevice(viewModel: MyProViewModel, deviceInfo: DeviceInfo) {
            val connectingDevices = viewModel.connectingDevices.value ?: return
            if (isAlreadyConnecting(connectingDevices, deviceInfo)) {
                // Without a delay the device is removed at once, else after the delay
                if (viewModel.removeDelayMs == 0L) {
                    // addConnectingDevice refuses duplicates, and isAlreadyConnecting has
                    // confirmed a match, so exactly one entry is expected here.
                    val connectingDevice =
                        connectingDevices.single { connectingDevice -> deviceInfo.isSameDevice(connectingDevice) }
                    viewModel.connectingDevices.onNext(connectingDevices.minus(connectingDevice).toSet())
                } else {
                    // Each delayed removal starts its own Timer. It re-reads the set when it
                    // fires, so entries added in the meantime survive, and filterNot removes every
                    // match.
                    Timer().schedule(viewModel.removeDelayMs) {
                        synchronized(viewModel.connectingDevices) {
                            val current = viewModel.connectingDevices.value ?: return@synchronized
                            viewModel.connectingDevices.onNext(current.filterNot { deviceInfo.isSameDevice(it) }.toSet())
                        }
                    }
                }
            } else {
                AppLog.getLogger()
                    .warn("Attempting to remove a device $deviceInfo, that has no connection attempt in progress, $connectingDevices")
            }
        }

        /**
         * Membership here uses isSameDevice, while combineDeviceLists tests connecting devices
         * with contains, that is, equals.
         */
        private fun isAlreadyConnecting(connectingDevices: Set<DeviceInfo>, deviceInfo: DeviceInfo): Boolean {
            return connectingDevices.any { connectingDevice ->
                deviceInfo.isSameDevice(
                    connectingDevice
                )
            }
        }
    }

    //get all devices whose status is connected
    private fun createConnectedDevicesStream(
        viewModel: MyProViewModel
    ): Observable<List<Device>> {
        // flatMap keeps the status streams of earlier foundDevices emissions alive alongside new
        // ones. Statuses start at 5, so a device passes ConnectedDeviceFilter only once it reports
        // status 3.
        val connectedDevicesStream = viewModel.deviceManager.foundDevices.flatMap(DeviceStatusCombiner)
            //keep the devices with a connected status
            .map(ConnectedDeviceFilter)
            .distinctUntilChanged()
            .doOnNext { viewModel.connectedDevices.set(it) }
            .selectivelyDelayDebounce(viewModel.quietPeriodMs, viewModel.sampleWindowMs)
        // The field is written before the debounce, so it can list devices that the combined list
        // has not yet received.
        return RxSchedulers.defaultAfterTimeout(connectedDevicesStream, emptyList(), 5000L)
    }

    private fun createScanStream(
        viewModel: MyProViewModel
    ): Observable<List<DeviceInfo>> {
        // Each discovery event only triggers another flatMap subscription to discoveredDevices;
        // the event's content is dropped by ScanEventMapper.
        val discoveredDevicesStream = viewModel.discoveryManager.scan(null)
            .map(ScanEventMapper)
            .flatMap {
                viewModel.discoveryManager.discoveredDevices
            }
        // Reversal happens after the timeout default, and distinctUntilChanged drops repeated
        // lists by equality.
        return RxSchedulers.defaultAfterTimeout(discoveredDevicesStream, emptyList(), 5000L)
            .map(ReverseListMapper)
            .distinctUntilChanged()
    }

    /**
     * Connected devices come first, each marked CONNECTED with scan info matching any of its
     * addresses, or its default info. Scan results come next, but only when not scanning and only
     * for addresses not already covered. Example: a connected device with address X and scan
     * results X, Y, Z give one CONNECTED entry for X, then entries for Y and Z.
     */
    private fun combineDeviceLists(
        viewModel: MyProViewModel,
        previousList: List<Device>,
        scanResults: List<DeviceInfo>,
        isScanning: Boolean,
        connectingDevices: Set<DeviceInfo>
    ): List<DiscoveredDevice> {
        // Insertion order is kept but unused; the set only serves membership tests.
        val macAddressesFound: MutableSet<String> = LinkedHashSet()
        val managedDevices: MutableList<DiscoveredDevice> = mutableListOf()
        // The map records each connected device's addresses as a side effect, so the later address
        // filter depends on running it first.
        managedDevices.addAll(previousList.map { device ->
            macAddressesFound.addAll(device.features().deviceInfos.map { it.address })
            // Use the scanned info with a matching address, else the device's own info
            val deviceInfo = scanResults.firstOrNull { scanResult ->
                device.features().deviceInfos.any { scanResult.address == it.address }
            } ?: device.features().defaultDeviceInfo()
            DiscoveredDevice(deviceInfo, viewModel.connectionEvents, device, ConnectionState3.CONNECTED)
        })
        // Drop stored connected devices that have an address in the found set
        viewModel.removeMissingDevices(macAddressesFound)
        // Read after removeMissingDevices, so it only holds addresses of stored devices with none
        // of their addresses in the found set.
        val connectedAddresses = (viewModel.connectedDevices.get() ?: emptyList())
            .map { it.features().deviceInfos }
            .flatten()
            .map { it.address }
        if (!isScanning) {
            managedDevices.addAll(scanResults
                .filter { it.address !in macAddressesFound }
                .map { deviceInfo ->
                    val isConnected = connectedAddresses.contains(deviceInfo.address)
                    // Uses equals, not isSameDevice, so a matching but unequal info shows as
                    // disconnected.
                    val isConnecting = connectingDevices.contains(deviceInfo)
                    val state = if (isConnected) {
                        ConnectionState3.FINISHED_CONNECTING
                    } else if (isConnecting) {
                        ConnectionState3.CONNECTING
                    } else {
                        ConnectionState3.DISCONNECTED
                    }
                    DiscoveredDevice(deviceInfo, viewModel.connectionEvents, null, state)
                })
        }
        return managedDevices
    }

    /**
     * Keeps only devices with none of their addresses in the set. An empty set keeps every device,
     * and a null field becomes an empty list.
     */
    private fun removeMissingDevices(
        macAddressesFound: Set<String>
    ) {
        connectedDevices.set(
            connectedDevices.get()
                .orEmpty()
                .filter { device ->
                    device.features().deviceInfos
                        .none { it.address in macAddressesFound }
                })
    }

    /**
     * Emits on connectRequestEvents only; the device list and connectionEvents are not affected.
     */
    fun requestConnect() {
        connectRequests.onNext(Unit)
    }

    fun requestRemove() {
        removeRequests.onNext(Unit)
    }

    /**
     * Same path as onRetryClick: navigationEvents rebuilds the device and scan streams.
     */
    fun requestRefresh() {
        refreshRequests.onNext(Unit)
    }

}
