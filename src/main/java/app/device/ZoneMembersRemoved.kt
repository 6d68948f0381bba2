package app.device

/** Members left the active zone; memberNames are the display names of those that left. */
data class ZoneMembersRemoved(val name: String?, val guid: String?, val memberNames: List<String>) : GroupStateChange()
