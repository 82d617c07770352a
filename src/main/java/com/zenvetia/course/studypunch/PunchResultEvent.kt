/*
 * Carries one PunchResultEntity in its read-only result property.
 */
package com.zenvetia.course.studypunch

class PunchResultEvent(val result: PunchResultEntity)
