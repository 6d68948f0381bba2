/*
 * Reduces each discovery event to Unit, so only the arrival of an event matters downstream.
 */
package app.device

import io.reactivex.functions.Function

internal object ScanEventMapper :
    Function<DeviceDiscoveryEvent2, Unit> {
    override fun apply(discoveryInfo: DeviceDiscoveryEvent2): Unit {
        return Unit
    }

}
