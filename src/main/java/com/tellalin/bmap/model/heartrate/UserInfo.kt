/*
 * Groups age, Gender, weight, height and resting rate, with every numeric field stored as Short.
 */
package com.tellalin.bmap.model.heartrate

import com.tellalin.bmap.model.enums.Gender

data class UserInfo (
        val age: Short,
        val gender: Gender,
        val weight: Short,
        val height: Short,
        val restingRate: Short
)
