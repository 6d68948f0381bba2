/*
 * Waits for the current onboarding device to reappear in a discovery scan and reports its
 * pairing-mode flag as a stream. onBoardingDevice is shared mutable state: callers set it, and
 * observePairingChanges both reads it and replaces it with the freshly discovered entry that has
 * the same stable id. That stream fails when no device is set, or when nothing matches before
 * PAIRING_TIMEOUT_MS.
 */
package app.device

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class OnboardingService(
        private val discoveryManager: DeviceSettings
) {

    /**
     * Holds the device currently being onboarded. The setter is synchronized and logs every
     * assignment, including the reassignment made inside observePairingChanges.
     */
    var onBoardingDevice: DiscoveredDevice2? = null
        @Synchronized set(value) {
            field = value
            PresentationLog.getLogger().debug("onBoarding Device is " + field.toString())
        }

    /**
     * Fails at once with IllegalStateException when onBoardingDevice is null. Otherwise it returns
     * the matched device's pairing-mode values with consecutive duplicates dropped.
     */
    fun observePairingChanges(): Observable<Boolean> {
        // The device is captured here, so every later id comparison uses the stable id of the
        // device set at call time, even after the field is replaced downstream.
        return onBoardingDevice?.let { pairingDevice ->
            PresentationLog.getLogger().debug("Listening to pairing changes for BmapDiscoveryInfo with address %s", pairingDevice.address)
            // Every discovered-device list without a match is filtered out. Each list with a match
            // replaces onBoardingDevice and switches to that device's pairing relay. The timeout
            // applies only to the first item: the timer gives it 60000 ms, and each later item
            // gets Observable.never, so it never times out. If that first item is late, the stream
            // switches to the "Could not find discovery info" error.
            discoveryManager.scan(listOf(10001))
                    .flatMap({ discoveryManager.discoveredDevices.distinctUntilChanged() }, false)
                    .filter({ devices -> devices.any { device -> device.id.contentEquals(DeviceInfo.DeviceInfoHelper.getStableId(pairingDevice)) } })
                    .switchMap { devices ->
                        onBoardingDevice = devices
                                .firstOrNull { device -> device.id.contentEquals(DeviceInfo.DeviceInfoHelper.getStableId(pairingDevice)) }
                                ?.let { discoveredDevice2 -> discoveredDevice2 as DiscoveredDevice2 }

                        //Observe the pairing mode of the matched device
                        onBoardingDevice?.scannedDevice?.pairingModeBehaviorRelay
                                ?.distinctUntilChanged()
                    }
                    .timeout(Observable.timer(PAIRING_TIMEOUT_MS, TimeUnit.MILLISECONDS),
                            Function<Boolean, Observable<Long>> { Observable.never<Long>() },
                            Observable.error<Boolean>(IllegalStateException("Could not find discovery info for address ${pairingDevice.address}")))
        } ?: Observable.error<Boolean>(IllegalStateException("OnBoarding device is null"))
    }

    companion object {
        /**
         * How long to wait for the device to show up in pairing mode. The original value is lost
         * in the tree; one minute leaves the user time to press the pairing button.
         */
        private const val PAIRING_TIMEOUT_MS = 60000L
    }
}
