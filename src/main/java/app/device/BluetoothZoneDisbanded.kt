package app.device

/** A Bluetooth zone (group type 3) was disbanded. */
data class BluetoothZoneDisbanded(val memberNames: List<String>, val zone: ZoneDevice) : GroupStateChange()
