package app.device

/** A zone of group type 4 was disbanded; carries the master's name and guid and the zone. */
data class ZoneDisbandedDetails(val name: String?, val guid: String?, val memberNames: List<String>, val zone: ZoneDevice) : GroupStateChange()
