/*
 * Compares two device lists element by element with equals, so a reordering counts as a change;
 * used to suppress repeated list emissions.
 */
package app.device

import io.reactivex.functions.BiPredicate

internal object DeviceListEquality :
    BiPredicate<List<DiscoveredDevice>, List<DiscoveredDevice>> {
    override fun test(
        previousList: List<DiscoveredDevice>,
        currentList: List<DiscoveredDevice>
    ): Boolean {
        return previousList.size == currentList.size &&
                previousList.withIndex().all { (index, item) -> item == currentList[index] }
    }

}
