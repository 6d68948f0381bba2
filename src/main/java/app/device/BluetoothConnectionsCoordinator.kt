/*
 * Turns navigation events from the device list view model into dialogs on the hosting activity.
 * These are confirmations that refresh the list, failure alerts naming the current product, and
 * dismissal of the ready-to-connect dialog. The base coordinator is given the activity's lifecycle
 * and the same view model, and it delivers events to handleEvent and failures to onError.
 */
package app.device

import com.tellalin.pro.mix.R

class BluetoothConnectionsCoordinator(activity: BaseBluetoothActivity, @JvmField val viewModel: DeviceListViewModel, private val navigator: ConfirmDialogNavigator) : BaseCoordinator(activity.activityLifecycle(), viewModel) {
    override fun handleEvent(event: NavigationEvent) {
        when (event) {
            // Both confirm paths run the same refresh callback. Only the flag passed to
            // showConfirmDialog differs: true here, false for sink history.
            DeviceListViewModel.deviceListEvent -> navigator.showConfirmDialog(true) { viewModel.requestRefresh() }
            DeviceListViewModel.sinkHistoryEvent -> navigator.showConfirmDialog(false) { viewModel.requestRefresh() }
            // The four error alerts share one pattern: the string resource is formatted with
            // currentProductName, and the !! throws if no name is set.
            DeviceListViewModel.pairableErrorEvent ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_connect_new_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            DeviceListViewModel.connectErrorEvent ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_connect_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            DeviceListViewModel.disconnectErrorEvent ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_disconnect_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            DeviceListViewModel.removeErrorEvent ->
                navigator.showGenericAlert(
                    navigator.activity.getString(
                        R.string.bluetooth_connections_remove_history_failure,
                        viewModel.currentProductName.get()!!
                    )
                )

            // The dialog is dismissed only if a fragment with its tag is currently attached;
            // otherwise nothing happens.
            DeviceListViewModel.pairableSetEvent ->
                navigator.activity.supportFragmentManager.findFragmentByTag(
                    ReadyToConnectDialog.getFragmentTag()
                )?.let {
                    (it as ReadyToConnectDialog).dismiss()
                }

            else -> {
            }
        }
    }

    override fun onError(error: Throwable) {
        AppLog.getLogger().debug(error, "Error in BluetoothConnectionsCoordinator")
    }
}
