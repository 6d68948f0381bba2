package app.device

/**
 * A navigation event: view models emit it, coordinators and presenters handle it by comparing it
 * with the events they know (equality; the events with an id are equal when their ids are).
 */
abstract class UiEvent {
    /** The plain "done" event (NOTHING): carries nothing to navigate to. */
    object SuccessEvent : UiEvent()

    data class ResultCodeEvent(val id: Int) : UiEvent()

    data class EventId(val id: Int) : UiEvent()

    data class Simple(val id: Int) : UiEvent()

    data class Event(val id: Int) : UiEvent()

    data class IdEvent(val id: Int) : UiEvent()

    data class Id(val id: Int) : UiEvent()

    data class Key(val id: Int) : UiEvent()

    data class Failure(val id: Int, val error: Throwable?) : UiEvent()

    companion object {
        @JvmField
        val NOTHING: UiEvent = SuccessEvent

        @JvmStatic
        val successEvent: SuccessEvent
            get() = SuccessEvent

        @JvmStatic
        fun getNothing(): UiEvent = NOTHING

        @JvmStatic
        fun nothing(): UiEvent = NOTHING
    }
}
