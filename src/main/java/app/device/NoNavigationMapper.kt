/*
 * Maps every device list to NavigationEvent NOTHING, so list updates trigger no navigation.
 */
package app.device

import io.reactivex.functions.Function

internal object NoNavigationMapper :
    Function<List<DiscoveredDevice>, NavigationEvent> {
    override fun apply(devices: List<DiscoveredDevice>): NavigationEvent {
        return NavigationEvent.getNOTHING()
    }

}
