/*
 * Keeps the devices whose paired status is 3, drops the status values and preserves the input
 * order.
 */
package app.device

import io.reactivex.functions.Function

internal object ConnectedDeviceFilter :
    Function<List<Pair<Int, Device>>, List<Device>> {
    override fun apply(list: List<Pair<Int, Device>>): List<Device> {
        return list.filter { (state) ->
            state == 3
        }
            .map { (_, device: Device) ->
                device
            }
    }

}
