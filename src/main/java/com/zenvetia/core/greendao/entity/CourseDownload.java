/*
 * Adds no fields to IdEntity; an instance carries only its id.
 */
package com.zenvetia.core.greendao.entity;

public class CourseDownload extends IdEntity {
}
