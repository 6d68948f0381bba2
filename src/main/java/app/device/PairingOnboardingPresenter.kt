/*
 * Drives the pairing screen by turning the service's pairing-mode stream into navigation events.
 * Each emission of startTrigger starts one run. The run waits for the first true pairing value,
 * creates the device, looks it up as an open device and makes it active. It then emits code 2000
 * after a delay, or an ErrorEvent(5000) if the lookup fails. Progress goes out through setState,
 * and dismiss and confirm clicks are merged in as separate events.
 */
package app.device

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Presenter for pairing onboarding.
 *
 * Waits until the onboarding device of [service] is in pairing mode and then creates the device.
 * Once the device is found, it becomes the active device, its pairable mode is unset and loading is complete.
 * If the device is not found, its inclusion is removed and an error event is emitted.
 */
class PairingOnboardingPresenter(
        private val service: OnboardingService,
        private val deviceManager: DeviceManager2
) : LoadingViewModel(), ViewModel {
    /**
     * PublishSubject does not buffer, so clicks sent before anyone subscribes to navigationEvents
     * are lost.
     */
    private val clickSubject = PublishSubject.create<NavigationEvent>()


    /**
     * Read once at construction. Later changes to service.onBoardingDevice do not update it, and a
     * null device gives "Unknown Device".
     */
    val deviceName: String = service.onBoardingDevice?.name
            ?: "Unknown Device"

    /**
     * Its default value starts the first run as soon as navigationEvents is subscribed. Each
     * restartLoading adds another run through flatMap, which does not cancel earlier runs.
     */
    private val startTrigger = BehaviorSubject.createDefault(Unit)

    init {
        // A null device, scanned device or relay counts as not in pairing mode.
        val isPairingMode = service.onBoardingDevice?.scannedDevice?.pairingModeBehaviorRelay?.value ?: false
        if (isPairingMode) {
            setState(LoadingState.LOADING_STARTED, null)
        } else {
            setState(LoadingState.LOADING_NOT_STARTED, null)
        }
    }

    override fun navigationEvents(): Observable<NavigationEvent> {
        val navigationEvents: Observable<NavigationEvent> = startTrigger
                .flatMap({ ignored: Unit ->
                    service.observePairingChanges()
                            .onErrorResumeNext(Function { e ->
                                setState(LoadingState.LOADING_ERROR, e)
                                // A failed pairing stream, such as a timeout or null device, sets
                                // LOADING_ERROR and emits false. The filter drops that false, so
                                // the run ends with no navigation event.
                                Observable.just(false)
                            })
                            .filter(PairingModeFilter)
                            .take(1)
                            .doOnNext {
                                // Runs once, on the first true value. The device read here may be
                                // the entry that observePairingChanges swapped in, and !! throws
                                // if the field has been cleared.
                                setState(LoadingState.LOADING_STARTED, null)
                                deviceManager.makeDevice(service.onBoardingDevice!!)
                            }
                            .flatMap({
                                val stableId = DeviceInfo.DeviceInfoHelper.getStableId(service.onBoardingDevice!!)
                                // A lookup error first goes through retryWithDelay, then sets
                                // LOADING_ERROR. It is finally turned into an ErrorEvent, so the
                                // outer stream never errors from here.
                                deviceManager
                                        .findOpenDevice(stableId)
                                        .doOnNext {
                                            deviceManager.setActiveDevice(it)
                                            // The request is fire-and-forget on the io scheduler.
                                            // Its errors are logged and swallowed, and they do not
                                            // affect the navigation result.
                                            it.execute(StatusRequest())
                                                    .subscribeOn(Schedulers.io())
                                                    .onErrorReturn(UnsetPairableErrorHandler)
                                                    .subscribe()
                                            // The order is fixed: state becomes complete before
                                            // onBoardingDevice is cleared.
                                            setState(LoadingState.LOADING_COMPLETE, null)

                                            //reset onboarding device
                                            service.onBoardingDevice = null
                                        }
                                        .retryWithDelay(1) { 10000L }
                                        .doOnError { e ->
                                            setState(LoadingState.LOADING_ERROR, e)
                                        }
                                        .map(NavigationEventSelector)
                                        .onErrorResumeNext(Function { error ->
                                            val device = service.onBoardingDevice!!
                                            PresentationLog.getLogger().info("Remove device: removing inclusion for device %s", device.guid)
                                            // Removes the device's inclusion from the filter
                                            // before the error event is emitted.
                                            deviceManager.deviceFilter.removeDeviceInclusion(device)
                                            return@Function Observable.just<NavigationEvent>(NavigationEvent.ErrorEvent(5000, error))
                                        }).flatMap(NavigationDelayMapper, false)
                            }, false)
                }, false)
        // The upstream connects on the first subscriber, and later subscribers get every earlier
        // event replayed. The connection handle is discarded, so it is never disconnected. Click
        // events are merged after the replay, so they are not replayed.
        return navigationEvents.replay()
                .autoConnect(1, Functions.emptyConsumer())
                .mergeWith(clickSubject)
    }

    fun onDismiss() {
        clickSubject.onNext(dismissEvent)
    }

    fun onConfirm() {
        clickSubject.onNext(confirmEvent)
    }

    /**
     * Resets the state before triggering, so the new run starts from LOADING_NOT_STARTED.
     */
    fun restartLoading() {
        setState(LoadingState.LOADING_NOT_STARTED, null)
        startTrigger.onNext(Unit)
    }

    companion object {
        /**
         * Only true values pass.
         */
        private object PairingModeFilter : Predicate<Boolean> {
            @Throws(Exception::class)
            override fun test(t: Boolean) = t
        }

        @JvmStatic val delayedNavigationEvent = NavigationEvent.ResultCodeEvent(2000)
        @JvmStatic val dismissEvent = NavigationEvent.ResultCodeEvent(3000)
        @JvmStatic val confirmEvent = NavigationEvent.ResultCodeEvent(4000)

        /**
         * Returns Unit after logging, so the subscribe() call without an error handler never
         * receives an error.
         */
        private object UnsetPairableErrorHandler : Function<Throwable, Unit> {
            @Throws(Exception::class)
            override fun apply(e: Throwable) {
                PresentationLog.getLogger().debug(e, "Error when executing UnsetBluetoothPairable()")
            }
        }

        /**
         * Ignores the device and always maps it to delayedNavigationEvent, code 2000.
         */
        private object NavigationEventSelector : Function<Any, NavigationEvent> {
            @Throws(Exception::class)
            override fun apply(device: Any): NavigationEvent {
                return delayedNavigationEvent
            }
        }

        /**
         * Only an event whose resultCode is 2000 waits for a timer. For example, the success event
         * is delivered 3500 ms after the device is found, while an ErrorEvent passes through at
         * once unless its code is also 2000.
         */
        private object NavigationDelayMapper : Function<NavigationEvent, ObservableSource<NavigationEvent>> {
            @Throws(Exception::class)
            override fun apply(event: NavigationEvent): ObservableSource<NavigationEvent> {
                // The delayed event is emitted after 3.5 seconds
                val result = if (event.resultCode == delayedNavigationEvent.resultCode) {
                    Observable.timer(3500, TimeUnit.MILLISECONDS).map { event }
                } else {
                    Observable.just(event)
                }
                return result
            }
        }
    }
}
