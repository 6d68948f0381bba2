package app.device

import io.reactivex.functions.Function

/**
 * The list content is ignored; every list maps to successEvent.
 */
internal object NoNavigationMapper :
    Function<List<ManagedDevice>, NavigationEvent> {
    override fun apply(devices: List<ManagedDevice>): NavigationEvent {
        return NavigationEvent.getNOTHING()
    }

}
