package app.device

/** A zone of group type 2 was disbanded; like ZoneDisbandedDetails but without the zone. */
data class ZoneDisbandedSummary(val name: String?, val guid: String?, val memberNames: List<String>) : GroupStateChange()
