package app.device

import com.tellalin.pro.mix.R

/**
 * Maps view model UI events to dialogs shown through the navigator.
 */
class BluetoothConnectionsCoordinator(activity: BaseBluetoothActivity, val viewModel: DeviceListViewModel, private val navigator: BluetoothConnectionsNavigator) : BaseCoordinator(activity.activityLifecycle(), viewModel) {
    override fun onEvent(event: NavigationEvent) {
        when (event) {
            // True opens the list in pairing mode; the callback refreshes the device list when the
            // dialog closes.
            DeviceListViewModel.PAIR_DEVICE -> navigator.showDeviceListDialog(true) { viewModel.requestRefresh() }
            DeviceListViewModel.CONNECT_DEVICE -> navigator.showDeviceListDialog(false) { viewModel.requestRefresh() }
            // Every error message needs the current product name; a null name throws from the !! .
            DeviceListViewModel.PAIR_ERROR ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_connect_new_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            DeviceListViewModel.DEVICE_CONNECT_ERROR ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_connect_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            DeviceListViewModel.DEVICE_DISCONNECT_ERROR ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_disconnect_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            DeviceListViewModel.DEVICE_REMOVE_ERROR ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_remove_history_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            // Closes the ready-to-connect dialog if one is showing; nothing happens when none is
            // found.
            DeviceListViewModel.DEVICE_PAIRABLE ->
                navigator.activity.supportFragmentManager.findFragmentByTag(
                    ReadyToConnectDialog.TAG
                )?.let {
                    (it as ReadyToConnectDialog).dismissDialog()
                }

            else -> {
            }
        }
    }

    /**
     * Errors are only logged; no alert is shown to the user.
     */
    override fun onError(error: Throwable) {
        AppLog.getLogger().d(error, "Error in BluetoothConnectionsCoordinator")
    }
}
