package com.tellalin.bmap.model.devicemanagement

import com.tellalin.bmap.model.PairedDevice

/**
 * Data class representing the information about a change in the paired music sharing device.
 *
 * This class is used to encapsulate the details when the paired music sharing device changes,
 * providing information about the newly paired device (if any) and the previously paired
 * device (if any).
 *
 * @property newPairedDevice The [PairedDevice] object representing the new device that has
 *                           been paired for music sharing. May be `null`.
 * @property oldPairedDevice The [PairedDevice] object representing the device that was
 *                           previously paired for music sharing. May be `null`.
 */
data class MusicShareInfo(
    val newPairedDevice: PairedDevice?,
    val oldPairedDevice: PairedDevice?,
)
