package app.device

import io.reactivex.functions.Function

/**
 * The list content is ignored; every list maps to successEvent.
 */
internal object NoNavigationMapper :
    Function<List<ManagedDevice>, UiEvent> {
    override fun apply(devices: List<ManagedDevice>): UiEvent {
        return UiEvent.successEvent
    }

}
