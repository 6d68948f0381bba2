package app.device

/** A zone was formed around the active device; memberNames holds one display name per member. */
data class ZoneCreated(val name: String?, val guid: String?, val memberNames: List<String>, val zone: ZoneDevice) : GroupStateChange()
