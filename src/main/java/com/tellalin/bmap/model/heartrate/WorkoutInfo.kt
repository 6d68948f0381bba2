package com.tellalin.bmap.model.heartrate

import com.tellalin.bmap.model.enums.HeartRateActivityMode
import com.tellalin.bmap.model.enums.HeartRateZone

/**
 * Information about a workout.
 *
 * @property activityMode the activity mode of the workout.
 * @property zone the zone of the workout.
 */
data class WorkoutInfo(
    val activityMode: HeartRateActivityMode,
    val zone: HeartRateZone
)
