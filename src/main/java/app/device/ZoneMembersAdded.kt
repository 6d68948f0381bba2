package app.device

/** Members joined the active zone; memberNames are the display names of the new members. */
data class ZoneMembersAdded(val name: String?, val guid: String?, val memberNames: List<String>) : GroupStateChange()
