/*
 * In init, subscribes to the view model's connection results, passed through
 * RxSchedulers.bindToLifecycle with the activity lifecycle and delivered on the main thread. Each
 * result code is routed to a navigator call, and handleEvent routes the button events the same
 * way. For onboarding and bad-bond results, the discovered device is stored in the shared
 * onboarding service before navigating, so the next screen can read it. Stream errors are only
 * logged, and after an error the subscription receives no further results.
 */
package app.device

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Drives the home screen: the buttons' events and the outcome of a tap on a mixer. A connected
 * mixer opens the control panel, an unbonded one is handed to onboarding, a failed bond opens the
 * reconnect screen.
 */
class MyProScreenCoordinator(
    activity: BaseBluetoothActivity,
    val viewModel: MyProViewModel,
    private val navigator: MyProNavigator,
    private val onboardingService: OnboardingService
) : BaseCoordinator(activity.activityLifecycle(), viewModel) {

    init {
        RxSchedulers.bindToLifecycle(viewModel.deviceConnectionResults, activity.activityLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onConnectionResult(it) }, { onError(it) })
    }

    override fun handleEvent(event: NavigationEvent) {
        // The base handling always runs first. Events not matched below get only that handling.
        super.handleEvent(event)
        when (event) {
            MyProViewModel.demoModeEvent -> navigator.openDemoMode()
            MyProViewModel.addDeviceEvent -> navigator.openConnectionHelp()
            MyProViewModel.appSettingsEvent -> navigator.openAppSettings()
        }
    }

    private fun onConnectionResult(result: DeviceConnectionResult) {
        when (result.resultCode) {
            DeviceConnectionResultCode.DEVICE_CONNECTED, DeviceConnectionResultCode.CONNECTION_SUCCESS ->
                navigator.openControlPanel()
            DeviceConnectionResultCode.REQUIRES_ONBOARDING -> {
                // The cast throws ClassCastException if the discovery info is not a
                // DiscoveredDevice2. The same holds for the bad-bond branch.
                onboardingService.onBoardingDevice = result.discoveryInfo as DiscoveredDevice2
                navigator.openOnboarding()
            }
            DeviceConnectionResultCode.BAD_BOND -> {
                // The reconnect screen removes the bond of the onboarding device before re-pairing.
                onboardingService.onBoardingDevice = result.discoveryInfo as DiscoveredDevice2
                navigator.openReconnect()
            }
            else -> AppLog.getLogger().warn("Connection to %s failed", result.discoveryInfo)
        }
    }

    /**
     * Logs only; nothing is retried and no screen is opened.
     */
    override fun onError(throwable: Throwable) {
        AppLog.getLogger().error(throwable)
    }
}
