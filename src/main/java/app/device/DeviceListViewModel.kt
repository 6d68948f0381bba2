/*
 * Builds a settings list of the active product's paired devices and sends connect, disconnect,
 * remove and pairable requests to that product. navigationEvents merges every Rx pipeline into one
 * stream, so nothing is fetched or sent until that stream is subscribed. Row callbacks push onto
 * connectMacSubject, disconnectMacSubject and removeMacSubject, and the matching pipelines run
 * commands against the latest product. Successful connects and disconnects push
 * refreshSinkHistory, which re-fetches paired devices and rebuilds deviceList through
 * buildDeviceItems. The refreshing flag links a successful pairable request to the status request
 * sent after it.
 */
package app.device

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Comparator
import java.util.concurrent.TimeUnit

class DeviceListViewModel(
    private val stringResources: StringResources,
    private val deviceManager: DeviceManager2,
    private val sinkHistoryManager: SinkHistoryManager,
    private val audioSourceManager: AudioSourceManager
) : LoadingViewModel(), ViewModel {

    companion object {
        /**
         * Each ++idCounter runs in declaration order, so the seven ids are 1001 to 1007, from
         * FIRST to SEVENTH.
         */
        private var idCounter = 1000
        private val FIRST_EVENT_ID = ++idCounter
        private val SECOND_EVENT_ID = ++idCounter
        private val THIRD_EVENT_ID = ++idCounter
        private val FOURTH_EVENT_ID = ++idCounter
        private val FIFTH_EVENT_ID = ++idCounter
        private val SIXTH_EVENT_ID = ++idCounter
        private val SEVENTH_EVENT_ID = ++idCounter

        val deviceListEvent = NavigationEvent.ResultCodeEvent(FIRST_EVENT_ID)
        val sinkHistoryEvent = NavigationEvent.ResultCodeEvent(SECOND_EVENT_ID)
        val pairableSetEvent = NavigationEvent.ResultCodeEvent(THIRD_EVENT_ID)
        val pairableErrorEvent = NavigationEvent.ResultCodeEvent(FOURTH_EVENT_ID)
        val connectErrorEvent = NavigationEvent.ResultCodeEvent(FIFTH_EVENT_ID)
        val disconnectErrorEvent = NavigationEvent.ResultCodeEvent(SIXTH_EVENT_ID)
        val removeErrorEvent = NavigationEvent.ResultCodeEvent(SEVENTH_EVENT_ID)
        /**
         * One shared instance, used only to turn a missing active device into pairableErrorEvent.
         */
        private val activeDeviceLostError = IllegalStateException("Active Device Lost")

        /**
         * Blank or missing hex gives 0x0400. Parsable hex is masked to bits 2 to 12, so "FFFF"
         * gives 0x1FFC and "3" gives 0. Unparsable text such as "zz" gives 0x1F00.
         */
        private fun parseCodecFlags(codecFlags: CodecFlags?): Int {
            val hexValue = codecFlags?.hexValue
            if (hexValue.isNullOrBlank()) return 0x0400

            val parsed = hexValue.toIntOrNull(16)
            return if (parsed != null) {
                parsed and 0x1FFC
            } else {
                0x1F00
            }
        }

        /**
         * A device that is still disconnecting counts as connected. It stays in the on section and
         * in connectedDeviceCount until its status changes.
         */
        private fun isConnectedDevice(device: PairedDevice2): Boolean {
            return (device.status == "DEVICE_CONNECTED" ||
                    device.status == "DEVICE_DISCONNECTING")
        }
    }

    @JvmField val deviceList = ObservableState(listOf<SettingsItem>())
    /**
     * True only when the sink history is empty, because any device yields at least a header and a
     * row.
     */
    val isListEmpty = ObservableStateKt.createDerivedState(deviceList) { it.isEmpty() }
    private val demoDevice by lazy { MockDevice() }
    /**
     * pairableEnabled is read on each emission, so changing it affects only later emissions.
     * currentProductName is declared below but is touched only when a value arrives, after
     * construction.
     */
    private val currentProduct =
        (DeviceManager2.getActiveDeviceStream(deviceManager) as Observable<DeviceOptional<Device>>)
            // In demo mode (pairableEnabled) the list shows the demo device's paired phones.
            .map { if (pairableEnabled) DeviceOptional<Device>(demoDevice) else it }
            .doOnNext { currentProductName.set(it.value?.name ?: "") }

    val currentProductName = ObservableState("")
    @JvmField var selectedDeviceId = ""
    @JvmField val isStreaming = ObservableState(false)
    /**
     * Written by buildDeviceItems on every rebuild and read by onDeviceToggle to refuse a third
     * connection.
     */
    var connectedDeviceCount = 0
    @JvmField var pairableEnabled = false
    /**
     * Set after a successful pairable request and cleared when the status request starts, so a
     * growing connected list triggers that request at most once per pairable success.
     */
    private var refreshing = false

    val currentStatusText = ObservableState("")
    @JvmField val isRetrying = ObservableState(false)
    @JvmField val isConnectedState = ObservableState(false)
    @JvmField val isConnectedAndNamed = ObservableState(false)
    @JvmField val isDisconnectedState = ObservableState(false)
    @JvmField val isPairingInProgress = ObservableState(false)

    val navigationSubject = PublishSubject.create<NavigationEvent>()
    private val refreshSubject = PublishSubject.create<Unit>()
    val connectMacSubject = PublishSubject.create<Pair<String, ToggleViewModel>>()
    val disconnectMacSubject = PublishSubject.create<Pair<String, ToggleViewModel>>()
    private val navigationEvents = PublishSubject.create<NavigationEvent>()
    /**
     * The state is set to false once the remove command succeeds.
     */
    val removeMacSubject = PublishSubject.create<Pair<String, ObservableState<Boolean>>>()

    /**
     * BehaviorSubject with a default, so each new subscriber of listenToSinkHistory fetches at
     * once, and every onNext fetches again.
     */
    private val refreshSinkHistory = BehaviorSubject.createDefault(Unit)
    @JvmField val isSinkHistoryLoaded = ObservableState(false)

    /**
     * Each source maps its work to a NavigationEvent, and NOTHING marks work with no navigation.
     * Command failures come out as the matching error event.
     */
    override fun navigationEvents(): Observable<NavigationEvent> {
        val sources = listOf<ObservableSource<out NavigationEvent>>(
            withCurrentProduct(refreshSubject),

            // Fires when the number of connected devices grows while a refresh is pending
            withCurrentProduct(
                listenToSinkHistory()
                    .named("BC-listenToNewDeviceConnected")
                    .map { devices -> devices.filter { isConnectedDevice(it) } }
                    .withPrevious(emptyList())
                    .share()
                    .filter { (oldList, newList) -> oldList.size < newList.size && refreshing }
            ),

            navigationSubject.withLatestFrom(currentProduct) { event, device -> device to event }
                .doOnNext { setState(LoadingState.LOADING_STARTED, null) }
                .switchMapSingle { (device, event) ->
                    if (device.isNull) {
                        // With no active device, no request is sent and the pairable error event
                        // is emitted.
                        setState(LoadingState.LOADING_ERROR, null)
                        // The error is replaced at once, so the stream goes on and only
                        // pairableErrorEvent is emitted.
                        Single.error<NavigationEvent>(activeDeviceLostError)
                            .onErrorReturnItem(pairableErrorEvent)
                    } else
                        device.get().execute(DeviceListRequest())
                            .namedSingle("BC-SetBluetoothPairable")
                            .map { event }
                            .doOnSuccess {
                                // switchMapSingle drops an unfinished request when a newer
                                // navigation event arrives. The original event is passed on only
                                // on success.
                                isPairingInProgress.set(false)
                                setState(LoadingState.LOADING_COMPLETE, null)
                                // Arms the second source, which sends the status request once more
                                // connected devices appear.
                                refreshing = true
                            }.doOnError {
                                isPairingInProgress.set(false)
                                setState(LoadingState.LOADING_ERROR, null)
                            }.onErrorReturn { pairableErrorEvent }
                },

            Observables.combineLatest(
                listenToSinkHistory(),
                listenToSinkHistory()
                    .withLatestFrom(currentProduct.latest()) { _, device -> device }
                    .flatMap { audioSourceManager.listenToAudioSourceUpdates(DeviceOptional(it)) }
                    .named("BC-AudioStream"),
                ObservableStateKt.toObservables(isStreaming)
            ) { sinkHistoryList, audioSource, isRecoding ->
                buildDeviceItems(sinkHistoryList, audioSource, isRecoding)
            }.observeOn(AndroidSchedulers.mainThread()).doOnNext(deviceList::set).map { NavigationEvent.getNOTHING() }, // the list rows are views: set on main

            connectMacSubject
                .withLatestFrom(currentProduct.latest()) { (mac, vm), device -> Triple(device, mac, vm) }
                .flatMapSingle { (device, mac, vm) ->
                    device.execute(ConnectDeviceCommand(mac, 0))
                        .namedSingle("BC-Connecting")
                        .doOnSuccess {
                            // Re-fetching the sink history rebuilds the list, so the row shows the
                            // new connection status.
                            vm.setState(LoadingState.LOADING_COMPLETE, null)
                            refreshSinkHistory.onNext(Unit)
                        }
                        .doOnError {
                            vm.setState(LoadingState.LOADING_ERROR, null)
                            // Connect failed, so the toggle goes back off. Disconnect failure
                            // below restores it to on instead.
                            vm.setToggleState(false)
                        }
                        .map<NavigationEvent> { NavigationEvent.getNOTHING() }
                        .onErrorReturnItem(connectErrorEvent)
                }
                .onErrorResumeNext(Function<Throwable, Observable<NavigationEvent>> { Observable.just(connectErrorEvent) }),

            disconnectMacSubject
                .withLatestFrom(currentProduct.latest()) { (mac, vm), device -> Triple(device, mac, vm) }
                .flatMapSingle { (device, mac, vm) ->
                    device.execute(DisconnectDeviceCommand(mac, 0))
                        .namedSingle("BC-Disconnecting")
                        .doOnSuccess {
                            vm.setState(LoadingState.LOADING_COMPLETE, null)
                            refreshSinkHistory.onNext(Unit)
                        }
                        .doOnError {
                            vm.setState(LoadingState.LOADING_ERROR, null)
                            vm.setToggleState(true)
                        }
                        .map<NavigationEvent> { NavigationEvent.getNOTHING() }
                        .onErrorReturnItem(disconnectErrorEvent)
                }
                .onErrorResumeNext(Function<Throwable, Observable<NavigationEvent>> { Observable.just(disconnectErrorEvent) }),

            removeMacSubject
                .withLatestFrom(currentProduct.latest()) { (mac, state), device -> Triple(mac, device, state) }
                .switchMapSingle { (mac, device, state) ->
                    device.execute(RemoveDevicesCommand(arrayOf(mac), 0))
                        .namedSingle("BC-Removing")
                        .map<NavigationEvent> {
                            // flatMapSingle lets several connects or disconnects run at once.
                            // Remove uses switchMapSingle, so a newer remove cancels a pending
                            // one. Remove does not push refreshSinkHistory.
                            state.set(false)
                            NavigationEvent.getNOTHING()
                        }
                        .onErrorResumeNext(Function<Throwable, Single<NavigationEvent>> { Single.just(removeErrorEvent) })
                },

            navigationEvents
        )
        // Merged, so any source that ends in error ends the whole stream.
        return Observable.merge(sources)
    }

    /**
     * Reaches the first source, which sends the status request and emits pairableSetEvent.
     */
    fun requestRefresh() {
        refreshSubject.onNext(Unit)
    }

    /**
     * flatMap keeps every fetch, so overlapping fetches all deliver. distinctUntilChanged drops a
     * list equal to the previous one. Each call builds its own chain, and navigationEvents calls
     * it three times.
     */
    private fun listenToSinkHistory(): Observable<List<PairedDevice2>> {
        return refreshSinkHistory
            .flatMap { currentProduct.latest() }
            .flatMap { sinkHistoryManager.getPairedDevices(it) }
            .distinctUntilChanged()
            .named("BC-SinkHistory")
    }

    /**
     * Any value from source starts a status request on the latest product. A newer trigger cancels
     * a pending request, and each completed request emits pairableSetEvent.
     */
    private fun <T> withCurrentProduct(source: Observable<T>): ObservableSource<NavigationEvent> {
        return source
            .withLatestFrom(currentProduct.latest()) { _, device -> device }
            .switchMapSingle { device ->
                refreshing = false
                device.execute(StatusRequest())
                    .namedSingle("BC-UnsetBluetoothPairable")
                    .onErrorReturn { NavigationEvent.getNOTHING() }
                    .map<NavigationEvent> { pairableSetEvent }
            }
    }

    /**
     * vm must be a ToggleViewModel2, or the cast throws. Example: with two devices connected,
     * switching a third on sends no command. The toggle is reset to off 500 ms later on the main
     * thread, and isRetrying becomes true.
     */
    internal fun onDeviceToggle(isOn: Boolean, vm: LoadingViewModel) {
        val toggle = vm as ToggleViewModel2
        val mac = toggle.mac
        if (isOn) {
            if (connectedDeviceCount >= 2) {
                Single.just(1)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _, _ ->
                        vm.setToggleState(false)
                    }
                toggle.let { isRetrying.set(true) }

                return
            }
            // Marks the row loading before the command. The connect or disconnect pipeline sets it
            // to complete or error.
            vm.setState(LoadingState.LOADING_STARTED, null)
            connectMacSubject.onNext(mac to vm)
        } else {
            vm.setState(LoadingState.LOADING_STARTED, null)
            disconnectMacSubject.onNext(mac to vm)
        }
    }

    /**
     * Records which row was chosen and sets exactly one of three flags to true, by the row's
     * toggle and enabled state.
     */
    private fun onRemoveDeviceClick(toggleViewModel: ToggleViewModel2) {
        selectedDeviceId = toggleViewModel.mac
        currentStatusText.set(toggleViewModel.titleState.get())
        when {
            toggleViewModel.toggleState.get() && toggleViewModel.enabledState.get() -> isConnectedAndNamed.set(
                true
            )

            toggleViewModel.toggleState.get() -> isConnectedState.set(true)

            else -> isDisconnectedState.set(true)
        }
    }

    private fun buildDeviceItems(
        sinkHistoryList: List<PairedDevice2>,
        audioSource: DeviceSource,
        isStreamingFlag: Boolean
    ): List<SettingsItem> {

        // Each paired device becomes one toggle row. Toggle state is connected, and enabled is
        // whether its mac matches the current audio source identifier.
        val devices = sinkHistoryList.map { device ->
            val name = device.name
            val connected = isConnectedDevice(device)
            val codec = parseCodecFlags(CodecFlags.from(device.deviceClass))
            val mac = device.mac
            val isActive = device.mac == audioSource.sourceIdentifier

            // Java constructor, positional: title, toggle state, enabled, mac, sort order,
            // trusted (edit mode shows the remove icon), toggle and remove callbacks.
            ToggleViewModel2(
                name,
                connected,
                isActive,
                mac,
                codec,
                isStreamingFlag,
                ::onDeviceToggle,
                ::onRemoveDeviceClick,
                stringResources,
                0
            )
        }.sortedWith(Comparator { a, b ->
            fun priority(vm: ToggleViewModel2) = when {
                // The active row comes first, then connected rows, then the rest. sortedWith is
                // stable, so ties keep sink history order.
                vm.enabledState.get() -> 0
                vm.toggleState.get() -> 1
                else -> 2
            }

            compareValues(priority(a), priority(b))
        })

        val connectedDevices = mutableListOf<ToggleViewModel2>()
        val otherDevices = mutableListOf<ToggleViewModel2>()
        val result = mutableListOf<SettingsItem>()

        // Rows are split by toggle state, keeping the sorted order. An active but disconnected row
        // therefore leads the off section.
        devices.forEach {
            if (it.toggleState.get()) {
                connectedDevices.add(it)
            } else {
                otherDevices.add(it)
            }
        }

        // No further sorting, so each section keeps the priority order from above.
        val sortedConnectedDevices = connectedDevices
        val sortedOtherDevices = otherDevices

        connectedDeviceCount = sortedConnectedDevices.count()

        if (sortedConnectedDevices.isNotEmpty()) {
            result += SectionHeaderItem2(stringResources.onLabel)
        }

        sortedConnectedDevices.forEachIndexed { index, item ->
            result += item
            // Dividers go only between rows, never after the last one in a section. Example: with
            // C active and connected, B connected and A disconnected, the result is on header, C,
            // divider, B, off header, A.
            if (index < sortedConnectedDevices.lastIndex) {
                result += DividerItem(DividerItem.Alignment.FULL_LINE)
            }
        }

        if (sortedOtherDevices.isNotEmpty()) {
            result += SectionHeaderItem2(stringResources.offLabel)
        }

        sortedOtherDevices.forEachIndexed { index, item ->
            result += item
            if (index < sortedOtherDevices.lastIndex) {
                result += DividerItem(DividerItem.Alignment.FULL_LINE)
            }
        }

        // Empty sink history yields an empty list with no headers.
        return result

    }
}
