package com.zenvetia.core.event;

/** Posted when the course shop changed; the course directory reloads. */
public class UpdateCourseShopEvent {
}
