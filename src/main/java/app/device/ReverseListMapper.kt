/*
 * Returns a new list with the elements in reverse order and leaves the input list unmodified.
 */
package app.device

import io.reactivex.functions.Function

internal object ReverseListMapper :
    Function<List<DeviceInfo>, List<DeviceInfo>> {
    override fun apply(list: List<DeviceInfo>): List<DeviceInfo> {
        val reversedList = list.toMutableList()
        reversedList.reverse()
        return reversedList.toList()
    }

}
