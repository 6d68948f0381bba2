package com.tellalin.bmap.model.settings

/**
 * Alert configuration
 *
 * @property isRingtoneEnabled - true means that alerts will play their ringtone
 * @property areHapticsEnabled - true means that alerts will vibrate the device
 *
 */
data class AlertsConfig(
    val isRingtoneEnabled: Boolean,
    val areHapticsEnabled: Boolean
)
