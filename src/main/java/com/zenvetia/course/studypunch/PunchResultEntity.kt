/*
 * Holds one check-in result; it is Serializable so StudyPunchResultActivity can read it from an
 * intent extra.
 */
package com.zenvetia.course.studypunch

import java.io.Serializable

data class PunchResultEntity(val status: Int, val targetTime: Int, val currentTime: Int, val continueDays: Int, val totalDays: Int, val beyondPercent: Int) : Serializable
